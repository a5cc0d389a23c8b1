/*
 * Routes each touch first to the optional pinch detector and one-finger pan, which adjust the
 * attached VideoRenderer's scale and translation, then to the optional GestureDetector; default
 * view handling runs only if neither reports the event handled. Zoom does nothing unless
 * setRenderer received a VideoRenderer.
 */
package com.obravia.avplayer.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 显示视频帧的 GL 视图。手势交给设置的监听；开启缩放后双指缩放、单指拖动放大的画面。
 */
public class GLFrameSurface extends GLSurfaceView {
    private VideoRenderer videoRenderer;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private boolean enableZoom;
    private float lastX, lastY;

    public GLFrameSurface(Context context) {
        super(context);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        // GLSurfaceView needs its renderer set before setRenderMode is called, so the super call
        // comes first.
        super.setRenderer(renderer);
        // Frames are drawn when the renderer asks for it, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        if (renderer instanceof VideoRenderer) {
            videoRenderer = (VideoRenderer) renderer;
        }
    }

    public void setEnableZoom(boolean enable) {
        this.enableZoom = enable;
        // The detector is built once and kept; disabling zoom only makes onTouchEvent skip it.
        if (enable && scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (videoRenderer != null) {
                        // Kept between 1x and 4x.
                        float scale = videoRenderer.getScale() * detector.getScaleFactor();
                        // Example: at 3.5x, a factor of 1.2 gives 4.2, which is stored as 4.0; any
                        // result below 1 is stored as 1.
                        videoRenderer.setScale(Math.max(1.0f, Math.min(4.0f, scale)));
                        // Back at 1x, the pan is reset so the picture recenters.
                        if (videoRenderer.getScale() == 1.0f) {
                            videoRenderer.setTranslate(0, 0);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /** null 表示不再处理手势 */
    public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
        // Double taps are reported only when the listener also implements OnDoubleTapListener; a
        // null listener fails that test, so the null detector is never used here.
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            gestureDetector.setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (enableZoom && scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            handled = scaleDetector.isInProgress();
            // A one-finger drag moves the zoomed picture, in GL units of the view size.
            if (!handled && videoRenderer != null && videoRenderer.getScale() > 1.0f
                    && event.getPointerCount() == 1 && getWidth() > 0 && getHeight() > 0) {
                // The view's width spans 2 GL units, so moving 540 px on a 1080 px wide view
                // shifts the picture by 1.0; y is negated because screen y grows downward.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    videoRenderer.translateBy(2 * (event.getX() - lastX) / getWidth(),
                            -2 * (event.getY() - lastY) / getHeight());
                }
                // Positions are saved on every single-finger event, including ACTION_DOWN, so the
                // first MOVE is measured from the touch point.
                lastX = event.getX();
                lastY = event.getY();
            }
        }
        if (gestureDetector != null) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled || super.onTouchEvent(event);
    }
}
