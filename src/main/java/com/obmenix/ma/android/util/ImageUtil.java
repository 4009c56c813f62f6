package com.obmenix.ma.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.obmenix.ma.android.location.Geo;

import java.io.IOException;

/**
 * Image conversions and image metadata.
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The drawable drawn at its own size (1x1 when it has none) into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The GPS position in the EXIF data of the image file at path, or null when it has none or
     * the file cannot be read.
     */
    public static Geo.Point extractLatLongFromImage(String path) {
        float[] latLong = new float[2];
        try {
            return new ExifInterface(path).getLatLong(latLong) ? new Geo.Point(latLong[0], latLong[1]) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
