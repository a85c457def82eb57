/*
 * Glide transformation that cuts the largest centred square out of a bitmap. It draws that square
 * through a shader into a square result, with corners rounded to a fixed radius or, when none is
 * given, fully round. getId includes the radius, so Glide caches each radius separately.
 */
package com.dorromex.jjfans.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Crops a picture to a centred square with round corners of the given dp, or to a circle. */
public class GlideCircleTransform extends BitmapTransformation {
    private final float radius;

    public GlideCircleTransform(Context context) {
        super(context);
        // -1 means no radius; transform then uses half the side, which draws a circle.
        radius = -1;
    }

    public GlideCircleTransform(Context context, int radiusDp) {
        super(context);
        // The radius is converted to pixels once here; for example, 8 dp at density 2 gives 16 px.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A pooled bitmap of the right size is reused when the pool has one; otherwise a new one
        // is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the middle square is drawn. For example, a 300x200 source gives
        // size 200 and a shift of -50, 0, so columns 50 to 250 are kept.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = radius < 0 ? size / 2f : radius;
        new Canvas(result).drawRoundRect(new RectF(0, 0, size, size), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so circles and each corner size never share cached
        // results.
        return getClass().getName() + radius;
    }
}
