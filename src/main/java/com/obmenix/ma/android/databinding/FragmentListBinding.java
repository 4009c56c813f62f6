/*
 * Binds the list layout, whose SwipeRefreshLayout root wraps a RecyclerView, a text view for the
 * no-content case and an included progress bar layout. Both inflate overloads inflate
 * R.layout.fragment_list and pass the result to bind. bind looks up the children by id, takes the
 * root itself as the swipe-refresh view, and binds the included progress bar through its own
 * binding. The first missing id produces a NullPointerException naming it.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout myListSwipeRefresh;

  @NonNull
  public final TextView noContentView;

  @NonNull
  public final ProgressbarBinding progressbar;

  private FragmentListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout myListSwipeRefresh, @NonNull TextView noContentView,
      @NonNull ProgressbarBinding progressbar) {
    this.rootView = rootView;
    this.list = list;
    this.myListSwipeRefresh = myListSwipeRefresh;
    this.noContentView = noContentView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is used. This step cannot break out, leaves id
      // unchanged, and throws ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout myListSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.no_content_view;
      TextView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw for one of them.
      ProgressbarBinding binding_progressbar = ProgressbarBinding.bind(progressbar);

      return new FragmentListBinding((SwipeRefreshLayout) rootView, list, myListSwipeRefresh,
          noContentView, binding_progressbar);
    }
    // For example, if list is found but no_content_view is not, id holds R.id.no_content_view and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
