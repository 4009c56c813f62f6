/*
 * Binds the assignment_row layout: a LinearLayout root holding an ImageView named assignment, a
 * RoundedImageView avatar and a TextView name. The static inflate methods create the row and pass
 * it to bind. bind looks up the three children in that order and stops at the first one that is
 * absent. Callers keep the returned object and use its final fields instead of calling
 * findViewById repeatedly.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmenix.ma.android.R;

public final class AssignmentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assignment;

  /**
   * The lookup for this field is typed, so a view of another class under the avatar ID fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  private AssignmentRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView assignment,
      @NonNull RoundedImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.assignment = assignment;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false to the inflater gives the row layout params for that
    // parent without adding it. Adding happens only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.assignment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.assignment;
      ImageView assignment = ViewBindings.findChildViewById(rootView, id);
      if (assignment == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root class fails here.
      return new AssignmentRowBinding((LinearLayout) rootView, assignment, avatar, name);
    }
    // Example: if assignment and avatar are found but name is absent, id still holds R.id.name, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
