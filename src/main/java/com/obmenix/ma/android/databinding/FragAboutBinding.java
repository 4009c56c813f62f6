/*
 * Typed access to the frag_about layout: a LinearLayout root with three TextViews and one Button.
 * inflate creates the tree and hands it to bind. bind looks up the four children by id in field
 * order, casts the root, and builds the holder. The first lookup that returns null ends the
 * labelled block, and the thrown NullPointerException names that view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutEnvironment;

  @NonNull
  public final TextView aboutOrganization;

  @NonNull
  public final TextView aboutVersion;

  /**
   * The one interactive view in the holder; no listener is attached here.
   */
  @NonNull
  public final Button changeEnvironmentButton;

  private FragAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutEnvironment,
      @NonNull TextView aboutOrganization, @NonNull TextView aboutVersion,
      @NonNull Button changeEnvironmentButton) {
    this.rootView = rootView;
    this.aboutEnvironment = aboutEnvironment;
    this.aboutOrganization = aboutOrganization;
    this.aboutVersion = aboutVersion;
    this.changeEnvironmentButton = changeEnvironmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.about_environment;
      TextView aboutEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (aboutEnvironment == null) {
        break missingId;
      }

      id = R.id.about_organization;
      TextView aboutOrganization = ViewBindings.findChildViewById(rootView, id);
      if (aboutOrganization == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // The generic lookup result is cast to Button on assignment, so a different view type under
      // this id throws ClassCastException rather than returning null.
      id = R.id.change_environment_button;
      Button changeEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEnvironmentButton == null) {
        break missingId;
      }

      // The root is cast last, and throws ClassCastException if it is not a LinearLayout.
      return new FragAboutBinding((LinearLayout) rootView, aboutEnvironment, aboutOrganization,
          aboutVersion, changeEnvironmentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
