/*
 * Wraps the frag_help layout: a ScrollView root holding one TextView. inflate builds the tree and
 * calls bind, which finds the TextView by id or throws a NullPointerException naming it.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class FragHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child looked up; the ScrollView root contains it.
   */
  @NonNull
  public final TextView helpTextContainer;

  private FragHelpBinding(@NonNull ScrollView rootView, @NonNull TextView helpTextContainer) {
    this.rootView = rootView;
    this.helpTextContainer = helpTextContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.frag_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single lookup, so help_text_container is the only id this message can name.
      id = R.id.help_text_container;
      TextView helpTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpTextContainer == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout root is another type.
      return new FragHelpBinding((ScrollView) rootView, helpTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
