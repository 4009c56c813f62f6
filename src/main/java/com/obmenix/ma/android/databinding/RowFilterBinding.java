/*
 * Binds the row_filter layout, whose FrameLayout root is exposed both as rootView and as
 * rowBackground, plus one title text found by id. inflate builds the layout and hands the root to
 * bind. bind throws naming row_title if that child is absent.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class RowFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rowBackground;

  @NonNull
  public final TextView rowTitle;

  private RowFilterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rowBackground,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowBackground = rowBackground;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters; adding, when
   * requested, happens separately and needs a non-null parent.
   */
  @NonNull
  public static RowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterBinding bind(@NonNull View rootView) {
    // id is assigned only by the single lookup below, so when the error path runs it always holds
    // row_title.
    int id;
    missingId: {
      // This root cast comes before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the title is looked up.
      FrameLayout rowBackground = (FrameLayout) rootView;

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new RowFilterBinding((FrameLayout) rootView, rowBackground, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
