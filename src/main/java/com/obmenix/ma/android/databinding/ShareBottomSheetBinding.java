/*
 * Binds share_bottom_sheet; bind checks the root for null and casts it to LinearLayout, throwing
 * ClassCastException if it is another type.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmenix.ma.android.R;

/**
 * Binding for share_bottom_sheet, whose only named view is its LinearLayout root.
 */
public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Any child added through this field is added to the sheet's root itself, since both hold one
   * object.
   */
  @NonNull
  public final LinearLayout shareTargets;

  private ShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareTargets) {
    this.rootView = rootView;
    this.shareTargets = shareTargets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment follows through addView when asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shareTargets and the root are one object.
    LinearLayout shareTargets = (LinearLayout) rootView;

    return new ShareBottomSheetBinding((LinearLayout) rootView, shareTargets);
  }
}
