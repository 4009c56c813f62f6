/*
 * Binds the activity_filter_issues layout, whose root is a LinearLayout, exposing its app bar,
 * toolbar and the FragmentContainerView that hosts the filter screen. Both inflate overloads
 * finish in bind, which resolves each child by id. A missing one stops construction with a
 * NullPointerException that names its resource, so every public field is non-null once a binding
 * exists.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obmenix.ma.android.R;

public final class ActivityFilterIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView filterFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFilterIssuesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FragmentContainerView filterFrame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterFrame = filterFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. A
    // supplied parent still determines the layout params.
    View root = inflater.inflate(R.layout.activity_filter_issues, parent, false);
    if (attachToParent) {
      // Only executed for attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterIssuesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: app bar, filter frame, then toolbar. A break leaves id at the
    // first missing view, so only that one is reported even if later views are missing too. For
    // example, with both toolbar and filter_frame absent, the message names filter_frame.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.filter_frame;
      FragmentContainerView filterFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type ends in
      // ClassCastException instead of the missing-id error.
      return new ActivityFilterIssuesBinding((LinearLayout) rootView, appbar, filterFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
