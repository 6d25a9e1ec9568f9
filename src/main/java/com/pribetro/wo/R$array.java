/*
 * Maps names to the integer IDs of the app's array resources, including tab titles, list item
 * texts, a province list and one array per region. Each ID follows the Android layout: 0x7f in the
 * top byte for the app package, 0x07 for this type, and an entry index in the low 16 bits. The
 * value is only a handle: the items come from calls such as Resources.getStringArray(id), not from
 * this class. Because every field is a compile-time constant, Java copies the number into each
 * reading class when it is compiled.
 */
package com.pribetro.wo;

public final class R$array {
    /**
     * Fields are listed by name, not by ID: account_credit_list is 0x3b while account_infor_list,
     * listed after it, is 0x39.
     */
    public static final int account_credit_list = 0x7f07003b;
    public static final int account_infor_list = 0x7f070039;
    public static final int account_item_list = 0x7f07003c;
    public static final int account_record_list = 0x7f07003a;
    /**
     * The per-region arrays fill one unbroken index run, 0x08 for beijingCity through 0x29 for
     * taiwanCity, so alphabetical order here says nothing about their order by ID.
     */
    public static final int anhuiCity = 0x7f070014;
    public static final int aomenCity = 0x7f070028;
    public static final int beijingCity = 0x7f070008;
    public static final int birds = 0x7f070006;
    public static final int chongqingCity = 0x7f07000b;
    public static final int color_names = 0x7f070005;
    public static final int discovery_exchange_list = 0x7f07003d;
    public static final int discovery_item_des_list = 0x7f07003f;
    public static final int discovery_item_list = 0x7f07003e;
    /**
     * Index 0x00 is the lowest in this class; the 67 fields cover every index from 0x00 to 0x42
     * once.
     */
    public static final int find_tab_title = 0x7f070000;
    public static final int fujianCity = 0x7f070015;
    public static final int gansuCity = 0x7f070023;
    public static final int give_flow_tab_title = 0x7f070002;
    public static final int guangdongCity = 0x7f07001b;
    public static final int guangxiCity = 0x7f07001c;
    public static final int guizhouCity = 0x7f07001f;
    public static final int hainanCity = 0x7f07001d;
    public static final int hebeiCity = 0x7f07000c;
    public static final int heilongjiangCity = 0x7f070011;
    public static final int henanCity = 0x7f070018;
    public static final int hubeiCity = 0x7f070019;
    public static final int hunanCity = 0x7f07001a;
    public static final int jiangsuCity = 0x7f070012;
    public static final int jiangxiCity = 0x7f070016;
    public static final int jilinCity = 0x7f070010;
    /**
     * The digit in a name does not give its index: jobs0 is 0x2a and jobs10 follows directly at
     * 0x2b, with jobs19 ending at 0x34.
     */
    public static final int jobs0 = 0x7f07002a;
    public static final int jobs10 = 0x7f07002b;
    public static final int jobs11 = 0x7f07002c;
    public static final int jobs12 = 0x7f07002d;
    public static final int jobs13 = 0x7f07002e;
    public static final int jobs14 = 0x7f07002f;
    public static final int jobs15 = 0x7f070030;
    public static final int jobs16 = 0x7f070031;
    public static final int jobs17 = 0x7f070032;
    public static final int jobs18 = 0x7f070033;
    public static final int jobs19 = 0x7f070034;
    public static final int liaoningCity = 0x7f07000f;
    public static final int msg_center_tab_title = 0x7f070003;
    public static final int neimengCity = 0x7f07000e;
    public static final int nignxiaCity = 0x7f070025;
    public static final int personal_item_1 = 0x7f070036;
    public static final int personal_item_2 = 0x7f070037;
    public static final int personal_item_3 = 0x7f070038;
    /**
     * This ID sits at 0x07, just before the first per-region array at 0x08.
     */
    public static final int province = 0x7f070007;
    public static final int qinghaiCity = 0x7f070024;
    public static final int recharge_to_mobile_tab_title = 0x7f070001;
    public static final int recharge_ways = 0x7f070040;
    public static final int security_list = 0x7f070041;
    public static final int security_list_sub = 0x7f070042;
    public static final int shandongCity = 0x7f070017;
    public static final int shanghaiCity = 0x7f070009;
    public static final int shanxiACity = 0x7f07000d;
    public static final int shanxiBCity = 0x7f070022;
    public static final int sichuanCity = 0x7f07001e;
    public static final int taiwanCity = 0x7f070029;
    public static final int target_type = 0x7f070035;
    public static final int tianjinCity = 0x7f07000a;
    public static final int ticket_list_tab_title = 0x7f070004;
    public static final int xianggangCity = 0x7f070027;
    public static final int xinjiangCity = 0x7f070026;
    public static final int xizangCity = 0x7f070021;
    public static final int yunnanCity = 0x7f070020;
    public static final int zhejiangCity = 0x7f070013;
  }
