/*
 * Wraps the activity_webview layout, whose root is a CoordinatorLayout, and exposes its WebView
 * and the toolbar included in it. inflate builds the tree and delegates to bind. bind finds the
 * WebView, then finds the toolbar's root view and wraps it with MainToolbarBinding, so the
 * toolbar's own children are reached through that nested binding rather than through fields here.
 * The object is only built once both required views are found.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView webActivityWebview;

  /**
   * Nested binding for the included toolbar, built from the view that carries the
   * webviewActivityToolbar ID rather than from a separate inflate.
   */
  @NonNull
  public final MainToolbarBinding webviewActivityToolbar;

  private ActivityWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView webActivityWebview, @NonNull MainToolbarBinding webviewActivityToolbar) {
    this.rootView = rootView;
    this.webActivityWebview = webActivityWebview;
    this.webviewActivityToolbar = webviewActivityToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. An attachToParent of true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.web_activity_webview;
      WebView webActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (webActivityWebview == null) {
        break missingId;
      }

      id = R.id.webviewActivityToolbar;
      View webviewActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewActivityToolbar == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives a real view as
      // its root. The toolbar's children are resolved by MainToolbarBinding.bind, not here.
      MainToolbarBinding binding_webviewActivityToolbar = MainToolbarBinding.bind(webviewActivityToolbar);

      // The cast requires the layout root to be a CoordinatorLayout; a different root type fails
      // with ClassCastException instead of the missing-ID exception.
      return new ActivityWebviewBinding((CoordinatorLayout) rootView, webActivityWebview,
          binding_webviewActivityToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
