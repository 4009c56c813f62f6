/*
 * Binds the board_empty_branding_state layout. inflate builds the view tree, and bind looks up the
 * call-to-action button, throwing with the resource name when it is missing. The root LinearLayout
 * is exposed both by getRoot() and as topLevel.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BoardEmptyBrandingStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noBrandingCallToAction;

  @NonNull
  public final LinearLayout topLevel;

  private BoardEmptyBrandingStateBinding(@NonNull LinearLayout rootView,
      @NonNull Button noBrandingCallToAction, @NonNull LinearLayout topLevel) {
    this.rootView = rootView;
    this.noBrandingCallToAction = noBrandingCallToAction;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardEmptyBrandingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardEmptyBrandingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so root is the layout's own view, never the
    // parent.
    View root = inflater.inflate(R.layout.board_empty_branding_state, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardEmptyBrandingStateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves its id in id and breaks out of this block, so the exception below
    // names the missing view.
    missingId: {
      id = R.id.no_branding_call_to_action;
      Button noBrandingCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (noBrandingCallToAction == null) {
        break missingId;
      }

      // topLevel is the root itself, cast rather than looked up.
      LinearLayout topLevel = (LinearLayout) rootView;

      return new BoardEmptyBrandingStateBinding((LinearLayout) rootView, noBrandingCallToAction,
          topLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
