/*
 * Provides two sources for the dynamic main menu. One is a network request that sends the locally
 * stored menu version, whose reply MainMenuResponseListener saves. The other is a menu bundled as
 * an app asset, which is parsed directly with Gson.
 */
package com.pribetro.wo.manager;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.MenuVersionRequest;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListData;
import com.pribetro.wo.util.RequestQueueHolder;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 主菜单加载
 */
public class MainMenuLoader {

    public static String readAsset(Context context, String url) {
        String info = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(url));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            // Lines are joined without separators, so line breaks are dropped. A failure midway
            // returns whatever was read so far, or an empty string.
            while ((line = bufReader.readLine()) != null)
                info += line;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public static void requestMainMenu(Context context) {
        // Falls back to version "0" when no menu version has been saved yet.
        String version = SharedPreferencesHelper.getString(context, SharedPreferencesHelper.Field.KEY_MAIN_MENU_VER, "0");
        StringRequest request = new MenuVersionRequest(version).createRequest(context, ApiUrls.getDynamicMenuListUrl, new MainMenuResponseListener(context));
        RequestQueueHolder.getRequestQueue(context).add(request);
    }

    public static GetDynamicMenuListData loadCachedMainMenu(Context context) {
        String info = readAsset(context, "mainmenu");
        Gson gson = new Gson();
        GetDynamicMenuListData data = null;
        try {
            // Any parse failure is swallowed, so callers get null and must handle it.
            data = gson.fromJson(info, GetDynamicMenuListData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
