/*
 * Shows a bulletin board as a RecyclerView list in which each position holds a section/item pair
 * read from the board once, in the constructor. getItemViewType maps the section's style to one of
 * four layout resource ids, and any position whose section is null or has another style becomes
 * the footer. onCreateViewHolder inflates the matching binding, and onBindViewHolder picks the
 * bind method by holder class. Colors come from the BoardStyleScheme, and icon and banner images
 * load through Picasso. The footer is a single TextView built in the constructor and filled in by
 * setFooter.
 */
package com.obmenix.ma.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.board.BoardStyleScheme;
import com.obmenix.ma.android.board.BulletinBoard;
import com.obmenix.ma.android.databinding.BulletinBoardBannerBinding;
import com.obmenix.ma.android.databinding.BulletinBoardListItemBinding;
import com.obmenix.ma.android.databinding.BulletinBoardMessageBinding;
import com.obmenix.ma.android.databinding.BulletinBoardStatItemBinding;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class PlaceAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  /**
   * Used as the Context for the footer TextView, its resources and the drawables loaded below.
   */
  private final Activity activity;

  /**
   * Layout resource ids double as view type ids, so onCreateViewHolder can switch on them
   * directly; FOOTER is negative and so stays apart from the app's resource ids.
   */
  private static final int BANNER_VIEW_TYPE = R.layout.bulletin_board_banner;
  private static final int LIST_ITEM_VIEW_TYPE = R.layout.bulletin_board_list_item;
  private static final int STAT_ITEM_VIEW_TYPE = R.layout.bulletin_board_stat_item;
  private static final int MESSAGE_ITEM_VIEW_TYPE = R.layout.bulletin_board_message;
  private static final int FOOTER = -1;
  private static final int FOOTER_PADDING_DP = 16;

  private final BulletinBoard bulletinBoard;
  /**
   * In each pair the first element picks the row's layout through its style and may be null; the
   * second is the item bound to the row.
   */
  private final List<Pair<BulletinBoard.Section, BulletinBoard.Item>> itemList;
  /**
   * Read at click time, so it can be set after holders already exist; it receives the clicked row
   * view, whose tag holds the bound Item.
   */
  private View.OnClickListener bulletinBoardItemListener;
  private final DisplayService displayService;
  /**
   * One view for the whole adapter; every FOOTER holder wraps this same instance.
   */
  private final TextView footerView;
  private final BoardStyleScheme boardStyleScheme;

  public PlaceAdapter(final FragmentActivity activity, final DisplayService displayService,
      final BoardStyleScheme boardStyleScheme, final BulletinBoard bulletinBoard) {
    this.activity = activity;
    this.displayService = displayService;
    this.itemList = bulletinBoard.getItems();
    this.bulletinBoard = bulletinBoard;
    // Runs after displayService is assigned because createFooter converts its padding through it;
    // createFooter does not read boardStyleScheme, which is assigned afterwards.
    this.footerView = createFooter();
    this.boardStyleScheme = boardStyleScheme;
  }

  /**
   * Text size comes from a dimension already in pixels, hence COMPLEX_UNIT_PX; the padding of 16
   * dp is converted to pixels on all four sides. Text and colors stay unset until setFooter.
   */
  private TextView createFooter() {
    final TextView footerView = new TextView(activity);
    footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.txt_small_size));
    final var padding = displayService.getPixelsForDp(FOOTER_PADDING_DP);
    footerView.setPadding(padding, padding, padding, padding);
    return footerView;
  }

  /**
   * Can be called again to replace the text; each call also reapplies the full-width layout params
   * and the scheme's accent and button background colors.
   */
  public void setFooter(final CharSequence footerText) {
    final ViewGroup.LayoutParams params =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    footerView.setLayoutParams(params);
    footerView.setVisibility(View.VISIBLE);
    footerView.setText(footerText);
    footerView.setTextColor(this.boardStyleScheme.getAccentColor());
    footerView.setBackgroundColor(displayService.getButtonBackgroundColor(this.boardStyleScheme));
  }

  @Override
  public int getItemCount() {
    return itemList.size();
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    // Uses the View constructor of BannerViewHolder, which leaves its binding null.
    switch (viewType) {
      case FOOTER:
        return new BannerViewHolder(footerView);
      case BANNER_VIEW_TYPE: {
        final BulletinBoardBannerBinding binding = BulletinBoardBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
      }
      case LIST_ITEM_VIEW_TYPE: {
        final BulletinBoardListItemBinding binding = BulletinBoardListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListItemViewHolder(binding);
      }
      case STAT_ITEM_VIEW_TYPE: {
        final BulletinBoardStatItemBinding binding = BulletinBoardStatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StatViewHolder(binding);
      }
      case MESSAGE_ITEM_VIEW_TYPE: {
        final BulletinBoardMessageBinding binding = BulletinBoardMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageViewHolder(binding);
      }
      default:
        // getItemViewType only returns the five values above, so this branch is reached only for
        // other view type ids.
        throw new IllegalStateException("Unknown adapter view type " + viewType);
    }
  }

  private BulletinBoard.Item getItemListItem(final int position) {
    return itemList.get(position).second;
  }

  @Override
  public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
    // The footer holder is a BannerViewHolder and takes the banner branch; its null binding makes
    // bind return at once. The item is looked up before bind is entered in each branch.
    if (holder instanceof ListItemViewHolder) {
      ((ListItemViewHolder) holder).bind(getItemListItem(position));
    } else if (holder instanceof StatViewHolder) {
      ((StatViewHolder) holder).bind(getItemListItem(position));
    } else if (holder instanceof BannerViewHolder) {
      ((BannerViewHolder) holder).bind(getItemListItem(position));
    } else if (holder instanceof MessageViewHolder) {
      ((MessageViewHolder) holder).bind(getItemListItem(position));
    }
  }

  /**
   * A null section yields a null style, which getItemViewType turns into FOOTER.
   */
  private BulletinBoard.Section.Style getListItemStyle(final int position) {
    if (itemList.get(position).first != null) {
      return itemList.get(position).first.getStyle();
    } else {
      return null;
    }
  }

  @Override
  public int getItemViewType(final int position) {
    // Example: a pair whose first element is null, or whose style matches none of the four
    // constants, returns FOOTER (-1).
    if (getListItemStyle(position) == BulletinBoard.Section.Style.banner) {
      return BANNER_VIEW_TYPE;
    } else if (getListItemStyle(position) == BulletinBoard.Section.Style.list) {
      return LIST_ITEM_VIEW_TYPE;
    } else if (getListItemStyle(position) == BulletinBoard.Section.Style.stat) {
      return STAT_ITEM_VIEW_TYPE;
    } else if (getListItemStyle(position) == BulletinBoard.Section.Style.message) {
      return MESSAGE_ITEM_VIEW_TYPE;
    } else {
      return FOOTER;
    }
  }

  /**
   * The same tinted drawable serves as Picasso placeholder and error image; if the generic icon
   * cannot be loaded, a transparent drawable is tinted instead.
   */
  private Drawable getDefaultTintedButton() {
    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_generic);
    if (drawable == null) {
      drawable = getEmptyDrawable(activity);
    }
    return DisplayService.tintDrawable(drawable, boardStyleScheme.getAccentColor());
  }

  public void setBulletinBoardItemListener(final View.OnClickListener navigationOnClickListener) {
    this.bulletinBoardItemListener = navigationOnClickListener;
  }

  private Drawable getEmptyDrawable(final Context context) {
    // requireNonNull throws NullPointerException if the transparent color cannot be loaded as a
    // drawable.
    return Objects.requireNonNull(ContextCompat.getDrawable(context, android.R.color.transparent));
  }

  @Override
  public long getItemId(final int position) {
    // The id equals the position, so an item's id changes whenever items before it are added or
    // removed.
    return position;
  }

  /**
   * Draws a stat item: the label as the large value and the message body beneath it, with both
   * texts and the divider in the accent color.
   */
  class StatViewHolder extends BaseViewHolder<BulletinBoard.Item> {
    BulletinBoardStatItemBinding binding;

    StatViewHolder(@NonNull final BulletinBoardStatItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(final BulletinBoard.Item item) {
      // Tint the elements based on the chosen color scheme
      final int accentColor = boardStyleScheme.getAccentColor();
      binding.bbStat.setTextColor(accentColor);
      binding.bbStatText.setTextColor(accentColor);
      binding.bbStatDivideLine.setBackgroundColor(accentColor);

      // Set the data to the corresponding views
      binding.bbStat.setText(item.getLabel());
      binding.bbStatText.setText(item.getMessageBody());
    }
  }

  /**
   * Draws a message item in accent-colored text over its background shape.
   */
  class MessageViewHolder extends BaseViewHolder<BulletinBoard.Item> {
    BulletinBoardMessageBinding binding;

    MessageViewHolder(@NonNull final BulletinBoardMessageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(final BulletinBoard.Item item) {
      // Made visible on every bind before the text is set.
      binding.messageContainer.setVisibility(View.VISIBLE);
      binding.messageText.setText(item.messageBody);
      binding.messageText.setTextColor(boardStyleScheme.getAccentColor());

      // The background shape gets the accent color with 15 passed as the opacity argument.
      DisplayService.tintShapeDrawableWithOpacity(binding.messageBackground,
          boardStyleScheme.getAccentColor(), 15);
    }
  }

  /**
   * Draws a list item as a clickable button with an icon and a label; the whole row forwards its
   * clicks to the adapter's listener.
   */
  class ListItemViewHolder extends BaseViewHolder<BulletinBoard.Item> implements View.OnClickListener {
    BulletinBoardListItemBinding binding;

    ListItemViewHolder(@NonNull final BulletinBoardListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      itemView.setOnClickListener(this);
    }

    @Override
    void bind(final BulletinBoard.Item item) {
      // The tag is set before the blank check, so clicks on blank rows also carry their item.
      itemView.setTag(item);
      if (!item.isBlank()) {
        binding.btnText.setTextColor(boardStyleScheme.getAccentColor());
        binding.btnText.setText(item.getLabel());
        binding.btnIcon.setContentDescription(item.getLabel());
        final String imageUrl = item.getIconUrl(displayService);
        // While the icon URL loads, and if it fails, the generic tinted icon shows; on success the
        // loaded bitmap is tinted with the accent color, and onError leaves the error drawable as
        // it is.
        final var defaultButton = getDefaultTintedButton();
        final var builder = Picasso.get()
            .load(imageUrl)
            .placeholder(defaultButton)
            .error(defaultButton);
        builder.into(binding.btnIcon, new Callback() {
          @Override
          public void onSuccess() {
            DisplayService.tintBitmapColor(binding.btnIcon,
                boardStyleScheme.getAccentColor());
          }

          @Override
          public void onError(final Exception e) { }
        });

      } else {
        // Blank items clear both text and icon, because a recycled holder may still show a
        // previous item's label and image.
        binding.btnText.setText("");
        binding.btnIcon.setImageResource(android.R.color.transparent);
      }
    }

    @Override
    public void onClick(final View v) {
      if (bulletinBoardItemListener != null) {
        bulletinBoardItemListener.onClick(v);
      }
    }
  }

  /**
   * Serves both banner rows, through the binding constructor, and the footer, through the View
   * constructor.
   */
  class BannerViewHolder extends BaseViewHolder<BulletinBoard.Item> {
    BulletinBoardBannerBinding binding;

    BannerViewHolder(@NonNull final View footerView) {
      super(footerView);
    }

    BannerViewHolder(@NonNull final BulletinBoardBannerBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(final BulletinBoard.Item item) {
      // A null binding marks the footer holder, which has nothing to bind.
      if (binding == null) {
        return;
      }
      final String bannerImage = item.getBannerImage(displayService);
      // With a banner image the image view is shown and the text hidden; otherwise the board's
      // title shows in the accent color and the image is hidden.
      if (StringUtils.isNotBlank(bannerImage)) {
        final var builder = Picasso.get()
            .load(bannerImage)
            .placeholder(R.drawable.pixel_transparent)
            .error(R.drawable.pixel_transparent);
        builder.into(binding.bannerImage);
        binding.bannerImage.setVisibility(View.VISIBLE);
        binding.bannerText.setVisibility(View.GONE);
      } else {
        binding.bannerText.setText(bulletinBoard.title);
        binding.bannerText.setVisibility(View.VISIBLE);
        binding.bannerText.setTextColor(boardStyleScheme.getAccentColor());
        binding.bannerImage.setVisibility(View.GONE);
      }
      // The background color is set only when the item has no image URL but has a 2x1 image; in
      // every other case the container keeps whatever background it already had.
      if (StringUtils.isEmpty(item.getImageUrl(displayService)) && StringUtils.isNotEmpty(item.getImage2x1(displayService))) {
        binding.bannerBgColorContainer.setBackgroundColor(item.getBackgroundColor());
      }
    }
  }

}
