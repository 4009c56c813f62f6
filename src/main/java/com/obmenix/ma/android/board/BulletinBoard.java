/*
 * Models a "bulletin_boards" JSON:API resource holding a title, locale, style and ordered
 * sections; Moshi maps the snake_case JSON names onto fields through @Json. Each Section carries a
 * style tag, a heading and a list of items, and the board-level lookups scan sections in list
 * order. Style keeps its colors as raw strings and parses them only when asked, with a default
 * supplied by the caller. Item holds image, icon, message and action fields, and builds image and
 * icon URLs through a DisplayService, putting the 2x filename first on high-density screens.
 */
package com.obmenix.ma.android.board;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.ColorUtil;
import com.obmenix.ma.android.util.ObjectUtil;
import com.obmenix.ma.android.util.StringUtils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * The type value must equal the resource's JSON:API "type" member for it to map to this class.
 */
@JsonApi(type = "bulletin_boards")
public class BulletinBoard extends Resource {
  /**
   * Returned by BoardStyleScheme.getBackgroundAspect.
   */
  public static final String BACKGROUND_ASPECT = "9x16";
  public static final String BANNER_ASPECT = "2x1";
  public String title, locale;
  /**
   * Must be set before any section lookup; the methods below iterate it without a null check.
   */
  private List<Section> sections;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Section getSection(int position) {
    return sections.get(position);
  }

  public Section getSectionByStyle(Section.Style style) {
    // Returns the first section with the style, so when two sections share a style the later one
    // is never found.
    for (Section section : sections) {
      if (section.getStyle() == style) {
        return section;
      }
    }
    return null;
  }

  /**
   * Flattens in order: section A with items a1, a2 and section B with b1 gives [(A,a1), (A,a2),
   * (B,b1)].
   */
  public List<Pair<Section, Item>> getItems() {
    final List<Pair<Section, Item>> items = new ArrayList<>();
    for (Section section : sections) {
      for (Item item : section.items) {
        items.add(new Pair<>(section, item));
      }
    }
    return items;
  }

  public List<Item> getListItems() {
    Section section = getSectionByStyle(Section.Style.list);
    // Returns the section's own list, so edits to it change the board; the empty fallback is a new
    // list on each call.
    return section != null ? section.items : new ArrayList<>();
  }

  @Nullable
  public Item getBannerItem() {
    Section section = getSectionByStyle(Section.Style.banner);
    // A banner section with no items throws from getItem(0); null comes back only when no banner
    // section exists.
    return section != null ? section.getItem(0) : null;
  }

  public Style getStyle() {
    return style;
  }

  public Style style;

  public static class Section {
    public Style style;
    public String heading;
    public List<Item> items;

    public Style getStyle() {
      return style;
    }

    public Item getItem(int position) {
      return items.get(position);
    }

    public boolean isBanner() {
      return style == Style.banner;
    }

    public boolean isList() {
      return style == Style.list;
    }

    public boolean isDefault() {
      return style == Style.basic;
    }

    public enum Style {
      banner,
      stat,
      list,
      basic,
      message
    }
  }


  public static class Style {
    @Json(name = "background_color")
    String backgroundColor;
    @Json(name = "background_image_url")
    String backgroundImageUrl;
    @Json(name = "foreground_color")
    String foregroundColor;
    @Json(name = "accent_color")
    String accentColor;
    public String getBackgroundColor() {
      return backgroundColor;
    }

    public int getBackgroundColor(int defaultBackground) {
      // Hands the raw string and the caller's default to ColorUtil.parseColor.
      return ColorUtil.parseColor(backgroundColor, defaultBackground);
    }

    public void setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImageUrl() {
      return backgroundImageUrl;
    }


    public void setBackgroundImageUrl(String backgroundImageUrl) {
      this.backgroundImageUrl = backgroundImageUrl;
    }


    public String getForegroundColor() {
      return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
      this.foregroundColor = foregroundColor;
    }

    public String getAccentColor() {
      return accentColor;
    }
    public int getForegroundColor(int defaultValue) {
      return ColorUtil.parseColor(foregroundColor, defaultValue);
    }

    public int getAccentColor(int default_) {
      return ColorUtil.parseColor(accentColor, default_);
    }

    public void setAccentColor(String accentColor) {
      this.accentColor = accentColor;
    }
  }

  public static class Item {
    /**
     * A single instance shared by every caller.
     */
    public static Item blankItem = new Item();
    static final int DEFAULT_COLOR = Color.WHITE;

    @Json(name = "icon_url")
    public String iconUrl;

    @Json(name = "image_url")
    public String imageUrl;

    @Json(name = "image_description")
    public String imageDescription;

    @Json(name = "v1_image_background_color")
    public String backgroundColor;

    @Json(name = "v1_icon_url")
    public String v1IconUrl;

    @Json(name = "image_2x1_2x_filename")
    public String image2x1x2Filename;

    @Json(name = "image_2x1_1x_filename")
    public String image2x1x1Filename;

    @Json(name = "image_3x4_1x_filename")
    public String image3x4x1Filename;

    @Json(name = "image_3x4_2x_filename")
    public String image3x4x2Filename;

    @Json(name = "message_label")
    public String messageLabel;

    @Json(name = "message_label_long")
    public String messageLabelLong;

    @Json(name = "message_body")
    public String messageBody;

    @Json(name = "action_text")
    public String actionText;

    @Json(name = "action_url")
    public String actionUrl;
    public String action;

    public String getImageUrl(DisplayService displayService) {
      // Always asks for the 2x1 aspect, whatever the screen density.
      return displayService.getResourceUrl(imageUrl, "2x1");
    }

    public String getBannerImage(DisplayService displayService) {
      // A non-null imageUrl takes precedence over the density-based 2x1 filenames.
      if (imageUrl != null) {
        return getImageUrl(displayService);
      } else {
        return getImage2x1(displayService);
      }
    }

    public String getAction() {
      return action;
    }

    public String getActionText() {
      return actionText;
    }

    public String getActionUrl() {
      return actionUrl;
    }

    public String getMessageBody() {
      return messageBody;
    }

    public String getMessageLabel() {
      return messageLabel;
    }

    public String getLabel() {
      // The long label wins over the short one; when both are blank the result is "", never null.
      if (!StringUtils.isBlank(messageLabelLong)) {
        return messageLabelLong;
      } else if (!StringUtils.isBlank(messageLabel)) {
        return messageLabel;
      } else {
        return "";
      }
    }

    @ColorInt
    public int getBackgroundColor() {
      // White is passed as the default to ColorUtil.parseColor for an unset or unusable code.
      return ColorUtil.parseColor(backgroundColor, DEFAULT_COLOR);
    }

    public String getBackgroundColorCode() {
      return backgroundColor;
    }

    public String getIconUrl(DisplayService displayService) {
      // iconUrl is preferred over v1IconUrl, and no aspect is passed for icons.
      if (iconUrl != null) {
        return displayService.getResourceUrl(iconUrl, null);
      }
      return displayService.getResourceUrl(v1IconUrl, null);
    }

    public String getImage2x1(DisplayService displayService) {
      // The filename matching the density goes first and the other second, with "" as the default;
      // on a high-density screen with only the 1x file set, the 1x filename is returned.
      return displayService.isHighDensity() ?
              ObjectUtil.firstNonNullOrDefault("", new String[]{image2x1x2Filename, image2x1x1Filename}) :
              ObjectUtil.firstNonNullOrDefault("", new String[]{image2x1x1Filename, image2x1x2Filename});
    }

    public String getImage3x4(DisplayService displayService) {
      return displayService.isHighDensity() ?
              ObjectUtil.firstNonNullOrDefault("", new String[]{image3x4x2Filename, image3x4x1Filename}) :
              ObjectUtil.firstNonNullOrDefault("", new String[]{image3x4x1Filename, image3x4x2Filename});
    }

    public boolean isBlank() {
      // Blankness depends only on action, not on labels, body or images.
      return StringUtils.isEmpty(action);
    }
  }
}
