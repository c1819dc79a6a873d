package com.fenlemex.igniteplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void copiesTextToClipboardAndIgnoresEmptyText() {
        MainActivity.CopyToClipboard("some text");
        MainActivity.CopyToClipboard("");

        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("some text", clip.getItemAt(0).getText().toString());
    }

    @Test
    public void badgeIsBroadcastOnlyWithLauncherActivity() {
        MainActivity.SetBadge(app, 5);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        ComponentName launcher = new ComponentName(app, "com.unity3d.player.UnityPlayerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        MainActivity.SetBadge(app, 5);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent badge = sent.get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", 0));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertEquals("com.unity3d.player.UnityPlayerActivity", badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void advertisingIdIsSentToUnityOrFailureWithoutPlayServices() {
        new MainActivity().GetAdvertising("Obj", "OnId", "OnFail");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Obj.OnFail(Google Play services is not installed)", lastUnityMessage());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        new MainActivity().GetAdvertising("Obj", "OnId", "OnFail");
        shadowOf(Looper.getMainLooper()).idle();
        String first = lastUnityMessage();
        new MainActivity().GetAdvertising("Obj", "OnId", "OnFail");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first, first.matches("Obj\\.OnId\\([0-9a-f-]{36}\\)"));
        assertEquals(first, lastUnityMessage());
        assertEquals(3, ShadowLog.getLogsForTag("Unity").size());
    }

    @Test
    public void avoidSmartManagerActivityFinishesAtOnce() {
        Activity activity = Robolectric.buildActivity(AvoidSmartManagerActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    private static String lastUnityMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        assertNotEquals(0, logs.size());
        return logs.get(logs.size() - 1).msg;
    }
}
