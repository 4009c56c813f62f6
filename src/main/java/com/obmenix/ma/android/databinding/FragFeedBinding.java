/*
 * Binds the frag_feed layout, whose root is a FrameLayout, to an included error row, a
 * RecyclerView feed list and a SwipeRefreshLayout. bind first resolves the include's root and
 * wraps it in RowErrorBinding, then finds the list and the refresh layout. The object is built
 * only when all three are present. Views inside the error row are reached through the nested
 * errInclude binding, not through fields of this class.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included error row, built from the view that carries the err_include
   * ID.
   */
  @NonNull
  public final RowErrorBinding errInclude;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final SwipeRefreshLayout myListSwipeRefresh;

  private FragFeedBinding(@NonNull FrameLayout rootView, @NonNull RowErrorBinding errInclude,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout myListSwipeRefresh) {
    this.rootView = rootView;
    this.errInclude = errInclude;
    this.feedList = feedList;
    this.myListSwipeRefresh = myListSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. An
    // attachToParent of true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.err_include;
      View errInclude = ViewBindings.findChildViewById(rootView, id);
      if (errInclude == null) {
        break missingId;
      }
      // Runs right after the include is found and before the list and refresh layout are checked.
      // So the nested bind happens even when a later lookup then ends in the missing-ID exception.
      RowErrorBinding binding_errInclude = RowErrorBinding.bind(errInclude);

      id = R.id.feed_list;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.my_list_swipe_refresh;
      SwipeRefreshLayout myListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myListSwipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragFeedBinding((FrameLayout) rootView, binding_errInclude, feedList,
          myListSwipeRefresh);
    }
    // id holds the last ID assigned before the break. For example, it holds my_list_swipe_refresh
    // when the include and feed_list were both found but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
