/*
 * Holds typed references to the views of the activity_membership layout: a ConstraintLayout root,
 * a LinearLayout list and a TextView title. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each child by ID once and stores it in a final
 * field, so callers read views through the fields instead of searching the tree again. Instances
 * are only created through bind, which either returns a complete object or throws.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ActivityMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout membershipList;

  @NonNull
  public final TextView membershipPickerTitle;

  private ActivityMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout membershipList, @NonNull TextView membershipPickerTitle) {
    this.rootView = rootView;
    this.membershipList = membershipList;
    this.membershipPickerTitle = membershipPickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params for that
    // parent, and the attach is done separately below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.membershipList;
      LinearLayout membershipList = ViewBindings.findChildViewById(rootView, id);
      if (membershipList == null) {
        break missingId;
      }

      id = R.id.membershipPickerTitle;
      TextView membershipPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipPickerTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityMembershipBinding((ConstraintLayout) rootView, membershipList,
          membershipPickerTitle);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null. For
    // example, if membershipList is found but membershipPickerTitle is not, the message names
    // membershipPickerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
