package com.selratro.qw.paysdk;

/**
 * Every field in this class is a public static final int initialised with a literal, so each one
 * is a compile-time constant. The Java compiler copies such values into any class that reads them,
 * so changing a number here has no effect on already-compiled callers until they are recompiled
 * too. Because they are constant expressions, these fields can appear in switch case labels and
 * annotation element values; making any of them non-final or computed would break those uses.
 */
public final class R2 {

    /**
     * Holds the styleable identifiers as plain ints. In the declarations below, values rise by one
     * in declaration order, with a single gap noted where it occurs. The range shown, 3688 to
     * 3769, does not overlap the 2188 to 2400 range used in the style class. Even so, an int taken
     * from one nested class should not be looked up as if it belonged to the other.
     */
    public final static class styleable {

        /**
         * First value of the first run. This run climbs by one per field, from 3688 up to
         * Theme_windowNoTitle at 3720, which makes 33 fields.
         */
        public static final int Theme_panelMenuListTheme = 3688;

        public static final int Theme_panelMenuListWidth = 3689;

        public static final int Theme_popupMenuStyle = 3690;

        public static final int Theme_popupWindowStyle = 3691;

        public static final int Theme_radioButtonStyle = 3692;

        public static final int Theme_ratingBarStyle = 3693;

        public static final int Theme_searchViewStyle = 3694;

        public static final int Theme_seekBarStyle = 3695;

        public static final int Theme_selectableItemBackground = 3696;

        public static final int Theme_selectableItemBackgroundBorderless = 3697;

        public static final int Theme_spinnerDropDownItemStyle = 3698;

        public static final int Theme_spinnerStyle = 3699;

        public static final int Theme_switchStyle = 3700;

        public static final int Theme_textAppearanceLargePopupMenu = 3701;

        public static final int Theme_textAppearanceListItem = 3702;

        public static final int Theme_textAppearanceListItemSmall = 3703;

        public static final int Theme_textAppearanceSearchResultSubtitle = 3704;

        public static final int Theme_textAppearanceSearchResultTitle = 3705;

        public static final int Theme_textAppearanceSmallPopupMenu = 3706;

        public static final int Theme_textColorAlertDialogListItem = 3707;

        public static final int Theme_textColorSearchUrl = 3708;

        public static final int Theme_toolbarNavigationButtonStyle = 3709;

        public static final int Theme_toolbarStyle = 3710;

        public static final int Theme_windowActionBar = 3711;

        public static final int Theme_windowActionBarOverlay = 3712;

        public static final int Theme_windowActionModeOverlay = 3713;

        public static final int Theme_windowFixedHeightMajor = 3714;

        public static final int Theme_windowFixedHeightMinor = 3715;

        public static final int Theme_windowFixedWidthMajor = 3716;

        public static final int Theme_windowFixedWidthMinor = 3717;

        public static final int Theme_windowMinWidthMajor = 3718;

        public static final int Theme_windowMinWidthMinor = 3719;

        /**
         * Last field of the first run. The next declared value is 3724, not 3721.
         */
        public static final int Theme_windowNoTitle = 3720;

        /**
         * A second run starts here after a gap. The values 3721, 3722 and 3723 are not assigned to
         * any field in this class. So a field's value cannot be worked out by adding an offset to
         * a field across this boundary. From here the run climbs by one through 3769, which makes
         * 46 fields.
         */
        public static final int Toolbar_android_gravity = 3724;

        public static final int Toolbar_android_minHeight = 3725;

        public static final int Toolbar_buttonGravity = 3726;

        public static final int Toolbar_collapseContentDescription = 3727;

        public static final int Toolbar_collapseIcon = 3728;

        public static final int Toolbar_contentInsetEnd = 3729;

        public static final int Toolbar_contentInsetEndWithActions = 3730;

        public static final int Toolbar_contentInsetLeft = 3731;

        public static final int Toolbar_contentInsetRight = 3732;

        public static final int Toolbar_contentInsetStart = 3733;

        public static final int Toolbar_contentInsetStartWithNavigation = 3734;

        public static final int Toolbar_logo = 3735;

        public static final int Toolbar_logoDescription = 3736;

        public static final int Toolbar_maxButtonHeight = 3737;

        public static final int Toolbar_navigationContentDescription = 3738;

        public static final int Toolbar_navigationIcon = 3739;

        public static final int Toolbar_popupTheme = 3740;

        public static final int Toolbar_subtitle = 3741;

        public static final int Toolbar_subtitleTextAppearance = 3742;

        public static final int Toolbar_subtitleTextColor = 3743;

        public static final int Toolbar_title = 3744;

        public static final int Toolbar_titleMargin = 3745;

        public static final int Toolbar_titleMarginBottom = 3746;

        public static final int Toolbar_titleMarginEnd = 3747;

        public static final int Toolbar_titleMarginStart = 3748;

        public static final int Toolbar_titleMarginTop = 3749;

        public static final int Toolbar_titleMargins = 3750;

        public static final int Toolbar_titleTextAppearance = 3751;

        public static final int Toolbar_titleTextColor = 3752;

        /**
         * Continues the same run with no gap. TwoLevelHeader_srlEnablePullToCloseTwoLevel is 3753,
         * one past Toolbar_titleTextColor at 3752.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3753;

        public static final int TwoLevelHeader_srlEnableTwoLevel = 3754;

        public static final int TwoLevelHeader_srlFloorDuration = 3755;

        public static final int TwoLevelHeader_srlFloorRage = 3756;

        public static final int TwoLevelHeader_srlMaxRage = 3757;

        public static final int TwoLevelHeader_srlRefreshRage = 3758;

        /**
         * Also no gap here. View_android_focusable at 3759 directly follows
         * TwoLevelHeader_srlRefreshRage at 3758.
         */
        public static final int View_android_focusable = 3759;

        public static final int View_android_theme = 3760;

        public static final int View_paddingEnd = 3761;

        public static final int View_paddingStart = 3762;

        public static final int View_theme = 3763;

        /**
         * The three ViewBackgroundHelper fields take 3764 to 3766, right after View_theme at 3763.
         * Declaration order and numeric order agree in this class, so a new field inserted in the
         * middle would shift or collide with its neighbours' values.
         */
        public static final int ViewBackgroundHelper_android_background = 3764;

        public static final int ViewBackgroundHelper_backgroundTint = 3765;

        public static final int ViewBackgroundHelper_backgroundTintMode = 3766;

        public static final int ViewStubCompat_android_id = 3767;

        public static final int ViewStubCompat_android_inflatedId = 3768;

        /**
         * Highest value in this class. Any value added after it would not clash with the fields
         * shown if it started above 3769.
         */
        public static final int ViewStubCompat_android_layout = 3769;
    }

    /**
     * Holds the style identifiers as plain ints. All 213 fields form one unbroken run from 2188 to
     * 2400, rising by one per declaration: 2188 plus 212 steps gives 2400. As with styleable, each
     * value is inlined into callers at compile time.
     */
    public final static class style {

        /**
         * First value of the style run. Each later field is this value plus its position, counting
         * from zero. For example, Base_AlertDialog_AppCompat is at position 20, so its value is
         * 2188 + 20 = 2208.
         */
        public static final int AlertDialog_AppCompat = 2188;

        public static final int AlertDialog_AppCompat_Light = 2189;

        public static final int Animation_AppCompat_Dialog = 2190;

        public static final int Animation_AppCompat_DropDownUp = 2191;

        public static final int Animation_AppCompat_Tooltip = 2192;

        public static final int Animation_Design_BottomSheetDialog = 2193;

        public static final int AppBaseTheme = 2194;

        public static final int AppTheme = 2195;

        /**
         * The BaseItem fields, from 2196 to 2207, sit between AppTheme and the Base_ fields in
         * both declaration order and value. Reordering declarations without renumbering would
         * break the rising order that the rest of the class keeps.
         */
        public static final int BaseItem = 2196;

        public static final int BaseItem_Button = 2197;

        public static final int BaseItem_UserLayout = 2198;

        public static final int BaseItem_instrContentTv = 2199;

        public static final int BaseItem_instrTitleTv = 2200;

        public static final int BaseItem_line = 2201;

        public static final int BaseItem_mainIvArrow = 2202;

        public static final int BaseItem_mainIvIcon = 2203;

        public static final int BaseItem_mainLL = 2204;

        public static final int BaseItem_mainLine = 2205;

        public static final int BaseItem_mainTv = 2206;

        public static final int BaseItem_settingLL = 2207;

        /**
         * Base_AlertDialog_AppCompat is 2208, exactly one past BaseItem_settingLL at 2207. The run
         * has no gap at this point.
         */
        public static final int Base_AlertDialog_AppCompat = 2208;

        public static final int Base_AlertDialog_AppCompat_Light = 2209;

        public static final int Base_Animation_AppCompat_Dialog = 2210;

        public static final int Base_Animation_AppCompat_DropDownUp = 2211;

        public static final int Base_Animation_AppCompat_Tooltip = 2212;

        public static final int Base_CardView = 2213;

        public static final int Base_DialogWindowTitleBackground_AppCompat = 2214;

        public static final int Base_DialogWindowTitle_AppCompat = 2215;

        public static final int Base_TextAppearance_AppCompat = 2216;

        public static final int Base_TextAppearance_AppCompat_Body1 = 2217;

        public static final int Base_TextAppearance_AppCompat_Body2 = 2218;

        public static final int Base_TextAppearance_AppCompat_Button = 2219;

        public static final int Base_TextAppearance_AppCompat_Caption = 2220;

        public static final int Base_TextAppearance_AppCompat_Display1 = 2221;

        public static final int Base_TextAppearance_AppCompat_Display2 = 2222;

        public static final int Base_TextAppearance_AppCompat_Display3 = 2223;

        public static final int Base_TextAppearance_AppCompat_Display4 = 2224;

        public static final int Base_TextAppearance_AppCompat_Headline = 2225;

        public static final int Base_TextAppearance_AppCompat_Inverse = 2226;

        public static final int Base_TextAppearance_AppCompat_Large = 2227;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2228;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2229;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2230;

        public static final int Base_TextAppearance_AppCompat_Medium = 2231;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2232;

        public static final int Base_TextAppearance_AppCompat_Menu = 2233;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 2234;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2235;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2236;

        public static final int Base_TextAppearance_AppCompat_Small = 2237;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2238;

        public static final int Base_TextAppearance_AppCompat_Subhead = 2239;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2240;

        public static final int Base_TextAppearance_AppCompat_Title = 2241;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2242;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 2243;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2244;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2245;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2246;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2247;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2248;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2249;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2250;

        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2251;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2252;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2253;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2254;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2255;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2256;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2257;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2258;

        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2259;

        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2260;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2261;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2262;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2263;

        public static final int Base_ThemeOverlay_AppCompat = 2264;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2265;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 2266;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2267;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2268;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2269;

        public static final int Base_ThemeOverlay_AppCompat_Light = 2270;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2271;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2272;

        public static final int Base_Theme_AppCompat = 2273;

        public static final int Base_Theme_AppCompat_CompactMenu = 2274;

        public static final int Base_Theme_AppCompat_Dialog = 2275;

        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2276;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 2277;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2278;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2279;

        public static final int Base_Theme_AppCompat_Light = 2280;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2281;

        public static final int Base_Theme_AppCompat_Light_Dialog = 2282;

        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2283;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2284;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2285;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2286;

        public static final int Base_Theme_MaterialComponents = 2287;

        public static final int Base_Theme_MaterialComponents_Bridge = 2288;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 2289;

        public static final int Base_Theme_MaterialComponents_Dialog = 2290;

        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2291;

        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2292;

        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2293;

        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2294;

        public static final int Base_Theme_MaterialComponents_Light = 2295;

        public static final int Base_Theme_MaterialComponents_Light_Bridge = 2296;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2297;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2298;

        public static final int Base_Theme_MaterialComponents_Light_Dialog = 2299;

        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2300;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2301;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2302;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2303;

        /**
         * Names containing V11, V12, V14, V21, V22, V23, V26, V28 and V7 are separate fields, each
         * with its own value. Two names that differ only in that part never share a number here;
         * for example, Base_V21_Theme_AppCompat is 2319 and Base_V7_Theme_AppCompat is 2333.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2304;

        public static final int Base_V11_Theme_AppCompat_Dialog = 2305;

        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2306;

        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2307;

        public static final int Base_V12_Widget_AppCompat_EditText = 2308;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2309;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2310;

        public static final int Base_V14_Theme_MaterialComponents = 2311;

        public static final int Base_V14_Theme_MaterialComponents_Bridge = 2312;

        public static final int Base_V14_Theme_MaterialComponents_Dialog = 2313;

        public static final int Base_V14_Theme_MaterialComponents_Light = 2314;

        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2315;

        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2316;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2317;

        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2318;

        public static final int Base_V21_Theme_AppCompat = 2319;

        public static final int Base_V21_Theme_AppCompat_Dialog = 2320;

        public static final int Base_V21_Theme_AppCompat_Light = 2321;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2322;

        public static final int Base_V22_Theme_AppCompat = 2323;

        public static final int Base_V22_Theme_AppCompat_Light = 2324;

        public static final int Base_V23_Theme_AppCompat = 2325;

        public static final int Base_V23_Theme_AppCompat_Light = 2326;

        public static final int Base_V26_Theme_AppCompat = 2327;

        public static final int Base_V26_Theme_AppCompat_Light = 2328;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 2329;

        public static final int Base_V28_Theme_AppCompat = 2330;

        public static final int Base_V28_Theme_AppCompat_Light = 2331;

        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2332;

        public static final int Base_V7_Theme_AppCompat = 2333;

        public static final int Base_V7_Theme_AppCompat_Dialog = 2334;

        public static final int Base_V7_Theme_AppCompat_Light = 2335;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2336;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2337;

        public static final int Base_V7_Widget_AppCompat_EditText = 2338;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 2339;

        public static final int Base_Widget_AppCompat_ActionBar = 2340;

        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2341;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2342;

        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2343;

        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2344;

        public static final int Base_Widget_AppCompat_ActionButton = 2345;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2346;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2347;

        public static final int Base_Widget_AppCompat_ActionMode = 2348;

        public static final int Base_Widget_AppCompat_ActivityChooserView = 2349;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2350;

        public static final int Base_Widget_AppCompat_Button = 2351;

        public static final int Base_Widget_AppCompat_ButtonBar = 2352;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2353;

        public static final int Base_Widget_AppCompat_Button_Borderless = 2354;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2355;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2356;

        public static final int Base_Widget_AppCompat_Button_Colored = 2357;

        public static final int Base_Widget_AppCompat_Button_Small = 2358;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2359;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2360;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2361;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2362;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2363;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2364;

        public static final int Base_Widget_AppCompat_EditText = 2365;

        public static final int Base_Widget_AppCompat_ImageButton = 2366;

        public static final int Base_Widget_AppCompat_Light_ActionBar = 2367;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2368;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2369;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2370;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2371;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2372;

        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2373;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2374;

        public static final int Base_Widget_AppCompat_ListMenuView = 2375;

        public static final int Base_Widget_AppCompat_ListPopupWindow = 2376;

        public static final int Base_Widget_AppCompat_ListView = 2377;

        public static final int Base_Widget_AppCompat_ListView_DropDown = 2378;

        public static final int Base_Widget_AppCompat_ListView_Menu = 2379;

        public static final int Base_Widget_AppCompat_PopupMenu = 2380;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2381;

        public static final int Base_Widget_AppCompat_PopupWindow = 2382;

        public static final int Base_Widget_AppCompat_ProgressBar = 2383;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2384;

        public static final int Base_Widget_AppCompat_RatingBar = 2385;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2386;

        public static final int Base_Widget_AppCompat_RatingBar_Small = 2387;

        public static final int Base_Widget_AppCompat_SearchView = 2388;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2389;

        public static final int Base_Widget_AppCompat_SeekBar = 2390;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2391;

        public static final int Base_Widget_AppCompat_Spinner = 2392;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2393;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2394;

        public static final int Base_Widget_AppCompat_Toolbar = 2395;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2396;

        public static final int Base_Widget_Design_TabLayout = 2397;

        public static final int Base_Widget_MaterialComponents_Chip = 2398;

        public static final int Base_Widget_MaterialComponents_TextInputEditText = 2399;

        /**
         * Highest value in this class, which ends the run at 2400. Every value from 2188 to 2400
         * is used exactly once in this class, so a new field placed after this one and numbered
         * above 2400 would not collide with any field shown.
         */
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 2400;

    }
}
