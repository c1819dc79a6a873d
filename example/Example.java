import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.igniteplugin.AvoidSmartManagerActivity;
import com.fenlemex.igniteplugin.MainActivity;
import com.garnevio.cashtree.sdk.CashtreeGameCenter;
import com.garnevio.cashtree.sdk.Credential;
import com.garnevio.cashtree.sdk.GameResult;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.ui.articles.header.HeaderNoticeView;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.media.ImageMediaView;
import com.naver.glink.android.sdk.ui.viewer.media.VideoMediaView;
import com.squareup.otto.Subscribe;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * Does the hosts' part under Robolectric, the Android host here: Unity's for the plug-in, a game's for
 * the rewards SDK, and the community SDK's own screens' for its views. It prints each call with what
 * came back (log lines, broadcasts, events) and asserts nothing. Run: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** A 1x1 PNG, the sample image. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private Application app;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.setupActivity(Activity.class);
        EventBus.register(this);

        System.out.println("== Unity calls the plug-in");
        UnityPlayer.currentActivity = activity;
        MainActivity.CopyToClipboard("Hello from Unity");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("CopyToClipboard -> clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        ComponentName launcher = new ComponentName(app, "com.unity3d.player.UnityPlayerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        MainActivity.SetBadge(app, 3);
        printBroadcasts();
        new MainActivity().GetAdvertising("GameManager", "OnAdId", "OnAdIdFail");
        settle();
        install("com.google.android.gms");
        new MainActivity().GetAdvertising("GameManager", "OnAdId", "OnAdIdFail");
        settle();
        Activity avoid = Robolectric.buildActivity(AvoidSmartManagerActivity.class).create().get();
        System.out.println("AvoidSmartManagerActivity -> finishing: " + avoid.isFinishing());

        System.out.println("== A game calls the rewards SDK");
        install("com.garnevio.cashtree");
        CashtreeGameCenter.Init(app, new Credential("token", "session"), true);
        CashtreeGameCenter.TrackCustomEvent("stage_clear", "3");
        CashtreeGameCenter.GameResult(GameResult.Win, "100");
        printBroadcasts();

        System.out.println("== The community SDK's screens use its views");
        View header = LayoutInflater.from(activity).inflate(R.layout.header_notice, null);
        Article article = new Article();
        article.articleId = 42;
        article.subject = "Update";
        new HeaderNoticeView(header).bind(activity, article);
        System.out.println("HeaderNoticeView -> " + ((TextView) header.findViewById(R.id.header_notice_text)).getText());
        header.findViewById(R.id.header_notice_close).performClick();
        header.performClick();

        View image = LayoutInflater.from(activity).inflate(R.layout.viewer_image, null);
        // Glide loads once the view has its size.
        image.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 320, 480);
        MockWebServer imageServer = new MockWebServer();
        imageServer.enqueue(new MockResponse().setResponseCode(404));
        imageServer.enqueue(new MockResponse().setBody(new Buffer().write(Base64.getDecoder().decode(PNG))));
        ArticleMedia photo = new ArticleMedia();
        photo.viewerImageUrl = imageServer.url("/photo.png").toString();
        new ImageMediaView(image).bind(activity, MediaViewerDialog.From.ARTICLE, photo, true);
        settle();
        System.out.println("ImageMediaView -> " + ((TextView) image.findViewById(R.id.message)).getText());
        image.findViewById(R.id.retry).performClick();
        settle();
        System.out.println("ImageMediaView retry -> image shown: "
                + (((ImageView) image.findViewById(R.id.full_image)).getDrawable() != null));
        imageServer.shutdown();

        View video = LayoutInflater.from(activity).inflate(R.layout.viewer_video, null);
        ArticleMedia clip = new ArticleMedia();
        clip.vid = "file:///sdcard/intro.mp4";
        VideoMediaView videoPage = new VideoMediaView(video);
        videoPage.bind(activity, MediaViewerDialog.From.BANNER, clip, true);
        System.out.println("VideoMediaView -> playing: " + videoPage.isPlaying());
        video.findViewById(R.id.video_close).performClick();
        videoPage.release();
        EventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) throws IllegalAccessException {
        StringBuilder line = new StringBuilder("event " + event.getClass().getSimpleName());
        for (Field field : event.getClass().getFields()) {
            line.append(' ').append(field.getName()).append('=').append(field.get(event));
        }
        System.out.println(line);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void printBroadcasts() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast " + intent.getAction() + " " + intent.getExtras());
        }
        shadowOf(app).clearBroadcastIntents();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
