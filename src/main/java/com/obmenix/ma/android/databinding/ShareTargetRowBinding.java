/*
 * Binds share_target_row, a LinearLayout row holding an icon and a label. inflate builds the row
 * from its layout and hands the root to bind. bind finds both children by id and returns them with
 * the root, or throws naming the first one missing.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ShareTargetRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareTargetIcon;

  @NonNull
  public final TextView shareTargetLabel;

  private ShareTargetRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareTargetIcon,
      @NonNull TextView shareTargetLabel) {
    this.rootView = rootView;
    this.shareTargetIcon = shareTargetIcon;
    this.shareTargetLabel = shareTargetLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTargetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTargetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attaching is a separate addView call. Passing true
    // for attachToParent with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.share_target_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTargetRowBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress; if share_target_icon is absent, the break leaves id on it
    // and the label is never searched.
    int id;
    missingId: {
      id = R.id.share_target_icon;
      ImageView shareTargetIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetIcon == null) {
        break missingId;
      }

      id = R.id.share_target_label;
      TextView shareTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetLabel == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after both lookups succeed; another root type
      // throws ClassCastException.
      return new ShareTargetRowBinding((LinearLayout) rootView, shareTargetIcon, shareTargetLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
