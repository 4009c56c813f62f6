package com.obmenix.ma.android.adapters;

/**
 * An item of a list with several kinds of rows; its view type picks the row that shows it.
 */
public interface TypedAdapterItem {
  int getViewType();
}
