/*
 * Binds the activity_help layout, whose root must be a CoordinatorLayout, and exposes a fragment
 * container plus an included toolbar wrapped in MainToolbarBinding. Both inflate overloads lead to
 * bind. bind resolves the children in order and throws NullPointerException carrying the resource
 * name of the first missing id, so the constructor only ever receives found views.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MainToolbarBinding helpToolbar;

  private ActivityHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MainToolbarBinding helpToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.helpToolbar = helpToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout root that
    // bind expects. The optional parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // attachToParent true assumes parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's resource, which is resolved to a name
    // after the block for the exception message.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.helpToolbar;
      View helpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpToolbar == null) {
        break missingId;
      }
      // helpToolbar is an included layout, so it is bound through MainToolbarBinding, which can
      // fail on its own required children.
      MainToolbarBinding binding_helpToolbar = MainToolbarBinding.bind(helpToolbar);

      return new ActivityHelpBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_helpToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
