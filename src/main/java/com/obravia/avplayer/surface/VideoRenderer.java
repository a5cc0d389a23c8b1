/*
 * Renders planar YUV video frames through a GLSurfaceView, with pan and zoom. A producer calls
 * feedFrame, which queues frames in a bounded queue. When the frame size changes, feedFrame also
 * resizes the plane buffers and starts a fresh RenderThread. That thread copies each frame into Y,
 * U and V buffers under a shared lock and requests a render. onDrawFrame, on the GL thread, takes
 * the same lock and passes those buffers and a translate-then-scale model matrix to YuvDrawer.
 * stopRenderData, reset and release end the thread's loop and drop queued frames, but only release
 * makes later feedFrame calls return without queueing.
 */
package com.obravia.avplayer.surface;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.obravia.avplayer.log.AppLogger;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderer implements GLSurfaceView.Renderer {
    private GLSurfaceView surfaceView;
    private YuvDrawer drawer = new YuvDrawer(0);
    // 视频帧的宽和高
    private int frameWidth = -1;
    /**
     * Both start at -1, and stopRenderData sets them back to -1, so the next feedFrame of any
     * positive size counts as a change and starts a new render thread.
     */
    private int frameHeight = -1;
    // 视图的宽和高
    private int viewWidth = 1024;
    /**
     * These are defaults until onSurfaceChanged supplies the real surface size; setFrameSize uses
     * them to compute the view's aspect ratio.
     */
    private int viewHeight = 1280;
    /**
     * Holds at most 8 frames, and feedFrame uses offer, so a frame that arrives while the queue is
     * full is dropped instead of blocking the producer.
     */
    private BlockingQueue<Frame> frameQueue = new LinkedBlockingQueue<>(8);

    private RenderThread renderThread;
    /**
     * Guards the plane buffers and the frame size, which the producer in feedFrame, RenderThread's
     * copy and onDrawFrame on the GL thread all touch.
     */
    private Object lock = new Object();

    /**
     * Any thread can set this through clearScreen; the next onDrawFrame consumes it once and
     * resets it.
     */
    private volatile boolean clearRequested = false;
    /**
     * stopRenderData clears this to end RenderThread's loop, and feedFrame sets it again just
     * before it starts a new thread.
     */
    private volatile boolean receiving = true;
    /**
     * Set only by release and never cleared here, so once released the renderer accepts no more
     * frames.
     */
    private boolean released;
    private int viewportOffset;

    public VideoRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    //停止渲染线程,并清空当前队列
    public void release() {
        // Emptying the queue and setting released ends RenderThread's loop at its next check,
        // which comes within one 100 ms poll when no frames arrive, and makes feedFrame return
        // early.
        frameQueue.clear();
        released = true;
        AppLogger.log("Render", "release(),isRelease=" + released);
    }

    //放大
    public void zoom(float scaleFactor){
        // The change adds to the scale instead of multiplying it: zoom(0.5f) from the default 1.0
        // gives 1.5, and a negative factor shrinks the image. The new value reaches the model
        // matrix on the next onDrawFrame.
        scale += scaleFactor;
        surfaceView.requestRender();
    }

    //平移，相对值的修改
    public void translateBy(float translateX1, float translateY1){
        // Offsets accumulate across calls; setTranslate replaces them instead of adding to them.
        translateX += translateX1;
        translateY += translateY1;
        surfaceView.requestRender();
    }

    public float getTranslateX() {
        return translateX;
    }

    private float translateX = 0.0f;

    public float getTranslateY() {
        return translateY;
    }

    private float translateY = 0.0f;

    private float scale = 1.0f;
    private float[] projectionMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    float[] transformMatrix = new float[16];

    public void setTranslate(float translateX1, float translateY1){
        translateX = translateX1;
        translateY = translateY1;
        surfaceView.requestRender();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale1) {
        scale = scale1;
        surfaceView.requestRender();
    }

    /**
     * Fits the quad to the frame's aspect ratio. It reallocates the plane buffers only when the
     * size differs from the current one, and non-positive sizes such as the -1 placeholders return
     * immediately.
     */
    public void setFrameSize(int frameWidth, int frameHeight) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return;
        }

        if(viewWidth > 0 && viewHeight > 0){
            // Aspect ratios here are height divided by width, so a taller shape has the larger
            // value.
            float viewAspect = viewHeight * 1.0f/ viewWidth;
            float value = frameHeight * 1.0f / frameWidth;
            float yuvAspect = value;
            if (yuvAspect == viewAspect) {
                drawer.setVertices(YuvDrawer.FULL_VERTICES);
            } else if (yuvAspect < viewAspect) {
                // Example: a 1024x1280 view gives viewAspect 1.25 and a 640x480 frame gives 0.75,
                // so proportion is 1.25/0.75 ≈ 1.667. The quad's x extent then becomes ±1.667
                // while y stays ±1.
                float proportion = viewAspect / yuvAspect;
                float[] textureCoord = new float[]{
                        -proportion, -1,
                        proportion, -1,
                        -proportion,  1,
                        proportion,  1
                };
                drawer.setVertices(textureCoord);
            }else {
                // This is the mirror case, where the frame is relatively taller. For example, a
                // 480x640 frame (1.333) in a 1280x1024 view (0.8) gives proportion ≈ 1.667 on y,
                // with x kept at ±1.
                float proportion = yuvAspect / viewAspect;
                float[] textureCoord = new float[]{
                        -1, -proportion,
                        1, -proportion,
                        -1,  proportion,
                        1,  proportion
                };
                drawer.setVertices(textureCoord);
            }
        }

        // Buffers are reallocated only on an actual size change, so a view resize that re-runs
        // this method keeps the existing frame data.
        if (frameWidth != this.frameWidth || frameHeight != this.frameHeight) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;

            int yFrameSize = frameWidth * frameHeight;
            // The U and V planes are each a quarter of Y, the 4:2:0 layout. A 640x480 frame gives
            // 307200 Y bytes and 76800 bytes each for U and V, 460800 in all, which is how many
            // bytes RenderThread reads from each frame.
            int uvFrameSize = yFrameSize / 4;

            // Allocates the heap buffers together with the byte arrays that RenderThread copies
            // each frame through.
            synchronized (VideoRenderer.this) {
                yBuffer = ByteBuffer.allocate(yFrameSize);
                uBuffer = ByteBuffer.allocate(uvFrameSize);
                vBuffer = ByteBuffer.allocate(uvFrameSize);
                yData = new byte[yFrameSize];
                uData = new byte[uvFrameSize];
                vData = new byte[uvFrameSize];
            }
        }

        // Requests a collection on every call that passes the size check, even when nothing was
        // reallocated.
        System.gc();
    }

    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;

    private byte[] yData;
    private byte[] uData;
    private byte[] vData;

    //更新视频帧数据，添加到队列中
    public void feedFrame(ByteBuffer byteBuffer, int width, int height) {
        // This check comes before the lock, so a frame that arrives after release neither restarts
        // the thread nor reaches the queue.
        if(released){
            return;
        }
        AppLogger.log("Render", "update,isRelease="+released);
        synchronized (lock){
            // A size change replaces the render thread, including the first frame after
            // construction or stopRenderData, when the size is -1. The old thread is asked to stop
            // and the queue is emptied so it gets no frames of the wrong size; then the buffers
            // are resized and a new thread started.
            if(width != frameWidth || height != frameHeight){
                //动态开启新线程，销毁旧线程
                if(renderThread != null){
                    renderThread.requestStop();
                    frameQueue.clear();
                }
                setFrameSize(width, height);
                // This must be set before start, otherwise a thread started after stopRenderData
                // would see receiving as false and exit at once.
                receiving = true;
                renderThread = new RenderThread();
                renderThread.start();
            }
        }
        // The frame is queued outside the lock. Frame shares the caller's backing array instead of
        // copying it, so later writes to that array by the caller change the queued frame.
        frameQueue.offer(new Frame(byteBuffer));
    }

    //停止接收渲染数据
    public void stopRenderData(boolean isStop){
        // Acts only once per receiving session: nothing happens when isStop is false or receiving
        // has already stopped.
        if(isStop && receiving){
            synchronized (lock){
                receiving = false;
                // With the buffers null, onDrawFrame paints plain black and RenderThread skips the
                // copy for any frame it already holds.
                yBuffer = null;
                uBuffer = null;
                vBuffer = null;
                // Resetting the size to -1 forces the next feedFrame to count as a size change and
                // start a fresh thread.
                frameWidth = -1;
                frameHeight = -1;
                AppLogger.log("Render", "stopRenderData, isStop="+isStop+",startReceiveBuf="+receiving);
                if(frameQueue != null){
                    frameQueue.clear();
                }
            }
        }
    }

    /**
     * onDrawFrame reads this flag under the lock, clears the color buffer once to transparent
     * black and then resets the flag.
     */
    public void clearScreen() {
        clearRequested = true;
        surfaceView.requestRender();
    }

    /**
     * After stopRenderData nulls the buffers, every onDrawFrame that follows the one-time clear
     * paints opaque black until new frames arrive.
     */
    public void reset() {
        stopRenderData(true);
        clearScreen();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // There are three outcomes. A requested clear wins for one frame even when data exists;
        // otherwise the frame is drawn if all three planes exist; otherwise the screen is painted
        // opaque black.
        synchronized (lock) {
            if (clearRequested) {
                // 若请求了清屏操作，则进行清屏操作
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                clearRequested = false;
            } else if (yBuffer != null && uBuffer != null && vBuffer != null) {
                GLES20.glViewport(0, 0, viewWidth+viewportOffset, viewHeight+viewportOffset);
                // RenderThread's put calls left each buffer's position at its end, so the planes
                // are rewound for the drawer to read from the start.
                yBuffer.position(0);
                uBuffer.position(0);
                vBuffer.position(0);
                // 重置矩阵
                Matrix.setIdentityM(modelMatrix, 0);
                // Calling translateM and then scaleM yields M = T·S, so each vertex is scaled
                // first and then shifted; the zero z scale flattens depth.
                Matrix.translateM(modelMatrix, 0, translateX, translateY, 0f);
                Matrix.scaleM(modelMatrix, 0, scale, scale, 0f);

                drawer.update(yBuffer,
                        uBuffer,
                        vBuffer,
                        frameWidth, frameHeight);


                // 清屏绿色
                GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
                //清空颜色缓冲 GL_COLOR_BUFFER_BIT
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // The quad is drawn after the green clear, so any part of the viewport that the
                // transformed quad does not cover shows green.
                drawer.draw(modelMatrix);

            } else {
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // 设置OpenGL场景的大小,(0,0)表示窗口内部视口的左下角，(w,h)指定了视口的大小
        GLES20.glViewport(0, 0, w, h);
        // Records the new size and re-runs setFrameSize under the lock so the vertices match the
        // new aspect. With no frame yet (size -1), that call returns at once.
        viewHeight = h;
        viewWidth = w;
        synchronized (lock) {
            setFrameSize(frameWidth, frameHeight);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Builds the shader program only if the drawer does not already report one.
        if (!drawer.isProgramBuilt()) {
            drawer.buildProgram();
        }
    }

    //内部类
    class Frame {
        public ByteBuffer data;

        public Frame(ByteBuffer byteBuffer) {
            // Wraps the whole backing array, so the source must expose an accessible array
            // (ByteBuffer.array throws otherwise). The frame reads from index 0 whatever the
            // source buffer's position is.
            data = ByteBuffer.wrap(byteBuffer.array());
        }
    }

    //渲染线程
    class RenderThread extends Thread {
        /**
         * feedFrame sets this from the producer thread when a new size replaces this thread. The
         * loop condition checks it, and the loop checks it again under the lock before copying.
         */
        private boolean stopRequested;
        private Frame currentFrame;

        public void requestStop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            AppLogger.log("Render", "Runing");

            //在接收数据且未停止、未释放时持续取帧
            while (receiving && !released && !stopRequested) {
                try {
                    AppLogger.log("Render", "Runing 0000000");
                    // The 100 ms timeout bounds how long the loop waits before it rechecks
                    // receiving, released and stopRequested when no frames arrive.
                    currentFrame = frameQueue.poll(100, TimeUnit.MILLISECONDS);
                    if (currentFrame == null) {
                        continue;
                    }
                    synchronized (lock) {
                        AppLogger.log("Render", "Runing synchronized 00000,isStopThread="+stopRequested);
                        // A stop requested while this thread waited for the lock discards the
                        // frame, and the continue then leaves through the loop condition.
                        if (stopRequested) {
                            continue;
                        }

                        // The copy is skipped when stopRenderData has nulled the buffers, but the
                        // render is still requested.
                        if(yBuffer != null && uBuffer != null && vBuffer != null){
                            yBuffer.clear();
                            uBuffer.clear();
                            vBuffer.clear();

                            currentFrame.data.position(0);

                            // The planes are read in the order Y, U, V from the start of the
                            // frame, so a frame shorter than Y plus both quarter planes throws
                            // BufferUnderflowException.
                            currentFrame.data.get(yData, 0, yData.length);
                            currentFrame.data.get(uData, 0, uData.length);
                            currentFrame.data.get(vData, 0, vData.length);

                            currentFrame.data.position(0);

                            // The planes land in the buffers that onDrawFrame reads. Both run
                            // under the lock, so a draw never sees a half-copied frame.
                            yBuffer.put(yData, 0, yData.length);
                            uBuffer.put(uData, 0, uData.length);
                            vBuffer.put(vData, 0, vData.length);
                        }
                        //调用onDrawFrame执行
                        surfaceView.requestRender();
                        currentFrame = null;
                    }
                    AppLogger.log("Render", "Runing 1111111");
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop continues while its conditions
                    // hold.
                    e.printStackTrace();
                }
            }

            currentFrame = null;
            AppLogger.log("Render", "Runing 2222222---------------------------------------------");
        }
    }
}
