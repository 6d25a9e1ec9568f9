/*
 * Holds integer resource IDs for strings as public static final int constants, one per name, with
 * no state and no methods. Each value is a compile-time constant, so Java copies it into every
 * class that reads it, and readers only see a new value after recompiling. All values share the
 * high half 0x7F05, and the low 16-bit entry runs from 0 (app_name, 2131034112) to 324
 * (digits_email, 2131034436). Unlike the layout IDs, the file order roughly follows the names
 * while the values do not, so related strings sit in contiguous value runs scattered through the
 * file. Several names here also exist in the layout class with different values.
 */
package com.pribetro.wo;

/**
 * Final and static-only; the enclosing class is what tells a string ID from a layout ID of the
 * same name, for example gen_packet is 2131034313 here and 2130903126 for layouts.
 */
public final class R$string {
	/**
	 * Entry 2131034332 - 2131034112 = 220 (0xDC), far from its file neighbour account_detail at
	 * 0x94; the value, not the position in the file, decides the entry.
	 */
	public static final int account = 2131034332;
	/**
	 * 账户明细
	 */
	public static final int account_detail = 2131034260;
	/**
	 * Entry 0x9B, inside a contiguous run from account_detail (0x94) to
	 * account_flow_out_inprogress (0xA1) whose value order differs from the alphabetical file
	 * order.
	 */
	public static final int account_fl = 2131034267;
	/**
	 * 流量包到期
	 */
	public static final int account_flow_in_experied_time = 2131034269;
	/**
	 * 账户明细充值来源
	 */
	public static final int account_flow_in_from = 2131034264;
	/**
	 * 充值资源
	 */
	public static final int account_flow_in_src = 2131034266;
	/**
	 * 充值时间
	 */
	public static final int account_flow_in_time = 2131034268;
	/**
	 * 流量包充值值
	 */
	public static final int account_flow_in_value = 2131034265;
	/**
	 * Entry 0xA1, the highest value in the account_ run that starts at 0x94.
	 */
	public static final int account_flow_out_inprogress = 2131034273;
	/**
	 * 消耗时间
	 */
	public static final int account_flow_out_time = 2131034272;
	/**
	 * 流量包消耗值
	 */
	public static final int account_flow_out_value = 2131034271;
	/**
	 * 流量包的Unit
	 */
	public static final int account_flow_unit = 2131034263;
	/**
	 * 充值类型
	 */
	public static final int account_in = 2131034261;
	/**
	 * 充值永不失效
	 */
	public static final int account_never_expreied = 2131034270;
	/**
	 * 消耗类型
	 */
	public static final int account_out = 2131034262;
	/**
	 * 充值Account
	 */
	public static final int account_recharge = 2131034399;

	/**
	 * Entry 0xE1; it does not belong to the activity_ run listed below it.
	 */
	public static final int activity = 2131034337;
	/**
	 * The activity_ strings take 0xA2 to 0xA6 in the order detail, time, name, desc, de, so
	 * activity_de (0xA6) is the top of that run although it is listed first.
	 */
	public static final int activity_de = 2131034278;
	public static final int activity_desc = 2131034277;
	/**
	 * 活动页
	 */
	public static final int activity_detail = 2131034274;
	public static final int activity_name = 2131034276;
	public static final int activity_time = 2131034275;
	/**
	 * 活动列表页
	 */
	public static final int activitylist = 2131034219;
	/**
	 * Entry 0x12E, inside a run where isex (0x12B), male (0x12C) and female (0x12D) come directly
	 * before it and imobile (0x12F) directly after.
	 */
	public static final int age = 2131034414;
	public static final int agree = 2131034358;
	
	public static final int agree_error = 2131034365;
	/**
	 * Entry 0, so its ID is exactly 0x7F050000, the lowest string ID here.
	 */
	public static final int app_name = 2131034112;
	public static final int back = 2131034331;

	/**
	 * Entry 0x13E, the top of the run from old_mobile (0x139) through input_verify_code (0x13D).
	 */
	public static final int bind_change_notice = 2131034430;

	public static final int bind_phone = 2131034314;

	public static final int bind_phone_finished = 2131034315;

	public static final int bind_phone_success = 2131034316;
	/**
	 * Entry 0x41, between line (0x40) and whatsapp (0x42).
	 */
	public static final int bluetooth = 2131034177;

	public static final int buy_flow = 2131034329;
	public static final int cancel = 2131034370;
	/**
	 * 验证码错误
	 */
	public static final int code_warning = 2131034241;
	
	public static final int commit = 2131034392;
	public static final int confirm_input_new_psw = 2131034397;

	public static final int confirm_input_psw_hint = 2131034398;
	public static final int confirm_pay_psw = 2131034389;
	public static final int confirm_psw = 2131034383;
	/**
	 * 点滴签到次数
	 */
	public static final int cur_sign = 2131034293;
	/**
	 * 货币
	 */
	public static final int currency = 2131034113;
	/**
	 * FlowBank默认描述
	 */
	public static final int default_desc = 2131034303;
	/**
	 * FlowBank默认标题
	 */
	public static final int default_title = 2131034302;

	public static final int dialog_bind = 2131034248;

	public static final int dialog_close = 2131034246;

	public static final int dialog_nexttime = 2131034249;
	public static final int dialog_ok = 2131034247;
	/**
	 * Entry 0x53, the last of the low-numbered run that begins at sharing (0x04).
	 */
	public static final int dianru_key = 2131034195;
	/**
	 * Entry 0x144, the highest string ID here, so it is the upper bound of the value range.
	 */
	public static final int digits_email = 2131034436;
	public static final int discovery = 2131034333;
	public static final int douban = 2131034158;
	public static final int dropbox = 2131034168;
	/**
	 * 赚流量
	 */
	public static final int earn_flow = 2131034218;
	public static final int edit_infor = 2131034420;
	public static final int email = 2131034153;
	/**
	 * 发送验证码错误
	 */
	public static final int error_sms_verify = 2131034381;
	/**
	 * Entry 0x7E; exchange_confrim_format0 directly follows at 0x7F, and the two are separate
	 * strings.
	 */
	public static final int exchange_confrim_format = 2131034238;
	public static final int exchange_confrim_format0 = 2131034239;
	public static final int exchange_flowto_bank = 2131034234;
	public static final int exchange_flowto_mobile = 2131034235;
	public static final int exchange_suffix = 2131034346;
	/**
	 * 流量包失效提示描述
	 */
	public static final int experied_warning = 2131034244;
	/**
	 * Entry 0x25, with twitter at 0x26 and renren at 0x27.
	 */
	public static final int facebook = 2131034149;
	public static final int facebookmessenger = 2131034186;
	public static final int female = 2131034413;
	public static final int finish = 2131034115;
	public static final int flickr = 2131034166;
	/**
	 * 流量获取的国家地区条目
	 */
	public static final int flow_country = 2131034223;
	/**
	 * 流量兑换
	 */
	public static final int flow_exchange = 2131034221;
	/**
	 * 流量包格式化字符串
	 */
	public static final int flow_format = 2131034243;
	/**
	 * 当日剩余流量
	 */
	public static final int flow_left = 2131034222;
	/**
	 * 流量包条目的名字
	 */
	public static final int flow_name = 2131034226;
	/**
	 * Entry 0x75; flow_package_desc1 is the next value (0x76) and a separate string.
	 */
	public static final int flow_package_desc = 2131034229;
	/**
	 * 流量描述
	 */
	public static final int flow_package_desc1 = 2131034230;
	/**
	 * 流量包提示
	 */
	public static final int flow_package_warning = 2131034231;
	/**
	 * 流量归属地
	 */
	public static final int flow_province = 2131034224;
	public static final int flow_recharge = 2131034220;
	public static final int flow_social = 2131034322;
	public static final int flow_ticket = 2131034328;
	public static final int flow_value = 2131034225;
	/**
	 * Entry 0xD1, listed out of alphabetical place; it is unrelated to forgot_psw (entry 0x64)
	 * despite the shared suffix.
	 */
	public static final int pribetro_forgot_psw = 2131034321;
	public static final int forget_password = 2131034352;
	/**
	 * 忘记密码
	 */
	public static final int forgot_psw = 2131034212;
	public static final int foursquare = 2131034163;
	public static final int game = 2131034334;
	/**
	 * 去玩游戏
	 */
	public static final int game_zone = 2131034324;
	/**
	 * Entry 0xE6, first of the gbank_ run 0xE6 to 0xE9, where gbank_gb_usable (0xE8) precedes
	 * gbank_credit_usable (0xE9).
	 */
	public static final int gbank_account = 2131034342;
	public static final int gbank_account_usable = 2131034343;
	public static final int gbank_credit_usable = 2131034345;
	public static final int gbank_gb_usable = 2131034344;
	/**
	 * Entry 0xC9; the layout class has its own gen_packet with a different value.
	 */
	public static final int gen_packet = 2131034313;
	public static final int get_count = 2131034253;
	public static final int get_verify_code = 2131034391;
	public static final int give_confrim_format = 2131034259;
	public static final int give_empty = 2131034256;
	public static final int give_error = 2131034257;
	/**
	 * 分流量条目的名字
	 */
	public static final int give_flow = 2131034254;
	public static final int give_flow_left = 2131034255;
	/**
	 * Entry 0x16, inside the run of *_client_inavailable strings from wechat (0x15) to whatsapp
	 * (0x1E).
	 */
	public static final int google_plus_client_inavailable = 2131034134;
	public static final int googleplus = 2131034162;
	public static final int help_social = 2131034362;
	/**
	 * Entry 0xE2; the layout class's home is a different value, 2130903133.
	 */
	public static final int home = 2131034338;

	public static final int iaccount = 2131034408;
	public static final int iaddress = 2131034418;
	/**
	 * 信用等级
	 */
	public static final int icredit = 2131034409;
	/**
	 * 信用等级值
	 */
	public static final int icredit_value = 2131034410;
	/**
	 * 信息
	 */
	public static final int iinfor = 2131034422;
	public static final int imail = 2131034416;
	/**
	 * 邮箱地址值
	 */
	public static final int imail_value = 2131034417;
	public static final int imobile = 2131034415;
	public static final int iname = 2131034406;
	public static final int iname_hint = 2131034407;
	public static final int input_sms_verify_hint = 2131034376;
	public static final int input_verify_code = 2131034429;
	public static final int instagram = 2131034170;
	public static final int instagram_client_inavailable = 2131034137;
	/**
	 * Entry 0x49, the top of the instapaper run 0x44 to 0x49; instapager_login_html sits apart at
	 * entry 0x02.
	 */
	public static final int instapager_email_or_password_incorrect = 2131034185;
	public static final int instapager_login_html = 2131034114;
	public static final int instapaper = 2131034180;
	public static final int instapaper_email = 2131034181;
	public static final int instapaper_login = 2131034183;
	public static final int instapaper_logining = 2131034184;
	public static final int instapaper_pwd = 2131034182;

	public static final int ipost = 2131034419;

	/**
	 * 性别
	 */
	public static final int isex = 2131034411;
	public static final int join_social_agree = 2131034359;
	public static final int kaixin = 2131034152;
	public static final int kakaostory = 2131034175;
	public static final int kakaostory_client_inavailable = 2131034141;
	public static final int kakaotalk = 2131034174;
	public static final int kakaotalk_client_inavailable = 2131034140;
	/**
	 * 左括号
	 */
	public static final int left_bracket = 2131034379;
	/**
	 * Entry 0x40; line_client_inavailable is a separate string at entry 0x1B.
	 */
	public static final int line = 2131034176;
	public static final int line_client_inavailable = 2131034139;

	public static final int linkedin = 2131034161;
	/**
	 * 朋友列表
	 */
	public static final int list_friends = 2131034123;
	/**
	 * 下拉加载更多
	 */
	public static final int load_more_auto = 2131034433;
	/**
	 * 加载中
	 */
	public static final int loading = 2131034431;
	/**
	 * Entry 0xEB, directly followed by mobile (0xEC), mobile_hint (0xED) and login_password
	 * (0xEE).
	 */
	public static final int login = 2131034347;

	/**
	 * 登录错误描述
	 */
	public static final int login_error = 2131034356;
	public static final int login_immediately = 2131034199;

	/**
	 * 登录密码
	 */
	public static final int login_password = 2131034350;
	public static final int login_password_hint = 2131034351;
	public static final int login_psw_modify = 2131034393;
	public static final int logout = 2131034340;
	public static final int male = 2131034412;
	/**
	 * 短信消息
	 */
	public static final int message = 2131034435;
	public static final int mingdao = 2131034173;
	
	public static final int mingdao_share_content = 2131034189;

	public static final int mobile = 2131034348;
	public static final int mobile_error = 2131034353;

	public static final int mobile_format = 2131034240;
	/**
	 * 手机号码
	 */
	public static final int mobile_hint = 2131034349;
	public static final int mobile_recharge_hint = 2131034330;
	public static final int modify_passord = 2131034250;
	public static final int modify_passord_finished = 2131034252;
	public static final int modify_passord_success = 2131034251;

	public static final int more = 2131034336;

	public static final int multi_share = 2131034119;
	public static final int neteasemicroblog = 2131034157;

	/**
	 * 网络错误
	 */
	public static final int network_error = 2131034432;
	public static final int new_mobile = 2131034427;
	public static final int new_mobile_hint = 2131034428;
	public static final int new_password = 2131034205;
	public static final int new_password_notice = 2131034206;

	/**
	 * Entry 0x114, between old_psw (0x113) and confirm_pay_psw (0x115).
	 */
	public static final int new_pay_psw = 2131034388; // 新支付密码
	public static final int new_psw_empty = 2131034395;

	/**
	 * Entry 0x11C, directly after new_psw_empty (0x11B).
	 */
	public static final int new_psw_length_error = 2131034396; // 新密码不符合规定
	// 下一步
	public static final int next = 2131034363;

	public static final int next_detail = 2131034327;

	/**
	 * 未绑定
	 */
	public static final int not_bind = 2131034317;

	/**
	 * 数字格式输入错误
	 */
	public static final int number_field_error = 2131034197;
	/**
	 * 数字格式错误
	 */
	public static final int number_format_error = 2131034196;
	/**
	 * Entry 0x101, with cancel directly after at 0x102.
	 */
	public static final int ok = 2131034369;
	public static final int old_mobile = 2131034425;
	public static final int old_mobile_hint = 2131034426;
	public static final int old_psw = 2131034387;

	/**
	 * Entry 0xC7; the layout class's packet_detail is a different value, 2130903154.
	 */
	public static final int packet_detail = 2131034311;
	/**
	 * 已派送红包
	 */
	public static final int packet_detail_sended = 2131034312;
	public static final int packet_empty = 2131034305;
	/**
	 * 红包已被领取完
	 */
	public static final int packet_finished = 2131034309;
	/**
	 * 红包领取中
	 */
	public static final int packet_processing = 2131034310;
	public static final int pay_psw = 2131034385;
	public static final int pay_psw_hint = 2131034394;
	/**
	 * 支付密码状态说明
	 */
	public static final int pay_psw_notice = 2131034386;
	public static final int personal_center = 2131034339;
	public static final int phone_registed = 2131034201;
	public static final int pinterest = 2131034165;
	public static final int pinterest_client_inavailable = 2131034136;
	/**
	 * 请检查网络连接
	 */
	public static final int please_check_network = 2131034434;

	public static final int please_input_verify_code = 2131034200;
	/**
	 * 请先登录提示
	 */
	public static final int please_login = 2131034245;

	/**
	 * Entry 0x82, three below please_login (0x85); the two are separate strings.
	 */
	public static final int please_login_toast = 2131034242;

	public static final int pocket = 2131034179;
	public static final int protocol_name = 2131034360;
	public static final int protocol_social = 2131034361;
	/**
	 * Entry 0x110, between set_psw (0x10E) and pay_psw (0x111).
	 */
	public static final int psw_conflict = 2131034384; // 两次输入的密码不一致
	public static final int psw_error = 2131034354;

	public static final int psw_hint = 2131034211;
	/**
	 * Entry 0x0D, directly followed by release_to_refresh (0x0E) and refreshing (0x0F).
	 */
	public static final int pull_to_refresh = 2131034125;
	public static final int qq = 2131034164;
	public static final int qq_client_inavailable = 2131034135;
	public static final int qzone = 2131034145;
	public static final int random_psw_login = 2131034213;
	public static final int rcode_hint = 2131034232;
	public static final int receive_sms_verify = 2131034372;
	public static final int rechage_bottom = 2131034405;
	public static final int recharge_bycode = 2131034400;
	public static final int recharge_bycode_notice = 2131034401;
	public static final int recharge_code_confirm = 2131034404;
	public static final int recharge_code_hint = 2131034402;
	/**
	 * Entry 0x79, unrelated by value to recharge_code_hint at 0x122.
	 */
	public static final int recharge_code_hint1 = 2131034233;
	public static final int recharge_code_limit = 2131034403;
	public static final int recharge_now = 2131034227;

	public static final int recharge_num = 2131034228;
	/**
	 * Entry 0x92; recode_input_erro (0x7D) and recode_input_error (0x7C) are separate strings with
	 * their own values.
	 */
	public static final int recode_input_err = 2131034258;
	public static final int recode_input_erro = 2131034237;
	/**
	 * 充值码输入错误
	 */
	public static final int recode_input_error = 2131034236;
	public static final int refreshing = 2131034127;
	public static final int reget_sms_verify = 2131034377;
	/**
	 * 免费注册
	 */
	public static final int register = 2131034357;
	public static final int register_bottom = 2131034355;

	/**
	 * 注册完成
	 */
	public static final int register_finish = 2131034208;
	public static final int register_finish_login = 2131034210;

	public static final int register_finish_notice = 2131034209;
	public static final int register_success = 2131034364;
	/**
	 * 使用其他手机注册
	 */
	public static final int register_with_another_mobile = 2131034367;
	/**
	 * 已注册提示
	 */
	public static final int registered_warning = 2131034371;
	/**
	 * 已注册用户提示
	 */
	public static final int registered_user_notice = 2131034198;
	public static final int release_to_refresh = 2131034126;
	public static final int renren = 2131034151;
	public static final int reset_password = 2131034203;
	public static final int reset_password_success = 2131034204;
	/**
	 * 右括号
	 */
	public static final int right_bracket = 2131034380;
	public static final int sale = 2131034325;
	public static final int save_infor = 2131034421;
	/**
	 * Entry 0xA7, directly after the activity_ run that ends at 0xA6.
	 */
	public static final int save_to_pribetro = 2131034279;
	public static final int score = 2131034335;
	public static final int security = 2131034423;
	public static final int security_bind_mobile = 2131034424;
	public static final int security_verify = 2131034390;

	public static final int select_a_friend = 2131034129;
	public static final int select_contact = 2131034298;

	public static final int select_one_plat_at_least = 2131034122;
	/**
	 * Entry 0xBB; the layout class's send_packet is a different value, 2130903168.
	 */
	public static final int send_packet = 2131034299;

	public static final int send_packet_empty = 2131034304;
	public static final int send_packet_error = 2131034300;
	public static final int send_packet_record = 2131034301;
	/**
	 * Entry 0xC2; send_packet_record_des1 (0xC3) and send_packet_record_time (0xC4) follow
	 * directly.
	 */
	public static final int send_packet_record_des = 2131034306;
	public static final int send_packet_record_des1 = 2131034307;
	public static final int send_packet_record_time = 2131034308;
	/**
	 * 已发送短信验证码
	 */
	public static final int send_sms_verify_prefix = 2131034373;
	/**
	 * Entry 0x106, between send_sms_verify_prefix (0x105) and send_sms_verify_suffix (0x107).
	 */
	public static final int send_sms_verify_redtext = 2131034374;
	public static final int send_sms_verify_suffix = 2131034375;
	/**
	 * 注册下一步设置密码
	 */
	public static final int set_password = 2131034202;
	public static final int set_password_notice = 2131034207;

	/**
	 * Entry 0x10E.
	 */
	public static final int set_psw = 2131034382; // 设置支付密码
	public static final int set_psw_finished = 2131034215;
	public static final int set_psw_notice = 2131034216;
	public static final int set_psw_success_notice = 2131034217;
	/**
	 * 设置
	 */
	public static final int setting = 2131034280;
	/**
	 * Entry 0xB1, inside the settings run from setting (0xA8) to setting_check_version (0xB2).
	 */
	public static final int setting_about = 2131034289;
	public static final int setting_bind = 2131034286;
	public static final int setting_check_version = 2131034290;
	public static final int setting_flow = 2131034287;

	public static final int setting_freebalance = 2131034282;
	public static final int setting_kefu = 2131034288;

	public static final int setting_msg = 2131034281;
	public static final int setting_psw_modify = 2131034283;
	public static final int setting_rules = 2131034284;
	/**
	 * 规则
	 */
	public static final int setting_rules_title = 2131034285;
	/**
	 * Entry 0x10, between shake-free neighbours refreshing (0x0F) and select_a_friend (0x11).
	 */
	public static final int shake2share = 2131034128;
	public static final int share = 2131034118;
	public static final int share_canceled = 2131034121;
	public static final int share_completed = 2131034120;
	public static final int share_failed = 2131034124;
	public static final int share_to = 2131034117;
	public static final int share_to_mingdao = 2131034190;
	public static final int share_to_qq = 2131034188;
	public static final int share_to_qzone = 2131034187;

	public static final int share_to_qzone_default = 2131034191;
	public static final int sharing = 2131034116;
	public static final int shop = 2131034326;
	public static final int shortmessage = 2131034154;
	/**
	 * Entry 0xB3, first of the run through signed_success_suffix (0xB9); the layout class's sign
	 * is a different value, 2130903175.
	 */
	public static final int sign = 2131034291;
	public static final int sign_text = 2131034294;
	/**
	 * 已签到
	 */
	public static final int signed = 2131034292;
	/**
	 * Entry 0xB8; signed_success_suffix is the next value (0xB9) and a separate string.
	 */
	public static final int signed_success_prefix = 2131034296;
	public static final int signed_success_suffix = 2131034297;
	public static final int sinaweibo = 2131034143;
	/**
	 * 短信验证码登录
	 */
	public static final int sms_login = 2131034368;
	/**
	 * 短信验证码已发送信息
	 */
	public static final int sms_verify_sended = 2131034378;
	public static final int sohumicroblog = 2131034155;
	public static final int sohusuishenkan = 2131034156;
	/**
	 * 已有账号前往登录
	 */
	public static final int switch_to_login = 2131034366;
	public static final int tencentweibo = 2131034144;
	/**
	 * 今日签到完成
	 */
	public static final int today_signed = 2131034295;
	public static final int tumblr = 2131034167;

	public static final int twitter = 2131034150;

	public static final int unlogin_notice = 2131034341;

	public static final int update = 2131034194;
	public static final int update_infor = 2131034193;
	public static final int use_login_button = 2131034192;
	public static final int used_guide = 2131034323;
	public static final int vkontakte = 2131034169;
	public static final int website = 2131034131;
	public static final int wechat = 2131034146;
	public static final int wechat_client_inavailable = 2131034133;
	public static final int wechatfavorite = 2131034148;
	public static final int wechatmoments = 2131034147;
	public static final int weibo_login = 2131034214;
	public static final int weibo_oauth_regiseter = 2131034130;
	public static final int weibo_upload_content = 2131034132;
	/**
	 * Entry 0xD0; the three weibosdk strings run success 0xCE, failed 0xCF, canceled 0xD0, the
	 * reverse of their file order.
	 */
	public static final int weibosdk_demo_toast_auth_canceled = 2131034320;
	public static final int weibosdk_demo_toast_auth_failed = 2131034319;
	public static final int weibosdk_demo_toast_auth_success = 2131034318;
	public static final int whatsapp = 2131034178;
	public static final int whatsapp_client_inavailable = 2131034142;
	public static final int yixin = 2131034171;
	public static final int yixin_client_inavailable = 2131034138;
	public static final int yixinmoments = 2131034172;
	/**
	 * Entry 0x2F; it is the last line of the class but not the highest value, which is
	 * digits_email at 0x144.
	 */
	public static final int youdao = 2131034159;

}
