package com.obmenix.ma.android.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the app's lists that shows one item of type T; the adapter hands each row its item
 * through bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseViewHolder(@NonNull final View itemView) {
    super(itemView);
  }

  abstract void bind(T item);
}
