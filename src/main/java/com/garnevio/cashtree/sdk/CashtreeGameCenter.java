/*
 * Reports game events to the Cashtree app on the same device and sends a stored referrer code to a
 * server. Init keeps the context and credential in static fields and sends any referrer code left
 * in shared preferences. It then checks that the Cashtree package is installed and, if it is,
 * tracks a Launch event. Each public tracking method builds a path such as /track/<label> or
 * /result/<label> and passes it to Track. Track appends the credential, the event name and up to
 * five values as query parameters, then broadcasts the result to that package. Tracking calls made
 * before a successful Init return false and send nothing.
 */
package com.garnevio.cashtree.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CashtreeGameCenter {

    /**
     * Cap on values sent: each kept value becomes a query parameter v1 to v5, and later ones are
     * dropped.
     */
    private static final int VALUE_COUNT = 5;

    private static Context context;

    private static Credential credential;

    private static boolean isInstalled;

    /**
     * Set only after a successful install check, so a failed Init can be retried by calling Init
     * again.
     */
    private static boolean isAlreadyInit = false;

    public static void Init(Context context, Credential credential) {
        Init(context, credential, false);
    }

    public static void Init(Context context, Credential credential, boolean isDebug) {
        // Context and credential are stored before the referrer step because sendReferrerCode
        // needs the credential. They are replaced on every call, even after a successful Init.
        CashtreeGameCenter.context = context;
        CashtreeGameCenter.credential = credential;
        CLog.isDebug = isDebug;

        SharedPreferences _sp = context.getSharedPreferences("gc_shared_pref_key", Context.MODE_MULTI_PROCESS);

        // A stored referrer code is sent on each Init until sendReferrerCode marks it complete.
        // This happens before the install check and regardless of its result.
        String referrerCode = _sp.getString("gc_referrer_id", "");
        if (!TextUtils.isEmpty(referrerCode)) {
            sendReferrerCode(context, referrerCode);
        }

        if (isAlreadyInit) {
            CLog.e("CashtreeGameCenter", "Already Init");
        } else {
            try {
                isInstalled = isInstalled(context.getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isInstalled) {
                CLog.v("CashtreeGameCenter", "Init SUCCESS");
                TrackEvent(Events.Launch);
                isAlreadyInit = true;
            } else {
                CLog.e("CashtreeGameCenter", "Init FAIL : Cashtree Application NOT installed on your device");
            }
        }
    }

    private static boolean isInstalled(PackageManager packageManager) {
        // getPackageInfo throws NameNotFoundException for a missing package, which is the only
        // case that yields false.
        boolean found = true;

        try {
            packageManager.getPackageInfo("com.garnevio.cashtree", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    private static boolean Track(String pathPrefix, String eventName, String... values) {
        boolean trackable = false;

        // Checks run in order, first the install check and then the credential. Failing either
        // only logs and returns false without broadcasting.
        if (!isInstalled) {
            CLog.e("CashtreeGameCenter", "Cashtree Application NOT installed on your device");
        } else if (credential == null) {
            CLog.e("CashtreeGameCenter", "You should call 'CashtreeGameCenter.Init' first.");
        } else {
            CLog.v("CashtreeGameCenter", "Track : " + pathPrefix + " / " + eventName + " / " + Arrays.toString(values));

            // The prefix is a relative path, so the result looks like
            // /track/<label>?t=...&s=...&e=...&v1=..., with each parameter added only when its
            // value is non-empty.
            Uri uri = Uri.parse(pathPrefix);
            Uri.Builder builder = uri.buildUpon();

            if (credential != null) {
                if (!TextUtils.isEmpty(credential.getToken())) {
                    builder.appendQueryParameter("t", credential.getToken());
                }
                if (!TextUtils.isEmpty(credential.getSession())) {
                    builder.appendQueryParameter("s", credential.getSession());
                }
            }

            if (!TextUtils.isEmpty(eventName)) {
                builder.appendQueryParameter("e", eventName);
            }

            // values is null when a token helper got a blank string. Blank entries are skipped but
            // keep their position, so ("a", " ", "c") gives v1=a and v3=c, and a sixth value is
            // ignored.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (i >= VALUE_COUNT) {
                        break;
                    } else if (isNotBlank(values[i])) {
                        builder.appendQueryParameter("v" + (i + 1), values[i]);
                    }
                }
            }

            String path = builder.build().toString();

            // The broadcast is limited to the Cashtree package. FLAG_INCLUDE_STOPPED_PACKAGES lets
            // it reach that app even when the app is in the stopped state.
            Intent intent = new Intent("com.garnevio.cashtree.GAME_CENTER");
            intent.setPackage("com.garnevio.cashtree");
            intent.putExtra("path", path);
            intent.putExtra("version", "11100");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            context.sendBroadcast(intent);

            // true means only that the broadcast was sent, not that the app received or accepted
            // it.
            trackable = true;
        }

        return trackable;
    }

    private static boolean isNotBlank(String value) {
        return !TextUtils.isEmpty(value) && value.trim().length() > 0;
    }

    public static boolean TrackEvent(Events event, String... values) {
        String path = "/track/".concat(event.getLabel());
        return Track(path, null, values);
    }

    public static boolean TrackEventWithToken(Events event, String tokenWithComma) {
        String path = "/track/".concat(event.getLabel());
        // The comma-separated string is split into values, so "10,20" sends v1=10 and v2=20.
        return Track(path, null, splitToken(tokenWithComma));
    }

    public static boolean TrackCustomEvent(String eventName, String... values) {
        String path = "/track/".concat(Events.Custom.getLabel());
        return Track(path, eventName, values);
    }

    public static boolean TrackCustomEventWithToken(String eventName, String tokenWithComma) {
        String path = "/track/".concat(Events.Custom.getLabel());
        return Track(path, eventName, splitToken(tokenWithComma));
    }

    public static boolean GameResult(GameResult gameResult, String... values) {
        String path = "/result/".concat(gameResult.getLabel());
        return Track(path, null, values);
    }

    public static boolean GameResultWithToken(GameResult gameResult, String tokenWithComma) {
        String path = "/result/".concat(gameResult.getLabel());
        return Track(path, null, splitToken(tokenWithComma));
    }

    public static void sendReferrerCode(Context context, final String referrerCode) {
        final SharedPreferences sp = context.getSharedPreferences("gc_shared_pref_key", Context.MODE_MULTI_PROCESS);

        // Once a server reply with status ok or fail has set this flag, the code is never sent
        // again.
        boolean isSent = sp.getBoolean("gc_referrer_request_complete", false);

        if (!isSent && !TextUtils.isEmpty(referrerCode)) {
            // Without a credential nothing is sent and the stored code stays, so a later Init
            // retries.
            if (credential == null) {
                CLog.e("CashtreeGameCenter", "Credential should NOT be NULL.");
            } else {
                CLog.v("CashtreeGameCenter", "Send Referrer Code : " + referrerCode);

                // The server base comes from the gc.server system property, with a built-in
                // default when the property is unset.
                String url = String.format("%s/api2/ext/viral/tracking", System.getProperty("gc.server", "https://api.rewards.example"));

                JSONObject params = new JSONObject();
                try {
                    params.put("ref", referrerCode);
                    if (credential != null) {
                        if (!TextUtils.isEmpty(credential.getToken())) {
                            params.put("t", credential.getToken());
                        }
                        if (!TextUtils.isEmpty(credential.getSession())) {
                            params.put("s", credential.getSession());
                        }
                    }

                    String gpid = "";
                    String imei = "";

                    // Account names are read before the device id, so an exception from the
                    // account lookup also leaves imei empty.
                    try {
                        gpid = CGCUtils.getGooglePlayId(context);
                        imei = CGCUtils.getIMEI(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(gpid)) {
                        // If encode256 returns null, JSONObject.put with a null value removes the
                        // key, so the field is left out.
                        params.put("gp", CGCUtils.encode256(gpid));
                    }

                    if (!TextUtils.isEmpty(imei)) {
                        params.put("im", CGCUtils.encode256(imei));
                    }

                } catch (Exception e) {
                    // A JSONException from put is only logged, and the request is still posted
                    // with whatever fields were added.
                    e.printStackTrace();
                }

                try {
                    CGCHttpClient.getInstance().post(url, params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response != null && response.body() != null) {
                                String responseStr = response.body().string();
                                CLog.v("CashtreeGameCenter", "onResponse : " + responseStr);

                                try {
                                    JSONObject object = new JSONObject(responseStr);

                                    String resultStr = object.getString("status");

                                    if (!TextUtils.isEmpty(resultStr)) {
                                        // Both ok and fail end the retries: the stored code is
                                        // cleared and the complete flag is set. Any other status,
                                        // a missing status (getString throws and is caught below)
                                        // or a network failure leaves the code for the next Init.
                                        if (resultStr.equalsIgnoreCase("ok") || resultStr.equalsIgnoreCase("fail")) {
                                            sp.edit().putString("gc_referrer_id", "").apply();
                                            sp.edit().remove("gc_referrer_id").apply();
                                            sp.edit().putBoolean("gc_referrer_request_complete", true).apply();
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String[] splitToken(String tokenWithComma) {
        String[] tokens = null;
        if (isNotBlank(tokenWithComma)) {
            // String.split drops trailing empty strings, so "a,b," gives two values. "a,,b" keeps
            // the empty middle value, which Track then skips.
            tokens = tokenWithComma.split(",");
        }
        return tokens;
    }

}
