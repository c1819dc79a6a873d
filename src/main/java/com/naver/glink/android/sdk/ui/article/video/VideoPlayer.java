package com.naver.glink.android.sdk.ui.article.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.naver.glink.android.sdk.R;

/**
 * The video itself, with a close button over it.
 */
public class VideoPlayer extends FrameLayout {

    VideoView videoView;

    View closeButton;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = (VideoView) findViewById(R.id.video_view);
        closeButton = findViewById(R.id.video_close);
    }

    public void setOnVideoCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
