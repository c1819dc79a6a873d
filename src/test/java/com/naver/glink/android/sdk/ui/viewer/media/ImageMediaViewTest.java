package com.naver.glink.android.sdk.ui.viewer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class ImageMediaViewTest {

    /**
     * PNG body served by the mock server in loadPng and for the retry.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    public class Events {
        final List<Integer> controls = new ArrayList<>();
        final List<DragView.DragState> drags = new ArrayList<>();

        @Subscribe public void on(MediaViewerDialog.ControlsVisibilityEvent e) { controls.add(e.visibility); }

        @Subscribe public void on(DragView.DragStateEvent e) { drags.add(e.state); }
    }

    private final Events events = new Events();
    private final MockWebServer server = new MockWebServer();
    private final ArticleMedia media = new ArticleMedia();
    private Activity activity;
    private DragView root;
    private PhotoView photo;
    private View errorView;
    private ImageMediaView view;

    @Before
    public void setUp() throws Exception {
        // Registered before any bind, since bind itself can post controls events.
        EventBus.register(events);
        // Images come from the mock server, so getRequestCount shows how many loads went out.
        media.viewerImageUrl = server.url("/image.png").toString();
        activity = Robolectric.setupActivity(Activity.class);
        root = (DragView) LayoutInflater.from(activity).inflate(R.layout.viewer_image, null);
        // A 320x480 layout puts the center at (160, 240), where the pinch focus and the tap land.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480); // Glide waits for a size
        photo = root.findViewById(R.id.full_image);
        errorView = root.findViewById(R.id.viewer_error_view);
        view = new ImageMediaView(root);
    }

    /**
     * Glide is a process-wide singleton. Without this teardown, a cached image from one test could
     * answer the next without a request and upset the request counts.
     */
    @After
    public void tearDown() throws Exception {
        EventBus.unregister(events);
        server.shutdown();
        Method glideTearDown = Glide.class.getDeclaredMethod("tearDown"); // drops the singleton and its caches
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
    }

    @Test
    public void loadedImageZoomBlocksDragAndIsUndoneThenReleased() throws Exception {
        loadPng();
        assertEquals(View.GONE, root.findViewById(R.id.full_image_progress).getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
        // Baseline for the reset checked after rebinding.
        float loadedScale = photo.getScale();
        drag();
        assertEquals(Arrays.asList(DragView.DragState.DRAGGING, DragView.DragState.IDLE), events.drags);

        // A pinch reaches onScale in several steps; zoom in to about 2x.
        PhotoViewAttacher attacher = (PhotoViewAttacher) photo.getIPhotoViewImplementation();
        for (int i = 0; i < 3; i++) {
            // 1.26 cubed is about 2.00; the check below leaves some margin.
            attacher.onScale(1.26f, 160, 240);
        }
        assertTrue(photo.getScale() > 1.9f);
        events.drags.clear();
        drag();
        // DragView posts no state while the image is zoomed in.
        assertTrue(events.drags.isEmpty());

        // Rebinding as not showing undoes the zoom back to the loaded scale.
        bind(false);
        assertEquals(loadedScale, photo.getScale(), 0.001f);
        drag(); // the page is back at its loaded scale, so it drags again
        assertEquals(Arrays.asList(DragView.DragState.DRAGGING, DragView.DragState.IDLE), events.drags);
        view.release();
        // release clears the image from the view.
        assertNull(photo.getDrawable());
    }

    @Test
    public void failedLoadShowsNetworkErrorAndRetryLoadsAgain() throws Exception {
        // A 404 makes the load fail, showing the network error with retry.
        server.enqueue(new MockResponse().setResponseCode(404));
        bind(true);
        idleUntil(() -> errorView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.network_error), message());
        assertEquals(View.VISIBLE, root.findViewById(R.id.retry).getVisibility());
        // The error forces controls visible, posted once.
        assertEquals(Arrays.asList(View.VISIBLE), events.controls);

        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        root.findViewById(R.id.retry).performClick();
        idleUntil(() -> photo.getDrawable() != null);
        // One failed and one retried request: the retry goes back to the server.
        assertEquals(2, server.getRequestCount());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void mediaWithErrorShowsItsMessageWithoutRetryOrLoad() {
        // A media error message is shown as is, with no request and no retry.
        media.errorMessage = "Deleted";
        bind(true);
        // With no network load, one idle pass is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals("Deleted", message());
        assertEquals(View.GONE, root.findViewById(R.id.retry).getVisibility());
        assertEquals(Arrays.asList(View.VISIBLE), events.controls);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tapOnImageTogglesControls() throws Exception {
        loadPng();
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 240, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 240, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap timeout
        // One tap gives exactly one controls event.
        assertEquals(Arrays.asList(-1), events.controls);
    }

    private void bind(boolean showing) {
        view.bind(activity, MediaViewerDialog.From.ARTICLE, media, showing);
    }

    /**
     * Queued before bind so the load finds the response.
     */
    private void loadPng() throws InterruptedException {
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        bind(true);
        idleUntil(() -> photo.getDrawable() != null);
    }

    private String message() {
        return ((TextView) errorView.findViewById(R.id.message)).getText().toString();
    }

    /** A vertical drag well beyond the touch slop, then the finger lifts. */
    private void drag() {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 250, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 250, 0));
    }

    /** Glide loads on its own threads and posts to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 polls of 20 ms each make the 5 s in the message.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("not done within 5 s", done.getAsBoolean());
    }
}
