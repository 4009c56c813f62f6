/*
 * Binds the marker_info_window layout, a LinearLayout root with one text view. bind looks up the
 * text view by id, reuses the root for layoutRoot, and builds the binding; the inflate methods
 * create the tree and then call bind.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class MarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTextTv;

  /**
   * Points at the root itself, so it is always the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private MarkerInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTextTv,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.infoTextTv = infoTextTv;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only affects layout params here; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.info_text_tv;
      TextView infoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTv == null) {
        break missingId;
      }

      // Needs no lookup; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new MarkerInfoWindowBinding((LinearLayout) rootView, infoTextTv, layoutRoot);
    }
    // The only lookup that can fail is info_text_tv, so a throw always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
