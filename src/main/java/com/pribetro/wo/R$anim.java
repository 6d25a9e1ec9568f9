/*
 * Holds the integer IDs of the app's animation resources, the kind of value that Android calls
 * such as AnimationUtils.loadAnimation accept instead of an animation object.
 */
package com.pribetro.wo;

public final class R$anim {
    /**
     * The thirteen IDs run without gaps from 0x7f040000 to 0x7f04000c, so only the low 16 bits
     * tell them apart.
     */
    public static final int anim_left_in = 0x7f040000;
    public static final int anim_left_out = 0x7f040001;
    public static final int anim_right_in = 0x7f040002;
    public static final int anim_right_out = 0x7f040003;
    public static final int custom_dialog_anim_dismiss = 0x7f040004;
    public static final int custom_dialog_anim_show = 0x7f040005;
    public static final int fade_in = 0x7f040006;
    public static final int fade_out = 0x7f040007;
    public static final int flow_dialog_enter = 0x7f040008;
    public static final int flow_dialog_exit = 0x7f040009;
    public static final int progressbar_loading = 0x7f04000a;
    public static final int push_bottom_in = 0x7f04000b;
    public static final int push_bottom_out = 0x7f04000c;
  }
