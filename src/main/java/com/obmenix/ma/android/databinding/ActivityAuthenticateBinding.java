/*
 * Binds the activity_authenticate layout, whose root is a RelativeLayout, and exposes the root
 * again as activityAuthenticate together with an included progress bar layout. Both inflate
 * overloads pass through bind, which resolves the single child lookup or throws
 * NullPointerException with the resource name of the missing id.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ActivityAuthenticateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAuthenticate;

  @NonNull
  public final ProgressbarBinding progressbar;

  private ActivityAuthenticateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAuthenticate, @NonNull ProgressbarBinding progressbar) {
    this.rootView = rootView;
    this.activityAuthenticate = activityAuthenticate;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent adds it afterwards. This
    // way bind gets the inflated root and not the parent, while a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_authenticate, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null, so callers pass a parent whenever
      // they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticateBinding bind(@NonNull View rootView) {
    // No lookup is needed here: this field is the root view itself, cast to RelativeLayout, so a
    // root of another type fails with ClassCastException.
    RelativeLayout activityAuthenticate = (RelativeLayout) rootView;

    int id = R.id.progressbar;
    View progressbar = ViewBindings.findChildViewById(rootView, id);
    if (progressbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The progress bar comes from an included layout and is wrapped in its own binding, whose bind
    // can throw for its own missing children.
    ProgressbarBinding binding_progressbar = ProgressbarBinding.bind(progressbar);

    return new ActivityAuthenticateBinding((RelativeLayout) rootView, activityAuthenticate,
        binding_progressbar);
  }
}
