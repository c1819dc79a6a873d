package com.naver.glink.android.sdk.ui.article.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;

/**
 * The video part of a page: a cover with a play button until playback starts, the player while it
 * plays, or an error in place of both.
 */
public class VideoHolder {

    public interface PlayListener {

        void onPlay(boolean playComplete);
    }

    public final VideoPlayer player;

    private final ImageView cover;

    private final View playButton;

    private final TextView errorText;

    private Uri videoUri;

    private final PlayListener coverListener = new PlayListener() {
        @Override
        public void onPlay(boolean playComplete) {
            showCover(playComplete);
        }
    };

    private PlayListener playListener = coverListener;

    public VideoHolder(View rootView, boolean showCloseButton) {
        player = (VideoPlayer) rootView.findViewById(R.id.video_player);
        cover = (ImageView) rootView.findViewById(R.id.video_cover);
        playButton = rootView.findViewById(R.id.video_play);
        errorText = (TextView) rootView.findViewById(R.id.video_error);

        player.closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(false);
            }
        });
        player.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playListener.onPlay(true);
            }
        });
    }

    /**
     * Also puts back the holder's own play listener, so a listener set for the previous load (which
     * may wrap the one it got from getPlayListener) is not wrapped again.
     */
    public void load(Context context, String vid, String logoImage) {
        playListener = coverListener;
        Glide.with(context).load(logoImage).into(cover);
        videoUri = Uri.parse(vid);
        reset();
    }

    /**
     * @param fromStart plays from the beginning rather than from where the video was paused.
     */
    public void play(boolean fromStart) {
        if (fromStart) {
            player.videoView.seekTo(0);
        }
        player.videoView.start();
        playListener.onPlay(false);
    }

    public void pause() {
        player.videoView.pause();
    }

    /**
     * Back to the cover, with the video stopped at its start.
     */
    public void reset() {
        player.videoView.setVideoURI(videoUri);
        player.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        showCover(true);
    }

    public void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        player.setVisibility(View.GONE);
        showCover(false);
    }

    private void showCover(boolean show) {
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
        playButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public PlayListener getPlayListener() {
        return playListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }
}
