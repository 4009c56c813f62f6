/*
 * Holds typed references to the bulletin_board layout: a LinearLayout root, two icon-and-text
 * groups, a RecyclerView and a message TextView. inflate creates the tree and hands it to bind.
 * bind resolves eight child views by id in a fixed order, casts the root, and builds the holder
 * only if every lookup succeeds. The first null lookup jumps out of the labelled block, and the id
 * still stored in id becomes the resource name in the thrown NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BulletinBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brandingOnlyIssues;

  @NonNull
  public final ImageView brandingOnlyIssuesIcon;

  @NonNull
  public final TextView brandingOnlyIssuesText;

  @NonNull
  public final LinearLayout brandingOnlyReport;

  @NonNull
  public final ImageView brandingOnlyReportIcon;

  @NonNull
  public final TextView brandingOnlyReportText;

  /**
   * RecyclerView found by id. The holder only exposes it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView bulletinBoardContainer;

  @NonNull
  public final TextView noButtonMessage;

  /**
   * Alias of rootView: bind assigns the cast root here, so both fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout topLevel;

  private BulletinBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandingOnlyIssues, @NonNull ImageView brandingOnlyIssuesIcon,
      @NonNull TextView brandingOnlyIssuesText, @NonNull LinearLayout brandingOnlyReport,
      @NonNull ImageView brandingOnlyReportIcon, @NonNull TextView brandingOnlyReportText,
      @NonNull RecyclerView bulletinBoardContainer, @NonNull TextView noButtonMessage,
      @NonNull LinearLayout topLevel) {
    this.rootView = rootView;
    this.brandingOnlyIssues = brandingOnlyIssues;
    this.brandingOnlyIssuesIcon = brandingOnlyIssuesIcon;
    this.brandingOnlyIssuesText = brandingOnlyIssuesText;
    this.brandingOnlyReport = brandingOnlyReport;
    this.brandingOnlyReportIcon = brandingOnlyReportIcon;
    this.brandingOnlyReportText = brandingOnlyReportText;
    this.bulletinBoardContainer = bulletinBoardContainer;
    this.noButtonMessage = noButtonMessage;
    this.topLevel = topLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bulletin_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinBoardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup below either continues or breaks out to the throw after the
    // block, and the return at its end is the only way to succeed.
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several views
      // are absent. For example, with both branding_only_issues and no_button_message missing, the
      // message names branding_only_issues.
      id = R.id.branding_only_issues;
      LinearLayout brandingOnlyIssues = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyIssues == null) {
        break missingId;
      }

      id = R.id.branding_only_issues_icon;
      ImageView brandingOnlyIssuesIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyIssuesIcon == null) {
        break missingId;
      }

      id = R.id.branding_only_issues_text;
      TextView brandingOnlyIssuesText = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyIssuesText == null) {
        break missingId;
      }

      id = R.id.branding_only_report;
      LinearLayout brandingOnlyReport = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyReport == null) {
        break missingId;
      }

      id = R.id.branding_only_report_icon;
      ImageView brandingOnlyReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyReportIcon == null) {
        break missingId;
      }

      id = R.id.branding_only_report_text;
      TextView brandingOnlyReportText = ViewBindings.findChildViewById(rootView, id);
      if (brandingOnlyReportText == null) {
        break missingId;
      }

      id = R.id.bulletin_board_container;
      RecyclerView bulletinBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (bulletinBoardContainer == null) {
        break missingId;
      }

      id = R.id.no_button_message;
      TextView noButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (noButtonMessage == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would be.
      LinearLayout topLevel = (LinearLayout) rootView;

      return new BulletinBoardBinding((LinearLayout) rootView, brandingOnlyIssues,
          brandingOnlyIssuesIcon, brandingOnlyIssuesText, brandingOnlyReport,
          brandingOnlyReportIcon, brandingOnlyReportText, bulletinBoardContainer, noButtonMessage,
          topLevel);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
