/*
 * Draws YUV420P frames with GLES2 on the GL thread. buildProgram compiles the shaders and creates
 * three single-channel textures, update records the next frame's plane buffers and size, and draw
 * uploads the planes and renders a textured quad through the given matrix. The sizeChanged flag,
 * set by buildProgram and update, decides whether upload reallocates the textures or only refills
 * them.
 */
package com.obravia.avplayer.surface;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 用 GLES2 绘制 YUV420P 画面：三个亮度纹理，片元着色器转 RGB。
 */
public class YuvDrawer {
    /** Quad filling the whole view. */
    public static final float[] FULL_VERTICES = {-1, -1, 1, -1, -1, 1, 1, 1};
    /**
     * Texture t runs opposite to vertex y: the bottom-left vertex samples t=1, the last uploaded
     * row, so row 0 of the frame appears at the top.
     */
    private static final float[] TEXTURE = {0, 1, 1, 1, 0, 0, 1, 0};

    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMatrix * aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    /**
     * Example: Y at 0.0625 with U and V at 0.5 gives (0, 0, 0), black, because those offsets are
     * subtracted before the fixed mixing coefficients apply.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tY;\n"
                    + "uniform sampler2D tU;\n"
                    + "uniform sampler2D tV;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  float y = 1.164 * (texture2D(tY, vTexCoord).r - 0.0625);\n"
                    + "  float u = texture2D(tU, vTexCoord).r - 0.5;\n"
                    + "  float v = texture2D(tV, vTexCoord).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
                    + "}\n";

    /** First texture unit of the three planes. */
    private final int textureUnit;
    private int program;
    private final int[] textures = new int[3];
    /**
     * setVertices may replace this quad; any replacement must hold four x,y pairs, since draw
     * reads four two-float vertices.
     */
    private FloatBuffer vertices = floats(FULL_VERTICES);
    private final FloatBuffer texCoords = floats(TEXTURE);
    private ByteBuffer y, u, v;
    private int width, height;
    private boolean sizeChanged;

    public YuvDrawer(int textureUnit) {
        this.textureUnit = textureUnit;
    }

    private static FloatBuffer floats(float[] values) {
        // GL reads attribute arrays from native memory, so the buffer is direct and in native byte
        // order, and it is rewound so reading starts at the first value.
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    public void setVertices(float[] quad) {
        vertices = floats(quad);
    }

    /**
     * Zero means no program: it is both the initial value and what glCreateProgram returns on
     * failure.
     */
    public boolean isProgramBuilt() {
        return program > 0;
    }

    public void buildProgram() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(3, textures, 0);
        for (int t : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // GLES2 accepts non-power-of-two textures only with clamp-to-edge wrapping and no
            // mipmaps, which these settings meet.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // New textures have no storage yet, so the next draw must allocate them with glTexImage2D
        // rather than glTexSubImage2D.
        sizeChanged = true;
    }

    private static int shader(int type, String source) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        return s;
    }

    /** Sets the planes for the next draw; width and height are the Y plane's. */
    public void update(ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int w, int h) {
        // The flag is ORed rather than assigned, so a size change is not lost when two updates
        // arrive before one draw.
        sizeChanged |= w != width || h != height;
        y = yPlane;
        u = uPlane;
        v = vPlane;
        width = w;
        height = h;
    }

    public void draw(float[] matrix) {
        if (!isProgramBuilt() || y == null) {
            return;
        }
        GLES20.glUseProgram(program);
        upload(0, y, width, height);
        // Chroma planes are half size in each direction with integer division; for example,
        // 640x480 luma gives 320x240 U and V.
        upload(1, u, width / 2, height / 2);
        upload(2, v, width / 2, height / 2);
        // The flag is cleared only after all three uploads, since each upload reads it; clearing
        // it earlier would refill U and V textures that have no storage.
        sizeChanged = false;
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        int pos = GLES20.glGetAttribLocation(program, "aPosition");
        int tex = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
    }

    private void upload(int plane, ByteBuffer data, int w, int h) {
        // Plane p uses texture unit textureUnit + p, so a second drawer given a different first
        // unit does not collide with this one.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit + plane);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[plane]);
        // glTexSubImage2D can only refill existing storage of the same size, so a new size must go
        // through glTexImage2D.
        if (sizeChanged) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w, h,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, plane == 0 ? "tY" : plane == 1 ? "tU" : "tV"),
                textureUnit + plane);
    }
}
