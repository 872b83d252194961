/*
 * Stores the logged-in user as one JSON string under a single key in a private SharedPreferences
 * file and rebuilds it with fastjson on each read, so every call returns a new object.
 */
package com.torleren.familyadmin.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the logged-in user in SharedPreferences as JSON.
 */
public class UserInfoManger {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER = "user";

    public static void cacheUserInfo(Context context, UserBean.DataBean user) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getUserInfo already sees the new user.
        prefs(context).edit().putString(KEY_USER, JSONObject.toJSONString(user)).apply();
    }

    /**
     * The cached user, or null when nobody is logged in.
     */
    public static UserBean.DataBean getUserInfo(Context context) {
        return JSONObject.parseObject(prefs(context).getString(KEY_USER, null), UserBean.DataBean.class);
    }

    public static void clearUserInfo(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
