/*
 * Wraps footer_progressbar, whose root is itself the ProgressBar. There are no children to look
 * up, so the binding only holds and returns that root.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmenix.ma.android.R;

public final class FooterProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private FooterProgressbarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.footer_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterProgressbarBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check keeps a null
    // root from being stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ProgressBar.
    return new FooterProgressbarBinding((ProgressBar) rootView);
  }
}
