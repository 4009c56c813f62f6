/*
 * Binds the branding_picker_item layout. inflate builds the view tree, and bind looks up the
 * background, banner and text views in turn, throwing with the resource name of the first one
 * missing. The root FrameLayout is exposed both by getRoot() and as
 * pickerBrandingBackgroundContainer.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BrandingPickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pickerBrandingBackground;

  @NonNull
  public final FrameLayout pickerBrandingBackgroundContainer;

  @NonNull
  public final ImageView pickerBrandingBanner;

  @NonNull
  public final TextView pickerBrandingText;

  private BrandingPickerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pickerBrandingBackground,
      @NonNull FrameLayout pickerBrandingBackgroundContainer,
      @NonNull ImageView pickerBrandingBanner, @NonNull TextView pickerBrandingText) {
    this.rootView = rootView;
    this.pickerBrandingBackground = pickerBrandingBackground;
    this.pickerBrandingBackgroundContainer = pickerBrandingBackgroundContainer;
    this.pickerBrandingBanner = pickerBrandingBanner;
    this.pickerBrandingText = pickerBrandingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so root is the layout's own view, never the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.branding_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandingPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id before breaking out, so the exception names the first
    // view that was missing. For example, it names the banner when the background was found but
    // the banner was not.
    missingId: {
      id = R.id.picker_branding_background;
      // The lookup searches below the root, and a null result means the layout lacks this id.
      ImageView pickerBrandingBackground = ViewBindings.findChildViewById(rootView, id);
      if (pickerBrandingBackground == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it cannot be missing.
      FrameLayout pickerBrandingBackgroundContainer = (FrameLayout) rootView;

      id = R.id.picker_branding_banner;
      ImageView pickerBrandingBanner = ViewBindings.findChildViewById(rootView, id);
      if (pickerBrandingBanner == null) {
        break missingId;
      }

      id = R.id.picker_branding_text;
      TextView pickerBrandingText = ViewBindings.findChildViewById(rootView, id);
      if (pickerBrandingText == null) {
        break missingId;
      }

      return new BrandingPickerItemBinding((FrameLayout) rootView, pickerBrandingBackground,
          pickerBrandingBackgroundContainer, pickerBrandingBanner, pickerBrandingText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
