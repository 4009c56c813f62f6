/*
 * Binds service_request_type_row, a LinearLayout row with a selection image, the type's text and a
 * privacy label. inflate builds the row and passes its root to bind. bind looks up the three
 * children by id and fails on the first absent one with its resource name. Otherwise it returns a
 * binding where serviceRequestTypeContainer is the root itself.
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

public final class ServiceRequestTypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedRequest;

  @NonNull
  public final TextView serviceRequestType;

  /**
   * Same LinearLayout as rootView; bind casts it rather than looking it up.
   */
  @NonNull
  public final LinearLayout serviceRequestTypeContainer;

  @NonNull
  public final TextView serviceRequestTypePrivacyLabel;

  private ServiceRequestTypeRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectedRequest, @NonNull TextView serviceRequestType,
      @NonNull LinearLayout serviceRequestTypeContainer,
      @NonNull TextView serviceRequestTypePrivacyLabel) {
    this.rootView = rootView;
    this.selectedRequest = selectedRequest;
    this.serviceRequestType = serviceRequestType;
    this.serviceRequestTypeContainer = serviceRequestTypeContainer;
    this.serviceRequestTypePrivacyLabel = serviceRequestTypePrivacyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceRequestTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceRequestTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with parent but no attachment lets parent define the root's layout params. addView
    // attaches afterwards only if asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.service_request_type_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceRequestTypeRowBinding bind(@NonNull View rootView) {
    // Set before each search so that, on break, it holds the absent view's id; if selected_request
    // is missing, the other two are never searched.
    int id;
    missingId: {
      id = R.id.selected_request;
      ImageView selectedRequest = ViewBindings.findChildViewById(rootView, id);
      if (selectedRequest == null) {
        break missingId;
      }

      id = R.id.service_request_type;
      TextView serviceRequestType = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestType == null) {
        break missingId;
      }

      // The cast sits between lookups; a non-LinearLayout root throws ClassCastException here,
      // before the privacy label is searched.
      LinearLayout serviceRequestTypeContainer = (LinearLayout) rootView;

      id = R.id.service_request_type_privacy_label;
      TextView serviceRequestTypePrivacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestTypePrivacyLabel == null) {
        break missingId;
      }

      return new ServiceRequestTypeRowBinding((LinearLayout) rootView, selectedRequest,
          serviceRequestType, serviceRequestTypeContainer, serviceRequestTypePrivacyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
