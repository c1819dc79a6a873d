/*
 * Shows one video page of the media viewer through a VideoHolder. bind with visible true either
 * shows the media's error or loads the video. In the load case it wraps the holder's play
 * listener, sets the close button, and starts playback at once when opened from a banner. It then
 * registers for EventBus drag events, and bind with visible false pauses the video and
 * unregisters. A drag sets a flag that makes the next play callback be ignored. isPlaying reports
 * whether a play callback has been accepted since the last close.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.view.View;

import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.article.video.VideoHolder;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.squareup.otto.Subscribe;

public class VideoMediaView implements MediaView {

    private final View rootView;

    private final VideoHolder videoHolder;

    /**
     * Set by a DRAGGING event and cleared by the next play callback, which it suppresses.
     */
    private boolean dragging;

    private boolean videoPlaying;

    /**
     * Guards register and unregister, so repeated binds register this object at most once and
     * unregister it only while registered.
     */
    private boolean registered;

    public VideoMediaView(View rootView) {
        this.rootView = rootView;
        videoHolder = new VideoHolder(rootView, true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bind(Context context, final MediaViewerDialog.From from, ArticleMedia articleMedia, boolean visible) {
        if (visible) {
            if (articleMedia.hasError()) {
                videoHolder.showError(articleMedia.getErrorMessage(true));
            } else {
                videoHolder.load(context, articleMedia.vid, articleMedia.logoImage);
                // The listener set before this call is kept and is still called for accepted
                // plays, after videoPlaying is set.
                final VideoHolder.PlayListener playListener = videoHolder.getPlayListener();
                videoHolder.setPlayListener(new VideoHolder.PlayListener() {
                    @Override
                    public void onPlay(boolean playComplete) {
                        // the first callback after a drag is ignored
                        if (dragging) {
                            dragging = false;
                        } else {
                            videoPlaying = true;
                            playListener.onPlay(playComplete);
                            EventBus.post(new MediaViewerDialog.ControlsVisibilityEvent(View.GONE));
                        }
                    }
                });

                // Opened from a banner, close shuts the whole viewer. Otherwise it stops and
                // resets the player and shows the viewer controls again.
                videoHolder.player.setOnVideoCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (from == MediaViewerDialog.From.BANNER) {
                            EventBus.post(new MediaViewerDialog.CloseEvent());
                        } else {
                            videoPlaying = false;
                            videoHolder.player.stop();
                            videoHolder.reset();
                            EventBus.post(new MediaViewerDialog.ControlsVisibilityEvent(View.VISIBLE));
                        }
                    }
                });

                if (from == MediaViewerDialog.From.BANNER) {
                    videoHolder.play(true);
                }
            }

            // Registration happens even when an error is shown, so drag events are still tracked.
            register();

        } else {
            videoHolder.pause();

            unregister();
        }
    }

    private void register() {
        if (!registered) {
            registered = true;
            EventBus.register(this);
        }
    }

    private void unregister() {
        if (registered) {
            registered = false;
            EventBus.unregister(this);
        }
    }

    @Subscribe
    public void onDragStateChanged(DragView.DragStateEvent dragStateEvent) {
        if (dragStateEvent.state == DragView.DragState.DRAGGING) {
            dragging = true;
        }
    }

    @Override
    public void release() {
        // Only unregisters, and playback is not stopped here.
        unregister();
    }

    @Override
    public boolean isPlaying() {
        return videoPlaying;
    }
}
