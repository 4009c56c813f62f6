package com.obmenix.ma.android.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obmenix.ma.android.board.BoardStyleScheme;

/**
 * Screen facts (density, pixel sizes) and the tinting of drawables for one activity.
 */
public class DisplayService {

    /**
     * Button backgrounds let 20% of what is under them show through.
     */
    private static final int BUTTON_BACKGROUND_ALPHA = 0xCC;

    private final Activity activity;

    public DisplayService(Activity activity) {
        this.activity = activity;
    }

    private DisplayMetrics getMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    /**
     * True from xhdpi up, where the 2x images are used.
     */
    public boolean isHighDensity() {
        return getMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public int getPixelsForDp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics()));
    }

    /**
     * The url asking for the image at this screen's density and, if given, in the aspect (e.g.
     * "2x1"). Null for a null url.
     */
    public String getResourceUrl(String url, String aspect) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("density", isHighDensity() ? "2x" : "1x");
        if (aspect != null) {
            builder.appendQueryParameter("aspect", aspect);
        }
        return builder.build().toString();
    }

    /**
     * Null when the scheme has no background image.
     */
    public String getBackgroundImageUrl(BoardStyleScheme boardStyleScheme) {
        if (!boardStyleScheme.hasBackgroundImage()) {
            return null;
        }
        return getResourceUrl(boardStyleScheme.getBackgroundImageUrl(), boardStyleScheme.getBackgroundAspect());
    }

    @ColorInt
    public int getButtonBackgroundColor(BoardStyleScheme boardStyleScheme) {
        return ColorUtils.setAlphaComponent(boardStyleScheme.getBackgroundColor(), BUTTON_BACKGROUND_ALPHA);
    }

    /**
     * A copy of the drawable resource tinted with color.
     */
    public static Drawable tintColor(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return drawable == null ? null : tintDrawable(drawable, color);
    }

    /**
     * Tints a mutable copy, so other users of the same drawable keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Fills the view's shape background with color at opacityPercent (0..100).
     */
    public static void tintShapeDrawableWithOpacity(View view, @ColorInt int color, int opacityPercent) {
        Drawable background = view.getBackground();
        int tinted = ColorUtils.setAlphaComponent(color, opacityPercent * 255 / 100);
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(tinted);
        } else {
            view.setBackgroundColor(tinted);
        }
    }

    /**
     * Paints the image's opaque pixels in color.
     */
    public static void tintBitmapColor(ImageView imageView, @ColorInt int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
