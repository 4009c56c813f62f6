/*
 * Binds row_notice, whose LinearLayout root is the only named view. bind just checks the root for
 * null and casts it, and the same object serves as both root and noticePanel.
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

public final class RowNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noticePanel;

  private RowNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noticePanel) {
    this.rootView = rootView;
    this.noticePanel = noticePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoticeBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; a null root would otherwise become a binding
    // with null values in its non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout noticePanel = (LinearLayout) rootView;

    return new RowNoticeBinding((LinearLayout) rootView, noticePanel);
  }
}
