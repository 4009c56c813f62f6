/*
 * Binds service_request_type_header_row, whose root is a single TextView. bind checks the root for
 * null and casts it, and that one view is both getRoot and zoneHeader.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmenix.ma.android.R;

public final class ServiceRequestTypeHeaderRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView zoneHeader;

  private ServiceRequestTypeHeaderRowBinding(@NonNull TextView rootView,
      @NonNull TextView zoneHeader) {
    this.rootView = rootView;
    this.zoneHeader = zoneHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceRequestTypeHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceRequestTypeHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the row afterwards when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.service_request_type_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceRequestTypeHeaderRowBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check keeps a null root from producing a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView zoneHeader = (TextView) rootView;

    return new ServiceRequestTypeHeaderRowBinding((TextView) rootView, zoneHeader);
  }
}
