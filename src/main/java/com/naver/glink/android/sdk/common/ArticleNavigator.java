package com.naver.glink.android.sdk.common;

import android.content.Context;

public class ArticleNavigator {

    /**
     * A closed notice stays closed: its id is kept in the SDK's preferences.
     */
    public static void closeNotice(Context context, int articleId) {
        context.getSharedPreferences("glink_sdk", Context.MODE_PRIVATE).edit()
                .putBoolean("notice_closed_" + articleId, true).apply();
    }
}
