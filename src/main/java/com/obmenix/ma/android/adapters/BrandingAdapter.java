/*
 * Binds an array of BulletinBoard to picker rows in a RecyclerView. Each row shows the board
 * title, its banner image, and a background image or color taken from the board's style. The row
 * count equals the array length, and every position uses one view type. Each holder stores its
 * board as the row view's tag and passes clicks to the listener given to
 * setBulletinBoardItemListener, so that listener can read the clicked board from the view's tag.
 */
package com.obmenix.ma.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.board.BoardStyleScheme;
import com.obmenix.ma.android.board.BulletinBoard;
import com.obmenix.ma.android.databinding.BrandingPickerItemBinding;
import com.obmenix.ma.android.service.DisplayService;
import com.squareup.picasso.Picasso;

public class BrandingAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  /**
   * The layout resource id doubles as the only view type.
   */
  public static final int LIST_ITEM_VIEW_TYPE = R.layout.branding_picker_item;
  /**
   * Null until set, and clicks are ignored while it is null. Holders read it on each click, so it
   * can be set after rows exist.
   */
  private View.OnClickListener bulletinBoardItemListener;
  private final BulletinBoard[] boards;
  private final DisplayService display;

  public BrandingAdapter(final DisplayService display, final BulletinBoard[] boards) {
    this.display = display;
    this.boards = boards;
  }

  @Override public int getItemCount() {
    return boards.length;
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BrandingPickerItemBinding binding = BrandingPickerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ListItemViewHolder(binding);
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
    holder.bind(boards[position]);
  }

  public void setBulletinBoardItemListener(View.OnClickListener listener) {
    bulletinBoardItemListener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    return LIST_ITEM_VIEW_TYPE;
  }

  public boolean isHeader(int position) {
    return position == 0;
  }

  class ListItemViewHolder extends BaseViewHolder<BulletinBoard> implements View.OnClickListener {
    BrandingPickerItemBinding binding;
    ListItemViewHolder(final BrandingPickerItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      itemView.setOnClickListener(this);
    }

    @Override
    void bind(final BulletinBoard board) {
      binding.pickerBrandingText.setText(board.title);
      itemView.setTag(board);

      // The placeholder and error image are the same transparent pixel, so a slow or failed load
      // shows nothing instead of an old image.
      Picasso.get().load(board.getBannerItem().getBannerImage(display))
          .placeholder(R.drawable.pixel_transparent)
          .error(R.drawable.pixel_transparent)
          .into(binding.pickerBrandingBanner);

      final BoardStyleScheme scheme = new BoardStyleScheme(board.getStyle());

      if (scheme.hasBackgroundImage()) {
        Picasso.get()
            .load(display.getBackgroundImageUrl(scheme))
            .placeholder(R.drawable.pixel_transparent)
            .error(R.drawable.pixel_transparent)
            .into(binding.pickerBrandingBackground);
      } else {
        // A recycled holder may still have a background request pending from its previous board.
        // Cancelling it and clearing the drawable stops that image from showing over this board's
        // color.
        Picasso.get().cancelRequest(binding.pickerBrandingBackground);
        binding.pickerBrandingBackground.setImageDrawable(null);
        binding.pickerBrandingBackgroundContainer.setBackgroundColor(scheme.getBackgroundColor());
      }
    }

    @Override public void onClick(View view) {
      if (bulletinBoardItemListener != null) {
        bulletinBoardItemListener.onClick(view);
      }
    }
  }
}
