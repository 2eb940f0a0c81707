package com.selratro.qw.paysdk;

/**
 * All fields here are static final ints set to literals, so the Java compiler inlines each value
 * into every class that reads it. After changing a number, recompile every user, or old callers
 * keep the old value. The class is final and only holds constants.
 */
public final class R2 {
  /**
   * Names follow the <Styleable>_<attribute> pattern. Values run from 3066 to 3358 with no gaps or
   * repeats. Within that range each name maps to exactly one number.
   */
  public static final class styleable {
    /**
     * The listing order is not numeric order. Several groups appear earlier in the text than their
     * numbers would place them. Never work out a value from its position or from a neighbour's
     * value plus one; read the literal.
     */
    public static final int ClassicsHeader_srlEnableLastTime = 3066;
    public static final int ClassicsHeader_srlFinishDuration = 3067;
    public static final int ClassicsHeader_srlPrimaryColor = 3068;
    public static final int ClassicsHeader_srlTextSizeTime = 3069;
    public static final int ClassicsHeader_srlTextSizeTitle = 3070;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 3071;
    /**
     * CollapsingAppBarLayout_LayoutParams (3072, 3073) and CollapsingToolbarLayout_Layout (3090,
     * 3091) share attribute suffixes but have different numbers. Code that matches on one will not
     * match the other.
     */
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 3072;
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 3073;
    /**
     * These two are listed before the other CollapsingToolbarLayout fields, but their values, 3090
     * and 3091, come after CollapsingToolbarLayout_toolbarId (3089). Adding an entry at the end of
     * that numeric run would collide with them.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3090;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3091;
    /**
     * The CollapsingToolbarLayout attribute run is 3074 to 3089, in alphabetical order of the
     * attribute part.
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
    public static final int CollapsingToolbarLayout_title = 3087;
    public static final int CollapsingToolbarLayout_titleEnabled = 3088;
    public static final int CollapsingToolbarLayout_toolbarId = 3089;
    /**
     * ColorStateListItem_alpha (3092) and ColorStateListItem_android_alpha (3093) are separate
     * entries. The one with android_ in its name is the platform-namespace attribute, and the
     * other is the app-namespace one. Reading one does not cover the other.
     */
    public static final int ColorStateListItem_alpha = 3092;
    /**
     * Same split as above: android_alpha and android_color sit right after the app-namespace
     * alpha.
     */
    public static final int ColorStateListItem_android_alpha = 3093;
    public static final int ColorStateListItem_android_color = 3094;
    public static final int CompoundButton_android_button = 3095;
    public static final int CompoundButton_buttonTint = 3096;
    public static final int CompoundButton_buttonTintMode = 3097;
    public static final int ConstraintHeightListView_maxHeight = 3098;
    /**
     * ConstraintLayout_Layout runs from 3099 to 3158. ConstraintSet, from 3161 to 3240, repeats
     * most of the same attribute suffixes with its own numbers. A value from one group never
     * equals its namesake in the other. For example, layout_constraintDimensionRatio is 3119 here
     * and 3202 in ConstraintSet.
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
     * The two placeholder entries (3159, 3160) fall between the ConstraintLayout_Layout run and
     * the ConstraintSet run. Don't move them out of that numeric gap.
     */
    public static final int ConstraintLayout_placeholder_content = 3159;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 3160;
    /**
     * ConstraintSet begins with the android_ namespace attributes (3161 to 3187), followed by the
     * app-namespace ones from 3188.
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
     * From here on, the ConstraintSet attributes mirror the ConstraintLayout_Layout names. Compare
     * against the ConstraintSet_ constant, not the ConstraintLayout_Layout_ one.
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
    public static final int ConstraintSet_layout_goneMarginTop = 3240;
    /**
     * CoordinatorLayout_Layout (3243 to 3249) and CoordinatorLayout_LayoutParams (3250 to 3254)
     * overlap in attribute names but not in values. Only CoordinatorLayout_Layout has
     * dodgeInsetEdges and insetEdge.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 3243;
    public static final int CoordinatorLayout_Layout_layout_anchor = 3244;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3245;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3246;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3247;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3248;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3249;
    public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 3250;
    public static final int CoordinatorLayout_LayoutParams_layout_anchor = 3251;
    public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 3252;
    public static final int CoordinatorLayout_LayoutParams_layout_behavior = 3253;
    public static final int CoordinatorLayout_LayoutParams_layout_keyline = 3254;
    /**
     * CoordinatorLayout_keylines (3241) and statusBarBackground (3242) are listed after the Layout
     * groups but numbered before them. They start the CoordinatorLayout block.
     */
    public static final int CoordinatorLayout_keylines = 3241;
    public static final int CoordinatorLayout_statusBarBackground = 3242;
    /**
     * DesignTheme_bottomSheetDialogTheme (3255) and MaterialComponentsTheme_bottomSheetDialogTheme
     * (3349) are different constants. The same holds for bottomSheetStyle, 3256 versus 3350.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3255;
    public static final int DesignTheme_bottomSheetStyle = 3256;
    public static final int DrawerArrowToggle_arrowHeadLength = 3257;
    public static final int DrawerArrowToggle_arrowShaftLength = 3258;
    public static final int DrawerArrowToggle_barLength = 3259;
    public static final int DrawerArrowToggle_color = 3260;
    public static final int DrawerArrowToggle_drawableSize = 3261;
    public static final int DrawerArrowToggle_gapBetweenBars = 3262;
    public static final int DrawerArrowToggle_spinBars = 3263;
    public static final int DrawerArrowToggle_thickness = 3264;
    /**
     * android_background (3265) and the app-namespace backgroundTint (3266) are separate entries,
     * as in the ColorStateListItem pair.
     */
    public static final int FloatingActionButton_android_background = 3265;
    /**
     * FloatingActionButton_backgroundTint (3266) is not interchangeable with
     * MaterialButton_backgroundTint (3335). The same applies to rippleColor, 3276 versus 3344.
     */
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
     * The Behavior_Layout entry continues FloatingActionButton's numbering at 3279, immediately
     * after useCompatPadding (3278).
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3279;
    public static final int FlowLayout_itemSpacing = 3280;
    public static final int FlowLayout_lineSpacing = 3281;
    /**
     * FontFamilyFont (3288 to 3297) is listed before FontFamily (3282 to 3287) but numbered after
     * it. Both android_ and app-namespace forms exist for font, fontStyle, fontVariationSettings,
     * fontWeight and ttcIndex, five pairs in total.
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
     * The FontFamily block, 3282 to 3287, fills the gap between FlowLayout_lineSpacing (3281) and
     * FontFamilyFont_android_font (3288).
     */
    public static final int FontFamily_fontProviderAuthority = 3282;
    public static final int FontFamily_fontProviderCerts = 3283;
    public static final int FontFamily_fontProviderFetchStrategy = 3284;
    public static final int FontFamily_fontProviderFetchTimeout = 3285;
    public static final int FontFamily_fontProviderPackage = 3286;
    public static final int FontFamily_fontProviderQuery = 3287;
    public static final int ForegroundLinearLayout_android_foreground = 3298;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 3299;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3300;
    /**
     * GradientColorItem (3313, 3314) is listed ahead of GradientColor (3301 to 3312) but numbered
     * after it.
     */
    public static final int GradientColorItem_android_color = 3313;
    public static final int GradientColorItem_android_offset = 3314;
    /**
     * The GradientColor attributes here all carry the android_ prefix. This group has no
     * app-namespace variants.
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
    public static final int LinearConstraintLayout_android_orientation = 3315;
    /**
     * LinearLayoutCompat_Layout (3325 to 3328) is listed before LinearLayoutCompat (3316 to 3324)
     * but numbered after it. Both groups have an android_ entry touching gravity, but they are
     * different attributes: layout_gravity versus gravity.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3325;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 3326;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 3327;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 3328;
    /**
     * The base LinearLayoutCompat group begins at 3316, one past
     * LinearConstraintLayout_android_orientation (3315).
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
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3329;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 3330;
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
     * MaterialCardView_strokeColor and strokeWidth (3347, 3348) differ from the MaterialButton
     * entries of the same names (3345, 3346).
     */
    public static final int MaterialCardView_strokeColor = 3347;
    public static final int MaterialCardView_strokeWidth = 3348;
    /**
     * MaterialComponentsTheme continues from 3349. Its last shown entry, colorSecondary, is 3358,
     * the highest value in this class. A new constant must not reuse any number from 3066 to 3358.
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
  }
}
