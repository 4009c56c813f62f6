/*
 * Holds direct references to the ten child views of the date-filter layout and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree from R.layout.fragment_date_filter and pass its root to bind. bind looks up
 * each child by id in a fixed order and hands them all to the private constructor. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so a binding
 * never holds a missing view.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragmentDateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView customHeader;

  @NonNull
  public final CardView endDate;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView requestHeader;

  @NonNull
  public final Button sevenDayButton;

  @NonNull
  public final CardView startDate;

  @NonNull
  public final TextView startText;

  @NonNull
  public final Button todayButton;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the call
   * in bind: several parameters share the type TextView, Button or CardView, and swapping two of
   * them still compiles but stores each view under the wrong field.
   */
  private FragmentDateFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull Button clear, @NonNull TextView customHeader, @NonNull CardView endDate,
      @NonNull TextView endText, @NonNull TextView requestHeader, @NonNull Button sevenDayButton,
      @NonNull CardView startDate, @NonNull TextView startText, @NonNull Button todayButton) {
    this.rootView = rootView;
    this.apply = apply;
    this.clear = clear;
    this.customHeader = customHeader;
    this.endDate = endDate;
    this.endText = endText;
    this.requestHeader = requestHeader;
    this.sevenDayButton = sevenDayButton;
    this.startDate = startDate;
    this.startText = startText;
    this.todayButton = todayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received and cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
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

      id = R.id.custom_header;
      TextView customHeader = ViewBindings.findChildViewById(rootView, id);
      if (customHeader == null) {
        break missingId;
      }

      id = R.id.end_date;
      CardView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.request_header;
      TextView requestHeader = ViewBindings.findChildViewById(rootView, id);
      if (requestHeader == null) {
        break missingId;
      }

      id = R.id.seven_day_button;
      Button sevenDayButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayButton == null) {
        break missingId;
      }

      id = R.id.start_date;
      CardView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.today_button;
      Button todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new FragmentDateFilterBinding((ConstraintLayout) rootView, apply, clear, customHeader,
          endDate, endText, requestHeader, sevenDayButton, startDate, startText, todayButton);
    }
    // id still holds the first id whose lookup failed. For example, if apply and clear are found
    // but custom_header is not, the message ends with the resource name of custom_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
