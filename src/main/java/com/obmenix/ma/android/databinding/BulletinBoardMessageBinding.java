/*
 * Wraps the bulletin_board_message layout: a FrameLayout root, also exposed as messageContainer,
 * holding a background view and a text view. inflate builds the tree and calls bind. bind looks up
 * the background, then the text, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BulletinBoardMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type under message_background.
   */
  @NonNull
  public final View messageBackground;

  /**
   * Alias of rootView; bind fills it with the cast root between the two lookups.
   */
  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final TextView messageText;

  private BulletinBoardMessageBinding(@NonNull FrameLayout rootView,
      @NonNull View messageBackground, @NonNull FrameLayout messageContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageBackground = messageBackground;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinBoardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinBoardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. If attachToParent is true it must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.bulletin_board_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinBoardMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_background;
      View messageBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      // The cast happens after message_background is found, so a missing background is reported
      // even when the root type is also wrong.
      FrameLayout messageContainer = (FrameLayout) rootView;

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new BulletinBoardMessageBinding((FrameLayout) rootView, messageBackground,
          messageContainer, messageText);
    }
    // Reached only by a break, and id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
