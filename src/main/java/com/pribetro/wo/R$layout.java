/*
 * Holds the integer resource IDs for layouts as public static final int constants, one per layout
 * name, with no state and no methods. Each value is a compile-time constant, so Java copies the
 * number into every class that reads it, and a changed value only reaches those classes once they
 * are recompiled. The values start at 2130903040 (0x7F030000) and rise by one per name, following
 * the alphabetical order of the names, up to 2130903214 (0x7F0300AE): 175 IDs in all. In Android's
 * 0xPPTTEEEE resource ID form, each ID here has 0x7F as the package byte, 0x03 as the type byte,
 * and the low 16 bits as the entry index.
 */
package com.pribetro.wo;

/**
 * Final and holding only static fields, so nothing can subclass it and no instance is needed to
 * read a value.
 */
public final class R$layout {

	/**
	 * 账户明细头文件
	 */
	public static final int account_detail_header = 2130903040;
	/**
	 * 账户明细的充值条目
	 */
	public static final int account_detail_in_item = 2130903041;
	/**
	 * 账户明细的消费条目
	 */
	public static final int account_detail_out_item = 2130903042;
	/**
	 * Entry 0x0003, placed after the three account_detail_ names because '_' (0x5F) sorts before
	 * 's' (0x73).
	 */
	public static final int account_details = 2130903043;

	/**
	 * Entry 0x0004, the last of the account names before the activity_ group begins.
	 */
	public static final int account_listitem = 2130903044;
	/**
	 * Entry 0x0005 and the first of the activity_ names, which take the contiguous entries 0x0005
	 * through 0x0033.
	 */
	public static final int activity_about = 2130903045;
	public static final int activity_available_ticket_list = 2130903046;
	
	/**
	 * 购买流量页面
	 */
	public static final int activity_buy_flow = 2130903047;
	/**
	 * 买流量包后进入支付页面
	 */
	public static final int activity_buy_package_pay = 2130903048;
	/**
	 * 买流量包后进入支付结果页面
	 */
	public static final int activity_buy_package_pay_success = 2130903049;
	/**
	 * Entry 0x000A, placed after the three activity_buy_package_ names because "pac" sorts before
	 * "pay".
	 */
	public static final int activity_buy_pay = 2130903050;
	
	/**
	 * Entry 0x000B; its two item layouts follow directly at 0x000C and 0x000D.
	 */
	public static final int activity_chatmsg = 2130903051;
	/**
	 * 聊天消息条目收方
	 */
	public static final int activity_chatmsg_item_text_in = 2130903052;
	/**
	 * 聊天消息条目发方
	 */
	public static final int activity_chatmsg_item_text_out = 2130903053;
	/**
	 * 2130903054 - 2130903040 = 14, so the entry index is 0x000E.
	 */
	public static final int activity_earn_flow = 2130903054;
	public static final int activity_flow_detail = 2130903055;
	/**
	 * 流量包充值
	 */
	public static final int activity_flow_package_recharge = 2130903056;
	/**
	 * Entry 0x0011, between the flow package recharge layout (0x0010) and the friend earnings
	 * layout (0x0012).
	 */
	public static final int activity_flow_verise = 2130903057;
	public static final int activity_friend_total_earnings = 2130903058;
	public static final int activity_give_flow = 2130903059;
	/**
	 * 引导页
	 */
	public static final int activity_guide = 2130903060;
	/**
	 * 邀请好友页面
	 */
	public static final int activity_invite = 2130903061;
	/**
	 * Entry 0x0016, one after activity_invite because the longer name with the same prefix sorts
	 * later.
	 */
	public static final int activity_invite_share = 2130903062;
	public static final int activity_join_social = 2130903063;
	/**
	 * 登录页面
	 */
	public static final int activity_login = 2130903064;
	/**
	 * Entry 0x0019.
	 */
	public static final int activity_msg_tab = 2130903065;
	public static final int activity_my_info = 2130903066;
	public static final int activity_next_detail = 2130903067;
	public static final int activity_packagerecord_list = 2130903068;
	
	/**
	 * Entry 0x001D, directly before activity_pay_pwd_set at 0x001E.
	 */
	public static final int activity_pay_by_phone = 2130903069;
	
	
	/**
	 * Entry 0x001E; the blank lines above it do not affect the numbering, which still rises by
	 * exactly one.
	 */
	public static final int activity_pay_pwd_set = 2130903070;
	public static final int activity_pwd_manager = 2130903071;
	public static final int activity_random_red_paper = 2130903072;
	/**
	 * 流量充值页面
	 */
	public static final int activity_recharge_code_exchange_flow = 2130903073;
	public static final int activity_recommend_friends = 2130903074;
	public static final int activity_recommend_phone = 2130903075;
	public static final int activity_red_paper = 2130903076;
	public static final int activity_red_paper_get = 2130903077;
	/**
	 * Entry 0x0026, followed by activity_register_finish (0x0027) and
	 * activity_register_set_password (0x0028).
	 */
	public static final int activity_register = 2130903078;
	public static final int activity_register_finish = 2130903079;
	public static final int activity_register_set_password = 2130903080;

	/**
	 * Entry 0x0029.
	 */
	public static final int activity_search_contact = 2130903081;
	public static final int activity_select_contact = 2130903082;

	/**
	 * Entry 0x002B.
	 */
	public static final int activity_server_busy = 2130903083;
	public static final int activity_setfree = 2130903084;
	public static final int activity_setting = 2130903085;
	/**
	 * 点滴流量页面
	 */
	public static final int activity_social = 2130903086;
	public static final int activity_social_reward_record = 2130903087;
	public static final int activity_ticket_tab = 2130903088;
	public static final int activity_total_earnings = 2130903089;
	public static final int activity_voice_auth = 2130903090;
	public static final int activity_yestoday_earnings = 2130903091;
	/**
	 * Entry 0x0034, the first ID after the activity_ block ends at activity_yestoday_earnings
	 * (0x0033).
	 */
	public static final int adview = 2130903092;
	public static final int banner = 2130903093;
	/**
	 * 首页绑定手机提醒对话框
	 */
	public static final int bind_phone_dialog = 2130903094;
	/**
	 * 买流量页面分享弹出布局
	 */
	public static final int bottom_menu_buy_package_share = 2130903095;
	/**
	 * 我的资料中关于地区的条目
	 */
	public static final int bottom_menu_my_data_area = 2130903096;
	/**
	 * Entry 0x0039, inside the bottom_menu_ run that covers 0x0037 through 0x003E.
	 */
	public static final int bottom_menu_my_data_datetime = 2130903097;
	/**
	 * 我资料中我的职业条目
	 */
	public static final int bottom_menu_my_data_job = 2130903098;
	/**
	 * 我资料中的用户条目
	 */
	public static final int bottom_menu_my_data_user_icon = 2130903099;
	/**
	 * 我资料中的选择性别条目
	 */
	public static final int bottom_menu_my_data_user_sex = 2130903100;
	public static final int bottom_menu_rechange_notice = 2130903101;
	public static final int bottom_menu_verise_date = 2130903102;
	public static final int chat_message_details = 2130903103;
	/**
	 * Entry 0x0040; contact_select (0x0041) comes before contacts_overlay (0x0042) because '_'
	 * sorts before 's'.
	 */
	public static final int contact_item = 2130903104;

	public static final int contact_select = 2130903105;
	public static final int contacts_overlay = 2130903106;
	public static final int country_layout = 2130903107;
	public static final int earn_flow_item = 2130903108;
	/**
	 * Entry 0x0045; the longer flow_ names that follow take 0x0046 through 0x0051.
	 */
	public static final int flow = 2130903109;
	public static final int flow_alert_dialog = 2130903110;
	public static final int flow_detail_list_item = 2130903111;
	/**
	 * Entry 0x0048, directly after flow_detail_list_item (0x0047), because a name sorts after a
	 * shorter name that is its prefix.
	 */
	public static final int flow_detail_list_item1 = 2130903112;
	public static final int flow_dialog_layout = 2130903113;
	public static final int flow_green_btn_layout = 2130903114;
	public static final int flow_item_btn_layout = 2130903115;
	public static final int flow_main_layout = 2130903116;
	public static final int flow_net_dialog = 2130903117;
	public static final int flow_query_msg_dialog = 2130903118;
	public static final int flow_task_item_layout = 2130903119;
	public static final int flow_task_layout = 2130903120;
	public static final int flow_task_noad_layout = 2130903121;
	public static final int forgot_psw = 2130903122;
	public static final int fragment_message_center = 2130903123;
	public static final int fragment_social_message_center = 2130903124;
	public static final int fragment_ticket_list = 2130903125;
	public static final int gen_packet = 2130903126;

	/**
	 * Entry 0x0057.
	 */
	public static final int give_commit_dialog = 2130903127;
	public static final int give_confirm_dialog = 2130903128;
	public static final int give_flow_contact = 2130903129;
	/**
	 * 分流量-见面-附近
	 */
	public static final int give_flow_near = 2130903130;
	public static final int give_flow_phonenum = 2130903131;
	public static final int guide_item = 2130903132;
	public static final int home = 2130903133;
	/**
	 * Entry 0x005E, one after home (0x005D).
	 */
	public static final int home2 = 2130903134;
	public static final int js_alert_dialog = 2130903135;
	public static final int js_confirm_dialog = 2130903136;
	public static final int layout_search = 2130903137;

	/**
	 * Entry 0x0062.
	 */
	public static final int less_value_dialog = 2130903138;
	public static final int list_footer_view = 2130903139;
	public static final int list_main_other_fragment_item = 2130903140;
	public static final int list_social_item = 2130903141;
	public static final int main_all_fragment = 2130903142;
	public static final int main_base_fragment = 2130903143;
	/**
	 * Fragment内的gridview列表
	 */
	public static final int main_grid_item = 2130903144;
	/**
	 * 其他Fragment替代页面的fragment
	 */
	public static final int main_other_fragment = 2130903145;
	public static final int message_center_item = 2130903146;

	/**
	 * Entry 0x006B.
	 */
	public static final int message_dialog = 2130903147;
	public static final int mine_other_fragment = 2130903148;
	
	/**
	 * Entry 0x006D.
	 */
	public static final int modify_psw = 2130903149;
	public static final int my_packet_record = 2130903150;
	public static final int notice_dialog = 2130903151;
	public static final int notice_notitle_dialog = 2130903152;
	public static final int package_grid_item = 2130903153;
	/**
	 * 红包详情页面
	 */
	public static final int packet_detail = 2130903154;
	/**
	 * 红包详情listview的header布局
	 */
	public static final int packet_detail_header = 2130903155;
	/**
	 * 红包领取列表item
	 */
	public static final int packet_detail_item = 2130903156;
	/**
	 * 支付成功后进入支付结果界面
	 */
	public static final int pay_result = 2130903157;
	/**
	 * 商城流量包列表页
	 */
	public static final int rechange_package_list = 2130903158;
	/**
	 * 商城流量ListView中的GridView
	 */
	public static final int rechange_package_list_item = 2130903159;
	/***
	 * 充值码兑换流量页面异步提示加载中
	 */
	public static final int recharge_commit_dialog = 2130903160;
	/**
	 * 充值码兑换流量页面提示确认
	 */
	public static final int recharge_confirm_dialog = 2130903161;
	/**
	 * Entry 0x007A; it is a different value from packet_detail_item (0x0070) despite the similar
	 * name.
	 */
	public static final int red_packet_detail_item = 2130903162;
	public static final int red_packet_get_item = 2130903163;
	public static final int registered_dialog = 2130903164;
	public static final int rules = 2130903165;
	public static final int save_flow_tobank_dialog = 2130903166;
	public static final int select_flow_dialog = 2130903167;
	public static final int send_packet = 2130903168;
	
	/**
	 * Entry 0x0081, between send_packet (0x0080) and send_packet_record_item (0x0082).
	 */
	public static final int send_packet_record = 2130903169;
	public static final int send_packet_record_item = 2130903170;
	public static final int service_other_fragment = 2130903171;
	public static final int setfree_item = 2130903172;
	public static final int setting_item = 2130903173;
	public static final int setting_service = 2130903174;
	/**
	 * 点滴签到页面
	 */
	public static final int sign = 2130903175;
	public static final int signed_dialog = 2130903176;
	public static final int social_friends_header = 2130903177;
	public static final int textview_main_bi = 2130903178;
	public static final int textview_main_lai = 2130903179;
	public static final int textview_main_people = 2130903180;
	/**
	 * 通用的标题布局
	 */
	public static final int title_layout = 2130903181;
	/**
	 * Entry 0x008E.
	 */
	public static final int top_view = 2130903182;
	/**
	 * 流量包兑换列表Item
	 */
	public static final int view_flowpackage_exchange_item = 2130903183;
	/**
	 * 我的票券
	 */
	public static final int view_get_ticket_byfid_item = 2130903184;
	public static final int view_home_hint_dialog = 2130903185;
	/**
	 * 首页设置支付密码提示对话框
	 */
	public static final int view_home_set_paypwd_dialog = 2130903186;
	/**
	 * 输入支付密码的对话框
	 */
	public static final int view_input_pay_pwd_dialog = 2130903187;
	public static final int view_invite_code_dialog = 2130903188;
	public static final int view_invite_item = 2130903189;
	/**
	 * 邀请好友的listview头部布局
	 */
	public static final int view_invite_item_title = 2130903190;
	public static final int view_loading_dialog = 2130903191;
	public static final int view_next_detail_item = 2130903192;

	/**
	 * Entry 0x0099; view_wrong_paypwd_dialog is a separate ID at 0x00A7, and the two values are
	 * not interchangeable.
	 */
	public static final int view_pay_pwd_wrong_dialog = 2130903193;

	public static final int view_recharge_flow_freepay_dialog = 2130903194;

	public static final int view_recommend_friends_item = 2130903195;

	public static final int view_recommend_friends_item_empty = 2130903196;

	public static final int view_select_buy_flow_item = 2130903197;

	public static final int view_select_flow_item = 2130903198;
	public static final int view_share_dialog = 2130903199;
	public static final int view_share_redpacket_dialog = 2130903200;
	/**
	 * 点滴流量消息中心-打赏的条目
	 */
	public static final int view_social_message_ds_item = 2130903201;
	public static final int view_social_message_qds_item = 2130903202;
	/**
	 * 点滴流量打赏记录listitem
	 */
	public static final int view_social_reward_record_item = 2130903203;

	/**
	 * 点滴流量列表里面的header
	 */
	public static final int view_social_yestoday_item_title = 2130903204;
	public static final int view_tab_title_item = 2130903205;
	public static final int view_verise_noset_dialog = 2130903206;
	public static final int view_wrong_paypwd_dialog = 2130903207;
	/**
	 * 点滴流量的Item
	 */
	public static final int view_yestoday_earnings_item = 2130903208;
	/**
	 * Entry 0x00A9, after every view_ name because '_' sorts before 'f'.
	 */
	public static final int viewflow_image_item = 2130903209;
	/**
	 * 2130903210 - 2130903040 = 170, so the entry index is 0x00AA.
	 */
	public static final int webview = 2130903210;
	public static final int welcom_dialog = 2130903211;
	public static final int welcome = 2130903212;

	public static final int xlistview_footer = 2130903213;
	/**
	 * Entry 0x00AE, the last and highest layout ID; any new layout name is placed by alphabetical
	 * position, not at the end.
	 */
	public static final int xlistview_header = 2130903214;

}
