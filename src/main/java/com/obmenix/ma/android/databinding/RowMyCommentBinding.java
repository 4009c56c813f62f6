/*
 * Binds row_my_comment, a LinearLayout row showing an attachment image, date, text and username.
 * inflate creates the row from its layout and passes it to bind. bind looks up the four child
 * views in order and aborts at the first absent one with an exception naming it. Otherwise it
 * builds the binding, with the root doubling as myCommentContainer.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class RowMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myCommentAttachments;

  /**
   * Not a child: holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout myCommentContainer;

  @NonNull
  public final TextView myCommentDate;

  @NonNull
  public final TextView myCommentText;

  @NonNull
  public final TextView myCommentUsername;

  private RowMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myCommentAttachments, @NonNull LinearLayout myCommentContainer,
      @NonNull TextView myCommentDate, @NonNull TextView myCommentText,
      @NonNull TextView myCommentUsername) {
    this.rootView = rootView;
    this.myCommentAttachments = myCommentAttachments;
    this.myCommentContainer = myCommentContainer;
    this.myCommentDate = myCommentDate;
    this.myCommentText = myCommentText;
    this.myCommentUsername = myCommentUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root keeps params from parent. addView attaches it only
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyCommentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it points at the absent view. With
    // my_comment_date missing, text and username are never looked up and the message names
    // my_comment_date.
    int id;
    missingId: {
      id = R.id.my_comment_attachments;
      ImageView myCommentAttachments = ViewBindings.findChildViewById(rootView, id);
      if (myCommentAttachments == null) {
        break missingId;
      }

      // Placed between lookups but needs no check; a non-LinearLayout root fails here with
      // ClassCastException before the date lookup.
      LinearLayout myCommentContainer = (LinearLayout) rootView;

      id = R.id.my_comment_date;
      TextView myCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (myCommentDate == null) {
        break missingId;
      }

      id = R.id.my_comment_text;
      TextView myCommentText = ViewBindings.findChildViewById(rootView, id);
      if (myCommentText == null) {
        break missingId;
      }

      id = R.id.my_comment_username;
      TextView myCommentUsername = ViewBindings.findChildViewById(rootView, id);
      if (myCommentUsername == null) {
        break missingId;
      }

      return new RowMyCommentBinding((LinearLayout) rootView, myCommentAttachments,
          myCommentContainer, myCommentDate, myCommentText, myCommentUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
