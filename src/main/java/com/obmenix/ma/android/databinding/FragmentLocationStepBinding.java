/*
 * Binds the fragment_location_step layout, a map screen with an address field, zoom and map-type
 * buttons, a progress indicator and a next-step button, to typed fields. The two inflate methods
 * build the view tree and hand it to bind; bind can also be called directly on a tree built
 * elsewhere. bind checks sixteen children in a fixed order and builds the binding only when all
 * are present. content is the root itself rather than a looked-up child. locationNextButton is not
 * a plain view but a nested binding built from its own root. Every field is final and set once in
 * the private constructor.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.views.EditTextWithBackDetect;

public final class FragmentLocationStepBinding implements ViewBinding {
  /**
   * The root of the layout and the value getRoot returns; it is the same object as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout candidateAddresses;

  @NonNull
  public final ImageButton changeMapType;

  /**
   * Holds the same reference as rootView, because bind casts the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final CardView linearLayout;

  /**
   * Exposes the nested layout through its own binding type, so its inner views are reached as
   * locationNextButton.<field> rather than by id.
   */
  @NonNull
  public final NextStepButtonBinding locationNextButton;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final FrameLayout locationProgressBarWrapper;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final ImageButton plus;

  @NonNull
  public final TextView reportAttribution;

  /**
   * Declared with the custom EditTextWithBackDetect type; bind assigns whatever view has this id
   * to it, so the layout must declare that class.
   */
  @NonNull
  public final EditTextWithBackDetect reportStepperAddress;

  @NonNull
  public final ImageButton reportStepperAddressAction;

  @NonNull
  public final ImageButton searchLocationCancel;

  @NonNull
  public final MapView stepperMapBackground;

  @NonNull
  public final ImageButton useMyLocationButton;

  /**
   * Private, so instances only come from bind, which passes all seventeen values only after every
   * lookup has succeeded.
   */
  private FragmentLocationStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout candidateAddresses, @NonNull ImageButton changeMapType,
      @NonNull ConstraintLayout content, @NonNull Guideline guideline5,
      @NonNull ImageView imageView3, @NonNull CardView linearLayout,
      @NonNull NextStepButtonBinding locationNextButton,
      @NonNull ProgressBar locationProgressBar,
      @NonNull FrameLayout locationProgressBarWrapper, @NonNull ImageButton minus,
      @NonNull ImageButton plus, @NonNull TextView reportAttribution,
      @NonNull EditTextWithBackDetect reportStepperAddress,
      @NonNull ImageButton reportStepperAddressAction, @NonNull ImageButton searchLocationCancel,
      @NonNull MapView stepperMapBackground, @NonNull ImageButton useMyLocationButton) {
    this.rootView = rootView;
    this.candidateAddresses = candidateAddresses;
    this.changeMapType = changeMapType;
    this.content = content;
    this.guideline5 = guideline5;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.locationNextButton = locationNextButton;
    this.locationProgressBar = locationProgressBar;
    this.locationProgressBarWrapper = locationProgressBarWrapper;
    this.minus = minus;
    this.plus = plus;
    this.reportAttribution = reportAttribution;
    this.reportStepperAddress = reportStepperAddress;
    this.reportStepperAddressAction = reportStepperAddressAction;
    this.searchLocationCancel = searchLocationCancel;
    this.stepperMapBackground = stepperMapBackground;
    this.useMyLocationButton = useMyLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent supply layout params while
    // attaching is done by hand below; with attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.fragment_location_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still naming the missing view; success returns from
    // inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.candidateAddresses;
      LinearLayout candidateAddresses = ViewBindings.findChildViewById(rootView, id);
      if (candidateAddresses == null) {
        break missingId;
      }

      id = R.id.changeMapType;
      ImageButton changeMapType = ViewBindings.findChildViewById(rootView, id);
      if (changeMapType == null) {
        break missingId;
      }

      // Needs no lookup or null check, since it is the root itself; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      CardView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.locationNextButton;
      // Fetched as a plain View because it is the root of an included layout, not a widget this
      // binding types directly.
      View locationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (locationNextButton == null) {
        break missingId;
      }
      // Only runs once the null check has passed, so the nested bind always receives a view.
      NextStepButtonBinding binding_locationNextButton = NextStepButtonBinding.bind(locationNextButton);

      id = R.id.locationProgressBar;
      ProgressBar locationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (locationProgressBar == null) {
        break missingId;
      }

      id = R.id.locationProgressBarWrapper;
      FrameLayout locationProgressBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationProgressBarWrapper == null) {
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

      id = R.id.report_attribution;
      TextView reportAttribution = ViewBindings.findChildViewById(rootView, id);
      if (reportAttribution == null) {
        break missingId;
      }

      id = R.id.report_stepper_address;
      EditTextWithBackDetect reportStepperAddress = ViewBindings.findChildViewById(rootView, id);
      if (reportStepperAddress == null) {
        break missingId;
      }

      id = R.id.report_stepper_address_action;
      ImageButton reportStepperAddressAction = ViewBindings.findChildViewById(rootView, id);
      if (reportStepperAddressAction == null) {
        break missingId;
      }

      id = R.id.searchLocationCancel;
      ImageButton searchLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationCancel == null) {
        break missingId;
      }

      id = R.id.stepperMapBackground;
      MapView stepperMapBackground = ViewBindings.findChildViewById(rootView, id);
      if (stepperMapBackground == null) {
        break missingId;
      }

      id = R.id.useMyLocationButton;
      ImageButton useMyLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (useMyLocationButton == null) {
        break missingId;
      }

      return new FragmentLocationStepBinding((ConstraintLayout) rootView, candidateAddresses,
          changeMapType, content, guideline5, imageView3, linearLayout, binding_locationNextButton,
          locationProgressBar, locationProgressBarWrapper, minus, plus, reportAttribution,
          reportStepperAddress, reportStepperAddressAction, searchLocationCancel,
          stepperMapBackground, useMyLocationButton);
    }
    // Example: if plus is absent, the ten lookups before it succeed, id is R.id.plus at the break,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
