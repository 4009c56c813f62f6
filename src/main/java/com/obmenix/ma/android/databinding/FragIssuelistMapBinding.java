/*
 * Binds the frag_issuelist_map layout: a ConstraintLayout root with a MapView and three
 * ImageButtons, changeMapType, plus and minus. inflate creates the tree and calls bind. bind
 * checks the four IDs in order and builds the object once all are found. The changeMapType, minus
 * and plus constants are the same R.id values that FragIssueDetailsMapBinding uses, so both
 * layouts share those ID names.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.obmenix.ma.android.R;

public final class FragIssuelistMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeMapType;

  /**
   * The map view for the list layout. It is looked up under maplist_container, a different ID from
   * the details layout's dtlmap_container.
   */
  @NonNull
  public final MapView maplistContainer;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final ImageButton plus;

  private FragIssuelistMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeMapType, @NonNull MapView maplistContainer,
      @NonNull ImageButton minus, @NonNull ImageButton plus) {
    this.rootView = rootView;
    this.changeMapType = changeMapType;
    this.maplistContainer = maplistContainer;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIssuelistMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIssuelistMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. An
    // attachToParent of true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_issuelist_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIssuelistMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id values are app-wide, so this is the same constant the details-map binding looks up.
      // The search is limited to this rootView's tree, so a view from the other layout is never
      // picked up here.
      id = R.id.changeMapType;
      ImageButton changeMapType = ViewBindings.findChildViewById(rootView, id);
      if (changeMapType == null) {
        break missingId;
      }

      id = R.id.maplist_container;
      MapView maplistContainer = ViewBindings.findChildViewById(rootView, id);
      if (maplistContainer == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class fails here with
      // ClassCastException.
      return new FragIssuelistMapBinding((ConstraintLayout) rootView, changeMapType,
          maplistContainer, minus, plus);
    }
    // Example: if changeMapType and maplist_container are found but minus is not, id holds
    // R.id.minus and the plus lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
