/*
 * Saves the user as JSON under one key of a private preferences file and reads it back.
 */
package com.calvera.baselibrary.common;

import android.content.Context;

import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.utils.json.JsonUtils;

/**
 * The signed-in user, kept in the app's preferences (null when signed out).
 */
public class ContextUtils {
    private static final String PREFS = "current_user";

    public static User getUser(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user", null);
        // Null when nothing was stored.
        return json == null ? null : JsonUtils.fromJson(json, User.class);
    }

    public static void setUser(Context context, User user) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("user", user == null ? null : JsonUtils.toJson(user)).apply();
    }
}
