/*
 * Hosts a GLFrameSurface, inflated from a layout once this view has been inflated, and drives it
 * through a VideoRenderer. renderFrame draws YUV420 frames, rotating them first when rotated is
 * set. Touches on this layout go to its own GestureDetector, which pans the content within bounds,
 * passes vertical drags on the outer quarters to onVerticalScroll and reports single taps. Touches
 * on the surface go to gestureListener, which cycles the zoom on double tap and reports single
 * taps to the same listener.
 */
package com.zaldefen.ulifeplus.ui.lan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obravia.avplayer.surface.GLFrameSurface;
import com.obravia.avplayer.surface.VideoRenderer;
import com.zaldefen.ulifeplus.R;

import java.nio.ByteBuffer;

public class VideoView extends RelativeLayout {
    private VideoRenderer surfaceRenderer;
    private View contentView;
    private boolean rotated;
    private GLFrameSurface glSurface;
    // 手势检测
    private GestureDetector gestureDetector;
    /**
     * Shared by both gesture paths; may be null, in which case taps are not reported.
     */
    private OnSingleTapListener tapListener;

    public VideoView(Context context) {
        super(context);
        initGesture();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    private void onVerticalScroll(float distanceY) {
        Context mContext = getContext();
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(this.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {
                        // Pan limits are this view's absolute x and y in its parent. Panning only
                        // happens while the scroll is inside plus or minus the limit, and each
                        // step is trimmed to stay there. For example, with limit 100, scrollX 80
                        // and distanceX 50, the target is 130, so distanceX becomes 20 and the
                        // scroll ends at 100. A view at x 0 cannot pan horizontally.
                        float maxMoveWidth = Math.abs(getX());
                        float maxMoveHeight = Math.abs(getY());
                        float currDisPlayDisX = getScrollX();
                        float currDisPlayDisY = getScrollY();
                        if ((-maxMoveWidth <= currDisPlayDisX) && (currDisPlayDisX <= maxMoveWidth)
                                && (-maxMoveHeight <= currDisPlayDisY) && (currDisPlayDisY <= maxMoveHeight)) {
                            float getScrollByDisX = currDisPlayDisX + distanceX;
                            float getScrollByDisY = currDisPlayDisY + distanceY;
                            if (getScrollByDisX < -maxMoveWidth)
                                distanceX = -maxMoveWidth - currDisPlayDisX;
                            if (getScrollByDisX > maxMoveWidth)
                                distanceX = maxMoveWidth - currDisPlayDisX;
                            if (getScrollByDisY < -maxMoveHeight)
                                distanceY = -maxMoveHeight - currDisPlayDisY;
                            if (getScrollByDisY > maxMoveHeight)
                                distanceY = maxMoveHeight - currDisPlayDisY;
                            scrollBy((int) distanceX, (int) distanceY);//view自动滚动
                        }
                        //------------上下滑动-------------
                        if ((e1.getX() < VideoView.this.getWidth() * 0.25
                                || e1.getX() > VideoView.this.getWidth() * 0.75)) {
                            // Only for drags starting in the left or right quarter: the drag as a
                            // fraction of half the height, e.g. height 800 and distanceY 40 give
                            // 0.1; the height is halved in integer arithmetic first.
                            final float f = distanceY / (VideoView.this.getHeight() / 2);
                            onVerticalScroll(f);
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent ev) {
                        if (tapListener != null) {
                            tapListener.onSingleTap();
                        }
                        return true;
                    }
                });
    }

    /**
     * Does nothing before onFinishInflate has created the renderer.
     */
    public void release() {
        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer.reset();
        }
    }

    /**
     * surfaceRenderer exists only after onFinishInflate, so this works only on a view inflated
     * from a layout. A rotated frame is height pixels wide, hence the swapped sizes.
     */
    public void renderFrame(byte[] yuv, int width, int height) {
      if (rotated){
          ByteBuffer rotateBuf = ByteBuffer.wrap(YuvRotator.rotateYuv420(yuv, width, height));
          surfaceRenderer.feedFrame(rotateBuf, height, width);
      }else{
          surfaceRenderer.feedFrame(ByteBuffer.wrap(yuv), width, height);
      }


    }

    public GLFrameSurface getSurfaceView() {
        return glSurface;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain gl_frame_surface as a GLFrameSurface, or the cast or
        // the calls below fail.
        contentView = View.inflate(getContext(), R.layout.layout_device_play, null);
        addView(contentView, -1, -1);
        glSurface = (GLFrameSurface) this.findViewById(R.id.gl_frame_surface);
        this.glSurface.setEGLContextClientVersion(2);
        this.surfaceRenderer = new VideoRenderer(this.glSurface);
        this.glSurface.setRenderer(this.surfaceRenderer);
        this.glSurface.setEnableZoom(true);
        // gestureListener is a field initialized during construction, so it is already set when
        // inflation finishes.
        this.glSurface.setOnGestureListener(gestureListener);
    }

    /**
     * Current zoom, kept between double taps.
     */
    float scale = 1.0f;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (surfaceRenderer != null) {
                // Cycles the zoom from 1.0 to 1.5 to 2.0 and back to 1.0; any other value falls
                // back to 1.0, and returning to 1.0 also clears the pan offset.
                scale = scale == 1.0f ? (float) 1.5 : (scale == 1.5f ? (float) 2.0 : (float) 1.0);
                surfaceRenderer.setScale(scale);
                if (scale==1.0f){
                    surfaceRenderer.setTranslate(0,0);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The detector sees every event; either way, the result is the parent's handling of the
        // event.
        boolean consumed = gestureDetector.onTouchEvent(event);
        if (consumed) {
          return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setOnSingleTapListener(OnSingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

}
