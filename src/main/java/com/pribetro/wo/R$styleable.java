/*
 * Android declare-styleable tables for custom views. Each int[] lists attribute resource IDs. Each
 * Name_attr int is that attribute's position in the matching array. A view passes the array to
 * obtainStyledAttributes and reads the returned TypedArray by those indices. The arrays and
 * indices must stay in step, because a wrong index reads another attribute's value.
 */
package com.pribetro.wo;

public final class R$styleable
{
    /**
     * Holds nine attributes, at indices 0 through 8. For example, CircleFlowIndicator_activeRadius
     * = 8 reads the last entry and CircleFlowIndicator_activeColor = 0 reads the first.
     */
    public static final int[] CircleFlowIndicator = { 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002 };
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_activeRadius = 8;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    /**
     * Holds two entries, so only indices 0 (border_width) and 1 (border_color) are valid.
     */
    public static final int[] CircleImageView = { 2130771980, 2130771981 };
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * Holds five entries. Index 0 is max and index 4 is Inside_Interval, so the order of the index
     * constants follows this array, not the alphabetical order of their names.
     */
    public static final int[] CircleProgressBar = { 2130771975, 2130771976, 2130771977, 2130771978, 2130771979 };
    public static final int CircleProgressBar_Inside_Interval = 4;
    public static final int CircleProgressBar_Paint_Color = 3;
    public static final int CircleProgressBar_Paint_Width = 2;
    public static final int CircleProgressBar_fill = 1;
    public static final int CircleProgressBar_max = 0;
    /**
     * The index names carry an android_ prefix. headerDividersEnabled reads index 0 and
     * footerDividersEnabled reads index 1.
     */
    public static final int[] ListView = { 16843310, 16843311 };
    public static final int ListView_android_footerDividersEnabled = 1;
    public static final int ListView_android_headerDividersEnabled = 0;
    /**
     * Holds eleven entries. The psts index constants cover 0 through 10 with no gaps; for example,
     * pstsTextAllCaps = 10 is the last.
     */
    public static final int[] PagerSlidingTabStrip = { 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013 };
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /**
     * Holds seven entries. borderWidth is at 0 and passwordRadius at 6, the last.
     */
    public static final int[] PasswordInputView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
    public static final int PasswordInputView_borderColor = 1;
    public static final int PasswordInputView_borderRadius = 2;
    public static final int PasswordInputView_borderWidth = 0;
    public static final int PasswordInputView_passwordColor = 5;
    public static final int PasswordInputView_passwordLength = 3;
    public static final int PasswordInputView_passwordRadius = 6;
    public static final int PasswordInputView_passwordWidth = 4;
    /**
     * Holds ten entries. The boolean-named progressIndeterminate is at 0 and linearProgress at 9.
     */
    public static final int[] ProgressWheel = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
    public static final int ProgressWheel_barColor = 1;
    public static final int ProgressWheel_barSpinCycleTime = 5;
    public static final int ProgressWheel_barWidth = 8;
    public static final int ProgressWheel_circleRadius = 6;
    public static final int ProgressWheel_fillRadius = 7;
    public static final int ProgressWheel_linearProgress = 9;
    public static final int ProgressWheel_progressIndeterminate = 0;
    public static final int ProgressWheel_rimColor = 2;
    public static final int ProgressWheel_rimWidth = 3;
    public static final int ProgressWheel_spinSpeed = 4;
    /**
     * Holds a single attribute, so ViewFlow_sidebuffer must be 0.
     */
    public static final int[] ViewFlow = { 2130771993 };
    public static final int ViewFlow_sidebuffer = 0;
    /**
     * Holds a single attribute, read through myClickView_clicktime = 0.
     */
    public static final int[] myClickView = { 2130771992 };
    public static final int myClickView_clicktime = 0;
}
