/*
 * Binds the row_issuelist layout, a CardView root holding icons, text fields, a divider, a vote
 * control and a constraint Group, each found by id. inflate builds the layout and passes its root
 * to bind. bind looks up the eighteen children in alphabetical order of their ids, stops at the
 * first absent one and throws an exception that names it. The constructor is private and bind
 * returns only after every lookup succeeds, so each public field of an instance is non-null.
 * issueListRow is the root itself, taken by a cast in the middle of the lookup sequence rather
 * than by lookup.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class RowIssuelistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView commentsButton;

  @NonNull
  public final ImageView crmButton;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout divideLine;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind passes the one root for both parameters.
   */
  @NonNull
  public final CardView issueListRow;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView primaryId;

  @NonNull
  public final TextView privacyIndicator;

  @NonNull
  public final TextView privacyIndicatorSeparator;

  @NonNull
  public final Group privacyLabel;

  /**
   * A ConstraintLayout found as a child by id, separate from the CardView root.
   */
  @NonNull
  public final ConstraintLayout rowIssBtn;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView statusIndicator;

  @NonNull
  public final TextView statusIndicatorText;

  @NonNull
  public final TextView summary;

  @NonNull
  public final CheckedTextView voteButton;

  /**
   * Looked up independently of voteButton, so bind fails if either one is missing.
   */
  @NonNull
  public final LinearLayout voteButtonWrapper;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as issueListRow.
   */
  private RowIssuelistBinding(@NonNull CardView rootView, @NonNull ImageView commentsButton,
      @NonNull ImageView crmButton, @NonNull TextView dateAndTime, @NonNull TextView description,
      @NonNull FrameLayout divideLine, @NonNull ImageView icon, @NonNull CardView issueListRow,
      @NonNull TextView location, @NonNull TextView primaryId,
      @NonNull TextView privacyIndicator, @NonNull TextView privacyIndicatorSeparator,
      @NonNull Group privacyLabel, @NonNull ConstraintLayout rowIssBtn,
      @NonNull ImageView shareButton, @NonNull ImageView statusIndicator,
      @NonNull TextView statusIndicatorText, @NonNull TextView summary,
      @NonNull CheckedTextView voteButton, @NonNull LinearLayout voteButtonWrapper) {
    this.rootView = rootView;
    this.commentsButton = commentsButton;
    this.crmButton = crmButton;
    this.dateAndTime = dateAndTime;
    this.description = description;
    this.divideLine = divideLine;
    this.icon = icon;
    this.issueListRow = issueListRow;
    this.location = location;
    this.primaryId = primaryId;
    this.privacyIndicator = privacyIndicator;
    this.privacyIndicatorSeparator = privacyIndicatorSeparator;
    this.privacyLabel = privacyLabel;
    this.rowIssBtn = rowIssBtn;
    this.shareButton = shareButton;
    this.statusIndicator = statusIndicator;
    this.statusIndicatorText = statusIndicatorText;
    this.summary = summary;
    this.voteButton = voteButton;
    this.voteButtonWrapper = voteButtonWrapper;
  }

  /**
   * Returns the CardView that bind received, the same object held in issueListRow.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIssuelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static RowIssuelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_issuelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIssuelistBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block, together with reassigning id before each lookup, lets one error path
    // report exactly which view was absent. For example, if only summary is missing, fifteen
    // lookups succeed, id holds R.id.summary at the break, and the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.comments_button;
      // The lookup's result type is generic, so a view found under this id but of another class
      // triggers ClassCastException here instead of the missing-id error.
      ImageView commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.crm_button;
      ImageView crmButton = ViewBindings.findChildViewById(rootView, id);
      if (crmButton == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divide_line;
      FrameLayout divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CardView throws
      // ClassCastException only after the first six children were found. In that case a missing
      // later child is never reported.
      CardView issueListRow = (CardView) rootView;

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.primary_id;
      TextView primaryId = ViewBindings.findChildViewById(rootView, id);
      if (primaryId == null) {
        break missingId;
      }

      id = R.id.privacy_indicator;
      TextView privacyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (privacyIndicator == null) {
        break missingId;
      }

      id = R.id.privacy_indicator_separator;
      TextView privacyIndicatorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privacyIndicatorSeparator == null) {
        break missingId;
      }

      id = R.id.privacy_label;
      // A Group found here is stored like any other child; bind does not check which views it
      // references.
      Group privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.row_iss_btn;
      ConstraintLayout rowIssBtn = ViewBindings.findChildViewById(rootView, id);
      if (rowIssBtn == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      ImageView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_indicator_text;
      TextView statusIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicatorText == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.vote_button;
      CheckedTextView voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.vote_button_wrapper;
      LinearLayout voteButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (voteButtonWrapper == null) {
        break missingId;
      }

      // rootView is cast again here, so both rootView and issueListRow, and therefore getRoot,
      // refer to one CardView.
      return new RowIssuelistBinding((CardView) rootView, commentsButton, crmButton, dateAndTime,
          description, divideLine, icon, issueListRow, location, primaryId, privacyIndicator,
          privacyIndicatorSeparator, privacyLabel, rowIssBtn, shareButton, statusIndicator,
          statusIndicatorText, summary, voteButton, voteButtonWrapper);
    }
    // Only reachable through a break, so id is always the lookup that returned null;
    // getResourceName converts it to the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
