package com.naver.glink.android.sdk.ui.parent.plugfragment.lifecycle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult.RequestActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityListenerTest {

    private final List<Object> events = new ArrayList<>();

    private final Object subscriber = new Object() {
        @Subscribe
        public void onResult(RequestActivity.ActivityResultEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onPermissions(RequestActivity.PermissionsResultEvent event) {
            events.add(event);
        }
    };

    @Test
    public void forwardsResultsToEventBusAndDetachesOnDestroy() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Marked attached first so the detach done by onDestroy can be seen.
        SdkConfig.setActivityAttached(activity, true);
        ActivityListener listener = new ActivityListener(activity);
        Intent data = new Intent("picked");
        String[] permissions = {Manifest.permission.CAMERA};
        int[] grants = {PackageManager.PERMISSION_GRANTED};

        // Unregistered in finally so a throwing call does not leave the subscriber on the shared
        // bus for later tests.
        EventBus.register(subscriber);
        try {
            listener.onActivityResult(7, Activity.RESULT_OK, data);
            listener.onRequestPermissionsResult(8, permissions, grants);
        } finally {
            EventBus.unregister(subscriber);
        }

        // Each call posts exactly one event, in call order.
        assertEquals(2, events.size());
        RequestActivity.ActivityResultEvent result = (RequestActivity.ActivityResultEvent) events.get(0);
        assertEquals(7, result.requestCode);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        // The same Intent instance is passed on. Results reaching the listener carry no requester
        // tag.
        assertSame(data, result.data);
        assertNull(result.requesterTag);
        RequestActivity.PermissionsResultEvent permissionsResult = (RequestActivity.PermissionsResultEvent) events.get(1);
        assertEquals(8, permissionsResult.requestCode);
        // Permission names and grants arrive element for element as given.
        assertArrayEquals(permissions, permissionsResult.permissions);
        assertArrayEquals(grants, permissionsResult.grantResults);

        assertTrue(SdkConfig.isActivityAttached(activity));
        // onDestroy clears the attached flag set at the start.
        listener.onDestroy();
        assertFalse(SdkConfig.isActivityAttached(activity));
    }
}
