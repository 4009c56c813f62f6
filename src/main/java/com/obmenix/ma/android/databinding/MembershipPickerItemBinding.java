/*
 * Provides typed access to the membership_picker_item layout: an image view and a text view inside
 * a LinearLayout root. The inflate methods create the tree and call bind; bind looks up both
 * children, image first, and throws if either is missing. The fields are final, so each binding
 * stays tied to one inflated item view.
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

import com.obmenix.ma.android.R;

public final class MembershipPickerItemBinding implements ViewBinding {
  /**
   * Root view of the item, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView membershipListItemChecked;

  @NonNull
  public final TextView membershipListItemTitle;

  private MembershipPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView membershipListItemChecked, @NonNull TextView membershipListItemTitle) {
    this.rootView = rootView;
    this.membershipListItemChecked = membershipListItemChecked;
    this.membershipListItemTitle = membershipListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only shapes layout params; the addView below
    // does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.membership_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipPickerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A miss breaks out with id set to the lookup that failed; a full match returns inside.
    missingId: {
      id = R.id.membershipListItemChecked;
      ImageView membershipListItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (membershipListItemChecked == null) {
        break missingId;
      }

      id = R.id.membershipListItemTitle;
      TextView membershipListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipListItemTitle == null) {
        break missingId;
      }

      // Runs only after both lookups pass; a root that is not a LinearLayout throws
      // ClassCastException.
      return new MembershipPickerItemBinding((LinearLayout) rootView, membershipListItemChecked,
          membershipListItemTitle);
    }
    // Example: if the image is present but the title is missing, id is
    // R.id.membershipListItemTitle and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
