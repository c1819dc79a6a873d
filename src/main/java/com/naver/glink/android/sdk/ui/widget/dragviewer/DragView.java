package com.naver.glink.android.sdk.ui.widget.dragviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.ui.viewer.media.ImageMediaView;

/**
 * Lets the user drag its content up or down while the image is not zoomed in, and puts it back when
 * the finger lifts.
 */
public class DragView extends FrameLayout implements ImageMediaView.ScaleListener {

    public enum DragState {
        DRAGGING,
        IDLE
    }

    public static class DragStateEvent {

        public final DragState state;

        public DragStateEvent(DragState state) {
            this.state = state;
        }
    }

    private final int touchSlop;

    private float scale = 1f;

    private float downY;

    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onScaleChanged(float currentScale) {
        scale = currentScale;
    }

    /**
     * Follows the gesture before the children do, since a PhotoView forbids its parent to intercept.
     * Once a drag starts, the children get a cancel and no more of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (!dragging && scale <= 1f && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    EventBus.post(new DragStateEvent(DragState.DRAGGING));
                }
                if (dragging) {
                    moveContent(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveContent(0);
                    EventBus.post(new DragStateEvent(DragState.IDLE));
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the gesture coming here where no child takes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
        }
    }
}
