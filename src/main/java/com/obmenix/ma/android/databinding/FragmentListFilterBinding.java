/*
 * Holds typed references to the views of the fragment_list_filter layout: a search field, two
 * linear containers, a text view, a card and the apply and clear buttons. An instance comes either
 * from one of the two inflate methods or from handing an already inflated root to bind. Both paths
 * end in bind, which resolves every child by id before the private constructor stores them. All
 * fields are final, so one instance stays tied to one inflated view tree.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.obmenix.ma.android.R;

public final class FragmentListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final LinearLayout applyClearContainer;

  @NonNull
  public final Button clear;

  @NonNull
  public final LinearLayout filterListContainer;

  @NonNull
  public final TextView filterListNoItems;

  @NonNull
  public final TextInputEditText filterListSearch;

  @NonNull
  public final CardView linearLayout;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private FragmentListFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull LinearLayout applyClearContainer, @NonNull Button clear,
      @NonNull LinearLayout filterListContainer, @NonNull TextView filterListNoItems,
      @NonNull TextInputEditText filterListSearch, @NonNull CardView linearLayout) {
    this.rootView = rootView;
    this.apply = apply;
    this.applyClearContainer = applyClearContainer;
    this.clear = clear;
    this.filterListContainer = filterListContainer;
    this.filterListNoItems = filterListNoItems;
    this.filterListSearch = filterListSearch;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container and the
    // caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater can still use parent for layout params
    // while the add is left to the next step; attachToParent true with a null parent makes
    // parent.addView throw.
    View root = inflater.inflate(R.layout.fragment_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still holding the id that failed; success returns from
    // inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.apply_clear_container;
      LinearLayout applyClearContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyClearContainer == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.filterListContainer;
      LinearLayout filterListContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterListContainer == null) {
        break missingId;
      }

      id = R.id.filter_list_no_items;
      TextView filterListNoItems = ViewBindings.findChildViewById(rootView, id);
      if (filterListNoItems == null) {
        break missingId;
      }

      id = R.id.filter_list_search;
      TextInputEditText filterListSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterListSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      CardView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this is
      // checked only after all seven lookups pass.
      return new FragmentListFilterBinding((ConstraintLayout) rootView, apply, applyClearContainer,
          clear, filterListContainer, filterListNoItems, filterListSearch, linearLayout);
    }
    // Example: if clear is absent, apply and applyClearContainer are found, id equals R.id.clear
    // at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
