/*
 * Holds only compile-time int constants, grouped into static nested classes by kind (styleable,
 * style, string, menu, layout, id, integer, attr, bool, color), so other code names a value as
 * R2.<kind>.<name>; for example R2.id.btn_pay resolves to 1450. Nothing here has methods, changing
 * state or a required call order: every field is a public static final int set from a literal.
 * Each field is a constant variable in the Java sense, so it can serve as a switch case label or
 * an annotation value, and the compiler copies the literal into every class that reads it. The
 * kinds use disjoint value ranges: attr 33–242, bool 632–640, color 641–884, id 1406–1829, integer
 * 1830–1845, layout 1846–1964, menu 1965, string 1966–2187, style 2188–2746 and styleable
 * 2747–3769.
 */
package com.selratro.qw.paysdk;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but an instance would carry
 * nothing because every value lives in a static nested class; final stops the set from being
 * widened by subclassing. Since readers keep their own inlined copy of each literal, a changed
 * number here only reaches code that is recompiled afterwards, and a stale copy elsewhere keeps
 * the old number without any error.
 */
public final class R2 {

    /**
     * Integer constants for styleable attribute indices.
     */
    public static final class styleable {
        /**
         * The ActionBar_ run holds 29 constants, 2747 through 2775, each one higher than the line
         * before; 2747 is the smallest value in the styleable class. A suffix does not fix the
         * number: ActionBar_contentInsetEnd here is 2750, while Toolbar_contentInsetEnd further
         * down is 3729, so the prefix chosen decides which value a caller gets.
         */
        public static final int ActionBar_background
                        = 2747;
        public static final int ActionBar_backgroundSplit
                        = 2748;
        public static final int ActionBar_backgroundStacked
                        = 2749;
        public static final int ActionBar_contentInsetEnd
                        = 2750;
        public static final int ActionBar_contentInsetEndWithActions
                        = 2751;
        public static final int ActionBar_contentInsetLeft
                        = 2752;
        public static final int ActionBar_contentInsetRight
                        = 2753;
        public static final int ActionBar_contentInsetStart
                        = 2754;
        public static final int ActionBar_contentInsetStartWithNavigation
                        = 2755;
        public static final int ActionBar_customNavigationLayout
                        = 2756;
        public static final int ActionBar_displayOptions
                        = 2757;
        public static final int ActionBar_divider
                        = 2758;
        public static final int ActionBar_elevation
                        = 2759;
        /**
         * ActionBar_height is 2760 and ActionMode_height is 2781; the two share a suffix but not a
         * value, so swapping the prefix in a lookup silently reads a different slot.
         */
        public static final int ActionBar_height
                        = 2760;
        public static final int ActionBar_hideOnContentScroll
                        = 2761;
        public static final int ActionBar_homeAsUpIndicator
                        = 2762;
        public static final int ActionBar_homeLayout
                        = 2763;
        public static final int ActionBar_icon
                        = 2764;
        public static final int ActionBar_indeterminateProgressStyle
                        = 2765;
        public static final int ActionBar_itemPadding
                        = 2766;
        public static final int ActionBar_logo
                        = 2767;
        public static final int ActionBar_navigationMode
                        = 2768;
        public static final int ActionBar_popupTheme
                        = 2769;
        public static final int ActionBar_progressBarPadding
                        = 2770;
        public static final int ActionBar_progressBarStyle
                        = 2771;
        public static final int ActionBar_subtitle
                        = 2772;
        public static final int ActionBar_subtitleTextStyle
                        = 2773;
        public static final int ActionBar_title
                        = 2774;
        /**
         * Last of the ActionBar_ run at 2775; the next group, ActionBarLayout_, continues at 2776
         * with no gap, so numbering runs on across group boundaries rather than restarting per
         * prefix.
         */
        public static final int ActionBar_titleTextStyle
                        = 2775;
        /**
         * Its prefix is ActionBarLayout without an underscore before Layout, a separate group from
         * ActionBar_; value 2776 sits between ActionBar_titleTextStyle (2775) and
         * ActionMenuItemView_android_minWidth (2777).
         */
        public static final int ActionBarLayout_android_layout_gravity
                        = 2776;
        /**
         * A one-member group at 2777; CardView_android_minWidth (2995) and
         * ConstraintLayout_Layout_android_minWidth (3102) carry the same suffix with unrelated
         * numbers.
         */
        public static final int ActionMenuItemView_android_minWidth
                        = 2777;
        /**
         * The ActionMode_ group runs 2778 to 2783 and reuses suffixes of the ActionBar_ group, for
         * example background is 2778 here against 2747 in ActionBar_, so the two sets cannot be
         * mapped onto each other by name alone.
         */
        public static final int ActionMode_background
                        = 2778;
        public static final int ActionMode_backgroundSplit
                        = 2779;
        public static final int ActionMode_closeItemLayout
                        = 2780;
        public static final int ActionMode_height
                        = 2781;
        public static final int ActionMode_subtitleTextStyle
                        = 2782;
        public static final int ActionMode_titleTextStyle
                        = 2783;
        /**
         * ActivityChooserView_ covers 2784 and 2785; attr.expandActivityOverflowButtonDrawable,
         * with the same trailing name, is 226, so a styleable constant and an attr constant of the
         * same name are never the same number.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable
                        = 2784;
        public static final int ActivityChooserView_initialActivityCount
                        = 2785;
        /**
         * AlertDialog_ spans 2786 to 2793, eight constants; style.AlertDialog_AppCompat (2188)
         * lives in another nested class, so the class qualifier, not the shared prefix, separates
         * them.
         */
        public static final int AlertDialog_android_layout
                        = 2786;
        public static final int AlertDialog_buttonIconDimen
                        = 2787;
        public static final int AlertDialog_buttonPanelSideLayout
                        = 2788;
        public static final int AlertDialog_listItemLayout
                        = 2789;
        public static final int AlertDialog_listLayout
                        = 2790;
        public static final int AlertDialog_multiChoiceItemLayout
                        = 2791;
        public static final int AlertDialog_showTitle
                        = 2792;
        public static final int AlertDialog_singleChoiceItemLayout
                        = 2793;
        /**
         * The AnimatedStateListDrawable groups form one run: Compat at 2794–2799, Item at
         * 2800–2801 and Transition at 2802–2805, all with android_ in the name; drawable appears
         * twice, as 2800 under Item and 2802 under Transition.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize
                        = 2794;
        public static final int AnimatedStateListDrawableCompat_android_dither
                        = 2795;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration
                        = 2796;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration
                        = 2797;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding
                        = 2798;
        public static final int AnimatedStateListDrawableCompat_android_visible
                        = 2799;
        public static final int AnimatedStateListDrawableItem_android_drawable
                        = 2800;
        public static final int AnimatedStateListDrawableItem_android_id
                        = 2801;
        public static final int AnimatedStateListDrawableTransition_android_drawable
                        = 2802;
        public static final int AnimatedStateListDrawableTransition_android_fromId
                        = 2803;
        public static final int AnimatedStateListDrawableTransition_android_reversible
                        = 2804;
        public static final int AnimatedStateListDrawableTransition_android_toId
                        = 2805;
        /**
         * AppBarLayoutStates_ values 2812–2815 are declared ahead of AppBarLayout_ values
         * 2806–2811, so declaration order and numeric order differ here; code that walks the
         * fields expecting ascending values would meet 2812 before 2806.
         */
        public static final int AppBarLayoutStates_state_collapsed
                        = 2812;
        public static final int AppBarLayoutStates_state_collapsible
                        = 2813;
        /**
         * AppBarLayoutStates_state_liftable is 2814 and state_lifted is 2815; the names differ by
         * two letters and the values by one, an easy pair to mix up in a switch.
         */
        public static final int AppBarLayoutStates_state_liftable = 2814;
        public static final int AppBarLayoutStates_state_lifted = 2815;
        /**
         * AppBarLayout_LayoutParams_ (2818, 2819) and AppBarLayout_Layout_ (2816, 2817) carry
         * identical suffixes, layout_scrollFlags and layout_scrollInterpolator, yet distinct
         * numbers; picking the LayoutParams form for scrollFlags yields 2818, the Layout form
         * 2816.
         */
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags
                        = 2818;
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator
                        = 2819;
        /**
         * Declared after the LayoutParams pair though numerically lower, at 2816 and 2817, which
         * together with 2806–2815 and 2818–2819 fills 2806 to 2819 once each.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags
                        = 2816;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator
                        = 2817;
        /**
         * The AppBarLayout_ members proper start the block's numbering at 2806 and stop at 2811
         * with liftOnScroll; AppBarLayout_elevation at 2809 is one of several elevation constants,
         * alongside ActionBar_elevation 2759 and FloatingActionButton_elevation 3269.
         */
        public static final int AppBarLayout_android_background
                        = 2806;
        public static final int AppBarLayout_android_keyboardNavigationCluster
                        = 2807;
        public static final int AppBarLayout_android_touchscreenBlocksFocus
                        = 2808;
        public static final int AppBarLayout_elevation
                        = 2809;
        public static final int AppBarLayout_expanded
                        = 2810;
        public static final int AppBarLayout_liftOnScroll
                        = 2811;
        /**
         * AppCompatImageView_ spans 2820–2823; srcCompat at 2821 directly follows android_src at
         * 2820, two separate constants despite the related names.
         */
        public static final int AppCompatImageView_android_src
                        = 2820;
        public static final int AppCompatImageView_srcCompat
                        = 2821;
        public static final int AppCompatImageView_tint
                        = 2822;
        public static final int AppCompatImageView_tintMode
                        = 2823;
        /**
         * AppCompatSeekBar_ covers 2824–2827, with android_thumb first and the three tickMark
         * constants after it in name order.
         */
        public static final int AppCompatSeekBar_android_thumb
                        = 2824;
        public static final int AppCompatSeekBar_tickMark
                        = 2825;
        public static final int AppCompatSeekBar_tickMarkTint
                        = 2826;
        public static final int AppCompatSeekBar_tickMarkTintMode
                        = 2827;
        /**
         * AppCompatTextHelper_ spans 2828–2834; its android_textAppearance (2834) is immediately
         * followed by AppCompatTextView_android_textAppearance (2835), adjacent values belonging
         * to different groups.
         */
        public static final int AppCompatTextHelper_android_drawableBottom
                        = 2828;
        public static final int AppCompatTextHelper_android_drawableEnd
                        = 2829;
        public static final int AppCompatTextHelper_android_drawableLeft
                        = 2830;
        public static final int AppCompatTextHelper_android_drawableRight
                        = 2831;
        public static final int AppCompatTextHelper_android_drawableStart
                        = 2832;
        public static final int AppCompatTextHelper_android_drawableTop
                        = 2833;
        public static final int AppCompatTextHelper_android_textAppearance
                        = 2834;
        /**
         * AppCompatTextView_ runs 2835 to 2845, eleven constants; the autoSize names get
         * 2836–2840, while attr holds autoSizeMaxTextSize at 77, a different kind and range.
         */
        public static final int AppCompatTextView_android_textAppearance
                        = 2835;
        public static final int AppCompatTextView_autoSizeMaxTextSize
                        = 2836;
        public static final int AppCompatTextView_autoSizeMinTextSize
                        = 2837;
        public static final int AppCompatTextView_autoSizePresetSizes
                        = 2838;
        public static final int AppCompatTextView_autoSizeStepGranularity
                        = 2839;
        public static final int AppCompatTextView_autoSizeTextType
                        = 2840;
        public static final int AppCompatTextView_firstBaselineToTopHeight
                        = 2841;
        public static final int AppCompatTextView_fontFamily
                        = 2842;
        public static final int AppCompatTextView_lastBaselineToBottomHeight
                        = 2843;
        public static final int AppCompatTextView_lineHeight
                        = 2844;
        public static final int AppCompatTextView_textAllCaps
                        = 2845;
        /**
         * AppCompatTheme_ is the largest styleable group: 121 constants from 2846 to 2966 in
         * unbroken ascending order, one per declaration, so position n in the run (counting from
         * 0) has value 2846 + n, e.g. the eleventh, actionBarWidgetTheme, is 2856.
         */
        public static final int AppCompatTheme_actionBarDivider
                        = 2846;
        public static final int AppCompatTheme_actionBarItemBackground
                        = 2847;
        public static final int AppCompatTheme_actionBarPopupTheme
                        = 2848;
        public static final int AppCompatTheme_actionBarSize
                        = 2849;
        public static final int AppCompatTheme_actionBarSplitStyle
                        = 2850;
        public static final int AppCompatTheme_actionBarStyle
                        = 2851;
        public static final int AppCompatTheme_actionBarTabBarStyle
                        = 2852;
        public static final int AppCompatTheme_actionBarTabStyle
                        = 2853;
        public static final int AppCompatTheme_actionBarTabTextStyle
                        = 2854;
        public static final int AppCompatTheme_actionBarTheme
                        = 2855;
        public static final int AppCompatTheme_actionBarWidgetTheme
                        = 2856;
        public static final int AppCompatTheme_actionButtonStyle
                        = 2857;
        public static final int AppCompatTheme_actionDropDownStyle
                        = 2858;
        public static final int AppCompatTheme_actionMenuTextAppearance
                        = 2859;
        public static final int AppCompatTheme_actionMenuTextColor
                        = 2860;
        public static final int AppCompatTheme_actionModeBackground
                        = 2861;
        public static final int AppCompatTheme_actionModeCloseButtonStyle
                        = 2862;
        public static final int AppCompatTheme_actionModeCloseDrawable
                        = 2863;
        public static final int AppCompatTheme_actionModeCopyDrawable
                        = 2864;
        public static final int AppCompatTheme_actionModeCutDrawable
                        = 2865;
        public static final int AppCompatTheme_actionModeFindDrawable
                        = 2866;
        public static final int AppCompatTheme_actionModePasteDrawable
                        = 2867;
        public static final int AppCompatTheme_actionModePopupWindowStyle
                        = 2868;
        public static final int AppCompatTheme_actionModeSelectAllDrawable
                        = 2869;
        public static final int AppCompatTheme_actionModeShareDrawable
                        = 2870;
        public static final int AppCompatTheme_actionModeSplitBackground
                        = 2871;
        public static final int AppCompatTheme_actionModeStyle
                        = 2872;
        public static final int AppCompatTheme_actionModeWebSearchDrawable
                        = 2873;
        public static final int AppCompatTheme_actionOverflowButtonStyle
                        = 2874;
        public static final int AppCompatTheme_actionOverflowMenuStyle
                        = 2875;
        public static final int AppCompatTheme_activityChooserViewStyle
                        = 2876;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle
                        = 2877;
        public static final int AppCompatTheme_alertDialogCenterButtons
                        = 2878;
        public static final int AppCompatTheme_alertDialogStyle
                        = 2879;
        public static final int AppCompatTheme_alertDialogTheme
                        = 2880;
        /**
         * The two android_ names, windowAnimationStyle 2881 and windowIsFloating 2882, sit inside
         * the alphabetical run between alertDialogTheme 2880 and autoCompleteTextViewStyle 2883
         * rather than in a block of their own.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle
                        = 2881;
        public static final int AppCompatTheme_android_windowIsFloating
                        = 2882;
        public static final int AppCompatTheme_autoCompleteTextViewStyle
                        = 2883;
        public static final int AppCompatTheme_borderlessButtonStyle
                        = 2884;
        public static final int AppCompatTheme_buttonBarButtonStyle
                        = 2885;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle
                        = 2886;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle
                        = 2887;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle
                        = 2888;
        public static final int AppCompatTheme_buttonBarStyle
                        = 2889;
        public static final int AppCompatTheme_buttonStyle
                        = 2890;
        public static final int AppCompatTheme_buttonStyleSmall
                        = 2891;
        public static final int AppCompatTheme_checkboxStyle
                        = 2892;
        public static final int AppCompatTheme_checkedTextViewStyle
                        = 2893;
        /**
         * AppCompatTheme_colorAccent is 2894, MaterialComponentsTheme_colorAccent is 3354,
         * attr.colorAccent is 168 and color.colorAccent is 709; four constants with that suffix,
         * no two equal, selected only by the class and prefix used.
         */
        public static final int AppCompatTheme_colorAccent
                        = 2894;
        public static final int AppCompatTheme_colorBackgroundFloating
                        = 2895;
        public static final int AppCompatTheme_colorButtonNormal
                        = 2896;
        public static final int AppCompatTheme_colorControlActivated
                        = 2897;
        public static final int AppCompatTheme_colorControlHighlight
                        = 2898;
        public static final int AppCompatTheme_colorControlNormal
                        = 2899;
        public static final int AppCompatTheme_colorError
                        = 2900;
        public static final int AppCompatTheme_colorPrimary
                        = 2901;
        public static final int AppCompatTheme_colorPrimaryDark
                        = 2902;
        public static final int AppCompatTheme_colorSwitchThumbNormal
                        = 2903;
        public static final int AppCompatTheme_controlBackground
                        = 2904;
        public static final int AppCompatTheme_dialogCornerRadius
                        = 2905;
        public static final int AppCompatTheme_dialogPreferredPadding
                        = 2906;
        public static final int AppCompatTheme_dialogTheme
                        = 2907;
        public static final int AppCompatTheme_dividerHorizontal
                        = 2908;
        public static final int AppCompatTheme_dividerVertical
                        = 2909;
        public static final int AppCompatTheme_dropDownListViewStyle
                        = 2910;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight
                        = 2911;
        public static final int AppCompatTheme_editTextBackground
                        = 2912;
        public static final int AppCompatTheme_editTextColor
                        = 2913;
        public static final int AppCompatTheme_editTextStyle
                        = 2914;
        public static final int AppCompatTheme_homeAsUpIndicator
                        = 2915;
        public static final int AppCompatTheme_imageButtonStyle
                        = 2916;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator
                        = 2917;
        public static final int AppCompatTheme_listDividerAlertDialog
                        = 2918;
        public static final int AppCompatTheme_listMenuViewStyle
                        = 2919;
        public static final int AppCompatTheme_listPopupWindowStyle
                        = 2920;
        public static final int AppCompatTheme_listPreferredItemHeight
                        = 2921;
        public static final int AppCompatTheme_listPreferredItemHeightLarge
                        = 2922;
        public static final int AppCompatTheme_listPreferredItemHeightSmall
                        = 2923;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft
                        = 2924;
        public static final int AppCompatTheme_listPreferredItemPaddingRight
                        = 2925;
        /**
         * AppCompatTheme_panelMenuListTheme here is 2927, while Theme_panelMenuListTheme below is
         * 3688; the offset between matching names is 761 for this pair but 754 for windowNoTitle
         * (2966 against 3720), so converting one set into the other by adding a constant does not
         * work.
         */
        public static final int AppCompatTheme_panelBackground
                        = 2926;
        public static final int AppCompatTheme_panelMenuListTheme
                        = 2927;
        public static final int AppCompatTheme_panelMenuListWidth
                        = 2928;
        public static final int AppCompatTheme_popupMenuStyle
                        = 2929;
        public static final int AppCompatTheme_popupWindowStyle
                        = 2930;
        public static final int AppCompatTheme_radioButtonStyle
                        = 2931;
        public static final int AppCompatTheme_ratingBarStyle
                        = 2932;
        public static final int AppCompatTheme_ratingBarStyleIndicator
                        = 2933;
        public static final int AppCompatTheme_ratingBarStyleSmall
                        = 2934;
        public static final int AppCompatTheme_searchViewStyle
                        = 2935;
        public static final int AppCompatTheme_seekBarStyle
                        = 2936;
        public static final int AppCompatTheme_selectableItemBackground
                        = 2937;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless
                        = 2938;
        public static final int AppCompatTheme_spinnerDropDownItemStyle
                        = 2939;
        public static final int AppCompatTheme_spinnerStyle
                        = 2940;
        public static final int AppCompatTheme_switchStyle
                        = 2941;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu
                        = 2942;
        public static final int AppCompatTheme_textAppearanceListItem
                        = 2943;
        public static final int AppCompatTheme_textAppearanceListItemSecondary
                        = 2944;
        public static final int AppCompatTheme_textAppearanceListItemSmall
                        = 2945;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader
                        = 2946;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle
                        = 2947;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle
                        = 2948;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu
                        = 2949;
        public static final int AppCompatTheme_textColorAlertDialogListItem
                        = 2950;
        public static final int AppCompatTheme_textColorSearchUrl
                        = 2951;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle
                        = 2952;
        public static final int AppCompatTheme_toolbarStyle
                        = 2953;
        public static final int AppCompatTheme_tooltipForegroundColor
                        = 2954;
        public static final int AppCompatTheme_tooltipFrameBackground
                        = 2955;
        public static final int AppCompatTheme_viewInflaterClass
                        = 2956;
        /**
         * The window* names fill 2957 to 2966, ending the group; Theme_windowActionBar, the same
         * suffix under the Theme_ prefix, is 3711.
         */
        public static final int AppCompatTheme_windowActionBar
                        = 2957;
        public static final int AppCompatTheme_windowActionBarOverlay
                        = 2958;
        public static final int AppCompatTheme_windowActionModeOverlay
                        = 2959;
        public static final int AppCompatTheme_windowFixedHeightMajor
                        = 2960;
        public static final int AppCompatTheme_windowFixedHeightMinor
                        = 2961;
        public static final int AppCompatTheme_windowFixedWidthMajor
                        = 2962;
        public static final int AppCompatTheme_windowFixedWidthMinor
                        = 2963;
        public static final int AppCompatTheme_windowMinWidthMajor
                        = 2964;
        public static final int AppCompatTheme_windowMinWidthMinor
                        = 2965;
        /**
         * Highest AppCompatTheme_ value at 2966; the next declaration,
         * BallPulseFooter_srlAnimatingColor, takes 2967, so the run continues straight into a
         * different prefix.
         */
        public static final int AppCompatTheme_windowNoTitle
                        = 2966;
        /**
         * BallPulseFooter_ covers 2967–2969; the wrapped initializers below are indented
         * differently from the lines above but belong to the same class and run.
         */
        public static final int BallPulseFooter_srlAnimatingColor
                = 2967;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle
                = 2968;
        public static final int BallPulseFooter_srlNormalColor
                = 2969;
        /**
         * BezierRadarHeader_ spans 2970–2972; srlAccentColor here is 2970,
         * ClassicsFooter_srlAccentColor is 3047 and ClassicsHeader_srlAccentColor is 3058, so each
         * header or footer group has its own copy of the shared suffix.
         */
        public static final int BezierRadarHeader_srlAccentColor
                = 2970;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag
                = 2971;
        public static final int BezierRadarHeader_srlPrimaryColor
                = 2972;
        /**
         * BottomAppBar_ spans 2973–2978, six constants;
         * style.Widget_MaterialComponents_BottomAppBar (2702) is in the style class and unrelated
         * in value.
         */
        public static final int BottomAppBar_backgroundTint
                = 2973;
        public static final int BottomAppBar_fabAlignmentMode
                = 2974;
        public static final int BottomAppBar_fabCradleMargin
                = 2975;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius
                = 2976;
        public static final int BottomAppBar_fabCradleVerticalOffset
                = 2977;
        public static final int BottomAppBar_hideOnScroll
                = 2978;
        /**
         * BottomNavigationView_ spans 2979 to 2988, ten constants, starting with its own elevation
         * entry at 2979.
         */
        public static final int BottomNavigationView_elevation
                = 2979;
        public static final int BottomNavigationView_itemBackground
                = 2980;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled
                = 2981;
        public static final int BottomNavigationView_itemIconSize
                = 2982;
        public static final int BottomNavigationView_itemIconTint
                = 2983;
        public static final int BottomNavigationView_itemTextAppearanceActive
                = 2984;
        public static final int BottomNavigationView_itemTextAppearanceInactive
                = 2985;
        public static final int BottomNavigationView_itemTextColor
                = 2986;
        public static final int BottomNavigationView_labelVisibilityMode
                = 2987;
        public static final int BottomNavigationView_menu
                = 2988;
        /**
         * BottomSheetBehavior_Layout_ covers 2989–2992; attr has behavior_ names too (90–95), e.g.
         * behavior_peekHeight is 94 there and 2991 here.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents
                = 2989;
        public static final int BottomSheetBehavior_Layout_behavior_hideable
                = 2990;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight
                = 2991;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed
                = 2992;
        /**
         * A single-member group at 2993; attr.allowStacking is 71, the same trailing name in the
         * attr range.
         */
        public static final int ButtonBarLayout_allowStacking
                        = 2993;
        /**
         * CardView_ spans 2994 to 3006, thirteen constants; the contentPadding family takes
         * 3002–3006, and attr reuses those names at 190–194.
         */
        public static final int CardView_android_minHeight
                        = 2994;
        public static final int CardView_android_minWidth
                        = 2995;
        public static final int CardView_cardBackgroundColor
                        = 2996;
        public static final int CardView_cardCornerRadius
                        = 2997;
        public static final int CardView_cardElevation
                        = 2998;
        public static final int CardView_cardMaxElevation
                        = 2999;
        public static final int CardView_cardPreventCornerOverlap
                        = 3000;
        public static final int CardView_cardUseCompatPadding
                        = 3001;
        public static final int CardView_contentPadding
                        = 3002;
        public static final int CardView_contentPaddingBottom
                        = 3003;
        public static final int CardView_contentPaddingLeft
                        = 3004;
        public static final int CardView_contentPaddingRight
                        = 3005;
        public static final int CardView_contentPaddingTop
                        = 3006;
        /**
         * Chip_ is 34 constants, 3007 through 3040, with the android_ names first (3007–3011) and
         * the rest in name order after them.
         */
        public static final int Chip_android_checkable
                        = 3007;
        public static final int Chip_android_ellipsize
                        = 3008;
        public static final int Chip_android_maxWidth
                        = 3009;
        public static final int Chip_android_text
                        = 3010;
        public static final int Chip_android_textAppearance
                        = 3011;
        public static final int Chip_checkedIcon
                        = 3012;
        public static final int Chip_checkedIconEnabled
                        = 3013;
        public static final int Chip_checkedIconVisible
                        = 3014;
        public static final int Chip_chipBackgroundColor
                        = 3015;
        public static final int Chip_chipCornerRadius
                        = 3016;
        public static final int Chip_chipEndPadding
                        = 3017;
        public static final int Chip_chipIcon
                        = 3018;
        public static final int Chip_chipIconEnabled
                        = 3019;
        public static final int Chip_chipIconSize
                        = 3020;
        public static final int Chip_chipIconTint
                        = 3021;
        public static final int Chip_chipIconVisible
                        = 3022;
        public static final int Chip_chipMinHeight
                        = 3023;
        public static final int Chip_chipStartPadding
                        = 3024;
        public static final int Chip_chipStrokeColor
                        = 3025;
        public static final int Chip_chipStrokeWidth
                        = 3026;
        public static final int Chip_closeIcon
                        = 3027;
        public static final int Chip_closeIconEnabled
                        = 3028;
        public static final int Chip_closeIconEndPadding
                        = 3029;
        public static final int Chip_closeIconSize
                        = 3030;
        public static final int Chip_closeIconStartPadding
                        = 3031;
        public static final int Chip_closeIconTint
                        = 3032;
        public static final int Chip_closeIconVisible
                        = 3033;
        public static final int Chip_hideMotionSpec
                        = 3034;
        public static final int Chip_iconEndPadding
                        = 3035;
        public static final int Chip_iconStartPadding
                        = 3036;
        /**
         * Chip_rippleColor is 3037; FloatingActionButton_rippleColor is 3276 and
         * MaterialButton_rippleColor is 3344, three separate constants for one suffix.
         */
        public static final int Chip_rippleColor
                        = 3037;
        public static final int Chip_showMotionSpec
                        = 3038;
        public static final int Chip_textEndPadding
                        = 3039;
        public static final int Chip_textStartPadding
                        = 3040;
        /**
         * ChipGroup_ covers 3041–3046; its prefix differs from Chip_ only by Group, and its
         * numbers start right after Chip_textStartPadding at 3040.
         */
        public static final int ChipGroup_checkedChip
                        = 3041;
        public static final int ChipGroup_chipSpacing
                        = 3042;
        public static final int ChipGroup_chipSpacingHorizontal
                        = 3043;
        public static final int ChipGroup_chipSpacingVertical
                        = 3044;
        public static final int ChipGroup_singleLine
                        = 3045;
        public static final int ChipGroup_singleSelection
                        = 3046;
        /**
         * ClassicsFooter_ spans 3047–3057, eleven constants; it has srlTextSizeTitle (3057) but,
         * unlike ClassicsHeader_, no srlTextSizeTime or srlEnableLastTime entries.
         */
        public static final int ClassicsFooter_srlAccentColor
                        = 3047;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle
                        = 3048;
        public static final int ClassicsFooter_srlDrawableArrow
                        = 3049;
        public static final int ClassicsFooter_srlDrawableArrowSize
                        = 3050;
        public static final int ClassicsFooter_srlDrawableMarginRight
                        = 3051;
        public static final int ClassicsFooter_srlDrawableProgress
                        = 3052;
        public static final int ClassicsFooter_srlDrawableProgressSize
                        = 3053;
        public static final int ClassicsFooter_srlDrawableSize
                        = 3054;
        public static final int ClassicsFooter_srlFinishDuration
                        = 3055;
        public static final int ClassicsFooter_srlPrimaryColor
                        = 3056;
        public static final int ClassicsFooter_srlTextSizeTitle
                        = 3057;
        /**
         * ClassicsHeader_ spans 3058 to 3071, fourteen constants: the eight here plus six on the
         * differently indented lines below.
         */
        public static final int ClassicsHeader_srlAccentColor
                        = 3058;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle
                        = 3059;
        public static final int ClassicsHeader_srlDrawableArrow
                        = 3060;
        public static final int ClassicsHeader_srlDrawableArrowSize
                        = 3061;
        public static final int ClassicsHeader_srlDrawableMarginRight
                        = 3062;
        public static final int ClassicsHeader_srlDrawableProgress
                        = 3063;
        public static final int ClassicsHeader_srlDrawableProgressSize
                        = 3064;
        public static final int ClassicsHeader_srlDrawableSize
                        = 3065;
    /**
     * Less indented than the lines above, yet still inside the styleable class, whose closing
     * brace comes after ViewStubCompat_android_layout; the value 3066 continues the
     * ClassicsHeader_ run from 3065.
     */
    public static final int ClassicsHeader_srlEnableLastTime = 3066;
    public static final int ClassicsHeader_srlFinishDuration = 3067;
    public static final int ClassicsHeader_srlPrimaryColor = 3068;
    public static final int ClassicsHeader_srlTextSizeTime = 3069;
    public static final int ClassicsHeader_srlTextSizeTitle = 3070;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 3071;
    /**
     * CollapsingAppBarLayout_LayoutParams_ (3072, 3073) and CollapsingToolbarLayout_Layout_ (3090,
     * 3091) share the suffixes layout_collapseMode and layout_collapseParallaxMultiplier but hold
     * different values, so the outer prefix chooses the number.
     */
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 3072;
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 3073;
    /**
     * Declared before the CollapsingToolbarLayout_ members even though its values 3090 and 3091
     * are the two highest of that prefix.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3090;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3091;
    /**
     * CollapsingToolbarLayout_ proper runs 3074 to 3089, sixteen constants; together with the two
     * Layout_ entries above and the two CollapsingAppBarLayout_ entries it fills 3072 to 3091 once
     * each.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 3074;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 3075;
    public static final int CollapsingToolbarLayout_contentScrim = 3076;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 3077;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 3078;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 3079;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 3080;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 3081;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3082;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 3083;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 3084;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 3085;
    public static final int CollapsingToolbarLayout_statusBarScrim = 3086;
    /**
     * CollapsingToolbarLayout_title is 3087 and titleEnabled 3088; Toolbar_title further down is
     * 3744 and ActionBar_title 2774.
     */
    public static final int CollapsingToolbarLayout_title = 3087;
    public static final int CollapsingToolbarLayout_titleEnabled = 3088;
    public static final int CollapsingToolbarLayout_toolbarId = 3089;
    /**
     * ColorStateListItem_alpha (3092) and ColorStateListItem_android_alpha (3093) are two
     * constants; the android_ infix is part of the name and yields a different number, and
     * attr.alpha is 72.
     */
    public static final int ColorStateListItem_alpha = 3092;
    public static final int ColorStateListItem_android_alpha = 3093;
    /**
     * ColorStateListItem_android_color is 3094, while GradientColorItem_android_color is 3313.
     */
    public static final int ColorStateListItem_android_color = 3094;
    /**
     * CompoundButton_ covers 3095–3097; attr.buttonTint and attr.buttonTintMode are 121 and 122.
     */
    public static final int CompoundButton_android_button = 3095;
    public static final int CompoundButton_buttonTint = 3096;
    public static final int CompoundButton_buttonTintMode = 3097;
    /**
     * ConstraintHeightListView_maxHeight stands alone at 3098, one below the first
     * ConstraintLayout_Layout_ value.
     */
    public static final int ConstraintHeightListView_maxHeight = 3098;
    /**
     * ConstraintLayout_Layout_ is sixty constants, 3099 through 3158, in unbroken order; the
     * android_ names take the first five values, 3099 to 3103.
     */
    public static final int ConstraintLayout_Layout_android_maxHeight = 3099;
    public static final int ConstraintLayout_Layout_android_maxWidth = 3100;
    public static final int ConstraintLayout_Layout_android_minHeight = 3101;
    public static final int ConstraintLayout_Layout_android_minWidth = 3102;
    public static final int ConstraintLayout_Layout_android_orientation = 3103;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 3104;
    public static final int ConstraintLayout_Layout_barrierDirection = 3105;
    public static final int ConstraintLayout_Layout_chainUseRtl = 3106;
    public static final int ConstraintLayout_Layout_constraintSet = 3107;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 3108;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 3109;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 3110;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 3111;
    /**
     * The creator and to...Of names for each side sit together by name order, e.g. Baseline
     * creator 3111 then toBaselineOf 3112, Bottom creator 3113 then toBottomOf 3114 and toTopOf
     * 3115.
     */
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 3112;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 3113;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 3114;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 3115;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 3116;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 3117;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 3118;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 3119;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 3120;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 3121;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 3122;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 3123;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 3124;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 3125;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 3126;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 3127;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 3128;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 3129;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 3130;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 3131;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 3132;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 3133;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 3134;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 3135;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 3136;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 3137;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 3138;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 3139;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 3140;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 3141;
    /**
     * ConstraintLayout_Layout_layout_constraintTop_toTopOf is 3142 and
     * ConstraintSet_layout_constraintTop_toTopOf is 3225, a gap of 83, while android_maxHeight
     * differs by 73 (3099 against 3172); the two sets cannot be converted by adding one fixed
     * offset.
     */
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 3142;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 3143;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 3144;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 3145;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 3146;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 3147;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 3148;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 3149;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 3150;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 3151;
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 3152;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 3153;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 3154;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 3155;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 3156;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 3157;
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 3158;
    /**
     * The placeholder pair takes 3159 and 3160 under the ConstraintLayout_placeholder_ prefix,
     * directly after the Layout_ group's last value 3158.
     */
    public static final int ConstraintLayout_placeholder_content = 3159;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 3160;
    /**
     * ConstraintSet_ is eighty constants from 3161 to 3240, each one above the last; its 27
     * android_ names come first, 3161 to 3187.
     */
    public static final int ConstraintSet_android_alpha = 3161;
    public static final int ConstraintSet_android_elevation = 3162;
    public static final int ConstraintSet_android_id = 3163;
    public static final int ConstraintSet_android_layout_height = 3164;
    public static final int ConstraintSet_android_layout_marginBottom = 3165;
    public static final int ConstraintSet_android_layout_marginEnd = 3166;
    public static final int ConstraintSet_android_layout_marginLeft = 3167;
    public static final int ConstraintSet_android_layout_marginRight = 3168;
    public static final int ConstraintSet_android_layout_marginStart = 3169;
    public static final int ConstraintSet_android_layout_marginTop = 3170;
    public static final int ConstraintSet_android_layout_width = 3171;
    public static final int ConstraintSet_android_maxHeight = 3172;
    public static final int ConstraintSet_android_maxWidth = 3173;
    public static final int ConstraintSet_android_minHeight = 3174;
    public static final int ConstraintSet_android_minWidth = 3175;
    public static final int ConstraintSet_android_orientation = 3176;
    public static final int ConstraintSet_android_rotation = 3177;
    public static final int ConstraintSet_android_rotationX = 3178;
    public static final int ConstraintSet_android_rotationY = 3179;
    public static final int ConstraintSet_android_scaleX = 3180;
    public static final int ConstraintSet_android_scaleY = 3181;
    public static final int ConstraintSet_android_transformPivotX = 3182;
    public static final int ConstraintSet_android_transformPivotY = 3183;
    public static final int ConstraintSet_android_translationX = 3184;
    public static final int ConstraintSet_android_translationY = 3185;
    public static final int ConstraintSet_android_translationZ = 3186;
    public static final int ConstraintSet_android_visibility = 3187;
    /**
     * From here ConstraintSet_ repeats the non-android suffixes of ConstraintLayout_Layout_,
     * starting with barrierAllowsGoneWidgets at 3188 against 3104 there.
     */
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 3188;
    public static final int ConstraintSet_barrierDirection = 3189;
    public static final int ConstraintSet_chainUseRtl = 3190;
    public static final int ConstraintSet_constraint_referenced_ids = 3191;
    public static final int ConstraintSet_layout_constrainedHeight = 3192;
    public static final int ConstraintSet_layout_constrainedWidth = 3193;
    public static final int ConstraintSet_layout_constraintBaseline_creator = 3194;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 3195;
    public static final int ConstraintSet_layout_constraintBottom_creator = 3196;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 3197;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 3198;
    public static final int ConstraintSet_layout_constraintCircle = 3199;
    public static final int ConstraintSet_layout_constraintCircleAngle = 3200;
    public static final int ConstraintSet_layout_constraintCircleRadius = 3201;
    public static final int ConstraintSet_layout_constraintDimensionRatio = 3202;
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 3203;
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 3204;
    public static final int ConstraintSet_layout_constraintGuide_begin = 3205;
    public static final int ConstraintSet_layout_constraintGuide_end = 3206;
    public static final int ConstraintSet_layout_constraintGuide_percent = 3207;
    public static final int ConstraintSet_layout_constraintHeight_default = 3208;
    public static final int ConstraintSet_layout_constraintHeight_max = 3209;
    public static final int ConstraintSet_layout_constraintHeight_min = 3210;
    public static final int ConstraintSet_layout_constraintHeight_percent = 3211;
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 3212;
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 3213;
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 3214;
    public static final int ConstraintSet_layout_constraintLeft_creator = 3215;
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 3216;
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 3217;
    public static final int ConstraintSet_layout_constraintRight_creator = 3218;
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 3219;
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 3220;
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 3221;
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 3222;
    public static final int ConstraintSet_layout_constraintTop_creator = 3223;
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 3224;
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 3225;
    public static final int ConstraintSet_layout_constraintVertical_bias = 3226;
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 3227;
    public static final int ConstraintSet_layout_constraintVertical_weight = 3228;
    public static final int ConstraintSet_layout_constraintWidth_default = 3229;
    public static final int ConstraintSet_layout_constraintWidth_max = 3230;
    public static final int ConstraintSet_layout_constraintWidth_min = 3231;
    public static final int ConstraintSet_layout_constraintWidth_percent = 3232;
    public static final int ConstraintSet_layout_editor_absoluteX = 3233;
    public static final int ConstraintSet_layout_editor_absoluteY = 3234;
    public static final int ConstraintSet_layout_goneMarginBottom = 3235;
    public static final int ConstraintSet_layout_goneMarginEnd = 3236;
    public static final int ConstraintSet_layout_goneMarginLeft = 3237;
    public static final int ConstraintSet_layout_goneMarginRight = 3238;
    public static final int ConstraintSet_layout_goneMarginStart = 3239;
    /**
     * Last ConstraintSet_ entry at 3240; the next number, 3241, belongs to
     * CoordinatorLayout_keylines, declared further down.
     */
    public static final int ConstraintSet_layout_goneMarginTop = 3240;
    /**
     * CoordinatorLayout_Layout_ spans 3243–3249 and includes layout_dodgeInsetEdges and
     * layout_insetEdge, which the LayoutParams_ group right after it does not have.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 3243;
    public static final int CoordinatorLayout_Layout_layout_anchor = 3244;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3245;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3246;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3247;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3248;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3249;
    /**
     * CoordinatorLayout_LayoutParams_ spans 3250–3254; its layout_anchor is 3251 while
     * CoordinatorLayout_Layout_layout_anchor is 3244, so the two forms of each name are never
     * interchangeable.
     */
    public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 3250;
    public static final int CoordinatorLayout_LayoutParams_layout_anchor = 3251;
    public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 3252;
    public static final int CoordinatorLayout_LayoutParams_layout_behavior = 3253;
    public static final int CoordinatorLayout_LayoutParams_layout_keyline = 3254;
    /**
     * keylines (3241) and statusBarBackground (3242) are the lowest CoordinatorLayout values but
     * are declared after both Layout groups; together the three blocks fill 3241 to 3254.
     */
    public static final int CoordinatorLayout_keylines = 3241;
    public static final int CoordinatorLayout_statusBarBackground = 3242;
    /**
     * DesignTheme_ takes 3255 and 3256; MaterialComponentsTheme_bottomSheetDialogTheme is 3349 and
     * attr.bottomSheetDialogTheme is 100, three values for one trailing name.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3255;
    public static final int DesignTheme_bottomSheetStyle = 3256;
    /**
     * DrawerArrowToggle_ spans 3257–3264, eight constants; DrawerArrowToggle_color is 3260 while
     * attr.color is 167.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 3257;
    public static final int DrawerArrowToggle_arrowShaftLength = 3258;
    public static final int DrawerArrowToggle_barLength = 3259;
    public static final int DrawerArrowToggle_color = 3260;
    public static final int DrawerArrowToggle_drawableSize = 3261;
    public static final int DrawerArrowToggle_gapBetweenBars = 3262;
    public static final int DrawerArrowToggle_spinBars = 3263;
    public static final int DrawerArrowToggle_thickness = 3264;
    /**
     * FloatingActionButton_ spans 3265 to 3278, fourteen constants, beginning with
     * android_background at 3265.
     */
    public static final int FloatingActionButton_android_background = 3265;
    public static final int FloatingActionButton_backgroundTint = 3266;
    public static final int FloatingActionButton_backgroundTintMode = 3267;
    public static final int FloatingActionButton_borderWidth = 3268;
    public static final int FloatingActionButton_elevation = 3269;
    public static final int FloatingActionButton_fabCustomSize = 3270;
    public static final int FloatingActionButton_fabSize = 3271;
    public static final int FloatingActionButton_hideMotionSpec = 3272;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 3273;
    public static final int FloatingActionButton_maxImageSize = 3274;
    public static final int FloatingActionButton_pressedTranslationZ = 3275;
    public static final int FloatingActionButton_rippleColor = 3276;
    public static final int FloatingActionButton_showMotionSpec = 3277;
    public static final int FloatingActionButton_useCompatPadding = 3278;
    /**
     * FloatingActionButton_Behavior_Layout_behavior_autoHide is 3279, one past the last
     * FloatingActionButton_ value, and has its own nested prefix; attr.behavior_autoHide is 90.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3279;
    /**
     * FlowLayout_ covers 3280 and 3281, the two values just before the FontFamily_ range.
     */
    public static final int FlowLayout_itemSpacing = 3280;
    public static final int FlowLayout_lineSpacing = 3281;
    /**
     * FontFamilyFont_ (3288–3297) is declared ahead of FontFamily_ (3282–3287), reversing numeric
     * order; within it each android_ name is exactly five below its plain twin, e.g. android_font
     * 3288 and font 3293, android_ttcIndex 3292 and ttcIndex 3297.
     */
    public static final int FontFamilyFont_android_font = 3288;
    public static final int FontFamilyFont_android_fontStyle = 3289;
    public static final int FontFamilyFont_android_fontVariationSettings = 3290;
    public static final int FontFamilyFont_android_fontWeight = 3291;
    public static final int FontFamilyFont_android_ttcIndex = 3292;
    public static final int FontFamilyFont_font = 3293;
    public static final int FontFamilyFont_fontStyle = 3294;
    public static final int FontFamilyFont_fontVariationSettings = 3295;
    public static final int FontFamilyFont_fontWeight = 3296;
    public static final int FontFamilyFont_ttcIndex = 3297;
    /**
     * FontFamily_ holds the six fontProvider constants, 3282 to 3287, numerically before
     * FontFamilyFont_ though declared after it.
     */
    public static final int FontFamily_fontProviderAuthority = 3282;
    public static final int FontFamily_fontProviderCerts = 3283;
    public static final int FontFamily_fontProviderFetchStrategy = 3284;
    public static final int FontFamily_fontProviderFetchTimeout = 3285;
    public static final int FontFamily_fontProviderPackage = 3286;
    public static final int FontFamily_fontProviderQuery = 3287;
    /**
     * ForegroundLinearLayout_ spans 3298–3300.
     */
    public static final int ForegroundLinearLayout_android_foreground = 3298;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 3299;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3300;
    /**
     * GradientColorItem_ (3313, 3314) is declared before GradientColor_ (3301–3312), so again
     * declaration order runs against the numbers.
     */
    public static final int GradientColorItem_android_color = 3313;
    public static final int GradientColorItem_android_offset = 3314;
    /**
     * GradientColor_ spans 3301 to 3312, twelve android_ constants; with GradientColorItem_ it
     * covers 3301 to 3314.
     */
    public static final int GradientColor_android_centerColor = 3301;
    public static final int GradientColor_android_centerX = 3302;
    public static final int GradientColor_android_centerY = 3303;
    public static final int GradientColor_android_endColor = 3304;
    public static final int GradientColor_android_endX = 3305;
    public static final int GradientColor_android_endY = 3306;
    public static final int GradientColor_android_gradientRadius = 3307;
    public static final int GradientColor_android_startColor = 3308;
    public static final int GradientColor_android_startX = 3309;
    public static final int GradientColor_android_startY = 3310;
    public static final int GradientColor_android_tileMode = 3311;
    public static final int GradientColor_android_type = 3312;
    /**
     * LinearConstraintLayout_android_orientation is 3315; the same suffix appears as 3103 in
     * ConstraintLayout_Layout_, 3176 in ConstraintSet_ and 3319 in LinearLayoutCompat_.
     */
    public static final int LinearConstraintLayout_android_orientation = 3315;
    /**
     * LinearLayoutCompat_Layout_ (3325–3328) precedes LinearLayoutCompat_ (3316–3324) in the
     * listing though its values are higher.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3325;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 3326;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 3327;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 3328;
    /**
     * LinearLayoutCompat_ spans 3316 to 3324, nine constants; android_baselineAligned 3316 and
     * android_baselineAlignedChildIndex 3317 are distinct despite the shared stem.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 3316;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3317;
    public static final int LinearLayoutCompat_android_gravity = 3318;
    public static final int LinearLayoutCompat_android_orientation = 3319;
    public static final int LinearLayoutCompat_android_weightSum = 3320;
    public static final int LinearLayoutCompat_divider = 3321;
    public static final int LinearLayoutCompat_dividerPadding = 3322;
    public static final int LinearLayoutCompat_measureWithLargestChild = 3323;
    public static final int LinearLayoutCompat_showDividers = 3324;
    /**
     * ListPopupWindow_ covers 3329 and 3330.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3329;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 3330;
    /**
     * MaterialButton_ spans 3331 to 3346, sixteen constants, with the four android_inset names
     * first.
     */
    public static final int MaterialButton_android_insetBottom = 3331;
    public static final int MaterialButton_android_insetLeft = 3332;
    public static final int MaterialButton_android_insetRight = 3333;
    public static final int MaterialButton_android_insetTop = 3334;
    public static final int MaterialButton_backgroundTint = 3335;
    public static final int MaterialButton_backgroundTintMode = 3336;
    public static final int MaterialButton_cornerRadius = 3337;
    public static final int MaterialButton_icon = 3338;
    public static final int MaterialButton_iconGravity = 3339;
    public static final int MaterialButton_iconPadding = 3340;
    public static final int MaterialButton_iconSize = 3341;
    public static final int MaterialButton_iconTint = 3342;
    public static final int MaterialButton_iconTintMode = 3343;
    public static final int MaterialButton_rippleColor = 3344;
    public static final int MaterialButton_strokeColor = 3345;
    public static final int MaterialButton_strokeWidth = 3346;
    /**
     * MaterialCardView_strokeColor (3347) and strokeWidth (3348) follow MaterialButton_strokeColor
     * (3345) and strokeWidth (3346), adjacent numbers that belong to different groups.
     */
    public static final int MaterialCardView_strokeColor = 3347;
    public static final int MaterialCardView_strokeWidth = 3348;
    /**
     * MaterialComponentsTheme_ spans 3349 to 3358, ten constants; colorSecondary at 3358 is the
     * last value before the Theme_ block.
     */
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 3349;
    public static final int MaterialComponentsTheme_bottomSheetStyle = 3350;
    public static final int MaterialComponentsTheme_chipGroupStyle = 3351;
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 3352;
    public static final int MaterialComponentsTheme_chipStyle = 3353;
    public static final int MaterialComponentsTheme_colorAccent = 3354;
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 3355;
    public static final int MaterialComponentsTheme_colorPrimary = 3356;
    public static final int MaterialComponentsTheme_colorPrimaryDark = 3357;
    public static final int MaterialComponentsTheme_colorSecondary = 3358;


        /**
         * Back to the deeper indentation, still in the styleable class; Theme_ starts at 3688, so
         * the number after MaterialComponentsTheme_colorSecondary (3358) in declaration order is
         * 330 higher, and position is no guide to value across this boundary.
         */
        public static final int Theme_panelMenuListTheme = 3688;

        public static final int Theme_panelMenuListWidth = 3689;

        public static final int Theme_popupMenuStyle = 3690;

        public static final int Theme_popupWindowStyle = 3691;

        public static final int Theme_radioButtonStyle = 3692;

        public static final int Theme_ratingBarStyle = 3693;

        public static final int Theme_searchViewStyle = 3694;

        /**
         * Theme_ runs 3688 to 3720, 33 constants each one above the last; Theme_seekBarStyle is
         * 3695 against AppCompatTheme_seekBarStyle 2936.
         */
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
         * Theme_windowNoTitle closes the Theme_ block at 3720; Toolbar_ then starts at 3724.
         */
        public static final int Theme_windowNoTitle = 3720;

        /**
         * Toolbar_ spans 3724 to 3752, 29 constants; Toolbar_contentInsetStart is 3733 while
         * ActionBar_contentInsetStart is 2754.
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

        /**
         * Toolbar_popupTheme is 3740, ActionBar_popupTheme 2769.
         */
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

        /**
         * Toolbar_titleMargins (3750) and Toolbar_titleMargin (3745) differ only by a trailing s;
         * the four side-specific margins sit between them at 3746–3749.
         */
        public static final int Toolbar_titleMargins = 3750;

        public static final int Toolbar_titleTextAppearance = 3751;

        public static final int Toolbar_titleTextColor = 3752;

        /**
         * TwoLevelHeader_ spans 3753 to 3758, six constants, all with the srl stem.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3753;

        public static final int TwoLevelHeader_srlEnableTwoLevel = 3754;

        public static final int TwoLevelHeader_srlFloorDuration = 3755;

        public static final int TwoLevelHeader_srlFloorRage = 3756;

        public static final int TwoLevelHeader_srlMaxRage = 3757;

        public static final int TwoLevelHeader_srlRefreshRage = 3758;

        /**
         * View_ covers 3759–3763; View_android_theme (3760) and View_theme (3763) are separate
         * constants.
         */
        public static final int View_android_focusable = 3759;

        public static final int View_android_theme = 3760;

        public static final int View_paddingEnd = 3761;

        public static final int View_paddingStart = 3762;

        public static final int View_theme = 3763;

        /**
         * ViewBackgroundHelper_ takes 3764–3766; its backgroundTint is 3765, while
         * FloatingActionButton_backgroundTint is 3266 and MaterialButton_backgroundTint is 3335.
         */
        public static final int ViewBackgroundHelper_android_background = 3764;

        public static final int ViewBackgroundHelper_backgroundTint = 3765;

        public static final int ViewBackgroundHelper_backgroundTintMode = 3766;

        /**
         * ViewStubCompat_ covers 3767–3769; ViewStubCompat_android_layout at 3769 is the largest
         * value anywhere in R2.
         */
        public static final int ViewStubCompat_android_id = 3767;

        public static final int ViewStubCompat_android_inflatedId = 3768;

        public static final int ViewStubCompat_android_layout = 3769;
    }

    /**
     * Its values fall in two unbroken stretches: 2188 to 2400, which begins right after string's
     * top value 2187, and 2691 to 2746, which ends one below styleable's first value 2747.
     */
    public final static class style {

        /**
         * AlertDialog_AppCompat at 2188 opens the class; AlertDialog_AppCompat_Light follows at
         * 2189, each suffix segment giving a new constant rather than a variant of the same one.
         */
        public static final int AlertDialog_AppCompat = 2188;

        public static final int AlertDialog_AppCompat_Light = 2189;

        /**
         * Animation_ constants take 2190 to 2193.
         */
        public static final int Animation_AppCompat_Dialog = 2190;

        public static final int Animation_AppCompat_DropDownUp = 2191;

        public static final int Animation_AppCompat_Tooltip = 2192;

        public static final int Animation_Design_BottomSheetDialog = 2193;

        /**
         * AppBaseTheme is 2194 and AppTheme 2195, adjacent values with unrelated names.
         */
        public static final int AppBaseTheme = 2194;

        public static final int AppTheme = 2195;

        /**
         * BaseItem and its eleven BaseItem_ extensions take 2196 to 2207; BaseItem itself (2196)
         * and BaseItem_Button (2197) are separate constants.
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
         * The Base_ names run unbroken from 2208 to 2400, 193 constants in declaration order, so
         * each line is one above the previous.
         */
        public static final int Base_AlertDialog_AppCompat = 2208;

        public static final int Base_AlertDialog_AppCompat_Light = 2209;

        public static final int Base_Animation_AppCompat_Dialog = 2210;

        public static final int Base_Animation_AppCompat_DropDownUp = 2211;

        public static final int Base_Animation_AppCompat_Tooltip = 2212;

        public static final int Base_CardView = 2213;

        public static final int Base_DialogWindowTitleBackground_AppCompat = 2214;

        public static final int Base_DialogWindowTitle_AppCompat = 2215;

        /**
         * Base_TextAppearance_AppCompat and its extensions take 2216 to 2260.
         */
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

        /**
         * Base_ThemeOverlay_ names take 2264 to 2272 and Base_Theme_ names continue at 2273.
         */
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
         * The Base_V names with a number after V run 2304 to 2339 and are ordered as text, so
         * Base_V7_ (2332–2339) comes after Base_V28_ (2330–2331) rather than before Base_V11_.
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

        /**
         * Base_Widget_ names take 2340 to 2400, ending at
         * Base_Widget_MaterialComponents_TextInputLayout.
         */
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

        public static final int Base_Widget_MaterialComponents_TextInputLayout = 2400;

        /**
         * The eight lowercase names, 2739 to 2746, are declared before the Widget_ names whose
         * values 2691 to 2738 are lower.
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
         * Widget_Design_ spans 2691 to 2701, eleven constants.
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

        /**
         * Widget_MaterialComponents_ spans 2702 to 2737; styleable's BottomAppBar_ entries
         * (2973–2978) are a different class and range.
         */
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

        /**
         * Widget_Support_CoordinatorLayout at 2738 sits one below dialog_anim (2739), which is
         * declared earlier in the class.
         */
        public static final int Widget_Support_CoordinatorLayout=2738;
    }

    /**
     * Its 222 constants use every value from 1966 to 2187 exactly once; numbered by name order but
     * listed starting at emptyDesc (2066), with the lowest values, the abc_ names, declared after
     * yuan (2187).
     */
    public static final class string {
        /**
         * emptyDesc is declared first but its value, 2066, is in the middle of the class's range.
         */
        public static final int emptyDesc=2066;

        public static final int fab_transformation_scrim_behavior=2067;

        public static final int fab_transformation_sheet_behavior=2068;

        /**
         * hide_bottom_view_on_scroll_behavior is 2072; the values between it and
         * fab_transformation_sheet_behavior (2068), namely 2069 to 2071, are declared much further
         * down.
         */
        public static final int hide_bottom_view_on_scroll_behavior=2072;

        /**
         * hit_input_checkcode (2078) is declared ahead of the hint_ entries 2073 to 2077, so even
         * adjacent names do not follow value order in the listing.
         */
        public static final int hit_input_checkcode=2078;

        public static final int hint_card_num = 2073;

        public static final int hint_input_bank_phone = 2074;

        public static final int hint_max_chongzhi = 2075;

        public static final int hint_tianxie_kahao = 2076;

        public static final int hint_tianxie_realname = 2077;

        public static final int interface_error = 2079;

        /**
         * mtrl_chip_close_icon_content_description is 2131; 2132 and 2133 belong to network_error
         * and no_pay_type, declared at the end of the class.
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

        /**
         * The srl_ strings take 2149 to 2165, seventeen values; srl_footer_ and srl_header_ names
         * with the same ending (failed, finish and so on) get separate constants, e.g.
         * footer_failed 2151, header_failed 2158.
         */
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

        /**
         * The valid_ strings span 2174 to 2183, ten constants.
         */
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

        /**
         * yuan at 2187 is the highest string value; the next declaration jumps back to 1966.
         */
        public static final int yuan = 2187;

        /**
         * abc_ strings are the lowest in the class, 1966 to 2006, forty-one constants in ascending
         * order.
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

        /**
         * string.action_settings is 2007, while id.action_settings is 1434, so the same simple
         * name means a different number under each nested class.
         */
        public static final int action_settings=2007;

        public static final int add_to_container_fail = 2008;

        public static final int app_name=2009;

        public static final int appbar_scrolling_view_behavior=2010;

        public static final int bank_card = 2011;

        public static final int bottom_sheet_behavior=2012;

        /**
         * string.btn_confirm is 2013 and id.btn_confirm is 1448.
         */
        public static final int btn_confirm = 2013;

        public static final int btn_next_step = 2014;

        public static final int cancel = 2015;

        public static final int card_info_fail = 2016;

        public static final int change_pay_pwd = 2017;

        public static final int character_counter_content_description=2018;

        public static final int character_counter_pattern=2019;

        /**
         * The ctid_ strings take 2020 to 2065, forty-six constants in unbroken order.
         */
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

        /**
         * get_restore_data_fail (2069), has_sentto_u_phone (2070) and hello_world (2071) fill the
         * values skipped between the fab_ and hide_ entries near the top.
         */
        public static final int get_restore_data_fail = 2069;

        public static final int has_sentto_u_phone = 2070;

        public static final int hello_world = 2071;

        /**
         * label_ strings take 2080 to 2083; lbl_ strings follow at 2084 to 2103.
         */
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

        /**
         * string.lbl_rebate is 2098; the id class has its own lbl_ names (1583–1586), none of them
         * the same name or value.
         */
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

        /**
         * msg_ strings span 2109 to 2130, twenty-two constants.
         */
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

        /**
         * network_error (2132) and no_pay_type (2133) complete the class's range after
         * mtrl_chip_close_icon_content_description (2131).
         */
        public static final int network_error = 2132;

        public static final int no_pay_type = 2133;
    }

    /**
     * The only menu constant sits at 1965, between layout's top value 1964 and string's bottom
     * value 1966.
     */
    public static final class menu {
        public static final int main=1965;
    }

    /**
     * Its 119 constants run 1846 to 1964 in unbroken declaration order, so any entry's value is
     * 1846 plus its position counting from 0; activity_add_bank_card_confirm, at position 29, is
     * 1875.
     */
    public static final class layout {
        /**
         * The abc_ layouts take 1846 to 1874.
         */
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

        /**
         * The activity_ layouts span 1875 to 1906; activity_main at 1887 has no numeric tie to
         * menu.main (1965).
         */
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

        /**
         * bank_withdraw_popupwindow (1907) and base_title (1908) separate the activity_ block from
         * the ctid_ layouts at 1909 to 1911.
         */
        public static final int bank_withdraw_popupwindow = 1907;

        public static final int base_title = 1908;

        public static final int ctid_activity_livedetect=1909;

        public static final int ctid_activity_main=1910;

        public static final int ctid_countdown_dialog=1911;

        /**
         * design_ layouts span 1912 to 1925.
         */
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

        /**
         * dialog_ layouts take 1926 to 1929; style has dialog_anim and loading_dialog at 2739 and
         * 2741, so similar names recur across classes with unrelated values.
         */
        public static final int dialog_card_loading_layout = 1926;

        public static final int dialog_loading=1927;

        public static final int dialog_normal_layout = 1928;

        public static final int dialog_open_card = 1929;

        public static final int footview_bank_pay=1930;

        /**
         * item_ layouts span 1931 to 1938, after footview_bank_pay at 1930.
         */
        public static final int item_bank_card = 1931;

        public static final int item_bank_card_footview = 1932;

        public static final int item_bank_pay = 1933;

        public static final int item_membership_card = 1934;

        public static final int item_membership_pay = 1935;

        public static final int item_pay_type = 1936;

        public static final int item_recharge_amount = 1937;

        public static final int item_withdraw_bank = 1938;

        public static final int layout_no_data = 1939;

        /**
         * layout.layout_toolbar is 1940; id.toolbar is 1739 and the Toolbar_ styleable entries
         * start at 3724.
         */
        public static final int layout_toolbar = 1940;

        public static final int mtrl_layout_snackbar=1941;

        public static final int mtrl_layout_snackbar_include=1942;

        /**
         * notification_ layouts span 1943 to 1958, sixteen constants.
         */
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
         * view_customize_toast is the last layout value, 1964, one below menu.main.
         */
        public static final int view_customize_toast=1964;
    }


	/**
	 * Its 424 constants run from 1406 to 1829 with no gap and no repeat, in declaration order, so
	 * each is unique and the whole class can back a switch without duplicate case labels; names
	 * are ordered as text, uppercase initials first.
	 */
	public static final class id {
		/**
		 * The four BaseQuickAdapter_ ids take 1406 to 1409, the lowest id values.
		 */
		public static final int BaseQuickAdapter_databinding_support=1406;
		public static final int BaseQuickAdapter_dragging_support=1407;
		public static final int BaseQuickAdapter_swiping_support=1408;
		public static final int BaseQuickAdapter_viewholder_support=1409;
		/**
		 * Button01 (1410) and button1 (1459) differ only by case and a zero, yet are separate
		 * constants, because names sort uppercase before lowercase.
		 */
		public static final int Button01=1410;
		public static final int FixedBehind=1411;
		public static final int FixedFront=1412;
		public static final int MatchLayout=1413;
		public static final int Scale=1414;
		public static final int Translate=1415;
		public static final int account_content=1416;
		public static final int action0=1417;
		public static final int action_bar=1418;
		public static final int action_bar_activity_content=1419;
		public static final int action_bar_container=1420;
		public static final int action_bar_root=1421;
		public static final int action_bar_spinner=1422;
		public static final int action_bar_subtitle=1423;
		public static final int action_bar_title=1424;
		public static final int action_container=1425;
		public static final int action_context_bar=1426;
		public static final int action_divider=1427;
		public static final int action_image=1428;
		public static final int action_menu_divider=1429;
		public static final int action_menu_presenter=1430;
		public static final int action_mode_bar=1431;
		public static final int action_mode_bar_stub=1432;
		public static final int action_mode_close_button=1433;
		public static final int action_settings=1434;
		public static final int action_text=1435;
		public static final int actions=1436;
		public static final int activity_chooser_view_content=1437;
		public static final int add=1438;
		public static final int alertTitle=1439;
		public static final int always=1440;
		public static final int anim_head_RelativeLayout=1441;
		public static final int app_bar_layout=1442;
		public static final int async=1443;
		public static final int auto=1444;
		public static final int beginning=1445;
		public static final int blocking=1446;
		public static final int bottom=1447;
		/**
		 * id.btn_confirm is 1448 here, next to btn_next 1449 and btn_pay 1450.
		 */
		public static final int btn_confirm=1448;
		public static final int btn_next=1449;
		public static final int btn_pay=1450;
		public static final int btn_pay_comfirm=1451;
		public static final int btn_purchase_confirm=1452;
		public static final int btn_purchase_ok=1453;
		public static final int btn_quality_judge=1454;
		public static final int btn_setting=1455;
		public static final int btn_smart_update_pay_pwd_next=1456;
		public static final int btn_start=1457;
		public static final int btn_start_check=1458;
		/**
		 * Numbered names sort as text: button1 1459, button10 1460, button2 1461, button21 1462,
		 * button22 1463, button3 1464, so the digits in a name say nothing about its order.
		 */
		public static final int button1=1459;
		public static final int button10=1460;
		public static final int button2=1461;
		public static final int button21=1462;
		public static final int button22=1463;
		public static final int button3=1464;
		public static final int button4=1465;
		public static final int button5=1466;
		public static final int button6=1467;
		public static final int button7=1468;
		public static final int button8=1469;
		public static final int button9=1470;
		public static final int buttonPanel=1471;
		public static final int cancel_action=1472;
		public static final int cb_purchase_card=1473;
		public static final int center=1474;
		public static final int center_horizontal=1475;
		public static final int center_vertical=1476;
		public static final int check_code=1477;
		public static final int checkbox=1478;
		public static final int chronometer=1479;
		public static final int clip_horizontal=1480;
		public static final int clip_vertical=1481;
		public static final int collapseActionView=1482;
		public static final int confirm_btn=1483;
		public static final int confirm_step=1484;
		public static final int container=1485;
		/**
		 * id.content is 1486 and attr.content is 182.
		 */
		public static final int content=1486;
		public static final int contentPanel=1487;
		public static final int coordinator=1488;
		public static final int countdown_anim_RelativeLayout=1489;
		public static final int custom=1490;
		public static final int customPanel=1491;
		public static final int decor_content_parent=1492;
		public static final int default_activity_button=1493;
		public static final int design_bottom_sheet=1494;
		public static final int design_menu_item_action_area=1495;
		public static final int design_menu_item_action_area_stub=1496;
		public static final int design_menu_item_text=1497;
		public static final int design_navigation_view=1498;
		public static final int disableHome=1499;
		public static final int edit_query=1500;
		public static final int end=1501;
		public static final int end_padder=1502;
		public static final int enterAlways=1503;
		public static final int enterAlwaysCollapsed=1504;
		/**
		 * The et_ ids span 1505 to 1512.
		 */
		public static final int et_bankCardNo=1505;
		public static final int et_bank_pay_code=1506;
		public static final int et_cardHolder=1507;
		public static final int et_forget_verified_name=1508;
		public static final int et_forget_verified_number=1509;
		public static final int et_idCardNo=1510;
		public static final int et_phone=1511;
		public static final int et_recharge_money=1512;
		public static final int exitUntilCollapsed=1513;
		public static final int expand_activities_button=1514;
		public static final int expanded_menu=1515;
		public static final int facemake_fist=1516;
		public static final int facemake_second=1517;
		public static final int fail_tv=1518;
		public static final int fill=1519;
		public static final int fill_horizontal=1520;
		public static final int fill_vertical=1521;
		public static final int filled=1522;
		public static final int fixed=1523;
		public static final int footer=1524;
		public static final int forever=1525;
		public static final int ghost_view=1526;
		public static final int glide_custom_view_target_tag=1527;
		public static final int gone=1528;
		public static final int group_divider=1529;
		public static final int has_sent_msg=1530;
		public static final int hisign_tv_fist=1531;
		public static final int hisign_tv_second=1532;
		public static final int home=1533;
		public static final int homeAsUp=1534;
		/**
		 * id.icon is 1535; ActionBar_icon (2764) and MaterialButton_icon (3338) are styleable
		 * constants with their own values.
		 */
		public static final int icon=1535;
		public static final int icon_group=1536;
		public static final int ifRoom=1537;
		public static final int iiiumine_tv=1538;
		public static final int iiiumine_tv_s=1539;
		public static final int image=1540;
		public static final int img_count=1541;
		public static final int img_count1=1542;
		public static final int img_count2=1543;
		public static final int img_fail=1544;
		public static final int img_left=1545;
		public static final int img_logo=1546;
		public static final int img_logo1=1547;
		public static final int img_nod=1548;
		public static final int img_right=1549;
		public static final int img_shake=1550;
		public static final int img_success=1551;
		public static final int img_wait=1552;
		public static final int info=1553;
		public static final int infotest=1554;
		public static final int infotestrezion=1555;
		public static final int infotestrezion2=1556;
		public static final int infotestrezion3=1557;
		public static final int infotestrezion4=1558;
		public static final int invisible=1559;
		public static final int italic=1560;
		public static final int item_touch_helper_previous_elevation=1561;
		/**
		 * iv_ ids span 1562 to 1578, seventeen constants.
		 */
		public static final int iv_bank_add=1562;
		public static final int iv_bank_icon=1563;
		public static final int iv_cancle=1564;
		public static final int iv_card=1565;
		public static final int iv_check=1566;
		public static final int iv_detail_amount=1567;
		public static final int iv_detail_direction=1568;
		public static final int iv_detail_orderStatus=1569;
		public static final int iv_detail_pic=1570;
		public static final int iv_detail_tradeName=1571;
		public static final int iv_menbership_card=1572;
		public static final int iv_menbership_icon=1573;
		public static final int iv_pay_select=1574;
		public static final int iv_pay_typec_close=1575;
		public static final int iv_pay_typec_img=1576;
		public static final int iv_purchase_back=1577;
		public static final int iv_purchase_logo=1578;
		public static final int label_check_code=1579;
		public static final int label_check_code2=1580;
		public static final int labeled=1581;
		public static final int largeLabel=1582;
		/**
		 * The id class's lbl_ names take 1583 to 1586.
		 */
		public static final int lbl_amount=1583;
		public static final int lbl_create_time=1584;
		public static final int lbl_jiaoyi_desc=1585;
		public static final int lbl_merchantName=1586;
		public static final int left=1587;
		public static final int line1=1588;
		public static final int line3=1589;
		public static final int linearLayout1=1590;
		public static final int listMode=1591;
		public static final int list_item=1592;
		/**
		 * ll_ ids span 1593 to 1610.
		 */
		public static final int ll_bank_add=1593;
		public static final int ll_bank_card=1594;
		public static final int ll_btn=1595;
		public static final int ll_detail_item=1596;
		public static final int ll_detail_zhanghu=1597;
		public static final int ll_gaze3=1598;
		public static final int ll_gazeiv3=1599;
		public static final int ll_hy=1600;
		public static final int ll_left=1601;
		public static final int ll_message=1602;
		public static final int ll_no_data=1603;
		public static final int ll_nod=1604;
		public static final int ll_pay_detail=1605;
		public static final int ll_pay_pwd_real=1606;
		public static final int ll_result_rebate=1607;
		public static final int ll_right=1608;
		public static final int ll_shake=1609;
		public static final int ll_sxc_money=1610;
		/**
		 * load_more_ ids cover 1611 to 1613, just before loading_progress (1614) and loading_text
		 * (1615).
		 */
		public static final int load_more_load_end_view=1611;
		public static final int load_more_load_fail_view=1612;
		public static final int load_more_loading_view=1613;
		public static final int loading_progress=1614;
		public static final int loading_text=1615;
		public static final int login_content=1616;
		public static final int lv_bank_code=1617;
		public static final int lv_pay_type=1618;
		public static final int masked=1619;
		public static final int media_actions=1620;
		public static final int message=1621;
		public static final int middle=1622;
		public static final int mini=1623;
		public static final int mtrl_child_content_container=1624;
		public static final int mtrl_internal_children_alpha_tag=1625;
		public static final int multiply=1626;
		public static final int navigation_header_container=1627;
		public static final int negativeButton=1628;
		public static final int never=1629;
		public static final int next_btn=1630;
		public static final int next_step=1631;
		public static final int none=1632;
		public static final int normal=1633;
		public static final int notification_background=1634;
		public static final int notification_main_column=1635;
		public static final int notification_main_column_container=1636;
		public static final int outline=1637;
		public static final int packed=1638;
		public static final int parallax=1639;
		public static final int parent=1640;
		public static final int parentPanel=1641;
		public static final int parent_matrix=1642;
		public static final int passwordInputView1=1643;
		public static final int percent=1644;
		public static final int pin=1645;
		/**
		 * piv_ ids span 1646 to 1652.
		 */
		public static final int piv_pay_pwd=1646;
		public static final int piv_remove_card=1647;
		public static final int piv_reset_pwd=1648;
		public static final int piv_set_pwd=1649;
		public static final int piv_smart_update_pay_pwd=1650;
		public static final int piv_smart_update_pay_pwd1=1651;
		public static final int piv_smart_update_pay_pwd2=1652;
		public static final int positiveButton=1653;
		public static final int productcode=1654;
		public static final int progress_circular=1655;
		public static final int progress_horizontal=1656;
		public static final int qrCode=1657;
		public static final int radio=1658;
		public static final int resent_check_code=1659;
		public static final int right=1660;
		public static final int right_icon=1661;
		public static final int right_side=1662;
		/**
		 * rl_ ids take 1663 to 1669 and rv_ ids 1670 to 1673.
		 */
		public static final int rl_bank_card=1663;
		public static final int rl_change_pay_pwd=1664;
		public static final int rl_membership_card=1665;
		public static final int rl_merchant_name=1666;
		public static final int rl_pay_bank=1667;
		public static final int rl_pay_pwd=1668;
		public static final int rl_reset_pay_pwd=1669;
		public static final int rv_banklist=1670;
		public static final int rv_extinfo=1671;
		public static final int rv_membercard=1672;
		public static final int rv_paymentlists=1673;
		public static final int save_image_matrix=1674;
		public static final int save_non_transition_alpha=1675;
		public static final int save_scale_type=1676;
		public static final int screen=1677;
		public static final int scroll=1678;
		public static final int scrollIndicatorDown=1679;
		public static final int scrollIndicatorUp=1680;
		public static final int scrollView=1681;
		public static final int scrollable=1682;
		/**
		 * search_ ids span 1683 to 1692, ten constants.
		 */
		public static final int search_badge=1683;
		public static final int search_bar=1684;
		public static final int search_button=1685;
		public static final int search_close_btn=1686;
		public static final int search_edit_frame=1687;
		public static final int search_go_btn=1688;
		public static final int search_mag_icon=1689;
		public static final int search_plate=1690;
		public static final int search_src_text=1691;
		public static final int search_voice_btn=1692;
		public static final int select_dialog_listview=1693;
		public static final int selected=1694;
		public static final int sfv_preview=1695;
		public static final int shortcut=1696;
		public static final int showCustom=1697;
		public static final int showHome=1698;
		public static final int showTitle=1699;
		public static final int smallLabel=1700;
		public static final int snackbar_action=1701;
		public static final int snackbar_text=1702;
		public static final int snap=1703;
		public static final int spacer=1704;
		public static final int split_action_bar=1705;
		public static final int spread=1706;
		public static final int spread_inside=1707;
		public static final int src_atop=1708;
		public static final int src_in=1709;
		public static final int src_over=1710;
		public static final int start=1711;
		public static final int status_bar_latest_event_content=1712;
		public static final int stretch=1713;
		public static final int submenuarrow=1714;
		public static final int submit_area=1715;
		public static final int sucessd_tv=1716;
		public static final int surfaceView01=1717;
		public static final int tabMode=1718;
		public static final int tag_transition_group=1719;
		public static final int tag_unhandled_key_event_manager=1720;
		public static final int tag_unhandled_key_listeners=1721;
		public static final int text=1722;
		public static final int text2=1723;
		public static final int textSpacerNoButtons=1724;
		public static final int textSpacerNoTitle=1725;
		/**
		 * textView1 to textView5 take 1726 to 1730; here single-digit suffixes happen to match the
		 * value order.
		 */
		public static final int textView1=1726;
		public static final int textView2=1727;
		public static final int textView3=1728;
		public static final int textView4=1729;
		public static final int textView5=1730;
		public static final int text_input_password_toggle=1731;
		public static final int textinput_counter=1732;
		public static final int textinput_error=1733;
		public static final int textinput_helper_text=1734;
		public static final int time=1735;
		public static final int title=1736;
		public static final int titleDividerNoCustom=1737;
		public static final int title_template=1738;
		/**
		 * toolbar is 1739; the blank line after it does not break the numbering, since
		 * toolbar_title continues at 1740.
		 */
		public static final int toolbar=1739;

		public static final int toolbar_title=1740;
		public static final int top=1741;
		public static final int topPanel=1742;
		public static final int touch_outside=1743;
		public static final int transition_current_scene=1744;
		public static final int transition_layout_save=1745;
		public static final int transition_position=1746;
		public static final int transition_scene_layoutid_cache=1747;
		public static final int transition_transform=1748;
		/**
		 * tv1 is 1749, and the tv_ ids follow from tv_bank 1750 to tv_zd_zhanghu 1813, sixty-four
		 * constants.
		 */
		public static final int tv1=1749;
		public static final int tv_bank=1750;
		public static final int tv_bankCardNo=1751;
		public static final int tv_bank_name=1752;
		public static final int tv_bank_num=1753;
		public static final int tv_bank_pay_phone=1754;
		public static final int tv_bank_pay_resend=1755;
		public static final int tv_bank_set=1756;
		public static final int tv_cardHolder=1757;
		public static final int tv_cardbrand_name=1758;
		public static final int tv_count=1759;
		public static final int tv_detail_item=1760;
		public static final int tv_detail_name1=1761;
		public static final int tv_detail_name2=1762;
		public static final int tv_dialog_confirm=1763;
		public static final int tv_dialog_load=1764;
		public static final int tv_dialog_real=1765;
		public static final int tv_fail_info=1766;
		public static final int tv_fail_reason=1767;
		public static final int tv_hy=1768;
		public static final int tv_idCardNo=1769;
		public static final int tv_issuingBank=1770;
		public static final int tv_main_title=1771;
		public static final int tv_membership_card_name=1772;
		public static final int tv_membership_card_recharge=1773;
		public static final int tv_membership_card_yue=1774;
		public static final int tv_offline_info=1775;
		public static final int tv_pay_amount=1776;
		public static final int tv_pay_money=1777;
		public static final int tv_pay_name=1778;
		public static final int tv_pay_pwd_amount=1779;
		public static final int tv_pay_pwd_forget=1780;
		public static final int tv_pay_pwd_from=1781;
		public static final int tv_pay_pwd_real=1782;
		public static final int tv_pay_pwd_to=1783;
		public static final int tv_pay_recharge=1784;
		public static final int tv_pay_type_title=1785;
		public static final int tv_phone=1786;
		public static final int tv_prompt=1787;
		public static final int tv_purchase_agreement=1788;
		public static final int tv_purchase_in=1789;
		public static final int tv_purchase_main=1790;
		public static final int tv_purchase_money=1791;
		public static final int tv_purchase_name=1792;
		public static final int tv_purchase_out=1793;
		public static final int tv_purchase_prdt=1794;
		public static final int tv_purchase_sub=1795;
		public static final int tv_pwd_info=1796;
		public static final int tv_pwd_money=1797;
		public static final int tv_pwd_name=1798;
		public static final int tv_recharge_amount=1799;
		public static final int tv_recharge_bank=1800;
		public static final int tv_recharge_realmoney=1801;
		public static final int tv_result_rebate=1802;
		public static final int tv_result_total=1803;
		public static final int tv_right=1804;
		public static final int tv_smart_update_pay_pwd_tip=1805;
		public static final int tv_smart_update_pay_pwd_tip2=1806;
		public static final int tv_sub_title=1807;
		public static final int tv_total_info=1808;
		public static final int tv_user_info=1809;
		public static final int tv_yue=1810;
		public static final int tv_zd_name1=1811;
		public static final int tv_zd_name2=1812;
		public static final int tv_zd_zhanghu=1813;
		public static final int txt_message=1814;
		public static final int txt_title=1815;
		public static final int uniform=1816;
		public static final int unlabeled=1817;
		public static final int up=1818;
		public static final int ur_phone_no=1819;
		public static final int useLogo=1820;
		public static final int valid_code_edit=1821;
		public static final int vercode=1822;
		public static final int view_offset_helper=1823;
		public static final int visible=1824;
		public static final int withText=1825;
		public static final int wrap=1826;
		public static final int wrap_content=1827;
		public static final int wv_description=1828;
		/**
		 * zhanghu_line closes the id class at 1829; integer continues at 1830.
		 */
		public static final int zhanghu_line=1829;


	}

	/**
	 * Sixteen constants from 1830 to 1845, one per line in order; show_password_duration is 1844
	 * and hide_password_duration 1839, so the numbers follow position, not anything in the names.
	 */
	public static final class integer {
		public static final int abc_config_activityDefaultDur=1830;
		public static final int abc_config_activityShortDur=1831;
		public static final int abc_max_action_buttons=1832;
		public static final int app_bar_elevation_anim_duration=1833;
		public static final int bottom_sheet_slide_duration=1834;
		public static final int cancel_button_image_alpha=1835;
		public static final int config_tooltipAnimTime=1836;
		public static final int design_snackbar_text_max_lines=1837;
		public static final int design_tab_indicator_anim_duration_ms=1838;
		public static final int hide_password_duration=1839;
		/**
		 * mtrl_ integers take 1840 to 1843.
		 */
		public static final int mtrl_btn_anim_delay_ms=1840;
		public static final int mtrl_btn_anim_duration_ms=1841;
		public static final int mtrl_chip_anim_duration=1842;
		public static final int mtrl_tab_indicator_anim_duration_ms=1843;
		public static final int show_password_duration=1844;
		public static final int status_bar_notification_info_maxnum=1845;


	}
/**
 * Resource identifiers, grouped in nested constant classes for colors, booleans and attributes.
 */
    public static final class attr {
        /**
         * attr holds the lowest values in R2: 210 constants from 33 to 242, each one above the
         * previous in declaration order, so position n counting from 0 has value 33 + n.
         */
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
        /**
         * attr.alpha is 72, while ColorStateListItem_alpha is 3092.
         */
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
         * attr.background is 82, against ActionBar_background 2747 and ActionMode_background 2778.
         */
        public static final int background = 82;
        public static final int backgroundSplit = 83;
        public static final int backgroundStacked = 84;
        public static final int backgroundTint = 85;
        public static final int backgroundTintMode = 86;
        public static final int barLength = 87;
        public static final int barrierAllowsGoneWidgets = 88;
        public static final int barrierDirection = 89;
        /**
         * The behavior_ attrs take 90 to 95; styleable's
         * BottomSheetBehavior_Layout_behavior_hideable is 2990 against attr.behavior_hideable at
         * 92.
         */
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
        /**
         * The box attrs span 102 to 110.
         */
        public static final int boxBackgroundColor = 102;
        public static final int boxBackgroundMode = 103;
        public static final int boxCollapsedPaddingTop = 104;
        public static final int boxCornerRadiusBottomEnd = 105;
        public static final int boxCornerRadiusBottomStart = 106;
        public static final int boxCornerRadiusTopEnd = 107;
        public static final int boxCornerRadiusTopStart = 108;
        public static final int boxStrokeColor = 109;
        public static final int boxStrokeWidth = 110;
        /**
         * button-prefixed attrs span 111 to 122.
         */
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
        /**
         * The card attrs take 123 to 129, CardView_ styleable names 2996 to 3001.
         */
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
        /**
         * chip attrs run from 137 to 154.
         */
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
        /**
         * The closeIcon attrs take 155 to 161; closeItemLayout follows at 162.
         */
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
         * attr.color is 167, the one before colorAccent (168); it shares no value with the
         * separate color class, which starts at 641.
         */
        public static final int color = 167;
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
        /**
         * contentInset attrs take 184 to 189 and contentPadding attrs 190 to 194.
         */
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
        /**
         * attr.elevation is 220; the styleable elevation constants are all in the thousands.
         */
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
        /**
         * The fab attrs take 235 to 240.
         */
        public static final int fabAlignmentMode = 235;
        public static final int fabCradleMargin = 236;
        public static final int fabCradleRoundedCornerRadius = 237;
        public static final int fabCradleVerticalOffset = 238;
        public static final int fabCustomSize = 239;
        public static final int fabSize = 240;
        public static final int fastScrollEnabled = 241;
        /**
         * fastScrollHorizontalThumbDrawable closes attr at 242; bool starts at 632.
         */
        public static final int fastScrollHorizontalThumbDrawable = 242;
    }
    /**
     * Nine constants from 632 to 640 in order; the eight abc_ names take 632 to 639 and
     * mtrl_btn_textappearance_all_caps is 640, the value just below color's first.
     */
    public static final class bool {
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
     * 244 constants from 641 to 884 in unbroken ascending order, names sorted as text, starting
     * right after bool's 640.
     */
    public static final class color {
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
        /**
         * app_bg (669), app_color (670) and app_title (671) are adjacent by name and value.
         */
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
         * color.colorAccent is 709, attr.colorAccent 168.
         */
        public static final int colorAccent = 709;
        public static final int colorPrimary = 710;
        public static final int colorPrimaryDark = 711;
        /**
         * ctid_ colors span 712 to 722, eleven constants.
         */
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
        /**
         * gray is 750 and its variants follow through gray_trans at 756.
         */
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
        /**
         * material_ colors take 775 to 786; the digits in names like material_grey_100 are text
         * and sort as such, so material_grey_50 (782) comes after material_grey_300 (781).
         */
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
        /**
         * mtrl_ colors span 788 to 813.
         */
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
        /**
         * text_03, text_06 and text_09 are 863, 864 and 865; the digits in the names do not carry
         * into the values.
         */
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
        /**
         * white is 876; white_30 and white_80 follow at 877 and 878.
         */
        public static final int white = 876;
        public static final int white_30 = 877;
        public static final int white_80 = 878;
        public static final int window_background = 879;
        public static final int yellow = 880;
        public static final int yellow_30 = 881;
        public static final int yellow_50 = 882;
        public static final int yellow_dark = 883;
        /**
         * yellow_trans is 884, the top of the color range.
         */
        public static final int yellow_trans = 884;
    }
}
