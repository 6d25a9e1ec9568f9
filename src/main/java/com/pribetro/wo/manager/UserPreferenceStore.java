/*
 * Exposes the user's persisted state as typed getters and setters over SharedPreferencesHelper,
 * each bound to one Field with a fixed stored type and default. saveLoginData writes the whole
 * login reply at once, and clearLoginData removes or resets part of it. isLoggedIn depends only on
 * whether an auth token is stored. The main menu is kept as a Gson JSON string under its own key.
 * Each key must be read with the same type it was written with, for example KEY_TOTAL_EARNINGS as
 * long and KEY_NOTIFICATION as int.
 */
package com.pribetro.wo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListData;
import com.pribetro.wo.response.RegisterResponse.RegisterResponseData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 用户偏好设置工具类
 */
public class UserPreferenceStore {
    /**
     * 判断用户是否已登录
     *
     * @param context 当前上下文
     * @return true 已登录; false 未登录
     */
    public static final boolean isLoggedIn(Context context) {
        // A null or empty token counts as logged out, so removing the token in clearLoginData is
        // what logs the user out.
        return !TextUtils.isEmpty(getAuthToken(context));
    }

    /**
     * 获取登录用户的AuthToken
     *
     * @param context 当前上下文
     * @return 用户的AuthToken
     */
    public static String getAuthToken(Context context) {
        // Returns an empty string rather than null when no token is stored, and that empty string
        // is what checkFreeBalance sends after a logout.
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_AUTH_TOKEN, "");
    }

    /**
     * 保存登录返回的用户信息
     *
     * @param context 当前上下文
     * @param data    登录返回的用户信息
     */
    public static void saveLoginData(Context context, RegisterResponseData data) {
        // Each put commits on its own, so these writes are not one atomic update.
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_AUTH_TOKEN, data.getToken());
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_NICKNAME, data.getNickname());
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_PHONE, data.getIsBindPhone());
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_HEADER, data.getUserlogo());
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_UID, data.getUserid());
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_OPERATORS, data.getOperators());
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.KEY_SET_PAY_PWD, data.isSetPayPass());
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.isSetQuickPass, data.isSetQuickPass());
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.KEY_IS_SET_CIRCLE, data.isSetCircle());
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.KEY_IS_WOPAI, data.isWoPai60());
        // Stored as an int, which getNotification reads back with a default of 1 when absent.
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_NOTIFICATION, data.getPushState());
        // Resets the shared static payPasswordPromptShown flag on login; clearLoginData resets it
        // as well.
        PribeTroApplication.payPasswordPromptShown = false;
    }

    /**
     * Logs the user out without wiping the whole profile. Nickname, header, operators,
     * notification and earnings stay stored until they are overwritten.
     */
    public static void clearLoginData(Context context) {
        // Putting null removes the key from SharedPreferences, so the getters below fall back to
        // their empty-string defaults.
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_AUTH_TOKEN, null);
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_PHONE, null);
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_UID, null);
        // The remaining fields are reset to the same values their getters use as defaults, for
        // example "" for getFeNew and 0 for getLiuliangbi.
        setFeNew(context, "");
        setLiuliangbi(context, 0);
        setPayPwdSet(context, false);
        setQuickPassSet(context, false);
        setCircleSet(context, false);
        PribeTroApplication.payPasswordPromptShown = false;
    }

    /**
     * These setters update single fields after login without touching the others or the auth
     * token.
     */
    public static void setNickname(Context context, String value) {
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_NICKNAME, value);
    }

    public static void setHeader(Context context, String value) {
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_HEADER, value);
    }

    public static void setPayPwdSet(Context context, boolean value) {
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.KEY_SET_PAY_PWD, value);
    }

    public static void setQuickPassSet(Context context, boolean value) {
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.isSetQuickPass, value);
    }

    public static void setCircleSet(Context context, boolean value) {
        SharedPreferencesHelper.putBoolean(context, SharedPreferencesHelper.Field.KEY_IS_SET_CIRCLE, value);
    }


    public static void setNotification(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_NOTIFICATION, value);
    }

    /**
     * Earnings are stored as long, unlike the int counters, and must be read with getLong as
     * getTotalEarnings does.
     */
    public static void setTotalEarnings(Context context, long value) {
        SharedPreferencesHelper.putLong(context, SharedPreferencesHelper.Field.KEY_TOTAL_EARNINGS, value);
    }

    public static void setYesterdayEarnings(Context context, long value) {
        SharedPreferencesHelper.putLong(context, SharedPreferencesHelper.Field.KEY_YESTODAY_EARNINGS, value);
    }

    public static void setRecommendFriendName(Context context, String value) {
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_FRIEND_NAME, value);
    }

    public static void setRecommendFriendPhone(Context context, String value) {
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_FRIEND_PHONE, value);
    }

    public static void setRecommendTotalNum(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_TOTAL_NUM, value);
    }

    public static void setRecommendIndirectNum(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_INDIRECT_NUM, value);
    }

    /**
     * Written by FreeBalanceListener after each balance query, including 0 when the server's limit
     * could not be parsed.
     */
    public static void setFreeBalance(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_FREE_BALANCE, value);
    }

    public static void setLiuliangbi(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_LIULIANGBI, value);
    }

    public static void setTr(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_TR, value);
    }

    public static void setTp(Context context, int value) {
        SharedPreferencesHelper.putInt(context, SharedPreferencesHelper.Field.KEY_TP, value);
    }

    public static void setFeNew(Context context, String value) {
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_FE_NEW, value);
    }


    public static String getNickname(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_NICKNAME, "");
    }

    /**
     * Phone and uid fall back to "" after clearLoginData removes their keys.
     */
    public static String getPhone(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_PHONE, "");
    }

    public static String getUid(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_UID, "");
    }

    public static String getOperators(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_OPERATORS, "");
    }

    public static String getHeader(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_HEADER, "");
    }

    /**
     * Defaults to 1 when nothing is stored, so an absent value reads the same as an explicit 1.
     */
    public static int getNotification(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_NOTIFICATION, 1);
    }

    public static long getTotalEarnings(Context context) {
        return SharedPreferencesHelper.getLong(context, SharedPreferencesHelper.Field.KEY_TOTAL_EARNINGS, 0);
    }

    public static String getRecommendFriendName(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_FRIEND_NAME, "");
    }

    public static String getRecommendFriendPhone(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_FRIEND_PHONE, "");
    }

    public static int getRecommendTotalNum(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_TOTAL_NUM, 0);
    }

    public static int getRecommendIndirectNum(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_RECOMMEND_INDIRECT_NUM, 0);
    }

    /**
     * Returns the last stored query result, or 0 before any query; it changes only when
     * checkFreeBalance runs again.
     */
    public static int getFreeBalance(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_FREE_BALANCE, 0);
    }

    /**
     * All three boolean flags default to false, matching the values clearLoginData writes on
     * logout.
     */
    public static boolean isPayPwdSet(Context context) {
        return SharedPreferencesHelper.getBoolean(context, SharedPreferencesHelper.Field.KEY_SET_PAY_PWD, false);
    }

    public static boolean isQuickPassSet(Context context) {
        return SharedPreferencesHelper.getBoolean(context, SharedPreferencesHelper.Field.isSetQuickPass, false);
    }

    public static boolean isCircleSet(Context context) {
        return SharedPreferencesHelper.getBoolean(context, SharedPreferencesHelper.Field.KEY_IS_SET_CIRCLE, false);
    }

    public static int getLiuliangbi(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_LIULIANGBI, 0);
    }

    /**
     * KEY_TR and KEY_TP are only set and read through these methods; neither saveLoginData nor
     * clearLoginData touches them.
     */
    public static int getTr(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_TR, 0);
    }

    public static int getTp(Context context) {
        return SharedPreferencesHelper.getInt(context, SharedPreferencesHelper.Field.KEY_TP, 0);
    }

    public static String getFeNew(Context context) {
        return SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_FE_NEW, "");
    }


    /**
     * Stores the menu as JSON. If serialization throws, an empty string is stored instead, which
     * getMainMenu reads back as no menu.
     */
    public static void saveMainMenu(Context context, GetDynamicMenuListData data) {

        String mainMenu = "";
        try {
            mainMenu = new Gson().toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesHelper.putString(context, SharedPreferencesHelper.Field.KEY_MAIN_MENU_LIST, mainMenu);
    }

    /**
     * Returns null when no menu was saved, when the stored string is empty, or when it is not
     * valid JSON for GetDynamicMenuListData. Exceptions other than JsonSyntaxException propagate
     * to the caller.
     */
    public static GetDynamicMenuListData getMainMenu(Context context) {

        String mainMenu = "";
        GetDynamicMenuListData data = null;
        // Reads back what saveMainMenu wrote; MainMenuResponseListener calls saveMainMenu only
        // when at least one menu list is non-empty.
        mainMenu = SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_MAIN_MENU_LIST, "");
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty string, so the "" default yields null rather than an
            // exception.
            data = gson.fromJson(mainMenu, GetDynamicMenuListData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return data;
    }
}
