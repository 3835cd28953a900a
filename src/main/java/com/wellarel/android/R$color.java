/*
 * Maps color resource names to the integer IDs that Android resource lookups such as
 * Resources.getColor or ContextCompat.getColor take; each int is a handle into the packaged
 * resource table, not an ARGB value, so it must be resolved through a Context or Resources before
 * it is painted. Every constant here shares the upper half 0x7f0c, and only the low 16 bits pick
 * the entry. For example, white (0x7f0c0039) and black (0x7f0c0037) differ only in that entry
 * index. The class has no methods or mutable state, and callers only read its fields.
 */
package com.wellarel.android;

/**
 * Every field is a public static final int set from a literal, so javac copies the number into
 * each class that reads it. If a value here changes, every referring class must be recompiled, or
 * it keeps using the old number.
 */
public final class R$color {
	/**
	 * Entry numbers do not follow the alphabetical field order. This pair sits at 0x76 and 0x77,
	 * near the top of the range, while abc_input_method_navigation_guard two lines below is entry
	 * 0x03.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0076;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0077;
	public static final int abc_input_method_navigation_guard = 0x7f0c0003;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0078;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0c0079;
	public static final int abc_primary_text_material_dark = 0x7f0c007a;
	public static final int abc_primary_text_material_light = 0x7f0c007b;
	public static final int abc_search_url_text = 0x7f0c007c;
	/**
	 * The three abc_search_url_text states are not numbered in name order: normal is 0x00,
	 * selected is 0x01 and pressed is 0x02. Code should refer to them by field name and not
	 * compute one from another by adding an offset.
	 */
	public static final int abc_search_url_text_normal = 0x7f0c0000;
	public static final int abc_search_url_text_pressed = 0x7f0c0002;
	public static final int abc_search_url_text_selected = 0x7f0c0001;
	public static final int abc_secondary_text_material_dark = 0x7f0c007d;
	public static final int abc_secondary_text_material_light = 0x7f0c007e;
	/**
	 * Dark and light variants take adjacent entries, but their order varies. Here light (0x0e)
	 * comes before dark (0x0f), while background_material_dark (0x04) comes before
	 * background_material_light (0x05).
	 */
	public static final int accent_material_dark = 0x7f0c000f;
	public static final int accent_material_light = 0x7f0c000e;
	/**
	 * Entries such as this one and app_bg (0x34) fall in the middle block of indices, interleaved
	 * alphabetically with the abc_ and material_ entries around them.
	 */
	public static final int activitise_bule = 0x7f0c0050;
	public static final int app_bg = 0x7f0c0034;
	public static final int background_floating_material_dark = 0x7f0c0006;
	public static final int background_floating_material_light = 0x7f0c0007;
	public static final int background_material_dark = 0x7f0c0004;
	public static final int background_material_light = 0x7f0c0005;
	public static final int bg_activitise = 0x7f0c0051;
	public static final int bg_menu = 0x7f0c0038;
	public static final int bind_txt = 0x7f0c0054;
	public static final int black = 0x7f0c0037;
	public static final int black_fparent = 0x7f0c0060;
	public static final int black_line = 0x7f0c004f;
	public static final int black_line2 = 0x7f0c0053;
	public static final int blue = 0x7f0c003a;
	/**
	 * Passing a number that matches no entry in the packaged table to a color lookup throws
	 * Resources.NotFoundException, so these IDs must stay in step with the resources they were
	 * generated from.
	 */
	public static final int bright_foreground_disabled_material_dark = 0x7f0c0018;
	public static final int bright_foreground_disabled_material_light = 0x7f0c0019;
	public static final int bright_foreground_inverse_material_dark = 0x7f0c001a;
	public static final int bright_foreground_inverse_material_light = 0x7f0c001b;
	public static final int bright_foreground_material_dark = 0x7f0c0016;
	public static final int bright_foreground_material_light = 0x7f0c0017;
	public static final int but_text_bule = 0x7f0c0062;
	public static final int but_text_colors = 0x7f0c007f;
	public static final int button_material_dark = 0x7f0c0010;
	public static final int button_material_light = 0x7f0c0011;
	public static final int button_pike_default = 0x7f0c0071;
	public static final int button_read_default = 0x7f0c0057;
	/**
	 * This field name is used exactly as spelled by every caller, so renaming it breaks
	 * compilation of each referring class, even though the ID stays the same.
	 */
	public static final int buttton_red_selected = 0x7f0c0058;
	public static final int crimson = 0x7f0c0049;
	public static final int crimson2 = 0x7f0c004a;
	public static final int default_underline_indicator_selected_color = 0x7f0c0075;
	public static final int dialog = 0x7f0c0055;
	public static final int dialog_txt = 0x7f0c0056;
	public static final int dim_foreground_disabled_material_dark = 0x7f0c001e;
	public static final int dim_foreground_disabled_material_light = 0x7f0c001f;
	public static final int dim_foreground_material_dark = 0x7f0c001c;
	public static final int dim_foreground_material_light = 0x7f0c001d;
	public static final int divider = 0x7f0c0065;
	public static final int generator_lockview_error = 0x7f0c0072;
	public static final int green = 0x7f0c0047;
	public static final int green_gen = 0x7f0c0043;
	public static final int green_light = 0x7f0c0046;
	public static final int grey1 = 0x7f0c003b;
	public static final int grey2 = 0x7f0c003c;
	public static final int grey3 = 0x7f0c003d;
	public static final int grey4 = 0x7f0c003e;
	/**
	 * The highlighted, hint and link text pairs take consecutive entries in dark-then-light order:
	 * hint 0x20/0x21, highlighted 0x22/0x23 and link 0x24/0x25.
	 */
	public static final int highlighted_text_material_dark = 0x7f0c0022;
	public static final int highlighted_text_material_light = 0x7f0c0023;
	public static final int hint_foreground_material_dark = 0x7f0c0020;
	public static final int hint_foreground_material_light = 0x7f0c0021;
	public static final int hongbao_tv_grey = 0x7f0c0069;
	public static final int hongbao_tv_grey2 = 0x7f0c006a;
	public static final int hongbao_tv_red = 0x7f0c006c;
	public static final int hongbao_tv_yellow = 0x7f0c006b;
	public static final int hongbao_tv_yellow2 = 0x7f0c006e;
	public static final int light_green = 0x7f0c005f;
	public static final int link_text_material_dark = 0x7f0c0024;
	public static final int link_text_material_light = 0x7f0c0025;
	public static final int list_item_bg = 0x7f0c0068;
	public static final int loan_detail_left = 0x7f0c0059;
	public static final int loan_detail_right = 0x7f0c005a;
	public static final int material_blue_grey_800 = 0x7f0c0030;
	public static final int material_blue_grey_900 = 0x7f0c0031;
	public static final int material_blue_grey_950 = 0x7f0c0032;
	public static final int material_deep_teal_200 = 0x7f0c002e;
	public static final int material_deep_teal_500 = 0x7f0c002f;
	public static final int orange = 0x7f0c003f;
	public static final int orgean = 0x7f0c0052;
	public static final int pink = 0x7f0c0048;
	public static final int popup_cacel = 0x7f0c006f;
	public static final int primary_dark_material_dark = 0x7f0c000a;
	public static final int primary_dark_material_light = 0x7f0c000b;
	public static final int primary_material_dark = 0x7f0c0008;
	public static final int primary_material_light = 0x7f0c0009;
	/**
	 * The default text colors are interleaved rather than paired. Primary light is 0x26, secondary
	 * light 0x27, primary dark 0x28 and secondary dark 0x29, and the disabled variants follow the
	 * same pattern from 0x2a to 0x2d.
	 */
	public static final int primary_text_default_material_dark = 0x7f0c0028;
	public static final int primary_text_default_material_light = 0x7f0c0026;
	public static final int primary_text_disabled_material_dark = 0x7f0c002c;
	public static final int primary_text_disabled_material_light = 0x7f0c002a;
	public static final int progress_grey = 0x7f0c0070;
	/**
	 * Colors with similar names are spread apart: red1 is 0x40, red_gen is 0x45, red_line is 0x4b
	 * and txt_red is 0x5d. The entry index says nothing about how close two colors look.
	 */
	public static final int red1 = 0x7f0c0040;
	public static final int red_gen = 0x7f0c0045;
	public static final int red_line = 0x7f0c004b;
	public static final int register_btn = 0x7f0c0073;
	public static final int ripple_material_dark = 0x7f0c000c;
	public static final int ripple_material_light = 0x7f0c000d;
	public static final int secondary_text_default_material_dark = 0x7f0c0029;
	public static final int secondary_text_default_material_light = 0x7f0c0027;
	public static final int secondary_text_disabled_material_dark = 0x7f0c002d;
	public static final int secondary_text_disabled_material_light = 0x7f0c002b;
	public static final int shedule_bg = 0x7f0c005e;
	public static final int sub_trans = 0x7f0c0036;
	public static final int switch_thumb_disabled_material_dark = 0x7f0c0014;
	public static final int switch_thumb_disabled_material_light = 0x7f0c0015;
	/**
	 * switch_thumb_material_dark (0x80) and switch_thumb_material_light (0x81) carry the largest
	 * entry indices in this class, and 0x81 is 129 in decimal.
	 */
	public static final int switch_thumb_material_dark = 0x7f0c0080;
	public static final int switch_thumb_material_light = 0x7f0c0081;
	public static final int switch_thumb_normal_material_dark = 0x7f0c0012;
	public static final int switch_thumb_normal_material_light = 0x7f0c0013;
	public static final int text_bule = 0x7f0c0061;
	public static final int text_bule_drak = 0x7f0c0067;
	public static final int text_green = 0x7f0c0063;
	public static final int text_yellow = 0x7f0c0064;
	public static final int title_name = 0x7f0c0033;
	public static final int title_toast = 0x7f0c0066;
	public static final int transparent = 0x7f0c0035;
	public static final int transparent_bg = 0x7f0c006d;
	public static final int txt_cor_dark = 0x7f0c004c;
	public static final int txt_cor_light = 0x7f0c004d;
	public static final int txt_cor_normal = 0x7f0c004e;
	public static final int txt_grey = 0x7f0c005c;
	public static final int txt_grey2 = 0x7f0c005b;
	public static final int txt_jiangli = 0x7f0c0074;
	public static final int txt_red = 0x7f0c005d;
	/**
	 * white (0x39) and black (0x37) are two entries apart, with bg_menu (0x38) between them, so
	 * adjacent indices do not mean related colors.
	 */
	public static final int white = 0x7f0c0039;
	public static final int white_x90 = 0x7f0c0042;
	public static final int write_gen = 0x7f0c0044;
	public static final int yellow = 0x7f0c0041;
}
