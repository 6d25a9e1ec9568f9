package com.pribetro.wo;

/**
 * Maps the app's custom XML attribute names to integer IDs with type byte 0x01 under the 0x7f app
 * package. These IDs are what attributes written in the app's own namespace in layout XML resolve
 * to, and custom views read the matching values from the attributes they are given. Fields appear
 * in name order, with upper-case names first, while the IDs cover every index from 0x00 to 0x2d
 * once. Being compile-time constants, they are copied into readers when those are compiled.
 */
public final class R$attr {
    /**
     * Inside_Interval, Paint_Width and Paint_Color sort first by their capital letters, yet their
     * IDs are 0x0b, 0x09 and 0x0a.
     */
    public static final int Inside_Interval = 0x7f01000b;
    public static final int Paint_Color = 0x7f01000a;
    public static final int Paint_Width = 0x7f010009;
    public static final int activeColor = 0x7f01001a;
    public static final int activeRadius = 0x7f010022;
    public static final int activeType = 0x7f010020;
    public static final int barColor = 0x7f01000f;
    public static final int barSpinCycleTime = 0x7f010013;
    public static final int barWidth = 0x7f010016;
    /**
     * borderColor (0x01) and border_color (0x0d) are separate attributes with separate IDs, so a
     * value set under one name is not seen under the other; the same holds for borderWidth and
     * border_width.
     */
    public static final int borderColor = 0x7f010001;
    public static final int borderRadius = 0x7f010002;
    public static final int borderWidth = 0x7f010000;
    public static final int border_color = 0x7f01000d;
    public static final int border_width = 0x7f01000c;
    public static final int centered = 0x7f01001d;
    public static final int circleRadius = 0x7f010014;
    public static final int circleSeparation = 0x7f010021;
    public static final int clicktime = 0x7f010018;
    public static final int fadeOut = 0x7f01001e;
    public static final int fill = 0x7f010008;
    public static final int fillRadius = 0x7f010015;
    public static final int inactiveColor = 0x7f01001b;
    public static final int inactiveType = 0x7f01001f;
    public static final int linearProgress = 0x7f010017;
    public static final int max = 0x7f010007;
    public static final int passwordColor = 0x7f010005;
    public static final int passwordLength = 0x7f010003;
    public static final int passwordRadius = 0x7f010006;
    public static final int passwordWidth = 0x7f010004;
    public static final int progressIndeterminate = 0x7f01000e;
    /**
     * All eleven psts attributes share the unbroken range 0x23 to 0x2d, beginning with
     * pstsIndicatorColor at 0x23.
     */
    public static final int pstsDividerColor = 0x7f010025;
    public static final int pstsDividerPadding = 0x7f010028;
    public static final int pstsIndicatorColor = 0x7f010023;
    public static final int pstsIndicatorHeight = 0x7f010026;
    public static final int pstsScrollOffset = 0x7f01002a;
    public static final int pstsShouldExpand = 0x7f01002c;
    public static final int pstsTabBackground = 0x7f01002b;
    public static final int pstsTabPaddingLeftRight = 0x7f010029;
    public static final int pstsTextAllCaps = 0x7f01002d;
    public static final int pstsUnderlineColor = 0x7f010024;
    public static final int pstsUnderlineHeight = 0x7f010027;
    public static final int radius = 0x7f01001c;
    public static final int rimColor = 0x7f010010;
    public static final int rimWidth = 0x7f010011;
    public static final int sidebuffer = 0x7f010019;
    public static final int spinSpeed = 0x7f010012;
  }
