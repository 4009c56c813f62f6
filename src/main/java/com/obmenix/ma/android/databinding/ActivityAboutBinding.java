/*
 * Binds the activity_about layout, whose root must be a CoordinatorLayout, and exposes its
 * fragment container and an included toolbar as typed fields. Both inflate overloads end in bind,
 * which looks each child up by id and throws NullPointerException naming the first one that is
 * absent, so the returned object never holds null views.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MainToolbarBinding toolbarWrapper;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MainToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view by hand afterwards. This keeps
    // root as the inflated layout itself, rather than the parent that inflate returns when it
    // attaches, so bind receives the right view. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing
    // resource, and the code after the block turns that id into its name for the error message.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // toolbar_wrapper is an included layout, so it is bound through MainToolbarBinding, which
      // applies its own checks for required children.
      MainToolbarBinding binding_toolbarWrapper = MainToolbarBinding.bind(toolbarWrapper);

      return new ActivityAboutBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_toolbarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
