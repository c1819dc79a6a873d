package com.naver.glink.android.sdk.ui.viewer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog.From;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoMediaViewTest {

    /**
     * Plain URI string; the shadow reports it back unchanged for comparison.
     */
    private static final String VID = "file:///sdcard/v.mp4";

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onControls(MediaViewerDialog.ControlsVisibilityEvent event) {
            posted.add("controls " + event.visibility);
        }

        @Subscribe
        public void onClose(MediaViewerDialog.CloseEvent event) {
            posted.add("close");
        }
    }

    /**
     * Controls events are kept as strings so one list holds both event kinds in post order.
     */
    private static final String GONE = "controls " + View.GONE;
    private static final String VISIBLE = "controls " + View.VISIBLE;

    private final Events events = new Events();
    private Activity activity;
    private View root;
    private VideoMediaView page;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        root = activity.getLayoutInflater().inflate(R.layout.viewer_video, null);
        page = new VideoMediaView(root);
        EventBus.register(events);
    }

    @After
    public void tearDown() {
        page.release();
        EventBus.unregister(events);
    }

    @Test
    public void bannerVideoPlaysAtOnceAndCloseClosesTheViewer() {
        // A banner video starts on bind: playing, cover hidden, controls hidden once.
        page.bind(activity, From.BANNER, media(VID, null), true);

        ShadowVideoView video = shadowOf((VideoView) root.findViewById(R.id.video_view));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(VID, video.getVideoURIString());
        assertTrue(page.isPlaying());
        assertEquals(View.GONE, visibility(R.id.video_cover));
        assertEquals(Arrays.asList(GONE), events.posted);

        root.findViewById(R.id.video_close).performClick();
        // Close on a banner posts CloseEvent to close the viewer.
        assertEquals(Arrays.asList(GONE, "close"), events.posted);
    }

    @Test
    public void articleVideoWaitsForPlayAndCloseResetsIt() {
        // An article video waits for play: nothing starts and nothing is posted on bind.
        page.bind(activity, From.ARTICLE, media("http://example.com/v.mp4", "/sdcard/cover.png"), true);
        VideoView videoView = (VideoView) root.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        assertFalse(videoView.isPlaying());
        assertFalse(page.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.video_cover));
        assertTrue(events.posted.isEmpty());

        root.findViewById(R.id.video_play).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(page.isPlaying());
        assertEquals(View.GONE, visibility(R.id.video_play));

        root.findViewById(R.id.video_close).performClick();
        // Close on an article video stops it, brings back cover and play button and shows
        // controls. It does not close the viewer.
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, visibility(R.id.video_cover));
        assertEquals(View.VISIBLE, visibility(R.id.video_play));
        assertEquals(Arrays.asList(GONE, VISIBLE), events.posted);
        assertFalse(page.isPlaying());

        root.findViewById(R.id.video_play).performClick();
        // The MediaPlayer argument is null here, so the completion path works without it and
        // resets the page as close does.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, visibility(R.id.video_cover));
        assertEquals(View.VISIBLE, visibility(R.id.video_play));
    }

    @Test
    public void dragSkipsOnePlayOnlyWhileVisibleAndErrorsReplaceThePlayer() {
        page.bind(activity, From.ARTICLE, media(VID, null), true);
        // A DRAGGING state makes exactly the next play click be ignored; the second click plays.
        EventBus.post(new DragView.DragStateEvent(DragView.DragState.DRAGGING));
        root.findViewById(R.id.video_play).performClick();
        assertTrue(events.posted.isEmpty());
        assertFalse(page.isPlaying());
        root.findViewById(R.id.video_play).performClick();
        assertEquals(Arrays.asList(GONE), events.posted);
        assertTrue(page.isPlaying());

        // Binding as not showing pauses the video. A drag while not showing is not counted, so the
        // first play click after showing again plays.
        page.bind(activity, From.ARTICLE, media(VID, null), false);
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) root.findViewById(R.id.video_view)).getCurrentVideoState());
        EventBus.post(new DragView.DragStateEvent(DragView.DragState.DRAGGING));
        events.posted.clear();
        page.bind(activity, From.ARTICLE, media(VID, null), true);
        root.findViewById(R.id.video_play).performClick();
        assertEquals(Arrays.asList(GONE), events.posted);

        ArticleMedia deleted = media(VID, null);
        deleted.errorMessage = "Deleted";
        // An error message replaces the player with the error text.
        page.bind(activity, From.ARTICLE, deleted, true);
        TextView error = (TextView) root.findViewById(R.id.video_error);
        assertEquals("Deleted", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, visibility(R.id.video_player));
    }

    private int visibility(int id) {
        return root.findViewById(id).getVisibility();
    }

    private static ArticleMedia media(String vid, String logoImage) {
        ArticleMedia media = new ArticleMedia();
        media.vid = vid;
        media.logoImage = logoImage;
        return media;
    }
}
