/*
 * Binds the fragment_board layout: a ConstraintLayout root with a ProgressBar, an included layout
 * wrapped as PlaceViewBinding, and a MapView. bind resolves them in that order, turning the
 * include's root view into a nested binding before the map is looked up. The object is built only
 * when all three views are present. Views inside the include are reached through the mainView
 * binding, not through fields of this class.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.obmenix.ma.android.R;

public final class FragmentBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fragmentBoardProgress;

  /**
   * Nested binding for the included layout, built from the view that carries the main_view ID.
   */
  @NonNull
  public final PlaceViewBinding mainView;

  @NonNull
  public final MapView mapBackground;

  private FragmentBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar fragmentBoardProgress, @NonNull PlaceViewBinding mainView,
      @NonNull MapView mapBackground) {
    this.rootView = rootView;
    this.fragmentBoardProgress = fragmentBoardProgress;
    this.mainView = mainView;
    this.mapBackground = mapBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_board_progress;
      ProgressBar fragmentBoardProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBoardProgress == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind gets a real view. It runs
      // before map_background is checked, so it happens even when that later lookup fails.
      PlaceViewBinding binding_mainView = PlaceViewBinding.bind(mainView);

      id = R.id.map_background;
      MapView mapBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentBoardBinding((ConstraintLayout) rootView, fragmentBoardProgress,
          binding_mainView, mapBackground);
    }
    // Example: if the progress bar and main_view are found but map_background is not, id holds
    // R.id.map_background and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
