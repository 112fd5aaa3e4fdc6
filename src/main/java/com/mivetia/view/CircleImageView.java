/*
 * Draws the view's drawable as a circle. onDraw turns the drawable into a bitmap, wraps it in a
 * BitmapShader scaled to cover the padded content area and centred in it, and fills a circle whose
 * diameter is the area's shorter side. The drawable and content size behind the current shader are
 * kept in fields, and the shader is rebuilt only when one of them differs, so ordinary redraws
 * just draw the circle. ImageView's own drawing and scale type play no part, since onDraw never
 * calls the superclass.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: the image is centre-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mShaderDrawable;
    private int mShaderWidth;
    private int mShaderHeight;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // The shader is rebuilt only when the image or the size changed.
        if (drawable != mShaderDrawable || width != mShaderWidth || height != mShaderHeight) {
            Bitmap bitmap = toBitmap(drawable, width, height);
            if (bitmap == null) {
                return;
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger ratio makes the bitmap cover the whole area, cropping the overflow; for
            // example a 200x100 bitmap in a 100x100 area gives max(0.5, 1) = 1, so the bitmap
            // stays 200 wide and the translation below shifts it left by 50.
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Centres the scaled bitmap inside the padding, splitting the overflow on the longer
            // side equally between both ends.
            matrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
                    getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            // Compared by identity on the next draw, so setting a different drawable object always
            // triggers a rebuild.
            mShaderDrawable = drawable;
            mShaderWidth = width;
            mShaderHeight = height;
        }
        // The radius is half the shorter side, so in a non-square area the circle touches only the
        // two nearer edges.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, mPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable's bitmap is used at its own pixel size, and the shader matrix does the
        // scaling.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colours have no bitmap of their own, so they are drawn at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // A drawable without intrinsic size, such as a colour, is drawn at the content size, which
        // is positive here because onDraw returns early otherwise.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
