/*
 * Android style resource IDs, read as R.style fields; for example, BaseActivity.showLoading builds
 * its loading dialog with R.style.dialog and sets its window animation from
 * R.style.customDialog_anim_style.
 */
package com.pribetro.wo;

public final class R$style
{
    public static final int AnimBottom = 2131099653;
    public static final int AppBaseTheme = 2131099648;
    public static final int AppTheme = 2131099649;
    public static final int CustomDialog = 2131099650;
    public static final int NavPage = 2131099657;
    public static final int Theme_dialog = 2131099652;
    public static final int customDialog_anim_style = 2131099656;
    public static final int dialog = 2131099654;
    public static final int dialog1 = 2131099655;
    public static final int mystyle = 2131099651;
}
