/*
 * Wraps the inflated fragment_notices tree so callers reach its views through typed fields instead
 * of repeated lookups. inflate builds the tree and hands its root to bind. bind finds each
 * included layout by id and wraps it in that layout's own binding. The result keeps the
 * FrameLayout root and both child bindings.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

/**
 * Binds fragment_notices: the notices list and the sign-in prompt, both included layouts.
 */
public final class FragmentNoticesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the notices_list include, so its inner views are reached through this field rather than
   * looked up again.
   */
  @NonNull
  public final FragmentListBinding noticesList;

  @NonNull
  public final NoticesLoginBinding noticesLogin;

  private FragmentNoticesBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentListBinding noticesList, @NonNull NoticesLoginBinding noticesLogin) {
    this.rootView = rootView;
    this.noticesList = noticesList;
    this.noticesLogin = noticesLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params. The root is attached afterwards only if asked, and callers must then pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticesBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and control breaks out of the block, id
    // still names the missing view, so the error message can show its resource name.
    int id;
    missingId: {
      id = R.id.notices_list;
      View noticesList = ViewBindings.findChildViewById(rootView, id);
      if (noticesList == null) {
        break missingId;
      }
      FragmentListBinding binding_noticesList = FragmentListBinding.bind(noticesList);

      id = R.id.notices_login;
      View noticesLogin = ViewBindings.findChildViewById(rootView, id);
      if (noticesLogin == null) {
        break missingId;
      }
      NoticesLoginBinding binding_noticesLogin = NoticesLoginBinding.bind(noticesLogin);

      return new FragmentNoticesBinding((FrameLayout) rootView, binding_noticesList,
          binding_noticesLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
