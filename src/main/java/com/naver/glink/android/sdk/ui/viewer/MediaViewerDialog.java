package com.naver.glink.android.sdk.ui.viewer;

/**
 * The types that the media viewer's pages share with the viewer.
 */
public class MediaViewerDialog {

    /**
     * Where the media shown comes from: a banner, or an article and its comments.
     */
    public enum From {
        BANNER,
        ARTICLE
    }

    public static class ControlsVisibilityEvent {

        public final int visibility;

        public ControlsVisibilityEvent(int visibility) {
            this.visibility = visibility;
        }
    }

    public static class CloseEvent {
    }
}
