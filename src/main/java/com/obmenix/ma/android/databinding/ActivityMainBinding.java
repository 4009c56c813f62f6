/*
 * Binds the activity_main layout, exposing its app bar, bottom navigation, main content frame,
 * location search controls, location progress indicator, attribution text, a nested snackbar
 * container and an included toolbar as typed fields. The root must be a CoordinatorLayout and is
 * exposed twice, through getRoot() and through coordinatorLayout. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and throws on the first one absent.
 * Adding a view therefore needs a lookup in bind and a constructor argument in the matching
 * position.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.views.EditTextWithBackDetect;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final LinearLayout candidateAddresses;

  /**
   * Holds the same object as rootView; it is assigned from the root in bind without any lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final FrameLayout locationProgressBarWrapper;

  @NonNull
  public final ImageButton locationSearchBack;

  @NonNull
  public final CardView locationSearchCardview;

  /**
   * A project-specific EditText subclass, so the view under this id in the layout must be that
   * class for the typed lookup to return it.
   */
  @NonNull
  public final EditTextWithBackDetect locationSearchText;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final ImageButton searchLocationTextCancel;

  /**
   * A second CoordinatorLayout nested inside the root and found by id, separate from
   * coordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout snackbarlocation;

  @NonNull
  public final MainToolbarBinding toolbarLayout;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView attribution, @NonNull BottomNavigationView bottomBar,
      @NonNull LinearLayout candidateAddresses, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ProgressBar locationProgressBar, @NonNull FrameLayout locationProgressBarWrapper,
      @NonNull ImageButton locationSearchBack, @NonNull CardView locationSearchCardview,
      @NonNull EditTextWithBackDetect locationSearchText, @NonNull FrameLayout mainFrame,
      @NonNull ImageButton searchLocationTextCancel, @NonNull CoordinatorLayout snackbarlocation,
      @NonNull MainToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attribution = attribution;
    this.bottomBar = bottomBar;
    this.candidateAddresses = candidateAddresses;
    this.coordinatorLayout = coordinatorLayout;
    this.locationProgressBar = locationProgressBar;
    this.locationProgressBarWrapper = locationProgressBarWrapper;
    this.locationSearchBack = locationSearchBack;
    this.locationSearchCardview = locationSearchCardview;
    this.locationSearchText = locationSearchText;
    this.mainFrame = mainFrame;
    this.searchLocationTextCancel = searchLocationTextCancel;
    this.snackbarlocation = snackbarlocation;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the activity_main root. A non-null parent
    // supplies the layout params, and attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in declaration order, and each failure breaks out with id still naming
    // that view. Only the first missing view is reported. For example, if both attribution and
    // main_frame are absent, the error names attribution, because its lookup comes first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.candidateAddresses;
      LinearLayout candidateAddresses = ViewBindings.findChildViewById(rootView, id);
      if (candidateAddresses == null) {
        break missingId;
      }

      // The root doubles as this field instead of being searched for. A root that is not a
      // CoordinatorLayout fails here with ClassCastException before the remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locationProgressBar;
      ProgressBar locationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (locationProgressBar == null) {
        break missingId;
      }

      id = R.id.locationProgressBarWrapper;
      FrameLayout locationProgressBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationProgressBarWrapper == null) {
        break missingId;
      }

      id = R.id.location_search_back;
      ImageButton locationSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchBack == null) {
        break missingId;
      }

      id = R.id.location_search_cardview;
      CardView locationSearchCardview = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchCardview == null) {
        break missingId;
      }

      id = R.id.location_search_text;
      EditTextWithBackDetect locationSearchText = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchText == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.search_location_text_cancel;
      ImageButton searchLocationTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationTextCancel == null) {
        break missingId;
      }

      id = R.id.snackbarlocation;
      CoordinatorLayout snackbarlocation = ViewBindings.findChildViewById(rootView, id);
      if (snackbarlocation == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // toolbar_layout is an included layout, so the found view is wrapped by MainToolbarBinding,
      // which may throw for its own missing children.
      MainToolbarBinding binding_toolbarLayout = MainToolbarBinding.bind(toolbarLayout);

      // The argument order must match the constructor's parameter list. Several parameters share a
      // type (two ImageButtons, two FrameLayouts, two CoordinatorLayouts), so a swap would compile
      // and bind the wrong views.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, attribution, bottomBar,
          candidateAddresses, coordinatorLayout, locationProgressBar, locationProgressBarWrapper,
          locationSearchBack, locationSearchCardview, locationSearchText, mainFrame,
          searchLocationTextCancel, snackbarlocation, binding_toolbarLayout);
    }
    // id holds the view whose lookup broke out of the block; its resource name makes the message
    // identify the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
