/*
 * Gives typed references to the notices_login layout: an image, two buttons, a guideline and two
 * text views, all under a ScrollView root. Both inflate methods create the tree and end in bind,
 * which can also bind a tree built elsewhere. bind checks six children by id in a fixed order and
 * throws on the first one missing. The root also appears as noticesLoggedOutRoot, so that field
 * and getRoot give back the same view.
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

public final class NoticesLoginBinding implements ViewBinding {
  /**
   * Top of the view tree, cast to ScrollView in bind and returned by getRoot.
   */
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

  @NonNull
  public final TextView loginTitle;

  /**
   * Holds the root itself, not a separate child; bind casts rather than searches for it.
   */
  @NonNull
  public final ScrollView noticesLoggedOutRoot;

  /**
   * Private, so instances only come from bind once every required child has been found.
   */
  private NoticesLoginBinding(@NonNull ScrollView rootView, @NonNull ImageView animationView,
      @NonNull Button buttonRegister, @NonNull Button buttonSignIn, @NonNull Guideline guideline,
      @NonNull TextView loginMessage, @NonNull TextView loginTitle,
      @NonNull ScrollView noticesLoggedOutRoot) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonRegister = buttonRegister;
    this.buttonSignIn = buttonSignIn;
    this.guideline = guideline;
    this.loginMessage = loginMessage;
    this.loginTitle = loginTitle;
    this.noticesLoggedOutRoot = noticesLoggedOutRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticesLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned ScrollView to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticesLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so parent only supplies layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.notices_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticesLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A miss breaks out with id still naming the failed lookup; full success returns inside the
    // block.
    missingId: {
      id = R.id.animation_view;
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

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // Needs no lookup; a root that is not a ScrollView throws ClassCastException here.
      ScrollView noticesLoggedOutRoot = (ScrollView) rootView;

      return new NoticesLoginBinding((ScrollView) rootView, animationView, buttonRegister,
          buttonSignIn, guideline, loginMessage, loginTitle, noticesLoggedOutRoot);
    }
    // Example: if button_sign_in is missing, animation_view and button_register are found first,
    // id is R.id.button_sign_in at the break, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
