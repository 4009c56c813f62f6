/*
 * Binds place_no_latlng_layout, a LinearLayout with one required button. bind looks up that button
 * under the root and fails with the button's resource name if it is absent. Otherwise it returns a
 * binding whose topLevel field is the root itself.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class PlaceNoLatlngLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noPlaceCallToAction;

  /**
   * The root LinearLayout again, not a separate child; it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout topLevel;

  private PlaceNoLatlngLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button noPlaceCallToAction, @NonNull LinearLayout topLevel) {
    this.rootView = rootView;
    this.noPlaceCallToAction = noPlaceCallToAction;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceNoLatlngLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceNoLatlngLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.place_no_latlng_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceNoLatlngLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_place_call_to_action;
      Button noPlaceCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (noPlaceCallToAction == null) {
        break missingId;
      }

      LinearLayout topLevel = (LinearLayout) rootView;

      return new PlaceNoLatlngLayoutBinding((LinearLayout) rootView, noPlaceCallToAction, topLevel);
    }
    // Only reached via break, when id still holds no_place_call_to_action; getResourceName
    // converts it to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
