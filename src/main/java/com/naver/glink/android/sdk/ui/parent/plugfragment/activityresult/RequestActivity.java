package com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult;

import android.content.Intent;

/**
 * The results that reach the SDK's screens through the event bus.
 */
public class RequestActivity {

    public static class ActivityResultEvent {

        public final int requestCode;

        public final int resultCode;

        public final Intent data;

        /**
         * The tag of the screen that asked for the result; null for activity-level results.
         */
        public final String requesterTag;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data, String requesterTag) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
            this.requesterTag = requesterTag;
        }
    }

    public static class PermissionsResultEvent {

        public final int requestCode;

        public final String[] permissions;

        public final int[] grantResults;

        public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }
}
