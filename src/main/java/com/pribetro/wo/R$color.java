package com.pribetro.wo;

/**
 * Maps color resource names to integer IDs whose type byte is 0x08 under the 0x7f app package. An
 * ID is not a color: it must be resolved through the app's resources, for example
 * Resources.getColor or ContextCompat.getColor, to get the ARGB value that paint or text calls
 * use. Passing an ID straight to a call that expects a color value still compiles, because both
 * are plain ints. The 73 fields cover every index from 0x00 to 0x48 once, and Java inlines each
 * constant into classes that read it.
 */
public final class R$color {
    /**
     * black is 0x13 and black_text is 0x0b, so similar names do not imply the same ID or the same
     * resource.
     */
    public static final int black = 0x7f080013;
    public static final int black_text = 0x7f08000b;
    public static final int blue_text = 0x7f08000d;
    /**
     * The hex digits in a color_ name are part of the identifier only; this field's int is the ID
     * 0x7f080038, not the color 0x030303.
     */
    public static final int color_030303 = 0x7f080038;
    public static final int color_1B2935 = 0x7f080025;
    public static final int color_24D2B6 = 0x7f080017;
    public static final int color_333333 = 0x7f08000c;
    /**
     * color_3ECBCA (0x28) and color_3FCCCB (0x16) are two separate entries despite their close
     * names.
     */
    public static final int color_3ECBCA = 0x7f080028;
    public static final int color_3FCCCB = 0x7f080016;
    public static final int color_429696 = 0x7f080024;
    public static final int color_494949 = 0x7f080033;
    public static final int color_4EC42E = 0x7f080044;
    public static final int color_56BAE2 = 0x7f08003d;
    public static final int color_575C63 = 0x7f08001b;
    public static final int color_58CA95 = 0x7f08002d;
    public static final int color_5DBAE0 = 0x7f080042;
    public static final int color_5F5F5F = 0x7f080035;
    public static final int color_666666 = 0x7f08002b;
    public static final int color_6D6D6D = 0x7f080030;
    public static final int color_71C7C6 = 0x7f080023;
    public static final int color_79B8E1 = 0x7f08003e;
    public static final int color_999999 = 0x7f08001d;
    public static final int color_9BA0A7 = 0x7f08001c;
    public static final int color_A8A8A8 = 0x7f08002c;
    public static final int color_B0B0B0 = 0x7f080043;
    public static final int color_B5B5B5 = 0x7f080037;
    public static final int color_BBBBBB = 0x7f08002f;
    public static final int color_BDBDBD = 0x7f08003a;
    public static final int color_CF5052 = 0x7f08002e;
    public static final int color_DA8A55 = 0x7f08002a;
    public static final int color_DEDBD7 = 0x7f080040;
    public static final int color_E4E2DF = 0x7f080018;
    public static final int color_E72A2A = 0x7f080039;
    public static final int color_E76663 = 0x7f080029;
    public static final int color_EAEAEA = 0x7f080027;
    public static final int color_EDEDED = 0x7f080036;
    public static final int color_EF5557 = 0x7f080045;
    public static final int color_F07673 = 0x7f080031;
    public static final int color_F0F0F0 = 0x7f080032;
    public static final int color_F2BC56 = 0x7f080020;
    public static final int color_F2F2F2 = 0x7f080022;
    public static final int color_F5F5F5 = 0x7f080021;
    public static final int color_F6F6F6 = 0x7f080034;
    public static final int color_F7F7F7 = 0x7f080026;
    public static final int color_F87979 = 0x7f08003c;
    public static final int color_F8C055 = 0x7f08001e;
    public static final int color_FD7B7E = 0x7f08001f;
    public static final int color_FECB6E = 0x7f08001a;
    public static final int color_FF6106 = 0x7f080014;
    public static final int color_FF6E69 = 0x7f080041;
    public static final int color_FF909A = 0x7f080019;
    /**
     * color_base sits at 0x3b among the hex-named entries and carries no hex in its name.
     */
    public static final int color_base = 0x7f08003b;
    public static final int color_e7e7e7 = 0x7f080015;
    public static final int color_fd3636 = 0x7f08003f;
    /**
     * The named role colors hold the low indices: white_text is 0x00, white is 0x01 and
     * common_background_color is 0x02.
     */
    public static final int common_background_color = 0x7f080002;
    /**
     * The default_ev colors take the last indices, 0x47 and 0x48, after float_transparent at 0x46.
     */
    public static final int default_ev_border_color = 0x7f080047;
    public static final int default_ev_password_color = 0x7f080048;
    public static final int dialog_btn_text = 0x7f08000e;
    public static final int float_transparent = 0x7f080046;
    public static final int grey_text = 0x7f080007;
    public static final int grey_text_light = 0x7f080008;
    public static final int half_transparent = 0x7f080004;
    public static final int header_border_color = 0x7f080005;
    public static final int login_edit_background_color = 0x7f080003;
    public static final int orange = 0x7f080012;
    public static final int red = 0x7f080010;
    public static final int red_text = 0x7f08000f;
    public static final int register_vertical_sep_color = 0x7f080011;
    public static final int sepline_color = 0x7f080009;
    public static final int sepline_color1 = 0x7f08000a;
    public static final int title_text_color = 0x7f080006;
    public static final int white = 0x7f080001;
    public static final int white_text = 0x7f080000;
  }
