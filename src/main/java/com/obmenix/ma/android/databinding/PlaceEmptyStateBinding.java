/*
 * Binds place_empty_state, a FrameLayout tree with a city line and login, report and sign-up
 * buttons. inflate builds the tree from the layout resource and passes its root to bind. bind
 * resolves six child views by id in a fixed order and stops at the first one not found. The root
 * appears twice in the result, as getRoot and as placeEmptyStateContainer.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class PlaceEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final LinearLayout emptyStateCity;

  /**
   * The text view found by empty_state_city_text; it is separate from emptyStateCity, which is a
   * LinearLayout.
   */
  @NonNull
  public final TextView emptyStateCityText;

  @NonNull
  public final Button emptyStateLogin;

  @NonNull
  public final Button emptyStateReport;

  @NonNull
  public final Button emptyStateSignUp;

  /**
   * Not looked up: bind casts the root to FrameLayout and stores it here as well as in rootView.
   */
  @NonNull
  public final FrameLayout placeEmptyStateContainer;

  private PlaceEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull LinearLayout emptyStateCity,
      @NonNull TextView emptyStateCityText, @NonNull Button emptyStateLogin,
      @NonNull Button emptyStateReport, @NonNull Button emptyStateSignUp,
      @NonNull FrameLayout placeEmptyStateContainer) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.emptyStateCity = emptyStateCity;
    this.emptyStateCityText = emptyStateCityText;
    this.emptyStateLogin = emptyStateLogin;
    this.emptyStateReport = emptyStateReport;
    this.emptyStateSignUp = emptyStateSignUp;
    this.placeEmptyStateContainer = placeEmptyStateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params to the
    // root. Attachment, if requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.place_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceEmptyStateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view. For
    // example, if empty_state_login is absent, the message names that id and the later report and
    // sign-up lookups are never tried.
    int id;
    missingId: {
      id = R.id.background_container;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_city;
      LinearLayout emptyStateCity = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCity == null) {
        break missingId;
      }

      id = R.id.empty_state_city_text;
      TextView emptyStateCityText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCityText == null) {
        break missingId;
      }

      id = R.id.empty_state_login;
      Button emptyStateLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLogin == null) {
        break missingId;
      }

      id = R.id.empty_state_report;
      Button emptyStateReport = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateReport == null) {
        break missingId;
      }

      id = R.id.empty_state_sign_up;
      Button emptyStateSignUp = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSignUp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout placeEmptyStateContainer = (FrameLayout) rootView;

      return new PlaceEmptyStateBinding((FrameLayout) rootView, backgroundContainer, emptyStateCity,
          emptyStateCityText, emptyStateLogin, emptyStateReport, emptyStateSignUp,
          placeEmptyStateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
