/*
 * Binds the row_error layout, a LinearLayout root holding a button and a text view found by id.
 * inflate inflates without attaching, adds the root to the parent when asked, then calls bind.
 * bind fetches both children in order and throws naming the first one missing, so a built instance
 * has both fields set.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class RowErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rowErrBtnAccount;

  @NonNull
  public final TextView rowErrTextview;

  private RowErrorBinding(@NonNull LinearLayout rootView, @NonNull Button rowErrBtnAccount,
      @NonNull TextView rowErrTextview) {
    this.rootView = rootView;
    this.rowErrBtnAccount = rowErrBtnAccount;
    this.rowErrTextview = rowErrTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is invoked on it
   * directly.
   */
  @NonNull
  public static RowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the failing one. If the button is
    // present but row_err_textview is not, the message names row_err_textview.
    missingId: {
      id = R.id.row_err_btn_account;
      Button rowErrBtnAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowErrBtnAccount == null) {
        break missingId;
      }

      id = R.id.row_err_textview;
      TextView rowErrTextview = ViewBindings.findChildViewById(rootView, id);
      if (rowErrTextview == null) {
        break missingId;
      }

      // The root cast runs last, so it can only fail with ClassCastException once both children
      // were found.
      return new RowErrorBinding((LinearLayout) rootView, rowErrBtnAccount, rowErrTextview);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
