/*
 * Binds row_my_report, a LinearLayout row with an attachment image and five text views for
 * address, creation time, status, summary and votes. inflate turns the layout into views and
 * passes the root to bind. bind finds those six children by id one after another and throws on the
 * first that is absent. The root is stored twice, as rootView and as myReportContainer.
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

public final class RowMyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myReportAttachments;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout myReportContainer;

  @NonNull
  public final TextView myReportsAddress;

  @NonNull
  public final TextView myReportsCreatedAt;

  @NonNull
  public final TextView myReportsStatus;

  @NonNull
  public final TextView myReportsSummary;

  /**
   * Text view found by my_reports_votes. It is the last lookup, so bind can fail on it only after
   * the five before it succeed.
   */
  @NonNull
  public final TextView myReportsVotes;

  private RowMyReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView myReportAttachments,
      @NonNull LinearLayout myReportContainer, @NonNull TextView myReportsAddress,
      @NonNull TextView myReportsCreatedAt, @NonNull TextView myReportsStatus,
      @NonNull TextView myReportsSummary, @NonNull TextView myReportsVotes) {
    this.rootView = rootView;
    this.myReportAttachments = myReportAttachments;
    this.myReportContainer = myReportContainer;
    this.myReportsAddress = myReportsAddress;
    this.myReportsCreatedAt = myReportsCreatedAt;
    this.myReportsStatus = myReportsStatus;
    this.myReportsSummary = myReportsSummary;
    this.myReportsVotes = myReportsVotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attaching deferred, the parent shapes the root's layout params.
    // addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_my_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyReportBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block. For example, if my_reports_status
    // is absent, the break leaves id at that value and summary and votes are never searched.
    int id;
    missingId: {
      id = R.id.my_report_attachments;
      ImageView myReportAttachments = ViewBindings.findChildViewById(rootView, id);
      if (myReportAttachments == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, before any text view is
      // looked up.
      LinearLayout myReportContainer = (LinearLayout) rootView;

      id = R.id.my_reports_address;
      TextView myReportsAddress = ViewBindings.findChildViewById(rootView, id);
      if (myReportsAddress == null) {
        break missingId;
      }

      id = R.id.my_reports_created_at;
      TextView myReportsCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (myReportsCreatedAt == null) {
        break missingId;
      }

      id = R.id.my_reports_status;
      TextView myReportsStatus = ViewBindings.findChildViewById(rootView, id);
      if (myReportsStatus == null) {
        break missingId;
      }

      id = R.id.my_reports_summary;
      TextView myReportsSummary = ViewBindings.findChildViewById(rootView, id);
      if (myReportsSummary == null) {
        break missingId;
      }

      id = R.id.my_reports_votes;
      TextView myReportsVotes = ViewBindings.findChildViewById(rootView, id);
      if (myReportsVotes == null) {
        break missingId;
      }

      return new RowMyReportBinding((LinearLayout) rootView, myReportAttachments, myReportContainer,
          myReportsAddress, myReportsCreatedAt, myReportsStatus, myReportsSummary, myReportsVotes);
    }
    // Resolves the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
