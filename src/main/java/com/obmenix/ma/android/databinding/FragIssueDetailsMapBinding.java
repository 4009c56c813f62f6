/*
 * Binds the frag_issue_details_map layout: a ConstraintLayout root holding a MapView, plus, minus
 * and map-type ImageButtons, two header texts, a rounded image and a directions button. It also
 * binds two ConstraintLayout helpers, a Barrier and a Guideline. inflate creates the tree and
 * passes it to bind. bind checks ten IDs in a fixed order and returns only when every one of them
 * is present. The helpers are exposed as fields like the visible views, so removing either from
 * the layout also makes bind fail.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmenix.ma.android.R;

public final class FragIssueDetailsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views and draws nothing. Because
   * bind requires it, the layout must keep a view with this ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton changeMapType;

  /**
   * The map view's type comes from the imported mapping package, not from the platform. A layout
   * that puts a different class under dtlmap_container fails the typed lookup.
   */
  @NonNull
  public final MapView dtlmapContainer;

  @NonNull
  public final TextView dtlmapHeaderText;

  @NonNull
  public final TextView dtlmapHeaderText2;

  @NonNull
  public final RoundedImageView dtlmapImageView;

  @NonNull
  public final Button getDirectionsButton;

  /**
   * A ConstraintLayout positioning helper. It is required by bind like the barrier, even though it
   * has no visible content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final ImageButton plus;

  private FragIssueDetailsMapBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton changeMapType, @NonNull MapView dtlmapContainer,
      @NonNull TextView dtlmapHeaderText, @NonNull TextView dtlmapHeaderText2,
      @NonNull RoundedImageView dtlmapImageView, @NonNull Button getDirectionsButton,
      @NonNull Guideline guideline, @NonNull ImageButton minus, @NonNull ImageButton plus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.changeMapType = changeMapType;
    this.dtlmapContainer = dtlmapContainer;
    this.dtlmapHeaderText = dtlmapHeaderText;
    this.dtlmapHeaderText2 = dtlmapHeaderText2;
    this.dtlmapImageView = dtlmapImageView;
    this.getDirectionsButton = getDirectionsButton;
    this.guideline = guideline;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIssueDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIssueDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root get layout params for that parent. The
    // separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_issue_details_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIssueDetailsMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    // The lookups run in the order below, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.changeMapType;
      ImageButton changeMapType = ViewBindings.findChildViewById(rootView, id);
      if (changeMapType == null) {
        break missingId;
      }

      id = R.id.dtlmap_container;
      MapView dtlmapContainer = ViewBindings.findChildViewById(rootView, id);
      if (dtlmapContainer == null) {
        break missingId;
      }

      id = R.id.dtlmap_header_text;
      TextView dtlmapHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dtlmapHeaderText == null) {
        break missingId;
      }

      id = R.id.dtlmap_header_text2;
      TextView dtlmapHeaderText2 = ViewBindings.findChildViewById(rootView, id);
      if (dtlmapHeaderText2 == null) {
        break missingId;
      }

      // The ID mixes underscores and camel case, and the constant must match the layout's ID
      // exactly for this lookup to find the view.
      id = R.id.dtlmap_imageView;
      RoundedImageView dtlmapImageView = ViewBindings.findChildViewById(rootView, id);
      if (dtlmapImageView == null) {
        break missingId;
      }

      id = R.id.get_directions_button;
      Button getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // with ClassCastException rather than the missing-ID exception.
      return new FragIssueDetailsMapBinding((ConstraintLayout) rootView, barrier, changeMapType,
          dtlmapContainer, dtlmapHeaderText, dtlmapHeaderText2, dtlmapImageView, getDirectionsButton,
          guideline, minus, plus);
    }
    // Example: if every view up to guideline is found but minus is absent, id holds R.id.minus and
    // plus is never looked up, so the message names minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
