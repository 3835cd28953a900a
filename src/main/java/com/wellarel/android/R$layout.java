/*
 * Maps each layout resource name to the int id that Android resource calls take, such as
 * setContentView or LayoutInflater.inflate. The class holds only public static final int fields,
 * so it has no state, no call order and nothing to construct. Each initializer is a constant
 * expression, so javac copies the value into every class that reads it. A changed value here
 * reaches callers only after they are recompiled too.
 */
package com.wellarel.android;

/**
 * Declared final and holding only static members, the class acts as a namespace for constants:
 * nothing here needs an instance, and no subclass can add or shadow ids.
 */
public final class R$layout {
    /**
     * Each value packs three fields into one int in the usual Android resource id layout. The top
     * byte 0x7f is the app's own package, the next byte 0x04 is the type shared by every constant
     * in this class, and the low 16 bits are the entry index. Here 0x7f040000 splits into 0x7f,
     * 0x04 and entry 0, the first layout.
     */
    public static final int abc_action_bar_title_item=0x7f040000;
    /**
     * No constant in the class is 0, which Android resource calls treat as meaning no resource;
     * the 0x7f top byte keeps every id here nonzero.
     */
    public static final int abc_action_bar_up_container=0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f040002;
    public static final int abc_action_menu_item_layout=0x7f040003;
    public static final int abc_action_menu_layout=0x7f040004;
    public static final int abc_action_mode_bar=0x7f040005;
    public static final int abc_action_mode_close_item_material=0x7f040006;
    public static final int abc_activity_chooser_view=0x7f040007;
    public static final int abc_activity_chooser_view_list_item=0x7f040008;
    public static final int abc_alert_dialog_material=0x7f040009;
    public static final int abc_dialog_title_material=0x7f04000a;
    public static final int abc_expanded_menu_layout=0x7f04000b;
    public static final int abc_list_menu_item_checkbox=0x7f04000c;
    public static final int abc_list_menu_item_icon=0x7f04000d;
    public static final int abc_list_menu_item_layout=0x7f04000e;
    public static final int abc_list_menu_item_radio=0x7f04000f;
    public static final int abc_popup_menu_item_layout=0x7f040010;
    public static final int abc_screen_content_include=0x7f040011;
    public static final int abc_screen_simple=0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f040013;
    public static final int abc_screen_toolbar=0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f040015;
    public static final int abc_search_view=0x7f040016;
    public static final int abc_select_dialog_material=0x7f040017;
    public static final int abc_simple_dropdown_hint=0x7f040018;
    /**
     * Entries are numbered in character order of their names, with no gaps. The twenty-five abc_
     * names take indices 0 to 24 (0x00 to 0x18), so account_fragment, the next name, lands on
     * 0x19. An id therefore reflects a name's position in this list, so code should use the
     * constant and never a hex literal copied from here.
     */
    public static final int account_fragment=0x7f040019;
    public static final int activity_activitise=0x7f04001a;
    public static final int activity_attback=0x7f04001b;
    public static final int activity_authcode=0x7f04001c;
    public static final int activity_auto_toubiao=0x7f04001d;
    public static final int activity_auto_yuyue=0x7f04001e;
    public static final int activity_autoinput=0x7f04001f;
    public static final int activity_autosetsum=0x7f040020;
    public static final int activity_autosetting=0x7f040021;
    public static final int activity_autosetting_input=0x7f040022;
    public static final int activity_autotouzi=0x7f040023;
    public static final int activity_autoyuyue=0x7f040024;
    public static final int activity_banded=0x7f040025;
    public static final int activity_cashenvelope_item=0x7f040026;
    public static final int activity_changepaypwd=0x7f040027;
    public static final int activity_contscts=0x7f040028;
    public static final int activity_contscts_item=0x7f040029;
    public static final int activity_findpaypwd=0x7f04002a;
    public static final int activity_first=0x7f04002b;
    public static final int activity_first_item=0x7f04002c;
    /**
     * In decimal these ids are large positive ints: 0x7f04002d is 2130706432 + 262144 + 45 =
     * 2130968621. That is below Integer.MAX_VALUE of 2147483647, because the top byte 0x7f leaves
     * the sign bit clear. Integer.toString and string concatenation show this decimal form.
     */
    public static final int activity_home=0x7f04002d;
    public static final int activity_hongbao_history_list_item=0x7f04002e;
    public static final int activity_hongbao_main=0x7f04002f;
    public static final int activity_hongbao_main_item=0x7f040030;
    /**
     * activity_hongbao_main_item and activity_hongbao_main_item2 hold adjacent indices 0x30 and
     * 0x31, but nothing links them beyond that. Each names its own layout and must be inflated
     * through its own constant.
     */
    public static final int activity_hongbao_main_item2=0x7f040031;
    public static final int activity_hongbao_main_menu=0x7f040032;
    public static final int activity_hongbao_re_histroy=0x7f040033;
    public static final int activity_hongbao_re_histroy_head=0x7f040034;
    public static final int activity_hongbao_send=0x7f040035;
    public static final int activity_hongbao_send_histroy_head=0x7f040036;
    public static final int activity_hongbao_send_list=0x7f040037;
    public static final int activity_hongbao_send_list_footer=0x7f040038;
    public static final int activity_hongbao_send_list_head=0x7f040039;
    public static final int activity_hongbao_send_list_item=0x7f04003a;
    public static final int activity_hongbao_send_share=0x7f04003b;
    public static final int activity_jiaxila_list=0x7f04003c;
    public static final int activity_jifen=0x7f04003d;
    public static final int activity_loantype=0x7f04003e;
    public static final int activity_main=0x7f04003f;
    public static final int activity_main_item=0x7f040040;
    public static final int activity_mobile_bind=0x7f040041;
    public static final int activity_mybankcardadd=0x7f040042;
    public static final int activity_nameband=0x7f040043;
    public static final int activity_namebanded=0x7f040044;
    public static final int activity_nametest=0x7f040045;
    public static final int activity_noticedetail=0x7f040046;
    public static final int activity_person_about=0x7f040047;
    public static final int activity_person_award_menu=0x7f040048;
    public static final int activity_person_contract=0x7f040049;
    public static final int activity_person_friends=0x7f04004a;
    public static final int activity_person_friends_item=0x7f04004b;
    public static final int activity_person_info=0x7f04004c;
    public static final int activity_person_info_money=0x7f04004d;
    public static final int activity_person_invest_menu=0x7f04004e;
    public static final int activity_person_invite=0x7f04004f;
    public static final int activity_person_setting=0x7f040050;
    public static final int activity_person_shouxi=0x7f040051;
    public static final int activity_person_surplus=0x7f040052;
    public static final int activity_person_tixian=0x7f040053;
    public static final int activity_person_vip=0x7f040054;
    public static final int activity_pwdchange=0x7f040055;
    public static final int activity_querykyinvert=0x7f040056;
    public static final int activity_rechange=0x7f040057;
    public static final int activity_rechange_item=0x7f040058;
    public static final int activity_register=0x7f040059;
    public static final int activity_register_sendcode=0x7f04005a;
    public static final int activity_result_licai=0x7f04005b;
    public static final int activity_secondhelp=0x7f04005c;
    public static final int activity_select_city=0x7f04005d;
    public static final int activity_select_city_item1=0x7f04005e;
    /**
     * activity_setting (0x5f), activity_person_setting (0x50) and activity_autosetting (0x21) are
     * three separate ids. Similar names here say nothing about shared content, so check which
     * constant a screen passes before editing the layout it uses.
     */
    public static final int activity_setting=0x7f04005f;
    public static final int activity_shack=0x7f040060;
    public static final int activity_shouxi=0x7f040061;
    public static final int activity_shouxi_fragment=0x7f040062;
    public static final int activity_sina_share=0x7f040063;
    public static final int activity_text=0x7f040064;
    public static final int activity_tixian=0x7f040065;
    public static final int activity_tixianlist=0x7f040066;
    public static final int activity_tiyan_help=0x7f040067;
    public static final int activity_touzi=0x7f040068;
    public static final int activity_touzidetail=0x7f040069;
    public static final int activity_userauto=0x7f04006a;
    public static final int activity_userinfo=0x7f04006b;
    public static final int activity_usermessage=0x7f04006c;
    public static final int activity_usernamechange=0x7f04006d;
    public static final int activity_useryue=0x7f04006e;
    public static final int activity_vip4=0x7f04006f;
    public static final int advertweb=0x7f040070;
    public static final int auto_list_item=0x7f040071;
    public static final int autoset_selector_item=0x7f040072;
    public static final int bank_item_layout=0x7f040073;
    public static final int bankcard_list_item=0x7f040074;
    public static final int bided_activity=0x7f040075;
    public static final int bided_item=0x7f040076;
    public static final int borrow_commit_activity=0x7f040077;
    public static final int borrow_fragment=0x7f040078;
    public static final int borrow_spinner_item=0x7f040079;
    public static final int contextview_loanlist=0x7f04007a;
    /**
     * The dialog_ names run from index 0x7b to 0x89, fifteen consecutive entries. That block comes
     * only from the shared prefix sorting together, not from any range set aside for dialogs, so
     * testing an id against that range is not a way to recognise a dialog layout.
     */
    public static final int dialog_banks=0x7f04007b;
    public static final int dialog_compact=0x7f04007c;
    public static final int dialog_hongbao=0x7f04007d;
    public static final int dialog_hongbao2=0x7f04007e;
    public static final int dialog_hongbao_timepicker=0x7f04007f;
    public static final int dialog_jiaxika_bottom=0x7f040080;
    public static final int dialog_jiaxika_input=0x7f040081;
    public static final int dialog_loading_layout=0x7f040082;
    public static final int dialog_onlinekf=0x7f040083;
    public static final int dialog_pinclass=0x7f040084;
    public static final int dialog_popup=0x7f040085;
    public static final int dialog_popup2=0x7f040086;
    public static final int dialog_query=0x7f040087;
    public static final int dialog_smscode=0x7f040088;
    public static final int dialog_tixian_input=0x7f040089;
    public static final int fenerator_actitivity=0x7f04008a;
    public static final int forget_activity=0x7f04008b;
    public static final int fragment_person=0x7f04008c;
    public static final int fragment_person2=0x7f04008d;
    public static final int fragment_tixianlist=0x7f04008e;
    public static final int fragment_tixianlist_item=0x7f04008f;
    public static final int fragment_tixianlist_item1=0x7f040090;
    public static final int fragment_tixiannow=0x7f040091;
    public static final int fund_info_item=0x7f040092;
    public static final int grid_radio_item=0x7f040093;
    public static final int help_activity=0x7f040094;
    public static final int help_detail_activity=0x7f040095;
    public static final int help_list_item=0x7f040096;
    /**
     * home_activity (index 0x97) and activity_home (0x2d) are distinct entries. Every constant
     * here is a bare int, so passing the wrong one still compiles, as does passing an id from
     * R$mipmap or R$raw where a layout is expected. Only the type byte differs: 0x04 here, against
     * 0x03 and 0x06 there.
     */
    public static final int home_activity=0x7f040097;
    public static final int huishouzhong_activity=0x7f040098;
    public static final int increment_popup_dialog=0x7f040099;
    public static final int invest_commit_activity=0x7f04009a;
    public static final int invest_commit_result_activity=0x7f04009b;
    public static final int invest_detail_activity=0x7f04009c;
    public static final int invest_fragment=0x7f04009d;
    public static final int invest_info_activity=0x7f04009e;
    public static final int invest_list_item=0x7f04009f;
    public static final int invest_photo_activity=0x7f0400a0;
    public static final int invest_record_activity=0x7f0400a1;
    public static final int invest_record_item=0x7f0400a2;
    public static final int invest_schedule_activity=0x7f0400a3;
    public static final int item_hongbao_send=0x7f0400a4;
    public static final int item_jiaxika=0x7f0400a5;
    public static final int layout_tips=0x7f0400a6;
    public static final int licailist_item=0x7f0400a7;
    public static final int load_last_view=0x7f0400a8;
    public static final int loan_detail_describe=0x7f0400a9;
    public static final int loan_detail_other=0x7f0400aa;
    public static final int loan_detail_other_photos=0x7f0400ab;
    public static final int loan_detail_other_shedule=0x7f0400ac;
    public static final int loan_detail_other_title_item=0x7f0400ad;
    public static final int loan_detail_override=0x7f0400ae;
    public static final int loan_detail_override_praposs=0x7f0400af;
    public static final int loan_nodata=0x7f0400b0;
    public static final int loan_other_shedule_item=0x7f0400b1;
    public static final int loan_type_item=0x7f0400b2;
    public static final int login_activity=0x7f0400b3;
    public static final int main_down_item=0x7f0400b4;
    public static final int main_img_item=0x7f0400b5;
    public static final int main_loan_content=0x7f0400b6;
    public static final int main_lunbo_content=0x7f0400b7;
    public static final int menu_bar=0x7f0400b8;
    public static final int no_data=0x7f0400b9;
    /**
     * Each constant is a compile-time constant and every value in this class is distinct. They can
     * therefore serve together as case labels in one switch, and == on an id compares exactly,
     * with no lookup or equals call needed.
     */
    public static final int notification=0x7f0400ba;
    public static final int notification_inc=0x7f0400bb;
    public static final int notification_media_action=0x7f0400bc;
    public static final int notification_media_cancel_action=0x7f0400bd;
    public static final int notification_template_big_media=0x7f0400be;
    public static final int notification_template_big_media_narrow=0x7f0400bf;
    public static final int notification_template_lines=0x7f0400c0;
    public static final int notification_template_media=0x7f0400c1;
    public static final int notification_template_part_chronometer=0x7f0400c2;
    public static final int notification_template_part_time=0x7f0400c3;
    public static final int password_manage_activity=0x7f0400c4;
    public static final int photo_pager_item=0x7f0400c5;
    public static final int pop_window=0x7f0400c6;
    public static final int pull_foot_loadmore=0x7f0400c7;
    /**
     * pull_to_refresh_header_horizontal and pull_to_refresh_header_vertical take 0xc8 and 0xc9.
     * Nothing in this class ties either to an orientation, so the caller alone decides which one
     * is inflated.
     */
    public static final int pull_to_refresh_header_horizontal=0x7f0400c8;
    public static final int pull_to_refresh_header_vertical=0x7f0400c9;
    public static final int pushlist_footer=0x7f0400ca;
    public static final int pushlist_header=0x7f0400cb;
    public static final int recharge_activity=0x7f0400cc;
    public static final int register_activity=0x7f0400cd;
    public static final int schedule_item=0x7f0400ce;
    public static final int select_dialog=0x7f0400cf;
    public static final int select_dialog_item_material=0x7f0400d0;
    public static final int select_dialog_multichoice_material=0x7f0400d1;
    public static final int select_dialog_singlechoice_material=0x7f0400d2;
    public static final int shackresult_item=0x7f0400d3;
    public static final int shouxi_list=0x7f0400d4;
    public static final int shouxi_list_item=0x7f0400d5;
    public static final int spinner_item_layout=0x7f0400d6;
    public static final int splash_activity=0x7f0400d7;
    /**
     * The six ssdk_oks_skyblue_ entries, 0xd8 to 0xdd, follow the same packing. Their indices come
     * from their place among all layout names in this class, not from any numbering within their
     * own prefix.
     */
    public static final int ssdk_oks_skyblue_editpage=0x7f0400d8;
    public static final int ssdk_oks_skyblue_editpage_at_layout=0x7f0400d9;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout=0x7f0400da;
    public static final int ssdk_oks_skyblue_share_actionbar=0x7f0400db;
    public static final int ssdk_oks_skyblue_share_platform_list=0x7f0400dc;
    public static final int ssdk_oks_skyblue_share_platform_list_item=0x7f0400dd;
    public static final int support_simple_spinner_dropdown_item=0x7f0400de;
    public static final int title_bar=0x7f0400df;
    public static final int title_bar_new=0x7f0400e0;
    public static final int title_bar_person=0x7f0400e1;
    public static final int title_toast=0x7f0400e2;
    public static final int user_daishou_item=0x7f0400e3;
    public static final int user_invest_history_activity=0x7f0400e4;
    public static final int user_invest_history_activity_head=0x7f0400e5;
    public static final int user_invest_history_item=0x7f0400e6;
    public static final int user_list_activity=0x7f0400e7;
    public static final int user_list_fragment=0x7f0400e8;
    public static final int user_list_item=0x7f0400e9;
    public static final int user_list_item2=0x7f0400ea;
    public static final int user_login_fragment=0x7f0400eb;
    public static final int user_message_activity=0x7f0400ec;
    public static final int user_message_item=0x7f0400ed;
    public static final int user_shouxi_item=0x7f0400ee;
    public static final int view_content=0x7f0400ef;
    public static final int view_expandable=0x7f0400f0;
    public static final int view_header=0x7f0400f1;
    /**
     * 0xf2 is 242, so web is the 243rd layout, counting from zero at abc_action_bar_title_item.
     */
    public static final int web=0x7f0400f2;
    public static final int web_fragment=0x7f0400f3;
    public static final int web_no_title=0x7f0400f4;
    /**
     * web, web_fragment, web_no_title and webnew occupy 0xf2 to 0xf5. webnew sorts after
     * web_no_title because the underscore (0x5F) comes before lowercase n (0x6E) in character
     * order.
     */
    public static final int webnew=0x7f0400f5;
    public static final int withdraw_activity=0x7f0400f6;
    /**
     * The last index is 0xf7, decimal 247, so the class defines 248 layout ids in all. They use
     * the low 16 bits only up to 0x00f7, far short of 0xffff.
     */
    public static final int yihuishou_activity=0x7f0400f7;
}
