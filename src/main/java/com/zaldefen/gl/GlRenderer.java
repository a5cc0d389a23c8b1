/*
 * updateFrame turns gesture input into pan and zoom, copies each frame into private Y, U and V
 * planes, rebuilds the matrix and asks for a render; onDrawFrame then draws those planes on the GL
 * thread. Both lock the view, so drawing never sees a half-updated frame or matrix.
 */
package com.zaldefen.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.obravia.avplayer.surface.YuvDrawer;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 全景(VR)画面的 GL 视图：绘制 YUV420P 画面，按触摸状态平移、双指缩放，按角度旋转、镜像；
 * screenMode 1 左右分屏各画一份。手势状态放在静态字段中，由 VrVideoView 写入。
 */
public class GlRenderer extends GLSurfaceView implements GLSurfaceView.Renderer {
    public static int offsetX, offsetY;
    public static int angle;
    public static boolean mirror;
    public static boolean dirty;
    /** 0 down, 1 move, 2 up; 3 second finger down, 4 two-finger move, 5 finger lifted. */
    public static int touchState = -1;
    public static int touchX, touchY;
    public static float pinchStart, pinchDist, pinchDelta;
    public static int doubleTapMode;
    public static int correctMode;
    public static int screenMode;
    private static String ciphertext = "";

    private final YuvDrawer drawer = new YuvDrawer(0);
    private final float[] matrix = new float[16];
    private ByteBuffer yPlane, uPlane, vPlane;
    private int width, height, viewWidth, viewHeight;
    /**
     * scale stays within 1..4, baseScale is its value when a gesture began, and the pans are in
     * normalized device units.
     */
    private float scale = 1.0f, baseScale = 1.0f, panX, panY;
    private int lastX, lastY;
    private boolean released;

    public GlRenderer(Context context) {
        super(context);
        // The version is set before setRenderer and the render mode after it, as GLSurfaceView
        // requires.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Key text the correction was unlocked with; empty while none is set. */
    public static String getCiphertext() {
        return ciphertext;
    }

    /**
     * Takes one YUV420P frame and the gesture state. hold redraws even when the frame is blank
     * (a touch with no new video). A double-tap mode of 1 shows the picture at twice its size.
     */
    public synchronized void updateFrame(ByteBuffer data, int w, int h, int touch, int x, int y,
                                         int rotation, boolean mirrored, float startDist,
                                         float dist, float delta, boolean hold, int tapMode,
                                         boolean intercept) {
        if (released || w <= 0 || h <= 0) {
            return;
        }
        if (!intercept) {
            if (touch == 0 || touch == 3) {
                // A first or second finger going down records scale, so the next pinch ratio
                // multiplies it.
                baseScale = scale;
            } else if (touch == 1 && (touchState == 1 || touchState == 0)) {
                // The view spans 2 units, so a 270 px drag on a 1080 px view adds 0.5; y is
                // negated because screen y grows downward.
                panX += 2f * (x - lastX) / Math.max(viewWidth, 1);
                panY -= 2f * (y - lastY) / Math.max(viewHeight, 1);
            } else if (touch == 4 && startDist > 0) {
                // baseScale 1.5 with fingers moving from 200 to 300 px apart gives 2.25; 200 to
                // 600 would give 4.5, which is held at 4.
                scale = Math.max(1f, Math.min(4f, baseScale * dist / startDist));
            }
            lastX = x;
            lastY = y;
        }
        // hold keeps the old frame, but a first frame or a size change is always copied.
        if (!hold || yPlane == null || width != w || height != h) {
            int ySize = w * h;
            // 640x480 needs 307200 Y bytes plus 76800 each for U and V; a shorter buffer drops the
            // frame yet keeps the gesture changes made above.
            if (data.capacity() < ySize * 3 / 2) {
                return;
            }
            byte[] all = new byte[ySize * 3 / 2];
            // Moves data's position; the copy keeps the drawn picture fixed if the caller reuses
            // its buffer.
            data.position(0);
            data.get(all);
            yPlane = ByteBuffer.wrap(all, 0, ySize).slice();
            uPlane = ByteBuffer.wrap(all, ySize, ySize / 4).slice();
            vPlane = ByteBuffer.wrap(all, ySize + ySize / 4, ySize / 4).slice();
            width = w;
            height = h;
        }
        float zoom = scale * (tapMode == 1 ? 2f : 1f);
        Matrix.setIdentityM(matrix, 0);
        // Applied to vertices in reverse order: scale and mirror first, then rotation in degrees,
        // then pan.
        Matrix.translateM(matrix, 0, panX, panY, 0f);
        Matrix.rotateM(matrix, 0, rotation, 0f, 0f, 1f);
        Matrix.scaleM(matrix, 0, mirrored ? -zoom : zoom, zoom, 1f);
        requestRender();
    }

    public synchronized void destroy() {
        released = true;
        yPlane = uPlane = vPlane = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        drawer.buildProgram();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared before the frame check, so the view is black before the first frame and after
        // destroy.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            if (yPlane == null) {
                return;
            }
            drawer.update(yPlane, uPlane, vPlane, width, height);
            if (screenMode == 1) {
                // One picture per eye, each half moved apart by offsetX pixels.
                int half = viewWidth / 2;
                // viewWidth 1920 and offsetX 40 put the left picture at -40 and the right one at
                // 1000, both 960 wide.
                GLES20.glViewport(-offsetX, offsetY, half, viewHeight);
                drawer.draw(matrix);
                GLES20.glViewport(half + offsetX, offsetY, half, viewHeight);
                drawer.draw(matrix);
            } else {
                GLES20.glViewport(0, 0, viewWidth, viewHeight);
                drawer.draw(matrix);
            }
        }
    }
}
