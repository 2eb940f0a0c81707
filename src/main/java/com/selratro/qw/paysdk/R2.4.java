package com.selratro.qw.paysdk;

/**
 * Every field here is a static final int with a literal value, so javac copies the number into
 * each class that reads it. A changed value reaches those classes only when they are recompiled
 * too. The same property lets these fields serve as annotation arguments and as switch case
 * labels. The four groups use separate ranges, and no number repeats anywhere in R2: layout 1846
 * to 1964, menu 1965, string 1966 to 2187, style 2691 to 2746. All fields are plain int, so
 * passing a value from one group where another group is expected still compiles. Only the separate
 * ranges tell them apart.
 */
public final class R2 {
    /**
     * Style values fill 2691 to 2746 with no gaps. Within the group, numbers rise in the ASCII
     * order of the names rather than in declaration order. Uppercase letters sort before
     * lowercase, so the Widget_ entries take 2691 to 2738, and the lowercase names declared above
     * them start at 2739.
     */
    public static final class style {
        /**
         * Declared first but numbered after the Widget_ block: 2739 follows
         * Widget_Support_CoordinatorLayout at 2738.
         */
        public static final int dialog_anim=2739;

        public static final int dialog_animation=2740;

        public static final int loading_dialog=2741;

        public static final int myinputpwd_dialog=2742;

        public static final int progress_dialog=2743;

        public static final int share_board=2744;

        public static final int share_board_animation=2745;

        public static final int style_dialog=2746;

        /**
         * Lowest style value. The Widget_ names then count up by one each in ASCII order. That
         * order puts ChipGroup at 2718 before Chip_Action at 2719, because 'G' sorts before '_'.
         */
        public static final int Widget_Design_AppBarLayout=2691;

        public static final int Widget_Design_BottomNavigationView=2692;

        public static final int Widget_Design_BottomSheet_Modal=2693;

        public static final int Widget_Design_CollapsingToolbar=2694;

        public static final int Widget_Design_CoordinatorLayout=2695;

        public static final int Widget_Design_FloatingActionButton=2696;

        public static final int Widget_Design_NavigationView=2697;

        public static final int Widget_Design_ScrimInsetsFrameLayout=2698;

        public static final int Widget_Design_Snackbar=2699;

        public static final int Widget_Design_TabLayout=2700;

        public static final int Widget_Design_TextInputLayout=2701;

        public static final int Widget_MaterialComponents_BottomAppBar=2702;

        public static final int Widget_MaterialComponents_BottomAppBar_Colored=2703;

        public static final int Widget_MaterialComponents_BottomNavigationView=2704;

        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=2705;

        public static final int Widget_MaterialComponents_BottomSheet_Modal=2706;

        public static final int Widget_MaterialComponents_Button=2707;

        public static final int Widget_MaterialComponents_Button_Icon=2708;

        public static final int Widget_MaterialComponents_Button_OutlinedButton=2709;

        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=2710;

        public static final int Widget_MaterialComponents_Button_TextButton=2711;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=2712;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=2713;

        public static final int Widget_MaterialComponents_Button_TextButton_Icon=2714;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton=2715;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=2716;

        public static final int Widget_MaterialComponents_CardView=2717;

        public static final int Widget_MaterialComponents_ChipGroup=2718;

        public static final int Widget_MaterialComponents_Chip_Action=2719;

        public static final int Widget_MaterialComponents_Chip_Choice=2720;

        public static final int Widget_MaterialComponents_Chip_Entry=2721;

        public static final int Widget_MaterialComponents_Chip_Filter=2722;

        public static final int Widget_MaterialComponents_FloatingActionButton=2723;

        public static final int Widget_MaterialComponents_NavigationView=2724;

        public static final int Widget_MaterialComponents_Snackbar=2725;

        public static final int Widget_MaterialComponents_Snackbar_FullWidth=2726;

        public static final int Widget_MaterialComponents_TabLayout=2727;

        public static final int Widget_MaterialComponents_TabLayout_Colored=2728;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=2729;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=2730;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=2731;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=2732;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=2733;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=2734;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=2735;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=2736;

        public static final int Widget_MaterialComponents_Toolbar=2737;

        public static final int Widget_Support_CoordinatorLayout=2738;
    }

    /**
     * String values fill 1966 to 2187 without gaps, in ASCII name order. The block declared first,
     * from emptyDesc down to yuan, starts mid-range at 2066. The abc_ names declared further down
     * hold the lowest values, from 1966.
     */
    public static final class string {
        public static final int emptyDesc=2066;

        public static final int fab_transformation_scrim_behavior=2067;

        public static final int fab_transformation_sheet_behavior=2068;

        /**
         * This is 2072, and the next name declared, hit_input_checkcode, is 2078. The five hint_
         * names declared after that fill 2073 to 2077, because "hint" sorts before "hit".
         */
        public static final int hide_bottom_view_on_scroll_behavior=2072;

        public static final int hit_input_checkcode=2078;

        public static final int hint_card_num = 2073;

        public static final int hint_input_bank_phone = 2074;

        public static final int hint_max_chongzhi = 2075;

        public static final int hint_tianxie_kahao = 2076;

        public static final int hint_tianxie_realname = 2077;

        /**
         * This is 2079, one above hit_input_checkcode. The jump to 2131 on the next entry is
         * filled by the label_, lbl_, link_, load, membership_card and msg_ names declared further
         * down.
         */
        public static final int interface_error = 2079;

        /**
         * The values 2132 and 2133 are skipped at this point. network_error and no_pay_type,
         * declared at the end of this class, hold them, between this entry and
         * password_toggle_content_description at 2134.
         */
        public static final int mtrl_chip_close_icon_content_description=2131;

        public static final int password_toggle_content_description=2134;

        public static final int path_password_eye=2135;

        public static final int path_password_eye_mask_strike_through=2136;

        public static final int path_password_eye_mask_visible=2137;

        public static final int path_password_strike_through=2138;

        public static final int pay_pwd = 2139;

        public static final int purchase_card = 2140;

        public static final int read_info = 2141;

        public static final int real_pay = 2142;

        public static final int reset_pay_pwd = 2143;

        public static final int restore_data_fail = 2144;

        public static final int retry = 2145;

        public static final int sdk_init = 2146;

        public static final int search_menu_title=2147;

        public static final int send_sms_code_success = 2148;

        public static final int srl_component_falsify=2149;

        public static final int srl_content_empty=2150;

        public static final int srl_footer_failed=2151;

        public static final int srl_footer_finish=2152;

        public static final int srl_footer_loading=2153;

        public static final int srl_footer_nothing=2154;

        public static final int srl_footer_pulling=2155;

        public static final int srl_footer_refreshing=2156;

        public static final int srl_footer_release=2157;

        public static final int srl_header_failed=2158;

        public static final int srl_header_finish=2159;

        public static final int srl_header_loading=2160;

        public static final int srl_header_pulling=2161;

        public static final int srl_header_refreshing=2162;

        public static final int srl_header_release=2163;

        public static final int srl_header_secondary=2164;

        public static final int srl_header_update=2165;

        public static final int status_bar_notification_info_overflow=2166;

        public static final int title_activity_01=2167;

        public static final int title_activity_02=2168;

        public static final int title_activity_manage_async_task=2169;

        public static final int title_alert = 2170;

        public static final int title_zhifu_mima = 2171;

        public static final int token_invalid = 2172;

        public static final int trans_tim_out = 2173;

        public static final int valid_cardholder_empty = 2174;

        public static final int valid_cardno_empty = 2175;

        public static final int valid_cardno_invalid = 2176;

        public static final int valid_idcardno_empty = 2177;

        public static final int valid_phone_empty = 2178;

        public static final int valid_phone_invalid = 2179;

        public static final int valid_pwd_repwd_notecq = 2180;

        public static final int valid_valid_code_daojishi = 2181;

        public static final int valid_valid_code_empty = 2182;

        public static final int valid_valid_code_invalid = 2183;

        public static final int wait_select_status = 2184;

        public static final int waiting = 2185;

        public static final int xwf = 2186;

        public static final int yuan = 2187;

        /**
         * Lowest string value, one above the single menu value of 1965. From here the numbers run
         * up by one to 2065 before the block declared first begins at 2066.
         */
        public static final int abc_action_bar_home_description=1966;

        public static final int abc_action_bar_home_description_format=1967;

        public static final int abc_action_bar_home_subtitle_description_format=1968;

        public static final int abc_action_bar_up_description=1969;

        public static final int abc_action_menu_overflow_description=1970;

        public static final int abc_action_mode_done=1971;

        public static final int abc_activity_chooser_view_see_all=1972;

        public static final int abc_activitychooserview_choose_application=1973;

        public static final int abc_capital_off=1974;

        public static final int abc_capital_on=1975;

        public static final int abc_font_family_body_1_material=1976;

        public static final int abc_font_family_body_2_material=1977;

        public static final int abc_font_family_button_material=1978;

        public static final int abc_font_family_caption_material=1979;

        public static final int abc_font_family_display_1_material=1980;

        public static final int abc_font_family_display_2_material=1981;

        public static final int abc_font_family_display_3_material=1982;

        public static final int abc_font_family_display_4_material=1983;

        public static final int abc_font_family_headline_material=1984;

        public static final int abc_font_family_menu_material=1985;

        public static final int abc_font_family_subhead_material=1986;

        public static final int abc_font_family_title_material=1987;

        public static final int abc_menu_alt_shortcut_label=1988;

        public static final int abc_menu_ctrl_shortcut_label=1989;

        public static final int abc_menu_delete_shortcut_label=1990;

        public static final int abc_menu_enter_shortcut_label=1991;

        public static final int abc_menu_function_shortcut_label=1992;

        public static final int abc_menu_meta_shortcut_label=1993;

        public static final int abc_menu_shift_shortcut_label=1994;

        public static final int abc_menu_space_shortcut_label=1995;

        public static final int abc_menu_sym_shortcut_label=1996;

        public static final int abc_prepend_shortcut_label=1997;

        public static final int abc_search_hint=1998;

        public static final int abc_searchview_description_clear=1999;

        public static final int abc_searchview_description_query=2000;

        public static final int abc_searchview_description_search=2001;

        public static final int abc_searchview_description_submit=2002;

        public static final int abc_searchview_description_voice=2003;

        public static final int abc_shareactionprovider_share_with=2004;

        public static final int abc_shareactionprovider_share_with_application=2005;

        public static final int abc_toolbar_collapse_description=2006;

        public static final int action_settings=2007;

        public static final int add_to_container_fail = 2008;

        /**
         * app_name at 2009 comes before appbar_scrolling_view_behavior at 2010, because '_' sorts
         * before 'b' in ASCII.
         */
        public static final int app_name=2009;

        public static final int appbar_scrolling_view_behavior=2010;

        public static final int bank_card = 2011;

        public static final int bottom_sheet_behavior=2012;

        public static final int btn_confirm = 2013;

        public static final int btn_next_step = 2014;

        public static final int cancel = 2015;

        public static final int card_info_fail = 2016;

        public static final int change_pay_pwd = 2017;

        public static final int character_counter_content_description=2018;

        public static final int character_counter_pattern=2019;

        public static final int ctid_app_name=2020;

        public static final int ctid_app_name_overlight = 2021;

        public static final int ctid_app_name_picquality = 2022;

        public static final int ctid_attention_not_shake = 2023;

        public static final int ctid_btn_dec = 2024;

        public static final int ctid_btn_inc = 2025;

        public static final int ctid_btn_resume = 2026;

        public static final int ctid_btn_return = 2027;

        public static final int ctid_camera_not_start = 2028;

        public static final int ctid_dect_fail = 2029;

        public static final int ctid_env_pass = 2030;

        public static final int ctid_face_in_box = 2031;

        public static final int ctid_friendly_tip_0 = 2032;

        public static final int ctid_friendly_tip_1 = 2033;

        public static final int ctid_friendly_tip_2 = 2034;

        public static final int ctid_friendly_tip_3 = 2035;

        public static final int ctid_gazing = 2036;

        public static final int ctid_look_at_me = 2037;

        public static final int ctid_memory_not_enough = 2038;

        public static final int ctid_multi_face = 2039;

        /**
         * This entry sits at 2040, just ahead of ctid_no_best_pic at 2041, because uppercase 'S'
         * sorts before lowercase 'b'.
         */
        public static final int ctid_no_SDCard = 2040;

        public static final int ctid_no_best_pic = 2041;

        public static final int ctid_no_face = 2042;

        public static final int ctid_no_facing_front_camera = 2043;

        public static final int ctid_no_pass_reason_blur = 2044;

        public static final int ctid_no_pass_reason_mouthclosed = 2045;

        public static final int ctid_no_pass_reason_multi_face = 2046;

        public static final int ctid_no_pass_reason_no_face = 2047;

        public static final int ctid_no_pass_reason_picangle = 2048;

        public static final int ctid_no_pass_reason_skew_face = 2049;

        public static final int ctid_no_pass_reason_too_bright = 2050;

        public static final int ctid_no_pass_reason_too_dark = 2051;

        public static final int ctid_no_pass_reason_too_far = 2052;

        public static final int ctid_no_pass_reason_yawangle = 2053;

        public static final int ctid_pic_decting = 2054;

        public static final int ctid_shake_head = 2055;

        public static final int ctid_str_exit = 2056;

        public static final int ctid_str_live_txt_title = 2057;

        public static final int ctid_str_look_left_right = 2058;

        public static final int ctid_str_main = 2059;

        public static final int ctid_str_main_btn_quality_judge = 2060;

        public static final int ctid_str_main_btn_setting = 2061;

        public static final int ctid_str_main_btn_start_check = 2062;

        public static final int ctid_str_main_btn_tip = 2063;

        public static final int ctid_timerdialog_recheck = 2064;

        public static final int ctid_timerdialog_return = 2065;

        public static final int get_restore_data_fail = 2069;

        public static final int has_sentto_u_phone = 2070;

        public static final int hello_world = 2071;

        public static final int label_jiaoyanma = 2080;

        public static final int label_resent_code = 2081;

        public static final int label_send_code = 2082;

        public static final int label_send_code_time = 2083;

        public static final int lbl_balance_max = 2084;

        public static final int lbl_chikaren = 2085;

        public static final int lbl_chongzhi_fail = 2086;

        public static final int lbl_faka_yinhang = 2087;

        public static final int lbl_forget_info = 2088;

        public static final int lbl_forget_info2 = 2089;

        public static final int lbl_forget_next = 2090;

        public static final int lbl_fukuan_jine = 2091;

        public static final int lbl_jiaoyi_fail_yuanyin = 2092;

        public static final int lbl_jiaoyi_time = 2093;

        public static final int lbl_jiaoyi_xiangqing = 2094;

        public static final int lbl_kahao = 2095;

        public static final int lbl_order_jine = 2096;

        public static final int lbl_phone = 2097;

        public static final int lbl_rebate = 2098;

        public static final int lbl_recharge_max = 2099;

        public static final int lbl_shanghu_mingcheng = 2100;

        public static final int lbl_shenfenzheng = 2101;

        public static final int lbl_xinming = 2102;

        public static final int lbl_zhifu_xiangqin = 2103;

        public static final int link_wangjimima = 2104;

        public static final int load_end = 2105;

        public static final int load_failed = 2106;

        public static final int loading = 2107;

        public static final int membership_card = 2108;

        public static final int msg_check_data = 2109;

        public static final int msg_chongzhi = 2110;

        public static final int msg_forget_step1 = 2111;

        public static final int msg_forget_step2 = 2112;

        public static final int msg_forget_step3 = 2113;

        public static final int msg_forget_step4 = 2114;

        public static final int msg_fu_kuan_fail = 2115;

        public static final int msg_fu_kuan_success = 2116;

        public static final int msg_msn_send2phone = 2117;

        public static final int msg_paypwd_setting_success = 2118;

        public static final int msg_remove_info = 2119;

        public static final int msg_reset_paypwd_success = 2120;

        public static final int msg_select_money = 2121;

        public static final int msg_shandui_card_not_exist = 2122;

        public static final int msg_shuru_mima = 2123;

        public static final int msg_shuru_pay_newpwd = 2124;

        public static final int msg_shuru_pay_pwd = 2125;

        public static final int msg_shuru_pay_renewpwd = 2126;

        public static final int msg_shuru_pay_repwd = 2127;

        public static final int msg_xinxi_jiami = 2128;

        public static final int msg_yonghu = 2129;

        public static final int msg_yonghuanquan = 2130;

        public static final int network_error = 2132;

        public static final int no_pay_type = 2133;
    }

    /**
     * The only menu value sits between the last layout value, 1964, and the first string value,
     * 1966.
     */
    public static final class menu {
        public static final int main=1965;
    }

    /**
     * Layout values fill 1846 to 1964 with no gaps. Declaration order here matches the ASCII order
     * of the names, so each entry is one above the entry before it.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item=1846;

        public static final int abc_action_bar_up_container=1847;

        public static final int abc_action_bar_view_list_nav_layout=1848;

        public static final int abc_action_menu_item_layout=1849;

        public static final int abc_action_menu_layout=1850;

        public static final int abc_action_mode_bar=1851;

        public static final int abc_action_mode_close_item_material=1852;

        public static final int abc_activity_chooser_view=1853;

        public static final int abc_activity_chooser_view_list_item=1854;

        public static final int abc_alert_dialog_button_bar_material=1855;

        public static final int abc_alert_dialog_material=1856;

        public static final int abc_alert_dialog_title_material=1857;

        public static final int abc_cascading_menu_item_layout=1858;

        public static final int abc_dialog_title_material=1859;

        public static final int abc_expanded_menu_layout=1860;

        public static final int abc_list_menu_item_checkbox=1861;

        public static final int abc_list_menu_item_icon=1862;

        public static final int abc_list_menu_item_layout=1863;

        public static final int abc_list_menu_item_radio=1864;

        public static final int abc_popup_menu_header_item_layout=1865;

        public static final int abc_popup_menu_item_layout=1866;

        public static final int abc_screen_content_include=1867;

        public static final int abc_screen_simple=1868;

        public static final int abc_screen_simple_overlay_action_mode=1869;

        public static final int abc_screen_toolbar=1870;

        public static final int abc_search_dropdown_item_icons_2line=1871;

        public static final int abc_search_view=1872;

        public static final int abc_select_dialog_material=1873;

        public static final int abc_tooltip=1874;

        public static final int activity_add_bank_card_confirm = 1875;

        public static final int activity_add_bank_card_phone = 1876;

        public static final int activity_bank_card_list = 1877;

        public static final int activity_bank_pay_sms = 1878;

        public static final int activity_bank_remove=1879;

        public static final int activity_bind_bank_card = 1880;

        public static final int activity_forget_pay_pwd_check_code = 1881;

        public static final int activity_forget_pay_pwd_new_pwd = 1882;

        public static final int activity_forget_paypwd_re_new_pwd = 1883;

        public static final int activity_forget_paypwd_verified = 1884;

        public static final int activity_fu_kuan_fail = 1885;

        public static final int activity_fu_kuan_success = 1886;

        public static final int activity_main=1887;

        public static final int activity_membership_card = 1888;

        public static final int activity_pay_main = 1889;

        public static final int activity_pay_method_description=1890;

        public static final int activity_pay_pwd = 1891;

        public static final int activity_pay_success = 1892;

        public static final int activity_pay_time_out = 1893;

        /**
         * activity_payment_method at 1894 comes after activity_pay_time_out at 1893, because '_'
         * sorts before 'm'.
         */
        public static final int activity_payment_method = 1894;

        public static final int activity_purchase_card = 1895;

        public static final int activity_purchase_fail = 1896;

        public static final int activity_purchase_password = 1897;

        public static final int activity_purchase_success = 1898;

        public static final int activity_recharge = 1899;

        public static final int activity_recharge_phone=1900;

        public static final int activity_recharge_pwd = 1901;

        public static final int activity_recharge_success = 1902;

        public static final int activity_set_pay_re_pwd = 1903;

        public static final int activity_setting = 1904;

        public static final int activity_setting_pay_pwd = 1905;

        public static final int activity_smart_update_pay_pwd = 1906;

        public static final int bank_withdraw_popupwindow = 1907;

        public static final int base_title = 1908;

        public static final int ctid_activity_livedetect=1909;

        public static final int ctid_activity_main=1910;

        public static final int ctid_countdown_dialog=1911;

        public static final int design_bottom_navigation_item=1912;

        public static final int design_bottom_sheet_dialog=1913;

        public static final int design_layout_snackbar=1914;

        public static final int design_layout_snackbar_include=1915;

        public static final int design_layout_tab_icon=1916;

        public static final int design_layout_tab_text=1917;

        public static final int design_menu_item_action_area=1918;

        public static final int design_navigation_item=1919;

        public static final int design_navigation_item_header=1920;

        public static final int design_navigation_item_separator=1921;

        public static final int design_navigation_item_subheader=1922;

        public static final int design_navigation_menu=1923;

        public static final int design_navigation_menu_item=1924;

        public static final int design_text_input_password_icon=1925;

        public static final int dialog_card_loading_layout = 1926;

        public static final int dialog_loading=1927;

        public static final int dialog_normal_layout = 1928;

        public static final int dialog_open_card = 1929;

        public static final int footview_bank_pay=1930;

        public static final int item_bank_card = 1931;

        public static final int item_bank_card_footview = 1932;

        public static final int item_bank_pay = 1933;

        public static final int item_membership_card = 1934;

        public static final int item_membership_pay = 1935;

        public static final int item_pay_type = 1936;

        public static final int item_recharge_amount = 1937;

        public static final int item_withdraw_bank = 1938;

        public static final int layout_no_data = 1939;

        public static final int layout_toolbar = 1940;

        public static final int mtrl_layout_snackbar=1941;

        public static final int mtrl_layout_snackbar_include=1942;

        public static final int notification_action=1943;

        public static final int notification_action_tombstone=1944;

        public static final int notification_media_action=1945;

        public static final int notification_media_cancel_action=1946;

        public static final int notification_template_big_media=1947;

        public static final int notification_template_big_media_custom=1948;

        public static final int notification_template_big_media_narrow=1949;

        public static final int notification_template_big_media_narrow_custom=1950;

        public static final int notification_template_custom_big=1951;

        public static final int notification_template_icon_group=1952;

        public static final int notification_template_lines=1953;

        public static final int notification_template_lines_media=1954;

        public static final int notification_template_media=1955;

        public static final int notification_template_media_custom=1956;

        public static final int notification_template_part_chronometer=1957;

        public static final int notification_template_part_time=1958;

        public static final int quick_view_load_more=1959;

        public static final int select_dialog_item_material=1960;

        public static final int select_dialog_multichoice_material=1961;

        public static final int select_dialog_singlechoice_material=1962;

        public static final int support_simple_spinner_dropdown_item=1963;

        /**
         * Highest layout value. The menu value 1965 follows directly.
         */
        public static final int view_customize_toast=1964;
    }

}
