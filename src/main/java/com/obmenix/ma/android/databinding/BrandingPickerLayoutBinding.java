/*
 * Gives typed access to the views of the branding_picker_layout layout. inflate creates the view
 * tree and passes it to bind, which finds the one required RecyclerView by id and wraps it,
 * together with the root, in an immutable holder. If the RecyclerView is absent, bind throws a
 * NullPointerException naming its resource id.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BrandingPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandingPickerContainer;

  /**
   * This is the same object as the root view, stored under its own name; bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout menuBrandingPicker;

  private BrandingPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandingPickerContainer, @NonNull LinearLayout menuBrandingPicker) {
    this.rootView = rootView;
    this.brandingPickerContainer = brandingPickerContainer;
    this.menuBrandingPicker = menuBrandingPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and the inflater does not attach
    // the view. Attaching happens just below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.branding_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandingPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the error message names the view that
      // was not found.
      id = R.id.branding_picker_container;
      RecyclerView brandingPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandingPickerContainer == null) {
        break missingId;
      }

      LinearLayout menuBrandingPicker = (LinearLayout) rootView;

      return new BrandingPickerLayoutBinding((LinearLayout) rootView, brandingPickerContainer,
          menuBrandingPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
