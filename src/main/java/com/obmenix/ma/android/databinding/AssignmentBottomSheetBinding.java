/*
 * Binds the assignment_bottom_sheet layout: a ConstraintLayout root with a title TextView and two
 * visibility TextViews, one internal and one public. inflate creates the tree and hands its root
 * to bind. bind resolves the three text views by ID and builds the object only if all three are
 * present. The root is exposed twice, through getRoot and through the assignmentBottomSheet field.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class AssignmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout assignmentBottomSheet;

  @NonNull
  public final TextView assignmentTitle;

  @NonNull
  public final TextView assignmentVisibilityInternal;

  @NonNull
  public final TextView assignmentVisibilityPublic;

  private AssignmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assignmentBottomSheet, @NonNull TextView assignmentTitle,
      @NonNull TextView assignmentVisibilityInternal,
      @NonNull TextView assignmentVisibilityPublic) {
    this.rootView = rootView;
    this.assignmentBottomSheet = assignmentBottomSheet;
    this.assignmentTitle = assignmentTitle;
    this.assignmentVisibilityInternal = assignmentVisibilityInternal;
    this.assignmentVisibilityPublic = assignmentVisibilityPublic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params for that
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.assignment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root instead of searched for, so this view can never trigger the missing-ID
      // path. The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout assignmentBottomSheet = (ConstraintLayout) rootView;

      id = R.id.assignment_title;
      TextView assignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTitle == null) {
        break missingId;
      }

      id = R.id.assignment_visibility_internal;
      TextView assignmentVisibilityInternal = ViewBindings.findChildViewById(rootView, id);
      if (assignmentVisibilityInternal == null) {
        break missingId;
      }

      id = R.id.assignment_visibility_public;
      TextView assignmentVisibilityPublic = ViewBindings.findChildViewById(rootView, id);
      if (assignmentVisibilityPublic == null) {
        break missingId;
      }

      return new AssignmentBottomSheetBinding((ConstraintLayout) rootView, assignmentBottomSheet,
          assignmentTitle, assignmentVisibilityInternal, assignmentVisibilityPublic);
    }
    // id is assigned before every break, so it always names one of the three text views. For
    // example, if the title and internal views exist but the public one does not, id holds
    // assignment_visibility_public.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
