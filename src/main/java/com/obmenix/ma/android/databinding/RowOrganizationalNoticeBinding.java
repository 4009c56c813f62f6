/*
 * Binds row_organizational_notice, a LinearLayout row with a logo image, a name, a timestamp and a
 * title. inflate produces the row and passes its root to bind. bind looks up the four children by
 * id in that order and throws on the first absent one, naming it.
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

public final class RowOrganizationalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView orgNoticeTimeStamp;

  @NonNull
  public final TextView orgNoticeTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private RowOrganizationalNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView orgLogo,
      @NonNull TextView orgName, @NonNull TextView orgNoticeTimeStamp,
      @NonNull TextView orgNoticeTitle) {
    this.rootView = rootView;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.orgNoticeTimeStamp = orgNoticeTimeStamp;
    this.orgNoticeTitle = orgNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrganizationalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrganizationalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching happens afterwards by addView
    // and only when requested, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_organizational_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrganizationalNoticeBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup under way, so a break leaves it on the missing view. If org_name
    // is absent, the exception names org_name and the timestamp and title are never searched.
    int id;
    missingId: {
      id = R.id.org_logo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.org_notice_time_stamp;
      TextView orgNoticeTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (orgNoticeTimeStamp == null) {
        break missingId;
      }

      id = R.id.org_notice_title;
      TextView orgNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orgNoticeTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RowOrganizationalNoticeBinding((LinearLayout) rootView, orgLogo, orgName,
          orgNoticeTimeStamp, orgNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
