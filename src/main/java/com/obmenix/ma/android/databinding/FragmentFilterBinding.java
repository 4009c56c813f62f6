/*
 * Holds direct references to the thirty-six child views of the filter layout and to its
 * CoordinatorLayout root: cards, row titles and values, check boxes, radio buttons, a search field
 * and buttons. Both inflate overloads inflate R.layout.fragment_filter and pass the result to
 * bind. bind resolves every child by id, one after another in a fixed order, and only then calls
 * the private constructor with all of them. The first id whose lookup returns null ends the
 * search, and bind throws a NullPointerException naming that id. No instance exists with a missing
 * view, and every field is final after construction.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.obmenix.ma.android.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set once in the constructor from the view bind found under the matching
   * id. For example, dueDateRowTitle comes from R.id.dueDate_row_title, and assignedToMe comes
   * from R.id.assigned_to_me.
   */
  @NonNull
  public final CardView assignedToMe;

  @NonNull
  public final TextView assigneeRowTitle;

  @NonNull
  public final TextView assigneeRowValue;

  @NonNull
  public final TextView categoryRowTitle;

  @NonNull
  public final TextView categoryRowValue;

  @NonNull
  public final LinearLayout citizenFilterView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView closedRowTitle;

  @NonNull
  public final TextView closedRowValue;

  @NonNull
  public final TextView createdRowTitle;

  @NonNull
  public final TextView createdRowValue;

  @NonNull
  public final TextView dueDateRowTitle;

  @NonNull
  public final TextView dueDateRowValue;

  @NonNull
  public final CheckBox filterAcknowledged;

  @NonNull
  public final CheckBox filterArchived;

  @NonNull
  public final CardView filterByAssignee;

  @NonNull
  public final CardView filterByCategory;

  @NonNull
  public final CardView filterByClosed;

  @NonNull
  public final CardView filterByCreated;

  @NonNull
  public final CardView filterByDueDate;

  @NonNull
  public final CardView filterByGeography;

  @NonNull
  public final TextView filterBySort;

  @NonNull
  public final CardView filterByStatus;

  @NonNull
  public final CheckBox filterClosed;

  @NonNull
  public final RadioButton filterClosest;

  @NonNull
  public final RadioButton filterNewest;

  @NonNull
  public final CheckBox filterOpened;

  /**
   * Declared as the Material TextInputEditText, so the view at R.id.filter_search must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final TextInputEditText filterSearch;

  @NonNull
  public final RadioGroup filterSortRadio;

  @NonNull
  public final RadioButton filterVotes;

  @NonNull
  public final TextView geographyRowTitle;

  @NonNull
  public final TextView geographyRowValue;

  /**
   * Declared as a CardView, so whatever sits at R.id.linearLayout must be a CardView, whatever the
   * field's name suggests.
   */
  @NonNull
  public final CardView linearLayout;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView statusRowTitle;

  @NonNull
  public final TextView statusRowValue;

  /**
   * Takes the root plus thirty-six views, thirty-seven arguments in all, and stores each one
   * unchanged. Many parameters share a type, such as the TextView row titles and values or the
   * CardView filter cards, so the argument order in bind must match this list exactly; a swap
   * would compile and silently mislabel fields.
   */
  private FragmentFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView assignedToMe, @NonNull TextView assigneeRowTitle,
      @NonNull TextView assigneeRowValue, @NonNull TextView categoryRowTitle,
      @NonNull TextView categoryRowValue, @NonNull LinearLayout citizenFilterView,
      @NonNull Button clearButton, @NonNull TextView closedRowTitle, @NonNull TextView closedRowValue,
      @NonNull TextView createdRowTitle, @NonNull TextView createdRowValue,
      @NonNull TextView dueDateRowTitle, @NonNull TextView dueDateRowValue,
      @NonNull CheckBox filterAcknowledged, @NonNull CheckBox filterArchived,
      @NonNull CardView filterByAssignee, @NonNull CardView filterByCategory,
      @NonNull CardView filterByClosed, @NonNull CardView filterByCreated,
      @NonNull CardView filterByDueDate, @NonNull CardView filterByGeography,
      @NonNull TextView filterBySort, @NonNull CardView filterByStatus,
      @NonNull CheckBox filterClosed, @NonNull RadioButton filterClosest,
      @NonNull RadioButton filterNewest, @NonNull CheckBox filterOpened,
      @NonNull TextInputEditText filterSearch, @NonNull RadioGroup filterSortRadio,
      @NonNull RadioButton filterVotes, @NonNull TextView geographyRowTitle,
      @NonNull TextView geographyRowValue, @NonNull CardView linearLayout,
      @NonNull Button searchButton, @NonNull TextView statusRowTitle,
      @NonNull TextView statusRowValue) {
    this.rootView = rootView;
    this.assignedToMe = assignedToMe;
    this.assigneeRowTitle = assigneeRowTitle;
    this.assigneeRowValue = assigneeRowValue;
    this.categoryRowTitle = categoryRowTitle;
    this.categoryRowValue = categoryRowValue;
    this.citizenFilterView = citizenFilterView;
    this.clearButton = clearButton;
    this.closedRowTitle = closedRowTitle;
    this.closedRowValue = closedRowValue;
    this.createdRowTitle = createdRowTitle;
    this.createdRowValue = createdRowValue;
    this.dueDateRowTitle = dueDateRowTitle;
    this.dueDateRowValue = dueDateRowValue;
    this.filterAcknowledged = filterAcknowledged;
    this.filterArchived = filterArchived;
    this.filterByAssignee = filterByAssignee;
    this.filterByCategory = filterByCategory;
    this.filterByClosed = filterByClosed;
    this.filterByCreated = filterByCreated;
    this.filterByDueDate = filterByDueDate;
    this.filterByGeography = filterByGeography;
    this.filterBySort = filterBySort;
    this.filterByStatus = filterByStatus;
    this.filterClosed = filterClosed;
    this.filterClosest = filterClosest;
    this.filterNewest = filterNewest;
    this.filterOpened = filterOpened;
    this.filterSearch = filterSearch;
    this.filterSortRadio = filterSortRadio;
    this.filterVotes = filterVotes;
    this.geographyRowTitle = geographyRowTitle;
    this.geographyRowValue = geographyRowValue;
    this.linearLayout = linearLayout;
    this.searchButton = searchButton;
    this.statusRowTitle = statusRowTitle;
    this.statusRowValue = statusRowValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that bind received and cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and attaching happens by hand
    // below. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind propagates out of inflate as well.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in the order written here, so when several views are missing, only the first one
    // checked is reported.
    missingId: {
      id = R.id.assigned_to_me;
      // findChildViewById returns a generic type that is inferred from the variable. A view of an
      // unrelated class at this id therefore throws ClassCastException on this assignment rather
      // than a null-check failure.
      CardView assignedToMe = ViewBindings.findChildViewById(rootView, id);
      if (assignedToMe == null) {
        break missingId;
      }

      id = R.id.assignee_row_title;
      TextView assigneeRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (assigneeRowTitle == null) {
        break missingId;
      }

      id = R.id.assignee_row_value;
      TextView assigneeRowValue = ViewBindings.findChildViewById(rootView, id);
      if (assigneeRowValue == null) {
        break missingId;
      }

      id = R.id.category_row_title;
      TextView categoryRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryRowTitle == null) {
        break missingId;
      }

      id = R.id.category_row_value;
      TextView categoryRowValue = ViewBindings.findChildViewById(rootView, id);
      if (categoryRowValue == null) {
        break missingId;
      }

      id = R.id.citizen_filter_view;
      // A LinearLayout here, unlike the CardView filter rows around it. The view at
      // R.id.citizen_filter_view must be a LinearLayout or a subclass.
      LinearLayout citizenFilterView = ViewBindings.findChildViewById(rootView, id);
      if (citizenFilterView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closed_row_title;
      TextView closedRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (closedRowTitle == null) {
        break missingId;
      }

      id = R.id.closed_row_value;
      TextView closedRowValue = ViewBindings.findChildViewById(rootView, id);
      if (closedRowValue == null) {
        break missingId;
      }

      id = R.id.created_row_title;
      TextView createdRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (createdRowTitle == null) {
        break missingId;
      }

      id = R.id.created_row_value;
      TextView createdRowValue = ViewBindings.findChildViewById(rootView, id);
      if (createdRowValue == null) {
        break missingId;
      }

      // The id constant keeps the camel-case segment from the layout, R.id.dueDate_row_title.
      // Renaming the id in the layout changes this constant, and this line has to follow.
      id = R.id.dueDate_row_title;
      TextView dueDateRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (dueDateRowTitle == null) {
        break missingId;
      }

      id = R.id.dueDate_row_value;
      TextView dueDateRowValue = ViewBindings.findChildViewById(rootView, id);
      if (dueDateRowValue == null) {
        break missingId;
      }

      id = R.id.filter_acknowledged;
      CheckBox filterAcknowledged = ViewBindings.findChildViewById(rootView, id);
      if (filterAcknowledged == null) {
        break missingId;
      }

      id = R.id.filter_archived;
      CheckBox filterArchived = ViewBindings.findChildViewById(rootView, id);
      if (filterArchived == null) {
        break missingId;
      }

      id = R.id.filter_by_assignee;
      CardView filterByAssignee = ViewBindings.findChildViewById(rootView, id);
      if (filterByAssignee == null) {
        break missingId;
      }

      id = R.id.filter_by_category;
      CardView filterByCategory = ViewBindings.findChildViewById(rootView, id);
      if (filterByCategory == null) {
        break missingId;
      }

      id = R.id.filter_by_closed;
      CardView filterByClosed = ViewBindings.findChildViewById(rootView, id);
      if (filterByClosed == null) {
        break missingId;
      }

      id = R.id.filter_by_created;
      CardView filterByCreated = ViewBindings.findChildViewById(rootView, id);
      if (filterByCreated == null) {
        break missingId;
      }

      // Same mixed-case id form as the due-date row views above.
      id = R.id.filter_by_dueDate;
      CardView filterByDueDate = ViewBindings.findChildViewById(rootView, id);
      if (filterByDueDate == null) {
        break missingId;
      }

      id = R.id.filter_by_geography;
      CardView filterByGeography = ViewBindings.findChildViewById(rootView, id);
      if (filterByGeography == null) {
        break missingId;
      }

      id = R.id.filter_by_sort;
      TextView filterBySort = ViewBindings.findChildViewById(rootView, id);
      if (filterBySort == null) {
        break missingId;
      }

      id = R.id.filter_by_status;
      CardView filterByStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterByStatus == null) {
        break missingId;
      }

      id = R.id.filter_closed;
      CheckBox filterClosed = ViewBindings.findChildViewById(rootView, id);
      if (filterClosed == null) {
        break missingId;
      }

      id = R.id.filter_closest;
      RadioButton filterClosest = ViewBindings.findChildViewById(rootView, id);
      if (filterClosest == null) {
        break missingId;
      }

      id = R.id.filter_newest;
      RadioButton filterNewest = ViewBindings.findChildViewById(rootView, id);
      if (filterNewest == null) {
        break missingId;
      }

      id = R.id.filter_opened;
      CheckBox filterOpened = ViewBindings.findChildViewById(rootView, id);
      if (filterOpened == null) {
        break missingId;
      }

      id = R.id.filter_search;
      // Looked up as TextInputEditText to match the field type, so a plain EditText at this id
      // would fail the cast.
      TextInputEditText filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.filter_sort_radio;
      // The radio group and the three radio buttons after it are each looked up by their own id
      // from the root, not through the group.
      RadioGroup filterSortRadio = ViewBindings.findChildViewById(rootView, id);
      if (filterSortRadio == null) {
        break missingId;
      }

      id = R.id.filter_votes;
      RadioButton filterVotes = ViewBindings.findChildViewById(rootView, id);
      if (filterVotes == null) {
        break missingId;
      }

      id = R.id.geography_row_title;
      TextView geographyRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (geographyRowTitle == null) {
        break missingId;
      }

      id = R.id.geography_row_value;
      TextView geographyRowValue = ViewBindings.findChildViewById(rootView, id);
      if (geographyRowValue == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Assigned to a CardView variable, so the view at this id must be a CardView for the cast to
      // pass.
      CardView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_row_title;
      TextView statusRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusRowTitle == null) {
        break missingId;
      }

      id = R.id.status_row_value;
      TextView statusRowValue = ViewBindings.findChildViewById(rootView, id);
      if (statusRowValue == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups have succeeded. The cast throws
      // ClassCastException if the root passed in is not a CoordinatorLayout. The arguments must
      // follow the constructor's parameter order one for one.
      return new FragmentFilterBinding((CoordinatorLayout) rootView, assignedToMe, assigneeRowTitle,
          assigneeRowValue, categoryRowTitle, categoryRowValue, citizenFilterView, clearButton,
          closedRowTitle, closedRowValue, createdRowTitle, createdRowValue, dueDateRowTitle,
          dueDateRowValue, filterAcknowledged, filterArchived, filterByAssignee, filterByCategory,
          filterByClosed, filterByCreated, filterByDueDate, filterByGeography, filterBySort,
          filterByStatus, filterClosed, filterClosest, filterNewest, filterOpened, filterSearch,
          filterSortRadio, filterVotes, geographyRowTitle, geographyRowValue, linearLayout,
          searchButton, statusRowTitle, statusRowValue);
    }
    // id holds the failing lookup's id. For example, if every view up to filter_search is found
    // but filter_sort_radio is not, the message ends with the resource name of filter_sort_radio.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind or inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
