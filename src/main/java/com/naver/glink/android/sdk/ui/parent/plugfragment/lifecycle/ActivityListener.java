/*
 * Relays lifecycle and result callbacks of a host Activity to the SDK. onDestroy marks that
 * activity detached in SdkConfig, and activity and permission results are posted on the EventBus
 * as events. The activity is held through a WeakReference, so this listener does not keep it in
 * memory. The remaining callbacks do nothing.
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult.RequestActivity;

import java.lang.ref.WeakReference;

public class ActivityListener implements LifecycleListener {

    private WeakReference<Activity> activityRef;

    public ActivityListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // The activity may already have been collected, and then nothing is updated.
        if (activityRef != null && activityRef.get() != null) {
            SdkConfig.setActivityAttached(activityRef.get(), false);
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void setRequestCodeBase(int requestCodeBase) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EventBus.post(new RequestActivity.ActivityResultEvent(requestCode, resultCode, data, null));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EventBus.post(new RequestActivity.PermissionsResultEvent(requestCode, permissions, grantResults));
    }
}
