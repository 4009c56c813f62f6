/*
 * Typed holder for one bulletin_board_stat_item view: a LinearLayout root with a value TextView, a
 * divider view and a label TextView. inflate creates the tree and passes it to bind. bind resolves
 * the three children by id in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.obmenix.ma.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.ma.android.R;

public final class BulletinBoardStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbStat;

  /**
   * A plain View, so any view type with id bb_stat_divide_line is accepted.
   */
  @NonNull
  public final View bbStatDivideLine;

  @NonNull
  public final TextView bbStatText;

  private BulletinBoardStatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bbStat,
      @NonNull View bbStatDivideLine, @NonNull TextView bbStatText) {
    this.rootView = rootView;
    this.bbStat = bbStat;
    this.bbStatDivideLine = bbStatDivideLine;
    this.bbStatText = bbStatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinBoardStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinBoardStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bulletin_board_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinBoardStatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is bb_stat, bb_stat_divide_line, bb_stat_text. If the divider and label are
      // both absent, the message names the divider.
      id = R.id.bb_stat;
      TextView bbStat = ViewBindings.findChildViewById(rootView, id);
      if (bbStat == null) {
        break missingId;
      }

      id = R.id.bb_stat_divide_line;
      View bbStatDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (bbStatDivideLine == null) {
        break missingId;
      }

      id = R.id.bb_stat_text;
      TextView bbStatText = ViewBindings.findChildViewById(rootView, id);
      if (bbStatText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and throws ClassCastException if it
      // is not a LinearLayout.
      return new BulletinBoardStatItemBinding((LinearLayout) rootView, bbStat, bbStatDivideLine,
          bbStatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
