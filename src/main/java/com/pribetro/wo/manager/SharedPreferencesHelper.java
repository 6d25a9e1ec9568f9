package com.pribetro.wo.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 */
public final class SharedPreferencesHelper {

    /**
     * Each constant's name() is the stored key, so renaming a constant orphans values already
     * saved under the old name. Reordering is harmless because ordinals are never stored.
     */
    public enum Field {
        KEY_IS_FIRST_LAUNCH,        // 是否首次启动
        KEY_ACCOUNT,                // 用户账户
        KEY_LOGIN_PSW,              // 用户登录密码
        KEY_PAY_PSW,                // 用户支付密码
        KEY_ACCOUNT_LIST,           // 存储登录账号列表
        KEY_CODE_LIST,              // 存储验证码列表
        KEY_HEADER_LIST,            // 存储头像List
        KEY_FIRST_VIEW_RULE,        // 第一次查看充值规则
        KEY_MESSAGE_READ_LIST,      // 存储已读消息列表
        KEY_MESSAGE_UNREAD_NUM,     // 未读消息数
        KEY_SOCIAL_UNREAD_NUM,      // 圈子未读消息数
        KEY_AUTH_TOKEN,             // Auth Token
        KEY_NICKNAME,               // 用户昵称
        KEY_PHONE,                  // 用户手机号码
        KEY_HEADER,                 // 用户头像
        KEY_UID,                    // 用户编号
        KEY_SET_PAY_PWD,            //是否设置支付密码
        IS_SET_PAY_PASSWORD,        //是否设置支付密码
        KEY_IS_REMENBER_PWD,        //是否记住密码
        KEY_OPERATORS,              // 用户运营商

        KEY_LIULIANG,               //流量豆
        KEY_FE,
        KEY_FE_NEW,
        KEY_LIULIANGBI,             // 我的流量币

        KEY_TR,
        KEY_TP,

        KEY_NOTIFICATION,           // 通知
        KEY_TOTAL_EARNINGS,         // 累计收益
        KEY_YESTODAY_EARNINGS,      // 昨日收益
        KEY_RECOMMEND_FRIEND_NAME,  // 推荐好友名称
        KEY_RECOMMEND_FRIEND_PHONE, // 推荐好友电话
        KEY_RECOMMEND_TOTAL_NUM,    // 直接好友总数
        KEY_RECOMMEND_INDIRECT_NUM, // 间接好友总数
        KEY_HOME_AD_VERSION,        // 首页广告版本号
        INVITE_CONTACT_VERSION,        // 邀请好友联系人列表获取
        KEY_FREE_BALANCE,           // 本次登录帐户最多可享用免费流量
        KEY_LAUNCH_VER,             // 启动图片版本号
        SPLASH_IMAGE_URL,           // 启动图片路径
        SPLASH_IMAGE_LINK,          // 启动图片点击后的链接

        isSetQuickPass,             //是否设置了快捷支付密码
        KEY_IS_SET_CIRCLE,          //是否加入了流量圈
        KEY_CIRCLE_TOTAL_PERSON,    //流量圈总人数
        KEY_CIRCLE_TOTAL_FLOW,      //流量圈总流量
        KEY_SHOW_PAY_PWD_LASTTIME,    //支付密码最后提示时间
        KEY_BANNER_UPDATA_LASTTIME,    //轮播图最后更新时间
        KEY_BANNER_UPDATA_TIME,    //轮播图更新周期

        KEY_VERISE_TOTLE,    //乐豆总额
        KEY_VERISE_SYSY,  //乐豆剩余
        KEY_VERISE_SYSY_SAVETIME,  //乐豆剩余保存时间
        KEY_VERISE_USED,          //乐豆抵扣金额
        KEY_VERISE_SAVETIME,          //乐豆抵扣时间
        KEY_VERISE_OVER_DATE,     //有效期
        KEY_IS_WOPAI,               //是否WoPai用户
        KEY_SERVER_BUSY,               //服务是否忙

        KEY_SOCIAL_UPDATA_LASTTIME,         //社交圈更新时间
        KEY_MAIN_UPDATA_LASTTIME,           //首页更新时间
        KEY_MSG_UPDATA_LASTTIME,            //消息更新时间

        KEY_MAIN_MENU_VER,                  //主菜单版本
        KEY_MAIN_MENU_LIST                  //主菜单列表
    }

    /**
     * 取出某个整型变量的值
     *
     * @param context      Android上下文
     * @param field        返回值域
     * @param defaultValue 默认值
     * @return 返回域对应的值, 如果逻辑没有存值则使用默认值
     */
    public static int getInt(Context context, Field field, int defaultValue) {
        // Every accessor uses the same private "pribetro_data" file. Reading a key with a getter
        // of another type than it was written with throws ClassCastException.
        SharedPreferences settings = context.getSharedPreferences("pribetro_data", 0);
        return settings.getInt(field.name(), defaultValue);
    }

    public static long getLong(Context context, Field field, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("pribetro_data", 0);
        return settings.getLong(field.name(), defaultValue);
    }

    /**
     * 取出某个字符串变量的值
     *
     * @param context      Android上下文
     * @param field        返回值域
     * @param defaultValue 默认值
     * @return 返回域对应的值, 如果逻辑没有存值则使用默认值
     */
    public static String getString(Context context, Field field, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("pribetro_data", 0);
        return settings.getString(field.name(), defaultValue);
    }

    /**
     * Takes a raw key in the same file, so a key equal to a Field name reads that field's value.
     */
    public static String getStringByName(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("pribetro_data", 0);
        return settings.getString(key, defaultValue);
    }

    /**
     * 取出某个Boolean变量的值
     *
     * @param context      Android上下文
     * @param field        返回域
     * @param defaultValue 默认值
     * @return 返回域对应的值, 如果逻辑没有存值则使用默认值
     */
    public static boolean getBoolean(Context context, Field field, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("pribetro_data", 0);
        return settings.getBoolean(field.name(), defaultValue);
    }

    /**
     * 设置某个整型变量的值
     *
     * @param context Android上下文
     * @param field   指定的域
     * @param value   要设置的值
     */
    public static void putInt(Context context, Field field, int value) {
        // Each put opens its own editor and commits alone. A series of puts is therefore not
        // atomic, and a crash can leave only some of them written.
        SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_data", 0).edit();
        editor.putInt(field.name(), value);
        // commit() writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public static void putLong(Context context, Field field, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_data", 0).edit();
        editor.putLong(field.name(), value);
        editor.commit();
    }

    /**
     * 设置某个字符串变量的值
     *
     * @param context Activity上下文
     * @param field   指定的域
     * @param value   要设置的值
     */
    public static void putString(Context context, Field field, String value) {
        // A null value removes the key, so later reads return the caller's default. clearLoginData
        // relies on this.
        SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_data", 0).edit();
        editor.putString(field.name(), value);
        editor.commit();
    }

    /**
     * 设置某个Boolean类型变量的值
     *
     * @param context Activity上下文
     * @param field   指定的域
     * @param value   要设置的值
     */
    public static void putBoolean(Context context, Field field, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_data", 0).edit();
        editor.putBoolean(field.name(), value);
        editor.commit();
    }

    /**
     * Shares the key space with the Field-based methods, so a key equal to a Field name overwrites
     * that field.
     */
    public static void putStringByName(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pribetro_data", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
