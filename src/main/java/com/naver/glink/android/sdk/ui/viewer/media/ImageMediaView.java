/*
 * Shows one zoomable image page of the media viewer. bind with showing true loads the image
 * through Glide into a PhotoView, with a progress bar until it arrives or an error view with an
 * optional retry. bind with showing false stops any GIF and restores the zoom level recorded when
 * the image finished loading. When the root view is a DragView, it receives every scale change so
 * its dragging can follow the zoom. release cancels loading, frees the bitmap and drops that scale
 * link.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageMediaView implements MediaView {

    private final static String TAG = ImageMediaView.class.getSimpleName();

    public interface ScaleListener {

        void onScaleChanged(float currentScale);
    }

    private final View rootView;

    private final ProgressBar progressBar;

    private final View errorView;

    private final View retryView;

    private final PhotoView photoView;

    /**
     * Scale read when the image finished loading, used as the reset zoom when the page is hidden.
     * It is 0 until a load succeeds.
     */
    private float scale;

    /**
     * Non-null only when the root view is a DragView, and cleared by release.
     */
    private ScaleListener scaleListener;

    public ImageMediaView(View rootView) {
        this.rootView = rootView;
        progressBar = (ProgressBar) rootView.findViewById(R.id.full_image_progress);
        errorView = rootView.findViewById(R.id.viewer_error_view);
        retryView = rootView.findViewById(R.id.retry);
        photoView = (PhotoView) rootView.findViewById(R.id.full_image);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                EventBus.post(new MediaViewerDialog.ControlsVisibilityEvent(-1));
            }
        });

        if (rootView instanceof DragView) {
            scaleListener = (DragView) rootView;
            photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    if (scaleListener != null) {
                        // Reports the resulting scale, not the change factor passed in.
                        scaleListener.onScaleChanged(photoView.getScale());
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bind(final Context context, final MediaViewerDialog.From from, final ArticleMedia media, boolean showing) {
        if (showing) {
            loadImage(context, media);
            // Retry runs this bind again, which reloads the same media and reattaches this
            // listener.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bind(context, from, media, true);
                }
            });
        } else {
            stopGif();
            // Restores the load-time zoom only when it differs, so an unzoomed page is left alone.
            if (scale != photoView.getScale()) {
                photoView.setScale(scale);
                // setScale does not call the scale listener, so the DragView is told here.
                if (scaleListener != null) {
                    scaleListener.onScaleChanged(photoView.getScale());
                }
            }
        }
    }

    private void loadImage(final Context context, final ArticleMedia articleMedia) {
        // Errors already attached to the media show their message without a retry button. A failed
        // Glide load shows a network message with one.
        if (articleMedia.hasError()) {
            showError(articleMedia.getErrorMessage(true), false);
        } else {
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // SOURCE caches the original data on disk, and no transformation or animation is
            // applied, so PhotoView receives the image as delivered.
            Glide.with(context)
                    .load(articleMedia.getViewerImageUri())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontTransform()
                    .listener(new RequestListener<Uri, GlideDrawable>() {
                        // Returning false from either callback lets Glide continue its own
                        // handling of the result.
                        @Override
                        public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                            showError(context.getString(R.string.network_error), true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Records the current PhotoView scale as the zoom to restore when the
                            // page is hidden.
                            scale = photoView.getScale();
                            return false;
                        }

                    })
                    .into(photoView);
        }
    }

    private void showError(String message, final boolean showRetryButton) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ((TextView) errorView.findViewById(R.id.message)).setText(message);
        retryView.setVisibility(showRetryButton ? View.VISIBLE : View.GONE);

        // Controls are forced visible whenever an error is shown.
        EventBus.post(new MediaViewerDialog.ControlsVisibilityEvent(View.VISIBLE));
    }

    private void stopGif() {
        if (photoView.getDrawable() instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) photoView.getDrawable();
            drawable.stop();
        }
    }

    @Override
    public void release() {
        stopGif();
        // Glide.clear cancels any pending load for the view before its bitmap is recycled, so a
        // late result is not written into it.
        Glide.clear(photoView);
        recycleImage(photoView);
        // Removing the listener and clearing the field ends the link to the DragView.
        photoView.setOnScaleChangeListener(null);
        scaleListener = null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    private static void recycleImage(ImageView imageView) {
        if (null != imageView) {
            try {
                Drawable drawable = imageView.getDrawable();
                // Only bitmap drawables are recycled. GIFs and other drawables are just detached
                // from the view.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (null != bitmap) {
                        bitmap.recycle();
                    }
                    drawable.setCallback(null);
                }
                // The view is emptied so it never draws the recycled bitmap.
                imageView.setImageDrawable(null);
            } catch (Exception ex) {
                // Failures while recycling are logged at debug level and otherwise ignored.
                Log.d(TAG, "", ex);
            }
        }
    }
}
