package com.garnevio.cashtree.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CashtreeGameCenterTest {

    private static final Credential CREDENTIAL = new Credential("tok", "ses");

    private Application app;

    private SharedPreferences prefs;

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("gc_shared_pref_key", Context.MODE_MULTI_PROCESS);
        // The SDK keeps its state in static fields, which outlive a test in Robolectric's sandbox.
        setStatic(CashtreeGameCenter.class, "credential", null);
        setStatic(CashtreeGameCenter.class, "isInstalled", false);
        setStatic(CashtreeGameCenter.class, "isAlreadyInit", false);
        setStatic(CGCUtils.class, "imei", "");
        setStatic(CGCUtils.class, "gpIdList", "");
        server.start();
        System.setProperty("gc.server", "http://" + server.getHostName() + ":" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("gc.server");
        server.shutdown();
    }

    @Test
    public void initTracksLaunchOnceOnlyWhenCompanionAppIsInstalled() {
        CashtreeGameCenter.Init(app, CREDENTIAL);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(CashtreeGameCenter.TrackEvent(Events.Launch));

        installCashtree();
        CashtreeGameCenter.Init(app, CREDENTIAL);
        CashtreeGameCenter.Init(app, CREDENTIAL);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.garnevio.cashtree.GAME_CENTER", sent.get(0).getAction());
        assertEquals("com.garnevio.cashtree", sent.get(0).getPackage());
        assertEquals("/track/launch?t=tok&s=ses", sent.get(0).getStringExtra("path"));
        assertEquals("11100", sent.get(0).getStringExtra("version"));
    }

    @Test
    public void tracksEventsAndGameResultsWithUpToFiveValues() {
        installCashtree();
        CashtreeGameCenter.Init(app, CREDENTIAL);

        assertTrue(CashtreeGameCenter.TrackEvent(Events.Launch, "1", " ", "3", "4", "5", "6"));
        assertTrue(CashtreeGameCenter.TrackEventWithToken(Events.Launch, "x"));
        assertTrue(CashtreeGameCenter.TrackCustomEvent("stage", "a"));
        assertTrue(CashtreeGameCenter.TrackCustomEventWithToken("stage", "a,,b"));
        assertTrue(CashtreeGameCenter.GameResult(GameResult.Win, "10"));
        assertTrue(CashtreeGameCenter.GameResultWithToken(GameResult.Lose, "1,2"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("/track/launch?t=tok&s=ses&v1=1&v3=3&v4=4&v5=5", sent.get(1).getStringExtra("path"));
        assertEquals("/track/launch?t=tok&s=ses&v1=x", sent.get(2).getStringExtra("path"));
        assertEquals("/track/custom?t=tok&s=ses&e=stage&v1=a", sent.get(3).getStringExtra("path"));
        assertEquals("/track/custom?t=tok&s=ses&e=stage&v1=a&v3=b", sent.get(4).getStringExtra("path"));
        assertEquals("/result/win?t=tok&s=ses&v1=10", sent.get(5).getStringExtra("path"));
        assertEquals("/result/lose?t=tok&s=ses&v1=1&v2=2", sent.get(6).getStringExtra("path"));
    }

    @Test
    public void referrerIsSavedAndResentUntilTheServerAnswersOkOrFail() throws Exception {
        AccountManager accounts = AccountManager.get(app);
        shadowOf(accounts).addAccount(new Account("a@x", "com.google"));
        shadowOf(accounts).addAccount(new Account("other", "com.example"));
        shadowOf(accounts).addAccount(new Account("b@y", "com.google"));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("49015420323751");
        server.enqueue(new MockResponse().setBody("{\"status\":\"retry\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));

        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "ref1");
        new InstallReferrerReceiver().onReceive(app, referrer);
        assertEquals("ref1", prefs.getString("gc_referrer_id", null));

        CashtreeGameCenter.Init(app, CREDENTIAL);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        awaitReplies();
        assertEquals("/api2/ext/viral/tracking", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("ref1", body.getString("ref"));
        assertEquals("tok", body.getString("t"));
        assertEquals("ses", body.getString("s"));
        // AES-256-CBC of "a@x^b@y" and of the id with its Luhn digit, "490154203237518".
        assertEquals("7LQd9XuPGsgnP9wvk9MX5A==", body.getString("gp"));
        assertEquals("S12hLVcGHfhMmGYr3tZatQ==", body.getString("im"));
        assertEquals("ref1", prefs.getString("gc_referrer_id", null));

        CashtreeGameCenter.Init(app, CREDENTIAL);
        server.takeRequest(5, TimeUnit.SECONDS);
        awaitReplies();
        assertNull(prefs.getString("gc_referrer_id", null));
        assertTrue(prefs.getBoolean("gc_referrer_request_complete", false));

        CashtreeGameCenter.sendReferrerCode(app, "ref2");
        awaitReplies();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void deviceIdOfOtherLengthThanFourteenStaysAsRead() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("490154203237518");
        assertEquals("490154203237518", CGCUtils.getIMEI(app));
    }

    private void installCashtree() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.garnevio.cashtree";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void awaitReplies() throws Exception {
        OkHttpClient client = (OkHttpClient) getField(CGCHttpClient.class, "client").get(CGCHttpClient.getInstance());
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        getField(type, name).set(null, value);
    }

    private static Field getField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
