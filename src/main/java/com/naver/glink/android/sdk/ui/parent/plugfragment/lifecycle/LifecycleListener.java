package com.naver.glink.android.sdk.ui.parent.plugfragment.lifecycle;

import android.content.Intent;

/**
 * The host activity's callbacks that the SDK follows.
 */
public interface LifecycleListener {

    void onResume();

    void onPause();

    void onDestroy();

    void onDetach();

    void setRequestCodeBase(int requestCodeBase);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
