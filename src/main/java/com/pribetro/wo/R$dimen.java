package com.pribetro.wo;

/**
 * Maps dimension resource names to integer IDs with type byte 0x09 under the 0x7f app package. An
 * ID is turned into a size only through the resources, for example Resources.getDimension for a
 * float or getDimensionPixelSize for whole pixels, so the number here is never a size itself. The
 * 50 fields cover every index from 0x00 to 0x31 once, and as compile-time constants they are
 * copied into reading classes when those are compiled.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f090007;
    public static final int activity_vertical_margin = 0x7f090008;
    public static final int btn_next_height = 0x7f090027;
    /**
     * The custom_ev entries (0x04 to 0x06) are separate from the default_ev entries (0x00 to
     * 0x03), so changing one set does not move the other.
     */
    public static final int custom_ev_border_radius = 0x7f090005;
    public static final int custom_ev_border_width = 0x7f090004;
    public static final int custom_ev_password_width = 0x7f090006;
    public static final int default_ev_border_radius = 0x7f090001;
    public static final int default_ev_border_width = 0x7f090000;
    public static final int default_ev_password_radius = 0x7f090003;
    public static final int default_ev_password_width = 0x7f090002;
    public static final int edit_box_height = 0x7f090026;
    /**
     * flow_10dp and flow_20dp are 0x2e and 0x2f; as elsewhere, the number in a name is not the ID.
     */
    public static final int flow_10dp = 0x7f09002e;
    public static final int flow_20dp = 0x7f09002f;
    public static final int flow_big_tv = 0x7f090030;
    public static final int flow_main_face_bottom_h = 0x7f09002b;
    public static final int flow_main_face_top_h = 0x7f09002a;
    public static final int flow_main_face_w = 0x7f090029;
    public static final int flow_small_tv = 0x7f090031;
    public static final int flow_task_iv_h = 0x7f09002c;
    public static final int flow_task_tv_size = 0x7f09002d;
    public static final int font_large = 0x7f09001d;
    public static final int font_medium = 0x7f09001f;
    public static final int font_normal = 0x7f09001e;
    public static final int font_small = 0x7f090020;
    public static final int input_box_left_padding = 0x7f090023;
    public static final int notice_vertical_padding = 0x7f090024;
    public static final int register_vertical_sep_width = 0x7f090028;
    /**
     * The sp_ entries take consecutive indices in name order: sp_10 is 0x09 and sp_28 is 0x1b,
     * nineteen entries later.
     */
    public static final int sp_10 = 0x7f090009;
    public static final int sp_11 = 0x7f09000a;
    public static final int sp_12 = 0x7f09000b;
    public static final int sp_13 = 0x7f09000c;
    public static final int sp_14 = 0x7f09000d;
    public static final int sp_15 = 0x7f09000e;
    public static final int sp_16 = 0x7f09000f;
    public static final int sp_17 = 0x7f090010;
    public static final int sp_18 = 0x7f090011;
    public static final int sp_19 = 0x7f090012;
    public static final int sp_20 = 0x7f090013;
    public static final int sp_21 = 0x7f090014;
    public static final int sp_22 = 0x7f090015;
    public static final int sp_23 = 0x7f090016;
    public static final int sp_24 = 0x7f090017;
    public static final int sp_25 = 0x7f090018;
    public static final int sp_26 = 0x7f090019;
    public static final int sp_27 = 0x7f09001a;
    public static final int sp_28 = 0x7f09001b;
    /**
     * sp_32 is 0x1c, right after sp_28 at 0x1b, which shows the index is a running count and not
     * taken from the number in the name.
     */
    public static final int sp_32 = 0x7f09001c;
    public static final int title_bar_height = 0x7f090025;
    public static final int title_font_size = 0x7f090021;
    public static final int title_horizontal_margin = 0x7f090022;
  }
