package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine, the plug-in's host. It holds only the members that the plug-in
 * calls: the activity that Unity runs in, and the message that the host would hand to a script,
 * written to Android's log under the tag "Unity" instead.
 */
public class UnityPlayer {

    /**
     * Stays null unless set; Unity assigns it.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
