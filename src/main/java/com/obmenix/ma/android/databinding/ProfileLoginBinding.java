/*
 * Wraps the profile_login layout, whose root is a ScrollView, exposing an image, two buttons, a
 * guideline and a message text, each found by id. inflate builds the layout and delegates to bind.
 * bind checks the five children in order and throws naming the first one it cannot find, so every
 * field of a built instance is set. profileContainer is the root itself rather than a looked-up
 * child.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class ProfileLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView loginMessage;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ScrollView profileContainer;

  private ProfileLoginBinding(@NonNull ScrollView rootView, @NonNull ImageView animationView,
      @NonNull Button buttonRegister, @NonNull Button buttonSignIn, @NonNull Guideline guideline,
      @NonNull TextView loginMessage, @NonNull ScrollView profileContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonRegister = buttonRegister;
    this.buttonSignIn = buttonSignIn;
    this.guideline = guideline;
    this.loginMessage = loginMessage;
    this.profileContainer = profileContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation and adding happens afterwards,
   * so attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ProfileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is reassigned before each one, so a break leaves
    // the failing id in place for the error message. If only login_message is missing, the four
    // earlier lookups succeed and the message names login_message.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns a generic type, so a view with this id that is not an ImageView
      // fails with ClassCastException at this assignment rather than returning null.
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_register;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.login_message;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type.
      ScrollView profileContainer = (ScrollView) rootView;

      return new ProfileLoginBinding((ScrollView) rootView, animationView, buttonRegister,
          buttonSignIn, guideline, loginMessage, profileContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
