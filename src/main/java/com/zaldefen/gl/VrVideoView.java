/*
 * Hosts a GlRenderer view and feeds it video frames and touch input. renderFrame records the frame
 * size, angle and mirror flag, then passes the frame to updateFrame together with the current
 * touch and pinch state. onTouchEvent updates that touch state and pushes a zero-filled frame of
 * the last recorded size, so the renderer redraws with it. Frame size, touch state and render
 * settings live in static fields here and on GlRenderer, so every instance shares them.
 * resumeRender re-arms firstFrame, and the renderer joins the layout only through onFinishInflate,
 * that is, when the view is inflated from XML.
 */
package com.zaldefen.gl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import ulife.zaldefen.com.loglib.AppLogger;

import java.nio.ByteBuffer;

public class VrVideoView extends RelativeLayout {

    public static int frameCount = 0;
    /**
     * Set by resumeRender and cleared by the next renderFrame call.
     */
    public static boolean firstFrame = true;
    /**
     * Last frame size seen by renderFrame; onTouchEvent sizes its redraw buffer from these.
     */
    public static int frameWidth;
    public static int frameHeight;
    /**
     * When true, onInterceptTouchEvent takes touches away from the child renderer, and two-finger
     * events go only to the scale detector.
     */
    public static boolean interceptTouch = false;

    public static interface OnSingleTapListener {
    }

    public GlRenderer renderer;

    private ScaleGestureDetector scaleDetector;
    /**
     * Time in milliseconds of the previous single-finger press; 0 means no press is pending for
     * double-tap detection.
     */
    private long lastTapTime = 0;

    private OnSingleTapListener tapListener;

    public VrVideoView(Context context) {
        super(context);
        initGestureDetector();
        this.renderer = new GlRenderer(context);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
        this.renderer = new GlRenderer(context);
    }

    private void initGestureDetector() {
        GlRenderer.getCiphertext();
        // onScaleBegin returns true so the detector keeps reporting this gesture to onScale.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                detector.getScaleFactor();
                return true;
            }
        });
    }

    public void pauseRender() {
        renderer.onPause();
    }

    /**
     * Offsets are static on GlRenderer, so they apply to every renderer, not just this view's.
     */
    public void setOffset(int x, int y) {
        GlRenderer.offsetX = x;
        GlRenderer.offsetY = y;
    }

    public void renderFrame(ByteBuffer data, int width, int height, int angle, boolean mirror,
                            boolean holdMode) {
        // the first frame after a resume does not update the stored width
        if (firstFrame) {
            firstFrame = false;
        } else {
            frameWidth = width;
        }
        frameHeight = height;
        GlRenderer.angle = angle;
        GlRenderer.mirror = mirror;
        // holdMode is stored as the renderer's dirty flag before the frame is handed over.
        GlRenderer.dirty = holdMode;

        renderer.updateFrame(data, width, height, GlRenderer.touchState,
                GlRenderer.touchX, GlRenderer.touchY, angle, mirror,
                GlRenderer.pinchStart, GlRenderer.pinchDist, GlRenderer.pinchDelta,
                holdMode, GlRenderer.doubleTapMode, interceptTouch);
    }

    public void release() {
        renderer.destroyDrawingCache();
        renderer.destroy();
    }

    public void resumeRender() {
        renderer.onResume();
        firstFrame = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A value of -1 for both sizes is MATCH_PARENT, so the renderer fills this layout.
        addView(renderer, -1, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppLogger.log("zzkong", " -----  是否消费了 : ---- :  " + interceptTouch);
        return interceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Two fingers drive pinch state and one finger drives tap and drag state; other pointer
        // counts change nothing but still trigger a redraw.
        if (event.getPointerCount() == 2) {
            if (interceptTouch) {
                return scaleDetector.onTouchEvent(event);
            }
            // Distance between the two pointers: fingers at (100, 200) and (400, 600) give dx 300,
            // dy 400 and a distance of 500. Moving them to 650 apart makes pinchDelta 150.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // touchState codes used here are 3 for second finger down, 4 for pinch move
                    // and 5 for finger lifted; single-finger events use 0 for down, 1 for move and
                    // 2 for up.
                    GlRenderer.touchState = 3;
                    GlRenderer.touchState = 3;
                    GlRenderer.pinchStart = (float) Math.sqrt(x * x + y * y);
                    Log.i("zxxeDown",
                            String.format("intarrary[0] = %f %f %f\n", GlRenderer.pinchStart,
                                    event.getX(0), event.getX(1)));

                    Log.i("zxxd", String
                            .format("intarrary[0] = %f %f %f %f\n", GlRenderer.pinchStart,
                                    GlRenderer.pinchDist, GlRenderer.pinchDelta,
                                    GlRenderer.pinchStart));
                    GlRenderer.pinchStart = GlRenderer.pinchStart;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    GlRenderer.touchState = 5;
                    GlRenderer.touchState = 5;
                    Log.i("zxxeUp",
                            String.format("intarrary[0] = %f %f %f\n", GlRenderer.pinchStart,
                                    GlRenderer.pinchDist, GlRenderer.pinchDelta));
                    break;
                case MotionEvent.ACTION_MOVE:
                    GlRenderer.touchState = 4;
                    GlRenderer.pinchDist = (float) Math.sqrt(x * x + y * y);
                    GlRenderer.pinchDelta = GlRenderer.pinchDist - GlRenderer.pinchStart;
                    GlRenderer.touchState = 4;
                    Log.i("zxxeMove",
                            String.format("intarrary[0] = %f %f %f\n", GlRenderer.pinchDelta,
                                    event.getX(0), event.getX(1)));
                    break;
            }
            Log.i(
                    "allLog",
                    String.format("intarrary[0] = %f %f %f \n", GlRenderer.pinchStart,
                            GlRenderer.pinchDist, GlRenderer.pinchDelta));
        } else if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    GlRenderer.touchState = 0;
                    GlRenderer.touchX = (int) event.getX();
                    GlRenderer.touchY = (int) event.getY();
                    long time = System.currentTimeMillis();
                    // two taps within 200 ms toggle the double-tap mode
                    if (lastTapTime > 0 && time - lastTapTime < 200) {
                        lastTapTime = 0;
                        if (GlRenderer.doubleTapMode == 0) {
                            GlRenderer.doubleTapMode = 1;

                        } else {
                            GlRenderer.doubleTapMode = 0;
                        }
                        Log.i("zcjdoubleddd1",
                                String.format("double click...%d\n", GlRenderer.doubleTapMode));
                    }
                    lastTapTime = time;
                    break;
                case MotionEvent.ACTION_MOVE:
                    GlRenderer.touchState = 1;
                    GlRenderer.touchX = (int) event.getX();
                    GlRenderer.touchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    GlRenderer.touchState = 2;
                    GlRenderer.touchX = (int) event.getX();
                    GlRenderer.touchY = (int) event.getY();
                    break;
            }
        }
        GlRenderer.dirty = true;
        // The buffer is zero-filled and sized from the last frame: 1280 by 720 gives 1280 * 720 *
        // 3 / 2 = 1382400 bytes. Before any frame arrives it has size 0.
        ByteBuffer frame = ByteBuffer.allocate(frameWidth * frameHeight * 3 / 2);
        if (renderer != null) {
            // Passes true for holdMode, matching the dirty flag set above, together with the angle
            // and mirror saved by renderFrame.
            renderer.updateFrame(frame, frameWidth, frameHeight, GlRenderer.touchState,
                    GlRenderer.touchX, GlRenderer.touchY, GlRenderer.angle,
                    GlRenderer.mirror, GlRenderer.pinchStart, GlRenderer.pinchDist,
                    GlRenderer.pinchDelta, true, GlRenderer.doubleTapMode, interceptTouch);
        }
        // Returning true consumes every event, so this view keeps receiving the rest of each
        // gesture.
        return true;
    }

    /**
     * Like the screen mode below, this is written to a static GlRenderer field shared by all
     * instances.
     */
    public void setCorrectMode(int mode) {
        GlRenderer.correctMode = mode;
    }

    public void setOnSingleTapListener(OnSingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setScreenMode(int mode) {
        GlRenderer.screenMode = mode;
    }

}
