package com.seltefen.urchin.util;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture onto the current surface, scaled to cover the view with its aspect ratio kept
 * and centred (the overflow is cut off). All calls must be made on the GL thread.
 */
public class TextureRenderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\n"
            + "attribute vec2 a_texcoord;\n"
            + "varying vec2 v_texcoord;\n"
            + "void main() {\n"
            + "  gl_Position = a_position;\n"
            + "  v_texcoord = a_texcoord;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D tex_sampler;\n"
            + "varying vec2 v_texcoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n"
            + "}\n";

    // A triangle strip over the whole clip space: bottom left, bottom right, top left, top right.
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    // Bitmap rows are uploaded top row first, so t = 0 goes to the top of the strip.
    private static final float[] TEXTURE_FULL = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int texSamplerHandle;

    private final FloatBuffer positions = createBuffer(POSITIONS);
    private final FloatBuffer texCoords = createBuffer(TEXTURE_FULL);

    private int textureWidth;
    private int textureHeight;
    private int viewWidth;
    private int viewHeight;

    /**
     * Builds the shader program. Needs a current GL context, and must be repeated for a new one.
     */
    public void init() {
        program = GLToolbox.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "a_position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_texcoord");
        texSamplerHandle = GLES20.glGetUniformLocation(program, "tex_sampler");
    }

    public void updateTextureSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
        computeTexCoords();
    }

    public void updateViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        computeTexCoords();
    }

    public void renderTexture(int textureId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(program);
        GLToolbox.checkGlError("glUseProgram");

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLToolbox.checkGlError("vertex attributes");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(texSamplerHandle, 0);

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLToolbox.checkGlError("glDrawArrays");
    }

    /**
     * Crops the texture to the view's aspect ratio. For example, a 200x100 texture in a square view
     * shows its middle half horizontally: s runs from 0.25 to 0.75.
     */
    private void computeTexCoords() {
        float s = 0f;
        float t = 0f;
        if (textureWidth > 0 && textureHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float textureAspect = (float) textureWidth / textureHeight;
            float viewAspect = (float) viewWidth / viewHeight;
            if (textureAspect > viewAspect) {
                s = (1f - viewAspect / textureAspect) / 2f;
            } else {
                t = (1f - textureAspect / viewAspect) / 2f;
            }
        }
        texCoords.put(new float[] {s, 1f - t, 1f - s, 1f - t, s, t, 1f - s, t}).position(0);
    }

    private static FloatBuffer createBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
