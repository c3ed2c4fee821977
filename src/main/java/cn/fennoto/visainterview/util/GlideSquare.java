/*
 * Glide transformation that crops a bitmap to a centred square as large as its shorter side.
 */
package cn.fennoto.visainterview.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Describe: Glide图片裁剪为正方形（居中）
 */
public class GlideSquare extends BitmapTransformation {
    public GlideSquare(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The shorter side sets the square and the offsets centre it. For example, 400x300 gives
        // size 300, x=50 and y=0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        // The requested outWidth and outHeight are not used, so the result keeps the shorter
        // side's size.
        return Bitmap.createBitmap(toTransform, x, y, size, size);
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, so all instances share cached results.
        return getClass().getName();
    }
}
