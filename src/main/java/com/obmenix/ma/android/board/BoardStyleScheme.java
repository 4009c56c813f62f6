/*
 * Resolves a board's display colors from an optional BulletinBoard.Style, using fixed defaults
 * when no style is given. The style constructor asks the style to parse each color string, passing
 * the matching default. getForegroundColor returns a transparent resource color whenever a
 * background image URL is set, and the font color otherwise. getTintColor takes a base color,
 * either the dominant color of a supplied bitmap or the font color, and cuts its HSV brightness to
 * 40%.
 */
package com.obmenix.ma.android.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.obmenix.ma.android.R;

/**
 * Style for the display
 */
public class BoardStyleScheme {

  /**
   * Multiplier for the HSV value channel in getTintColor, so a value of 1.0 becomes 0.4.
   */
  private static final float TINT_DARKEN_PERCENTAGE = 0.40f;

  private static final int billboardFontColorDefault = Color.parseColor("#25A0CC");
  private static final int backgroundColorDefault = Color.WHITE;
  private static final int billboardAccentColorDefault = Color.BLACK;

  private int backgroundColor = Color.WHITE;
  private String backgroundImageUrl = null;
  private int fontColor = billboardFontColorDefault, accentColor = billboardAccentColorDefault;

  /**
   * create a default style scheme
   */
  public BoardStyleScheme() {
  }

  /**
   * create a style scheme with the defined fontColor
   * @param fontColor int color for font
   */
  public BoardStyleScheme(final int fontColor) {
    this.fontColor = fontColor;
  }

  public BoardStyleScheme(final BulletinBoard.Style style) {
    if (style == null) {
      // A null style keeps the field initializers: white background, no image URL, the default
      // font color and black accent.
      return;
    }
    this.backgroundColor = style.getBackgroundColor(backgroundColorDefault);
    backgroundImageUrl = style.getBackgroundImageUrl();
    this.fontColor = style.getForegroundColor(billboardFontColorDefault);
    this.accentColor = style.getAccentColor(billboardAccentColorDefault);
  }

  public String getBackgroundImageUrl() {
    return backgroundImageUrl;
  }

  public boolean hasBackgroundImage() {
    return backgroundImageUrl != null;
  }

  public String getBackgroundAspect() {
    return BulletinBoard.BACKGROUND_ASPECT;
  }

  public int getAccentColor() {
    return accentColor;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public int getForegroundColor(Context context) {
    // Any non-null image URL makes the foreground transparent, whatever fontColor holds.
    if (hasBackgroundImage()) {
      return ContextCompat.getColor(context, R.color.transparent);
    }
    return fontColor;
  }

  public int getTintColor(Bitmap backgroundImage) {
    int tintedHexColor;
    if(backgroundImage != null) {
      // Palette runs synchronously here; getDominantColor returns backgroundColor when the bitmap
      // yields no dominant swatch.
      tintedHexColor = Palette.from(backgroundImage).generate().getDominantColor(backgroundColor);
    } else {
      tintedHexColor = this.fontColor;
    }
    float[]hsv = new float[3];
    Color.colorToHSV(tintedHexColor, hsv);
    // Only brightness changes: HSV (195°, 0.82, 0.80) becomes (195°, 0.82, 0.32).
    hsv[2] *= TINT_DARKEN_PERCENTAGE;
    return Color.HSVToColor(hsv);
  }
}
