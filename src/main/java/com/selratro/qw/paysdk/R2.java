package com.selratro.qw.paysdk;

/**
 * Every field here is a public static final int set from a literal, so each is a compile-time
 * constant that the compiler copies into each class that reads it. Changing a value only takes
 * effect in callers that are recompiled too; an old caller keeps the old number with no error. The
 * class holds no state and no methods, so nothing is lost if it is never instantiated.
 */
public final class R2 {

    /**
     * Integer constants for styleable attribute indices.
     */
    public static final class styleable {
        /**
         * The values run from 2747 to 3065 with no gaps and no repeats: 3065 - 2747 + 1 = 319
         * numbers for 319 fields. Because they are constant expressions they can be used as switch
         * case labels or annotation arguments. Two fields with the same number used as labels in
         * one switch would fail to compile as duplicate case labels. A new entry must therefore
         * take a number no other field here uses.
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
        public static final int ActionBar_titleTextStyle
                        = 2775;
        /**
         * This group and the next few hold one or a few entries each. Their numbers continue the
         * count without a gap, for example 2775 then 2776 then 2777.
         */
        public static final int ActionBarLayout_android_layout_gravity
                        = 2776;
        public static final int ActionMenuItemView_android_minWidth
                        = 2777;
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
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable
                        = 2784;
        public static final int ActivityChooserView_initialActivityCount
                        = 2785;
        /**
         * The AlertDialog entries take 2786 through 2793, which is 8 values.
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
         * The three AnimatedStateListDrawable groups together take 2794 through 2805, which is 6 +
         * 2 + 4 = 12 values.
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
         * Here the textual order does not follow the numbers. The States entries are 2812 to 2815,
         * the LayoutParams entries are 2818 to 2819, the Layout entries are 2816 to 2817, and the
         * plain AppBarLayout entries are 2806 to 2811. Code reads these fields by name and value,
         * never by position. Moving the lines around changes nothing, but changing a number does.
         */
        public static final int AppBarLayoutStates_state_collapsed
                        = 2812;
        public static final int AppBarLayoutStates_state_collapsible
                        = 2813;
        /**
         * Writing the declaration on one line instead of two has no effect on the value or its
         * meaning.
         */
        public static final int AppBarLayoutStates_state_liftable = 2814;
        public static final int AppBarLayoutStates_state_lifted = 2815;
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags
                        = 2818;
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator
                        = 2819;
        public static final int AppBarLayout_Layout_layout_scrollFlags
                        = 2816;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator
                        = 2817;
        /**
         * 2806 comes right after 2805 (AnimatedStateListDrawableTransition_android_toId). That
         * means the six plain AppBarLayout entries, although listed last in their group, are
         * numbered first.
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
         * Numbering resumes at 2820, one past the highest AppBarLayout value (2819), so the
         * reordering above leaves no hole in the sequence.
         */
        public static final int AppCompatImageView_android_src
                        = 2820;
        public static final int AppCompatImageView_srcCompat
                        = 2821;
        public static final int AppCompatImageView_tint
                        = 2822;
        public static final int AppCompatImageView_tintMode
                        = 2823;
        public static final int AppCompatSeekBar_android_thumb
                        = 2824;
        public static final int AppCompatSeekBar_tickMark
                        = 2825;
        public static final int AppCompatSeekBar_tickMarkTint
                        = 2826;
        public static final int AppCompatSeekBar_tickMarkTintMode
                        = 2827;
        /**
         * The AppCompatTextHelper entries take 2828 through 2834 and the AppCompatTextView entries
         * take 2835 through 2845. The two groups share the textAppearance attribute name but keep
         * distinct numbers.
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
         * The AppCompatTheme entries form the largest group here, 2846 through 2966, which is 121
         * values. Any entry added in the middle would need a number outside the span already in
         * use, or the block would have to be renumbered and every caller recompiled.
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
        public static final int AppCompatTheme_windowNoTitle
                        = 2966;
        /**
         * Only the continuation indent changes from here on; values keep counting on from 2966 to
         * 2967.
         */
        public static final int BallPulseFooter_srlAnimatingColor
                = 2967;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle
                = 2968;
        public static final int BallPulseFooter_srlNormalColor
                = 2969;
        public static final int BezierRadarHeader_srlAccentColor
                = 2970;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag
                = 2971;
        public static final int BezierRadarHeader_srlPrimaryColor
                = 2972;
        /**
         * The BottomAppBar entries take 2973 through 2978, which is 6 values. BottomNavigationView
         * follows with 2979 through 2988, which is 10 values.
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
         * BottomNavigationView_elevation has a different value from ActionBar_elevation (2759) and
         * AppBarLayout_elevation (2809). Fields that share an attribute suffix are not
         * interchangeable, because each owner prefix gets its own number.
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
         * The BottomSheetBehavior_Layout entries take 2989 through 2992, which is 4 values.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents
                = 2989;
        public static final int BottomSheetBehavior_Layout_behavior_hideable
                = 2990;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight
                = 2991;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed
                = 2992;
        public static final int ButtonBarLayout_allowStacking
                        = 2993;
        /**
         * The CardView entries take 2994 through 3006, which is 13 values, including the four
         * per-side contentPadding fields next to the general contentPadding one.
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
         * The Chip entries take 3007 through 3040, which is 34 values, the second-largest group
         * after AppCompatTheme.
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
        public static final int Chip_rippleColor
                        = 3037;
        public static final int Chip_showMotionSpec
                        = 3038;
        public static final int Chip_textEndPadding
                        = 3039;
        public static final int Chip_textStartPadding
                        = 3040;
        /**
         * The ChipGroup entries take 3041 through 3046, which is 6 values.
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
         * The ClassicsFooter entries take 3047 through 3057, which is 11 values. Their names
         * partly match the ClassicsHeader entries below, yet each name has its own number. For
         * example, srlAccentColor is 3047 here and 3058 under ClassicsHeader, so a footer constant
         * cannot stand in for a header one.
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
         * The ClassicsHeader entries take 3058 through 3065, which is 8 values.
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
        /**
         * 3065 is the highest value in this class. The next number after the contiguous run is
         * 3066.
         */
        public static final int ClassicsHeader_srlDrawableSize
                        = 3065;
    }
}
