/*
 * Maps dimension resource names to integer IDs under the 0x7f07 prefix. Callers turn them into
 * sizes with Resources.getDimension (a float in pixels), getDimensionPixelSize (rounded to an int,
 * at least one pixel when nonzero) or getDimensionPixelOffset (truncated to an int). The pixel
 * result depends on the device's density and font scale, so code should not cache it across
 * configuration changes. Like the color table, this class has only constants and no behavior.
 */
package com.wellarel.android;

/**
 * The fields are compile-time constants, so javac inlines them into callers. Editing one without
 * rebuilding those callers leaves them looking up the old entry.
 */
public final class R$dimen {
	/**
	 * The abc_action_bar_ entries are not numbered alphabetically. Default height is 0x2b, default
	 * padding 0x2c, content inset 0x2d and navigation padding start 0x2e.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f07002d;
	public static final int abc_action_bar_default_height_material = 0x7f07002b;
	public static final int abc_action_bar_default_padding_material = 0x7f07002c;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070030;
	public static final int abc_action_bar_navigation_padding_start_material = 0x7f07002e;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f07002f;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070034;
	/**
	 * These three run in reverse alphabetical order: stacked_tab_max_width is 0x08,
	 * stacked_max_height 0x09 and progress_bar_size 0x0a.
	 */
	public static final int abc_action_bar_progress_bar_size = 0x7f07000a;
	public static final int abc_action_bar_stacked_max_height = 0x7f070009;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f070008;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070032;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070031;
	public static final int abc_action_button_min_height_material = 0x7f070037;
	public static final int abc_action_button_min_width_material = 0x7f070036;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070035;
	public static final int abc_alert_dialog_button_bar_height = 0x7f070022;
	public static final int abc_button_inset_horizontal_material = 0x7f070016;
	public static final int abc_button_inset_vertical_material = 0x7f070015;
	public static final int abc_button_padding_horizontal_material = 0x7f070018;
	public static final int abc_button_padding_vertical_material = 0x7f070017;
	public static final int abc_config_prefDialogWidth = 0x7f070007;
	public static final int abc_control_corner_material = 0x7f07001b;
	public static final int abc_control_inset_material = 0x7f070019;
	public static final int abc_control_padding_material = 0x7f07001a;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f070023;
	public static final int abc_dialog_min_width_major = 0x7f070024;
	public static final int abc_dialog_min_width_minor = 0x7f070025;
	public static final int abc_dialog_padding_material = 0x7f070020;
	public static final int abc_dialog_padding_top_material = 0x7f070021;
	/**
	 * Both disabled-alpha pairs put light before dark. Here light is 0x48 and dark 0x49;
	 * disabled_alpha_material_light is 0x05 and disabled_alpha_material_dark 0x06.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f070049;
	public static final int abc_disabled_alpha_material_light = 0x7f070048;
	public static final int abc_dropdownitem_icon_width = 0x7f070010;
	public static final int abc_dropdownitem_text_padding_left = 0x7f07000e;
	public static final int abc_dropdownitem_text_padding_right = 0x7f07000f;
	public static final int abc_edit_text_inset_bottom_material = 0x7f07001e;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f07001c;
	public static final int abc_edit_text_inset_top_material = 0x7f07001d;
	public static final int abc_floating_window_z = 0x7f070047;
	public static final int abc_list_item_padding_horizontal_material = 0x7f070033;
	public static final int abc_panel_menu_list_width = 0x7f07000b;
	public static final int abc_search_view_preferred_width = 0x7f07000d;
	public static final int abc_search_view_text_min_width = 0x7f07000c;
	public static final int abc_switch_padding = 0x7f07001f;
	public static final int abc_text_size_body_1_material = 0x7f070041;
	public static final int abc_text_size_body_2_material = 0x7f070040;
	public static final int abc_text_size_button_material = 0x7f070043;
	public static final int abc_text_size_caption_material = 0x7f070042;
	/**
	 * The display sizes are numbered against their names: display_4 is 0x38, display_3 0x39,
	 * display_2 0x3a and display_1 0x3b. Code must pick a size by name, not by stepping through
	 * the IDs.
	 */
	public static final int abc_text_size_display_1_material = 0x7f07003b;
	public static final int abc_text_size_display_2_material = 0x7f07003a;
	public static final int abc_text_size_display_3_material = 0x7f070039;
	public static final int abc_text_size_display_4_material = 0x7f070038;
	public static final int abc_text_size_headline_material = 0x7f07003c;
	public static final int abc_text_size_large_material = 0x7f070044;
	public static final int abc_text_size_medium_material = 0x7f070045;
	public static final int abc_text_size_menu_material = 0x7f07003f;
	public static final int abc_text_size_small_material = 0x7f070046;
	public static final int abc_text_size_subhead_material = 0x7f07003e;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f07002a;
	public static final int abc_text_size_title_material = 0x7f07003d;
	public static final int abc_text_size_title_material_toolbar = 0x7f070029;
	/**
	 * The activity margins take consecutive entries, 0x4a for horizontal and 0x4b for vertical.
	 */
	public static final int activity_horizontal_margin = 0x7f07004a;
	public static final int activity_vertical_margin = 0x7f07004b;
	public static final int dialog_fixed_height_major = 0x7f070013;
	public static final int dialog_fixed_height_minor = 0x7f070014;
	public static final int dialog_fixed_width_major = 0x7f070011;
	public static final int dialog_fixed_width_minor = 0x7f070012;
	public static final int disabled_alpha_material_dark = 0x7f070006;
	public static final int disabled_alpha_material_light = 0x7f070005;
	public static final int divider_height = 0x7f07006d;
	public static final int divider_small_height = 0x7f07006e;
	/**
	 * The header and footer paddings sit among the lowest entries, 0x03 and 0x04, right after the
	 * three indicator entries.
	 */
	public static final int header_footer_left_right_padding = 0x7f070003;
	public static final int header_footer_top_bottom_padding = 0x7f070004;
	/**
	 * indicator_right_padding takes entry 0x00, the first index of this type, while corner radius
	 * and internal padding follow at 0x01 and 0x02.
	 */
	public static final int indicator_corner_radius = 0x7f070001;
	public static final int indicator_internal_padding = 0x7f070002;
	public static final int indicator_right_padding = 0x7f070000;
	public static final int input_height = 0x7f07004e;
	/**
	 * The heights form a block in this order: large 0x67, normal 0x68, mlarge 0x69, middle 0x6a,
	 * small 0x6b and ssmall 0x6c. The order of their indices does not match the alphabetical order
	 * of their names.
	 */
	public static final int large_height = 0x7f070067;
	/**
	 * The margin block runs from xxxlarge_margin at 0x4f down to mininormal_margin at 0x5b. It
	 * passes xxlarge_margin2 (0x50), xxlarge_margin (0x51), large (0x55), middle (0x56), normal
	 * (0x58) and menu (0x59) on the way.
	 */
	public static final int large_margin = 0x7f070055;
	public static final int large_textsize = 0x7f07005f;
	public static final int large_textsize2 = 0x7f07005e;
	public static final int large_width = 0x7f070072;
	public static final int menu_margin = 0x7f070059;
	public static final int middle_height = 0x7f07006a;
	public static final int middle_margin = 0x7f070056;
	public static final int mini_textsize = 0x7f070065;
	public static final int mininormal_margin = 0x7f07005b;
	public static final int mlarge_height = 0x7f070069;
	public static final int no_width = 0x7f070074;
	public static final int normal_height = 0x7f070068;
	public static final int normal_margin = 0x7f070058;
	public static final int normal_textsize = 0x7f070060;
	public static final int normal_width = 0x7f070073;
	public static final int notification_large_icon_height = 0x7f070027;
	public static final int notification_large_icon_width = 0x7f070026;
	public static final int notification_subtext_size = 0x7f070028;
	/**
	 * slidingmenu_behindScrollScale at 0x77 is the largest entry index in this class.
	 * slidingmenu_offset (0x75) and slidingmenu_shadow_width (0x76) come just before it.
	 */
	public static final int slidingmenu_behindScrollScale = 0x7f070077;
	public static final int slidingmenu_offset = 0x7f070075;
	public static final int slidingmenu_shadow_width = 0x7f070076;
	public static final int small_height = 0x7f07006b;
	public static final int small_textsize = 0x7f070061;
	public static final int ssmall_height = 0x7f07006c;
	public static final int ssmall_textsize = 0x7f070062;
	public static final int sssmall_textsize = 0x7f070063;
	/**
	 * textsize_14 (0x66) ends the text-size block that starts with xxlarge_textsize at 0x5c. The
	 * block continues through normal (0x60), small (0x61) and mini (0x65).
	 */
	public static final int textsize_14 = 0x7f070066;
	public static final int title_height = 0x7f07004c;
	public static final int title_icon_margin = 0x7f07004d;
	/**
	 * The two title bar heights are consecutive entries, 0x6f and 0x70, followed by the width
	 * block from xlarge_width (0x71) to no_width (0x74).
	 */
	public static final int titlebar_height = 0x7f07006f;
	public static final int titlebar_height2 = 0x7f070070;
	public static final int xlarge2_margin = 0x7f070052;
	public static final int xlarge_margin = 0x7f070054;
	public static final int xlarge_margin2 = 0x7f070053;
	public static final int xlarge_textsize = 0x7f07005d;
	public static final int xlarge_width = 0x7f070071;
	public static final int xmiddle_margin = 0x7f070057;
	public static final int xnormal_margin = 0x7f07005a;
	public static final int xsssmall_textsize = 0x7f070064;
	public static final int xxlarge_margin = 0x7f070051;
	public static final int xxlarge_margin2 = 0x7f070050;
	public static final int xxlarge_textsize = 0x7f07005c;
	public static final int xxxlarge_margin = 0x7f07004f;
}
