/*
 * Binds the issues layout: a LinearLayout, a progress bar, tabs, a ViewPager2, and two included
 * sub-layouts that get their own binding objects. Both inflate overloads inflate
 * R.layout.fragment_issues and pass the result to bind. bind looks up each view by id in order.
 * For the two included views it calls the nested binding's own bind at once, so those inner checks
 * run in the middle of this sequence. A missing id at either level ends in a NullPointerException
 * naming it.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obmenix.ma.android.R;

public final class FragmentIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout issueFragment;

  /**
   * Holds the binding built from the view found at R.id.place_empty_state, not that view itself.
   */
  @NonNull
  public final PlaceEmptyStateBinding placeEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RowNoticeBinding rowNotice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout issueFragment, @NonNull PlaceEmptyStateBinding placeEmptyState,
      @NonNull ProgressBar progressBar, @NonNull RowNoticeBinding rowNotice,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.issueFragment = issueFragment;
    this.placeEmptyState = placeEmptyState;
    this.progressBar = progressBar;
    this.rowNotice = rowNotice;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.issue_fragment;
      LinearLayout issueFragment = ViewBindings.findChildViewById(rootView, id);
      if (issueFragment == null) {
        break missingId;
      }

      id = R.id.place_empty_state;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View placeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (placeEmptyState == null) {
        break missingId;
      }
      // Runs before progress_bar and the later ids are checked. If the included layout lacks one
      // of its own children, the exception thrown here names that inner id instead of any id in
      // this method.
      PlaceEmptyStateBinding binding_placeEmptyState = PlaceEmptyStateBinding.bind(placeEmptyState);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row_notice;
      View rowNotice = ViewBindings.findChildViewById(rootView, id);
      if (rowNotice == null) {
        break missingId;
      }
      // Same nesting as place_empty_state: RowNoticeBinding.bind checks the included layout's
      // children before tab_layout and view_pager are looked up.
      RowNoticeBinding binding_rowNotice = RowNoticeBinding.bind(rowNotice);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentIssuesBinding((ConstraintLayout) rootView, issueFragment,
          binding_placeEmptyState, progressBar, binding_rowNotice, tabLayout, viewPager);
    }
    // For example, if issue_fragment and both included layouts bind but progress_bar is absent, id
    // still holds R.id.progress_bar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
