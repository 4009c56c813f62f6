/*
 * Holds typed references to the views of the place_view layout. Its root is a ConstraintLayout
 * holding four included layouts, and each of those gets its own nested binding. Callers either
 * call inflate, which builds the layout and passes its root to bind, or call bind directly on a
 * root they already have. bind looks up each required child by id in a fixed order and throws on
 * the first one that is absent, so a built instance always carries all four nested bindings.
 * topLevel and getRoot refer to the same root object.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class PlaceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardEmptyBrandingStateBinding boardEmptyBrandingState;

  @NonNull
  public final BrandingPickerLayoutBinding brandingPickerLayout;

  @NonNull
  public final BulletinBoardBinding bulletinBoard;

  @NonNull
  public final PlaceNoLatlngLayoutBinding placeEmptyState;

  /**
   * Same object as rootView; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final ConstraintLayout topLevel;

  private PlaceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardEmptyBrandingStateBinding boardEmptyBrandingState,
      @NonNull BrandingPickerLayoutBinding brandingPickerLayout,
      @NonNull BulletinBoardBinding bulletinBoard,
      @NonNull PlaceNoLatlngLayoutBinding placeEmptyState,
      @NonNull ConstraintLayout topLevel) {
    this.rootView = rootView;
    this.boardEmptyBrandingState = boardEmptyBrandingState;
    this.brandingPickerLayout = brandingPickerLayout;
    this.bulletinBoard = bulletinBoard;
    this.placeEmptyState = placeEmptyState;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * by hand when asked. With attachToParent true the parent must not be null, since addView is
   * called on it.
   */
  @NonNull
  public static PlaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if bulletin_board is absent, the two earlier lookups
    // have succeeded and the message names bulletin_board.
    missingId: {
      id = R.id.board_empty_branding_state;
      View boardEmptyBrandingState = ViewBindings.findChildViewById(rootView, id);
      if (boardEmptyBrandingState == null) {
        break missingId;
      }
      // Each found child is wrapped by its include's own binding before the next lookup runs.
      BoardEmptyBrandingStateBinding binding_boardEmptyBrandingState = BoardEmptyBrandingStateBinding.bind(boardEmptyBrandingState);

      id = R.id.branding_picker_layout;
      View brandingPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandingPickerLayout == null) {
        break missingId;
      }
      BrandingPickerLayoutBinding binding_brandingPickerLayout = BrandingPickerLayoutBinding.bind(brandingPickerLayout);

      id = R.id.bulletin_board;
      View bulletinBoard = ViewBindings.findChildViewById(rootView, id);
      if (bulletinBoard == null) {
        break missingId;
      }
      BulletinBoardBinding binding_bulletinBoard = BulletinBoardBinding.bind(bulletinBoard);

      id = R.id.place_empty_state;
      View placeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (placeEmptyState == null) {
        break missingId;
      }
      PlaceNoLatlngLayoutBinding binding_placeEmptyState = PlaceNoLatlngLayoutBinding.bind(placeEmptyState);

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout;
      // this happens only after all four children were found.
      ConstraintLayout topLevel = (ConstraintLayout) rootView;

      return new PlaceViewBinding((ConstraintLayout) rootView, binding_boardEmptyBrandingState,
          binding_brandingPickerLayout, binding_bulletinBoard, binding_placeEmptyState, topLevel);
    }
    // Reached only through a break, so id is always the lookup that returned null; getResourceName
    // turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
