package com.naver.glink.android.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The SDK's settings, read by its screens.
 */
public class SdkConfig {

    public static class Theme {

        public final int color;

        public Theme(int color) {
            this.color = color;
        }
    }

    private static Theme theme = new Theme(0xFF03C75A);

    private static boolean twoLineNotice;

    private static WeakReference<Activity> attachedActivity = new WeakReference<>(null);

    public static Theme getTheme() {
        return theme;
    }

    public static void setTheme(Theme theme) {
        SdkConfig.theme = theme;
    }

    public static boolean useTwoLineNotice() {
        return twoLineNotice;
    }

    public static void setUseTwoLineNotice(boolean twoLineNotice) {
        SdkConfig.twoLineNotice = twoLineNotice;
    }

    public static boolean isActivityAttached(Activity activity) {
        return activity != null && attachedActivity.get() == activity;
    }

    /**
     * Detaching an activity other than the attached one changes nothing.
     */
    public static void setActivityAttached(Activity activity, boolean attached) {
        if (attached) {
            attachedActivity = new WeakReference<>(activity);
        } else if (isActivityAttached(activity)) {
            attachedActivity = new WeakReference<>(null);
        }
    }
}
