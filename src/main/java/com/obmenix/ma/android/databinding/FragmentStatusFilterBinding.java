/*
 * Gives typed access to the fragment_status_filter layout: four checkboxes and the apply and clear
 * buttons, all inside a LinearLayout root. Both inflate methods create the tree and end in bind,
 * which can also take a tree inflated elsewhere. bind resolves all six children by id in a fixed
 * order and throws on the first one missing, so a returned binding always holds every reference.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragmentStatusFilterBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button clear;

  @NonNull
  public final CheckBox filterAcknowledged;

  @NonNull
  public final CheckBox filterArchived;

  @NonNull
  public final CheckBox filterClosed;

  @NonNull
  public final CheckBox filterOpened;

  /**
   * Private, so an instance only comes from bind, once all six lookups have succeeded.
   */
  private FragmentStatusFilterBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull Button clear, @NonNull CheckBox filterAcknowledged,
      @NonNull CheckBox filterArchived, @NonNull CheckBox filterClosed,
      @NonNull CheckBox filterOpened) {
    this.rootView = rootView;
    this.apply = apply;
    this.clear = clear;
    this.filterAcknowledged = filterAcknowledged;
    this.filterArchived = filterArchived;
    this.filterClosed = filterClosed;
    this.filterOpened = filterOpened;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only shapes layout params; the
    // manual addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_status_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id naming the missing view; a full match returns inside the
    // block.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.filter_acknowledged;
      CheckBox filterAcknowledged = ViewBindings.findChildViewById(rootView, id);
      if (filterAcknowledged == null) {
        break missingId;
      }

      id = R.id.filter_archived;
      CheckBox filterArchived = ViewBindings.findChildViewById(rootView, id);
      if (filterArchived == null) {
        break missingId;
      }

      id = R.id.filter_closed;
      CheckBox filterClosed = ViewBindings.findChildViewById(rootView, id);
      if (filterClosed == null) {
        break missingId;
      }

      id = R.id.filter_opened;
      CheckBox filterOpened = ViewBindings.findChildViewById(rootView, id);
      if (filterOpened == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which is checked only after
      // all six lookups pass.
      return new FragmentStatusFilterBinding((LinearLayout) rootView, apply, clear,
          filterAcknowledged, filterArchived, filterClosed, filterOpened);
    }
    // Example: if filter_closed is missing, id is R.id.filter_closed at the break and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
