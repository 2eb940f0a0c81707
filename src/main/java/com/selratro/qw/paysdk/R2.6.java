package com.selratro.qw.paysdk;

/**
 * Resource identifiers, grouped in nested constant classes for colors, booleans and attributes.
 */
public final class R2 {
    /**
     * Each field is a static final int with a constant initializer, so Java treats it as a
     * compile-time constant and copies the number into every class that reads it. A changed value
     * reaches callers only once they are recompiled, and callers built at different times will
     * then name different resources for the same field. Because these are constants, they may also
     * appear in switch case labels and annotation arguments, which a non-final field could not.
     */
    public static final class attr {
        public static final int actionBarDivider = 33;
        public static final int actionBarItemBackground = 34;
        public static final int actionBarPopupTheme = 35;
        public static final int actionBarSize = 36;
        public static final int actionBarSplitStyle = 37;
        public static final int actionBarStyle = 38;
        public static final int actionBarTabBarStyle = 39;
        public static final int actionBarTabStyle = 40;
        public static final int actionBarTabTextStyle = 41;
        public static final int actionBarTheme = 42;
        public static final int actionBarWidgetTheme = 43;
        public static final int actionButtonStyle = 44;
        public static final int actionDropDownStyle = 45;
        public static final int actionLayout = 46;
        public static final int actionMenuTextAppearance = 47;
        public static final int actionMenuTextColor = 48;
        public static final int actionModeBackground = 49;
        public static final int actionModeCloseButtonStyle = 50;
        public static final int actionModeCloseDrawable = 51;
        public static final int actionModeCopyDrawable = 52;
        public static final int actionModeCutDrawable = 53;
        public static final int actionModeFindDrawable = 54;
        public static final int actionModePasteDrawable = 55;
        public static final int actionModePopupWindowStyle = 56;
        public static final int actionModeSelectAllDrawable = 57;
        public static final int actionModeShareDrawable = 58;
        public static final int actionModeSplitBackground = 59;
        public static final int actionModeStyle = 60;
        public static final int actionModeWebSearchDrawable = 61;
        public static final int actionOverflowButtonStyle = 62;
        public static final int actionOverflowMenuStyle = 63;
        public static final int actionProviderClass = 64;
        public static final int actionViewClass = 65;
        public static final int activityChooserViewStyle = 66;
        public static final int alertDialogButtonGroupStyle = 67;
        public static final int alertDialogCenterButtons = 68;
        public static final int alertDialogStyle = 69;
        public static final int alertDialogTheme = 70;
        public static final int allowStacking = 71;
        public static final int alpha = 72;
        public static final int alphabeticModifiers = 73;
        public static final int arrowHeadLength = 74;
        public static final int arrowShaftLength = 75;
        public static final int autoCompleteTextViewStyle = 76;
        public static final int autoSizeMaxTextSize = 77;
        public static final int autoSizeMinTextSize = 78;
        public static final int autoSizePresetSizes = 79;
        public static final int autoSizeStepGranularity = 80;
        public static final int autoSizeTextType = 81;
        /**
         * The names background, color, content, divider, alpha and elevation are short and
         * generic, so they can clash with local variables or other static imports. Writing them as
         * R2.attr.background and so on keeps the reference unambiguous.
         */
        public static final int background = 82;
        public static final int backgroundSplit = 83;
        public static final int backgroundStacked = 84;
        public static final int backgroundTint = 85;
        public static final int backgroundTintMode = 86;
        public static final int barLength = 87;
        public static final int barrierAllowsGoneWidgets = 88;
        public static final int barrierDirection = 89;
        public static final int behavior_autoHide = 90;
        public static final int behavior_fitToContents = 91;
        public static final int behavior_hideable = 92;
        public static final int behavior_overlapTop = 93;
        public static final int behavior_peekHeight = 94;
        public static final int behavior_skipCollapsed = 95;
        public static final int borderWidth = 96;
        public static final int borderlessButtonStyle = 97;
        public static final int bottomAppBarStyle = 98;
        public static final int bottomNavigationStyle = 99;
        public static final int bottomSheetDialogTheme = 100;
        public static final int bottomSheetStyle = 101;
        public static final int boxBackgroundColor = 102;
        public static final int boxBackgroundMode = 103;
        public static final int boxCollapsedPaddingTop = 104;
        public static final int boxCornerRadiusBottomEnd = 105;
        public static final int boxCornerRadiusBottomStart = 106;
        public static final int boxCornerRadiusTopEnd = 107;
        public static final int boxCornerRadiusTopStart = 108;
        public static final int boxStrokeColor = 109;
        public static final int boxStrokeWidth = 110;
        public static final int buttonBarButtonStyle = 111;
        public static final int buttonBarNegativeButtonStyle = 112;
        public static final int buttonBarNeutralButtonStyle = 113;
        public static final int buttonBarPositiveButtonStyle = 114;
        public static final int buttonBarStyle = 115;
        public static final int buttonGravity = 116;
        public static final int buttonIconDimen = 117;
        public static final int buttonPanelSideLayout = 118;
        public static final int buttonStyle = 119;
        public static final int buttonStyleSmall = 120;
        public static final int buttonTint = 121;
        public static final int buttonTintMode = 122;
        public static final int cardBackgroundColor = 123;
        public static final int cardCornerRadius = 124;
        public static final int cardElevation = 125;
        public static final int cardMaxElevation = 126;
        public static final int cardPreventCornerOverlap = 127;
        public static final int cardUseCompatPadding = 128;
        public static final int cardViewStyle = 129;
        public static final int chainUseRtl = 130;
        public static final int checkboxStyle = 131;
        public static final int checkedChip = 132;
        public static final int checkedIcon = 133;
        public static final int checkedIconEnabled = 134;
        public static final int checkedIconVisible = 135;
        public static final int checkedTextViewStyle = 136;
        public static final int chipBackgroundColor = 137;
        public static final int chipCornerRadius = 138;
        public static final int chipEndPadding = 139;
        public static final int chipGroupStyle = 140;
        public static final int chipIcon = 141;
        public static final int chipIconEnabled = 142;
        public static final int chipIconSize = 143;
        public static final int chipIconTint = 144;
        public static final int chipIconVisible = 145;
        public static final int chipMinHeight = 146;
        public static final int chipSpacing = 147;
        public static final int chipSpacingHorizontal = 148;
        public static final int chipSpacingVertical = 149;
        public static final int chipStandaloneStyle = 150;
        public static final int chipStartPadding = 151;
        public static final int chipStrokeColor = 152;
        public static final int chipStrokeWidth = 153;
        public static final int chipStyle = 154;
        public static final int closeIcon = 155;
        public static final int closeIconEnabled = 156;
        public static final int closeIconEndPadding = 157;
        public static final int closeIconSize = 158;
        public static final int closeIconStartPadding = 159;
        public static final int closeIconTint = 160;
        public static final int closeIconVisible = 161;
        public static final int closeItemLayout = 162;
        public static final int collapseContentDescription = 163;
        public static final int collapseIcon = 164;
        public static final int collapsedTitleGravity = 165;
        public static final int collapsedTitleTextAppearance = 166;
        /**
         * Inside attr, the simple name color refers to this int field, not to the nested class
         * R2.color. Java resolves a name that could be either a variable or a type as the
         * variable, so code in this class must write R2.color to reach the color group.
         */
        public static final int color = 167;
        /**
         * This entry and the two colorPrimary entries below share their names with fields in
         * R2.color. The numbers differ (168 here, 709 there), so only the enclosing class decides
         * which resource is meant.
         */
        public static final int colorAccent = 168;
        public static final int colorBackgroundFloating = 169;
        public static final int colorButtonNormal = 170;
        public static final int colorControlActivated = 171;
        public static final int colorControlHighlight = 172;
        public static final int colorControlNormal = 173;
        public static final int colorError = 174;
        public static final int colorPrimary = 175;
        public static final int colorPrimaryDark = 176;
        public static final int colorSecondary = 177;
        public static final int colorSwitchThumbNormal = 178;
        public static final int commitIcon = 179;
        public static final int constraintSet = 180;
        public static final int constraint_referenced_ids = 181;
        public static final int content = 182;
        public static final int contentDescription = 183;
        public static final int contentInsetEnd = 184;
        public static final int contentInsetEndWithActions = 185;
        public static final int contentInsetLeft = 186;
        public static final int contentInsetRight = 187;
        public static final int contentInsetStart = 188;
        public static final int contentInsetStartWithNavigation = 189;
        public static final int contentPadding = 190;
        public static final int contentPaddingBottom = 191;
        public static final int contentPaddingLeft = 192;
        public static final int contentPaddingRight = 193;
        public static final int contentPaddingTop = 194;
        public static final int contentScrim = 195;
        public static final int controlBackground = 196;
        public static final int coordinatorLayoutStyle = 197;
        public static final int cornerRadius = 198;
        public static final int counterEnabled = 199;
        public static final int counterMaxLength = 200;
        public static final int counterOverflowTextAppearance = 201;
        public static final int counterTextAppearance = 202;
        public static final int customNavigationLayout = 203;
        public static final int defaultQueryHint = 204;
        public static final int dialogCornerRadius = 205;
        public static final int dialogPreferredPadding = 206;
        public static final int dialogTheme = 207;
        public static final int displayOptions = 208;
        public static final int divider = 209;
        public static final int dividerHorizontal = 210;
        public static final int dividerPadding = 211;
        public static final int dividerVertical = 212;
        public static final int drawableSize = 213;
        public static final int drawerArrowStyle = 214;
        public static final int dropDownListViewStyle = 215;
        public static final int dropdownListPreferredItemHeight = 216;
        public static final int editTextBackground = 217;
        public static final int editTextColor = 218;
        public static final int editTextStyle = 219;
        public static final int elevation = 220;
        public static final int emptyVisibility = 221;
        public static final int enforceMaterialTheme = 222;
        public static final int enforceTextAppearance = 223;
        public static final int errorEnabled = 224;
        public static final int errorTextAppearance = 225;
        public static final int expandActivityOverflowButtonDrawable = 226;
        public static final int expanded = 227;
        public static final int expandedTitleGravity = 228;
        public static final int expandedTitleMargin = 229;
        public static final int expandedTitleMarginBottom = 230;
        public static final int expandedTitleMarginEnd = 231;
        public static final int expandedTitleMarginStart = 232;
        public static final int expandedTitleMarginTop = 233;
        public static final int expandedTitleTextAppearance = 234;
        public static final int fabAlignmentMode = 235;
        public static final int fabCradleMargin = 236;
        public static final int fabCradleRoundedCornerRadius = 237;
        public static final int fabCradleVerticalOffset = 238;
        public static final int fabCustomSize = 239;
        public static final int fabSize = 240;
        public static final int fastScrollEnabled = 241;
        public static final int fastScrollHorizontalThumbDrawable = 242;
    }
    /**
     * Booleans run from 632 to 640, nine entries in name order, and none of those numbers is
     * reused in attr or color. A number alone therefore identifies one resource across these
     * groups.
     */
    public static final class bool {
        /**
         * Values inside a group are consecutive and follow the alphabetical order of the names.
         * Inserting a name in the middle would shift every later value by one, which matters
         * because of the inlining noted for attr.
         */
        public static final int abc_action_bar_embed_tabs = 632;
        public static final int abc_action_bar_embed_tabs_pre_jb = 633;
        public static final int abc_action_bar_expanded_action_views_exclusive = 634;
        public static final int abc_allow_stacked_button_bar = 635;
        public static final int abc_config_actionMenuItemAllCaps = 636;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 637;
        public static final int abc_config_closeDialogWhenTouchOutside = 638;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 639;
        public static final int mtrl_btn_textappearance_all_caps = 640;
    }
    /**
     * Colors start at 641, one past the last bool, and run in name order up to 884 at
     * yellow_trans. Since the bool range ends at 640 with no gap, a new bool entry cannot take the
     * next number without colliding with abc_background_cache_hint_selector_material_dark.
     */
    public static final class color {
        /**
         * Entries with the abc_, mtrl_, design_ and material_ prefixes sit in the same sequence as
         * the app's own colors (app_bg, blue_pay, ctid_*). Nothing in the numbering separates the
         * two kinds, so a value's range says nothing about where it came from.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 641;
        public static final int abc_background_cache_hint_selector_material_light = 642;
        public static final int abc_btn_colored_borderless_text_material = 643;
        public static final int abc_btn_colored_text_material = 644;
        public static final int abc_color_highlight_material = 645;
        public static final int abc_hint_foreground_material_dark = 646;
        public static final int abc_hint_foreground_material_light = 647;
        public static final int abc_input_method_navigation_guard = 648;
        public static final int abc_primary_text_disable_only_material_dark = 649;
        public static final int abc_primary_text_disable_only_material_light = 650;
        public static final int abc_primary_text_material_dark = 651;
        public static final int abc_primary_text_material_light = 652;
        public static final int abc_search_url_text = 653;
        public static final int abc_search_url_text_normal = 654;
        public static final int abc_search_url_text_pressed = 655;
        public static final int abc_search_url_text_selected = 656;
        public static final int abc_secondary_text_material_dark = 657;
        public static final int abc_secondary_text_material_light = 658;
        public static final int abc_tint_btn_checkable = 659;
        public static final int abc_tint_default = 660;
        public static final int abc_tint_edittext = 661;
        public static final int abc_tint_seek_thumb = 662;
        public static final int abc_tint_spinner = 663;
        public static final int abc_tint_switch_thumb = 664;
        public static final int abc_tint_switch_track = 665;
        public static final int accent_material_dark = 666;
        public static final int accent_material_light = 667;
        public static final int alertdialog_line = 668;
        public static final int app_bg = 669;
        public static final int app_color = 670;
        public static final int app_title = 671;
        public static final int background_dark = 672;
        public static final int background_floating_material_dark = 673;
        public static final int background_floating_material_light = 674;
        public static final int background_material_dark = 675;
        public static final int background_material_light = 676;
        public static final int bangumi_badge_gary = 677;
        public static final int bangumi_index_green_bg = 678;
        public static final int bangumi_index_yellow_bg = 679;
        public static final int bg_btn_select = 680;
        public static final int bg_default = 681;
        public static final int bili_logo_pink_color = 682;
        public static final int black_80 = 683;
        public static final int black_alpha_30 = 684;
        public static final int black_alpha_45 = 685;
        public static final int black_alpha_60 = 686;
        public static final int blue = 687;
        public static final int blue_30 = 688;
        public static final int blue_bank = 689;
        public static final int blue_bank_phone = 690;
        public static final int blue_dark = 691;
        public static final int blue_pay = 692;
        public static final int blue_trans = 693;
        public static final int blue_withdraw = 694;
        public static final int bright_foreground_disabled_material_dark = 695;
        public static final int bright_foreground_disabled_material_light = 696;
        public static final int bright_foreground_inverse_material_dark = 697;
        public static final int bright_foreground_inverse_material_light = 698;
        public static final int bright_foreground_material_dark = 699;
        public static final int bright_foreground_material_light = 700;
        public static final int btn_unable_color = 701;
        public static final int button_material_dark = 702;
        public static final int button_material_light = 703;
        public static final int card_view_background = 704;
        public static final int cardview_dark_background = 705;
        public static final int cardview_light_background = 706;
        public static final int cardview_shadow_end_color = 707;
        public static final int cardview_shadow_start_color = 708;
        /**
         * These three names also exist in R2.attr as 168, 175 and 176, and the values never match.
         * With static imports of both R2.attr.* and R2.color.*, a bare colorAccent, colorPrimary
         * or colorPrimaryDark is ambiguous and will not compile, so qualify it with the nested
         * class name.
         */
        public static final int colorAccent = 709;
        public static final int colorPrimary = 710;
        public static final int colorPrimaryDark = 711;
        public static final int ctid_bg_blue = 712;
        public static final int ctid_bg_bluelight = 713;
        public static final int ctid_bg_green = 714;
        public static final int ctid_black = 715;
        public static final int ctid_blue = 716;
        public static final int ctid_green = 717;
        public static final int ctid_main_bg = 718;
        public static final int ctid_orange = 719;
        public static final int ctid_red = 720;
        public static final int ctid_txt_blue = 721;
        public static final int ctid_white = 722;
        public static final int darkgoldenrod = 723;
        public static final int design_bottom_navigation_shadow_color = 724;
        public static final int design_default_color_primary = 725;
        public static final int design_default_color_primary_dark = 726;
        public static final int design_error = 727;
        public static final int design_fab_shadow_end_color = 728;
        public static final int design_fab_shadow_mid_color = 729;
        public static final int design_fab_shadow_start_color = 730;
        public static final int design_fab_stroke_end_inner_color = 731;
        public static final int design_fab_stroke_end_outer_color = 732;
        public static final int design_fab_stroke_top_inner_color = 733;
        public static final int design_fab_stroke_top_outer_color = 734;
        public static final int design_snackbar_background_color = 735;
        public static final int design_textinput_error_color = 736;
        public static final int design_tint_password_toggle = 737;
        public static final int dim_foreground_disabled_material_dark = 738;
        public static final int dim_foreground_disabled_material_light = 739;
        public static final int dim_foreground_material_dark = 740;
        public static final int dim_foreground_material_light = 741;
        public static final int error_color_material_dark = 742;
        public static final int error_color_material_light = 743;
        public static final int focus_bg_color = 744;
        public static final int focus_text_color = 745;
        public static final int font_gray = 746;
        public static final int font_normal = 747;
        public static final int foreground_material_dark = 748;
        public static final int foreground_material_light = 749;
        public static final int gray = 750;
        public static final int gray_20 = 751;
        public static final int gray_80 = 752;
        public static final int gray_dark = 753;
        public static final int gray_light = 754;
        public static final int gray_light_30 = 755;
        public static final int gray_trans = 756;
        public static final int green = 757;
        public static final int green_300 = 758;
        public static final int green_dark = 759;
        public static final int green_light = 760;
        public static final int green_light_dark = 761;
        public static final int green_light_trans = 762;
        public static final int green_trans = 763;
        public static final int highlighted_text_material_dark = 764;
        public static final int highlighted_text_material_light = 765;
        public static final int hint_foreground_material_dark = 766;
        public static final int hint_foreground_material_light = 767;
        public static final int inputPwdBase_gray = 768;
        public static final int item_tag_background = 769;
        public static final int item_tag_stroke_background = 770;
        public static final int jz_app_title_color = 771;
        public static final int light_blue = 772;
        public static final int line_bg = 773;
        public static final int line_color = 774;
        public static final int material_blue_grey_800 = 775;
        public static final int material_blue_grey_900 = 776;
        public static final int material_blue_grey_950 = 777;
        public static final int material_deep_teal_200 = 778;
        public static final int material_deep_teal_500 = 779;
        public static final int material_grey_100 = 780;
        public static final int material_grey_300 = 781;
        public static final int material_grey_50 = 782;
        public static final int material_grey_600 = 783;
        public static final int material_grey_800 = 784;
        public static final int material_grey_850 = 785;
        public static final int material_grey_900 = 786;
        public static final int media_controller_bg = 787;
        public static final int mtrl_bottom_nav_colored_item_tint = 788;
        public static final int mtrl_bottom_nav_item_tint = 789;
        public static final int mtrl_btn_bg_color_disabled = 790;
        public static final int mtrl_btn_bg_color_selector = 791;
        public static final int mtrl_btn_ripple_color = 792;
        public static final int mtrl_btn_stroke_color_selector = 793;
        public static final int mtrl_btn_text_btn_ripple_color = 794;
        public static final int mtrl_btn_text_color_disabled = 795;
        public static final int mtrl_btn_text_color_selector = 796;
        public static final int mtrl_btn_transparent_bg_color = 797;
        public static final int mtrl_chip_background_color = 798;
        public static final int mtrl_chip_close_icon_tint = 799;
        public static final int mtrl_chip_ripple_color = 800;
        public static final int mtrl_chip_text_color = 801;
        public static final int mtrl_fab_ripple_color = 802;
        public static final int mtrl_scrim_color = 803;
        public static final int mtrl_tabs_colored_ripple_color = 804;
        public static final int mtrl_tabs_icon_color_selector = 805;
        public static final int mtrl_tabs_icon_color_selector_colored = 806;
        public static final int mtrl_tabs_legacy_text_color_selector = 807;
        public static final int mtrl_tabs_ripple_color = 808;
        public static final int mtrl_text_btn_text_color_selector = 809;
        public static final int mtrl_textinput_default_box_stroke_color = 810;
        public static final int mtrl_textinput_disabled_color = 811;
        public static final int mtrl_textinput_filled_box_default_background_color = 812;
        public static final int mtrl_textinput_hovered_box_stroke_color = 813;
        public static final int nav_head_image_background = 814;
        public static final int nav_head_round_background = 815;
        public static final int nav_head_roung_text_background = 816;
        public static final int navigation_background_light = 817;
        public static final int navigation_subtitle_primary_text = 818;
        public static final int navigation_subtitle_secondary_text = 819;
        public static final int notification_action_color_filter = 820;
        public static final int notification_icon_bg_color = 821;
        public static final int notification_material_background_media_default_color = 822;
        public static final int orange = 823;
        public static final int orange_500 = 824;
        public static final int orange_dark = 825;
        public static final int orange_trans = 826;
        public static final int pay_blue_bank = 827;
        public static final int pink = 828;
        public static final int pink_30 = 829;
        public static final int pink_dark = 830;
        public static final int pink_text_color = 831;
        public static final int pink_trans = 832;
        public static final int primary_dark_material_dark = 833;
        public static final int primary_dark_material_light = 834;
        public static final int primary_material_dark = 835;
        public static final int primary_material_light = 836;
        public static final int primary_text_default_material_dark = 837;
        public static final int primary_text_default_material_light = 838;
        public static final int primary_text_disabled_material_dark = 839;
        public static final int primary_text_disabled_material_light = 840;
        public static final int purple = 841;
        public static final int purple_dark = 842;
        public static final int purple_trans = 843;
        public static final int red = 844;
        public static final int red_bank = 845;
        public static final int red_dark = 846;
        public static final int red_trans = 847;
        public static final int refresh_pink_background = 848;
        public static final int ripple_material_dark = 849;
        public static final int ripple_material_light = 850;
        public static final int search_background_color = 851;
        public static final int search_bule = 852;
        public static final int secondary_text_default_material_dark = 853;
        public static final int secondary_text_default_material_light = 854;
        public static final int secondary_text_disabled_material_dark = 855;
        public static final int secondary_text_disabled_material_light = 856;
        public static final int switch_thumb_disabled_material_dark = 857;
        public static final int switch_thumb_disabled_material_light = 858;
        public static final int switch_thumb_material_dark = 859;
        public static final int switch_thumb_material_light = 860;
        public static final int switch_thumb_normal_material_dark = 861;
        public static final int switch_thumb_normal_material_light = 862;
        public static final int text_03 = 863;
        public static final int text_06 = 864;
        public static final int text_09 = 865;
        public static final int theme_color_primary = 866;
        public static final int theme_color_primary_dark = 867;
        public static final int theme_color_primary_trans = 868;
        public static final int theme_color_secondary = 869;
        public static final int tooltip_background_dark = 870;
        public static final int tooltip_background_light = 871;
        public static final int transparent = 872;
        public static final int unfinish_color = 873;
        public static final int vip_button_bg_color = 874;
        public static final int vip_button_text_color = 875;
        public static final int white = 876;
        public static final int white_30 = 877;
        public static final int white_80 = 878;
        public static final int window_background = 879;
        public static final int yellow = 880;
        public static final int yellow_30 = 881;
        public static final int yellow_50 = 882;
        public static final int yellow_dark = 883;
        public static final int yellow_trans = 884;
    }
}
