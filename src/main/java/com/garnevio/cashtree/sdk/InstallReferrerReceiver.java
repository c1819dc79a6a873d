package com.garnevio.cashtree.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Saves the referrer of the install-referrer broadcast, so that Init resends it until the server
 * answers, and sends it now.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            context.getSharedPreferences("gc_shared_pref_key", Context.MODE_MULTI_PROCESS).edit()
                    .putString("gc_referrer_id", referrer).apply();
            CashtreeGameCenter.sendReferrerCode(context, referrer);
        }
    }
}
