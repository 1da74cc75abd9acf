/*
 * Turns a mixed list of block model objects into a vertical feed of RecyclerView rows, one row per
 * block. The constructor filters the incoming list into itemList, dropping blocks that lack
 * required data and countdown banners that are not running now. getItemViewType maps each kept
 * block to an integer type, onCreateViewHolder inflates the matching layout and holder for that
 * type, and onBindViewHolder hands the block to that holder's bind or to an adapter method.
 * Several holders nest a RecyclerView or carousel whose child adapter shows a capped preview, and
 * banner-like rows size themselves from the screen width times a block ratio.
 */
package com.common.app.ui.block.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.model.SingleCollectionModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.CountDownBannerBlock;
import com.common.app.ui.block.model.CustomBannerBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.common.app.ui.block.model.PromoCodeBlock;
import com.common.app.ui.block.model.SlideShowBlock;
import com.common.app.utils.COUNTDOWN.CountdownView;
import com.common.app.utils.COUNTDOWN.DynamicConfig;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.priletor.common.views.CustomCompatTextView;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.views.HorizontalSpacingItemDecoration;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ViewListener;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Date;

public class FeaturedBlockItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Created once from the constructor's context and reused for every row inflated in
   * onCreateViewHolder.
   */
  private LayoutInflater mLayoutInflater;
  /**
   * View type ids. getItemViewType produces them and onCreateViewHolder and onBindViewHolder both
   * switch on them, so all three methods must agree on every value.
   */
  private static final int TYPE_PROMOCODE_BLOCK = 1;
  private static final int TYPE_PRODUCT_BLOCK = 2;
  private static final int TYPE_COLLECTION_HORIZONTAL_BLOCK = 3;
  private static final int TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK = 4;
  private static final int TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK = 5;
  private static final int TYPE_COLLECTION_CAROUSEL_BLOCK = 6;
  private static final int TYPE_CUSTOM_BANNER_BLOCK = 7;
  private static final int TYPE_COLLECTION_BANNER_BLOCK = 8;
  private static final int TYPE_COLLECTION_LIST_BLOCK = 9;
  /**
   * Returned by getItemViewType when no instanceof branch matches. Such rows reuse the product
   * layout and holder and are filled by initLayoutForOtherBlock.
   */
  private static final int TYPE_ETC_BLOCK = 10;
  private static final int TYPE_COUNTDOWN_BANNER_BLOCK = 11;
  private static final int TYPE_SLIDESHOW_BLOCK = 12;
  /**
   * Used for inflation and resources. The countdown row also casts it to Activity to read display
   * metrics, so that row needs the adapter built with an Activity context.
   */
  private Context mContext = null;
  /**
   * Filtered copy built by checkValidBlock. Positions passed to getItemViewType and
   * onBindViewHolder index into this list, not into the list given to the constructor.
   */
  private ArrayList<Object> itemList;
  private int mCurrentBannerIndex = -1;
  /**
   * 3,600,000 ms. Passed as the interval for the countdown timer's interval callback, which
   * re-checks whether the row has become urgent.
   */
  private long OneHourAsMillSec = 1000 * 60 * 60;
  /**
   * 86,400,000 ms, which still fits in an int before widening. A remaining countdown below this
   * value gets the urgent background.
   */
  private long OneDayAsMillSec = 1000 * 60 * 60 * 24;
  /**
   * Read once at construction. It picks the collection-banner slider height and decides whether
   * the shop-now view is hidden in onCreateViewHolder.
   */
  private boolean isSupportPortrait;

  /**
   * Context and inflater are set before filtering. The filter runs last so that itemList exists
   * before the RecyclerView first asks for a count.
   */
  public FeaturedBlockItemAdapter(Context context, ArrayList<Object> blockList) {
    this.mContext = context;
    mLayoutInflater = LayoutInflater.from(context);
    isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();
    checkValidBlock(blockList);
  }

  /**
   * Rebuilds itemList from scratch out of blocks and keeps their order. Product blocks need
   * product info, collection blocks need a collection model, countdown banners must be started and
   * not expired, and slideshow blocks need at least one slide. Promo, custom banner, collection
   * list and collection banner blocks pass with no check, and any other object is dropped.
   * Example: [product with null info, promo, expired countdown] leaves only [promo]. The method
   * calls no notify method, so a caller that reruns it must refresh the RecyclerView itself.
   */
  public void checkValidBlock(ArrayList<Object> blocks) {
    itemList = new ArrayList<>();
    for (int i = 0; i < blocks.size(); i++) {
      Object item = blocks.get(i);
      if (item instanceof ProductBlock) {
        ProductBlock block = (ProductBlock) item;
        // Kept only with product info, because the product holder passes this info to
        // CommonUtils.isSoldOut when binding.
        if (ObjectUtil.isNotNull(block.mSingleProductInfo)) {
          itemList.add(item);
        }
      } else if (item instanceof PromoCodeBlock) {
        itemList.add(item);
      } else if (item instanceof CollectionBlock) {
        CollectionBlock block = (CollectionBlock) item;
        // The collection holders call methods on this model with no null check of their own, so
        // this filter is what keeps a null model out of bind.
        if (ObjectUtil.isNotNull(block.getSingleCollectionModel())) {
          itemList.add(item);
        }
      } else if (item instanceof CustomBannerBlock) {
        itemList.add(item);
      } else if (item instanceof CollectionListBlock) {
        itemList.add(item);
      } else if (item instanceof CollectionBannerBlock) {
        itemList.add(item);
      } else if (item instanceof CountDownBannerBlock) {
        CountDownBannerBlock block = (CountDownBannerBlock) item;
        // Start and expiry are checked only here. A banner that expires after filtering stays in
        // the list until checkValidBlock runs again.
        if (block.isStarted() && !block.isExpired()) itemList.add(item);
      } else if (item instanceof SlideShowBlock) {
        SlideShowBlock block = (SlideShowBlock) item;
        // A slideshow block with a count of zero or below is dropped.
        if (block.getSlideShowCount() > 0) {
          itemList.add(item);
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    return itemList == null ? 0 : itemList.size();
  }

  @Override
  public int getItemViewType(int position) {
    Object item = itemList.get(position);
    if (item instanceof ProductBlock) {
      return TYPE_PRODUCT_BLOCK;
    } else if (item instanceof PromoCodeBlock) {
      return TYPE_PROMOCODE_BLOCK;
    } else if (item instanceof CollectionBlock) {
      CollectionBlock block = (CollectionBlock) item;
      // The display type is dereferenced directly, so every collection block reaching this point
      // must carry a non-null display type.
      String displayType = block.getDisplayType();
      if (displayType.equalsIgnoreCase("vertical")) {
        if (block.isVerticalDoubleRowType()) {
          return TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK;
        }
        return TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK;
      } else if (displayType.equalsIgnoreCase("horizontal")) {
        return TYPE_COLLECTION_HORIZONTAL_BLOCK;
      } else {
        return TYPE_COLLECTION_CAROUSEL_BLOCK;
      }
    } else if (item instanceof CustomBannerBlock) {
      return TYPE_CUSTOM_BANNER_BLOCK;
    } else if (item instanceof CollectionListBlock) {
      return TYPE_COLLECTION_LIST_BLOCK;
    } else if (item instanceof CollectionBannerBlock) {
      return TYPE_COLLECTION_BANNER_BLOCK;
    } else if (item instanceof CountDownBannerBlock) {
      return TYPE_COUNTDOWN_BANNER_BLOCK;
    } else if (item instanceof SlideShowBlock) {
      return TYPE_SLIDESHOW_BLOCK;
    }
    return TYPE_ETC_BLOCK;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == TYPE_PROMOCODE_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_promocode, parent, false);
      return new ViewHolderPromoCodeBlock(view);
    } else if (viewType == TYPE_PRODUCT_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_product, parent, false);
      return new ViewHolderProductBlock(view);
    } else if (viewType == TYPE_COLLECTION_HORIZONTAL_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_horizontal, parent, false);
      return new ViewHolderCollectionHorizontalBlock(view);
    } else if (viewType == TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_vertical_single, parent, false);
      return new ViewHolderCollectionVerticalSingleBlock(view);
    } else if (viewType == TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_vertical_double, parent, false);
      return new ViewHolderCollectionVerticalDoubleBlock(view);
    } else if (viewType == TYPE_CUSTOM_BANNER_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_custom_banner, parent, false);
      return new ViewHolderCustomBannerBlock(view);
    } else if (viewType == TYPE_COUNTDOWN_BANNER_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_countdown_banner, parent, false);
      return new ViewHolderCountDownBannerBlock(view);
    } else if (viewType == TYPE_COLLECTION_LIST_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_list, parent, false);
      return new ViewHolderCollectionListBlock(view);
    } else if (viewType == TYPE_COLLECTION_CAROUSEL_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_carousel, parent, false);
      return new ViewHolderCollectionCarouselBlock(view);
    } else if (viewType == TYPE_COLLECTION_BANNER_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_collection_banner, parent, false);
      // The slider height is fixed here at creation rather than in bind, because it depends only
      // on isSupportPortrait, which this adapter sets once in its constructor.
      float height;
      Resources resources = mContext.getResources();
      if (isSupportPortrait) {
        height = resources.getDimension(R.dimen.block_collection_banner_portrait_height);
      } else {
        height = resources.getDimension(R.dimen.block_collection_banner_height);
        // Without portrait support the shop-now view is hidden, and the portrait layout keeps it
        // visible.
        View v = view.findViewById(R.id.collection_block_shopnow);
        v.setVisibility(View.GONE);
      }
      View v = view.findViewById(R.id.block_collection_banner_slider);
      // getDimension returns pixels as a float, and the cast truncates it, so 180.75 becomes 180.
      v.getLayoutParams().height = (int) height;
      return new ViewHolderCollectionBannerBlock(view);
    } else if (viewType == TYPE_SLIDESHOW_BLOCK) {
      view = mLayoutInflater.inflate(R.layout.block_slideshow, parent, false);
      return new ViewHolderSlideShowBlock(view);
    } else {
      view = mLayoutInflater.inflate(R.layout.block_product, parent, false);
      return new ViewHolderProductBlock(view);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    switch (holder.getItemViewType()) {
      case TYPE_PROMOCODE_BLOCK:
        ViewHolderPromoCodeBlock promoCodeBlock = (ViewHolderPromoCodeBlock) holder;
        promoCodeBlock.bind(itemList.get(position));
        break;
      case TYPE_PRODUCT_BLOCK:
        ViewHolderProductBlock productBlock = (ViewHolderProductBlock) holder;
        productBlock.bind(itemList.get(position));
        break;
      case TYPE_COLLECTION_HORIZONTAL_BLOCK:
        ViewHolderCollectionHorizontalBlock collectionHorizontalBlock =
            (ViewHolderCollectionHorizontalBlock) holder;
        collectionHorizontalBlock.bind(itemList.get(position));
        break;
      case TYPE_COLLECTION_VERTICAL_SINGLE_BLOCK:
        ViewHolderCollectionVerticalSingleBlock collectionVerticalSingleBlock =
            (ViewHolderCollectionVerticalSingleBlock) holder;
        collectionVerticalSingleBlock.bind(itemList.get(position));
        break;
      case TYPE_COLLECTION_VERTICAL_DOUBLE_BLOCK:
        ViewHolderCollectionVerticalDoubleBlock collectionVerticalDoubleBlock =
            (ViewHolderCollectionVerticalDoubleBlock) holder;
        collectionVerticalDoubleBlock.bind(itemList.get(position));
        break;
      case TYPE_CUSTOM_BANNER_BLOCK:
        ViewHolderCustomBannerBlock customBannerBlock = (ViewHolderCustomBannerBlock) holder;
        customBannerBlock.bind(itemList.get(position));
        break;
      case TYPE_ETC_BLOCK:
        initLayoutForOtherBlock((ViewHolderProductBlock) holder, position);
        break;
      case TYPE_COUNTDOWN_BANNER_BLOCK:
        initLayoutForViewHolderCountDownBannerBlock((ViewHolderCountDownBannerBlock) holder,
            position);
        break;
      case TYPE_COLLECTION_LIST_BLOCK:
        ViewHolderCollectionListBlock collectionListBlock = (ViewHolderCollectionListBlock) holder;
        collectionListBlock.bind(itemList.get(position));
        break;
      case TYPE_COLLECTION_CAROUSEL_BLOCK:
        ViewHolderCollectionCarouselBlock collectionCarouselBlock =
            (ViewHolderCollectionCarouselBlock) holder;
        collectionCarouselBlock.bind(itemList.get(position));
        break;
      case TYPE_COLLECTION_BANNER_BLOCK:
        ViewHolderCollectionBannerBlock collectionBannerBlock =
            (ViewHolderCollectionBannerBlock) holder;
        collectionBannerBlock.bind(itemList.get(position));
        break;
      case TYPE_SLIDESHOW_BLOCK:
        ViewHolderSlideShowBlock slideShowBlock = (ViewHolderSlideShowBlock) holder;
        slideShowBlock.bind(itemList.get(position));
      default:
        break;
    }
  }

  private void initLayoutForViewHolderCountDownBannerBlock(
      ViewHolderCountDownBannerBlock holder, int position) {
    // Fills one countdown row. It loads the banner image, sets the title, starts the timer, wires
    // the click and urgency listeners, and then sizes the image and the whole row from the screen
    // width.
    final CountDownBannerBlock block = (CountDownBannerBlock) itemList.get(position);
    final String title = block.getEventTitle();
    String countDownImage = block.getBannerImageUrl();
    if (ObjectUtil.isNotNull(countDownImage)) {
      GlideUtil.load(mContext, countDownImage, holder.bannerImage, ScaleType.FIT_CENTER);
    }
    if (ObjectUtil.isNotEmpty(title)) {
      holder.countDownTitleTextView.setText(title.trim());
    }
    final Date startDate = block.getEventStartDate();
    final Date endDate = block.getEventEndDate();
    // With both dates present, the timer counts down to the end from now, or from the start
    // while the event has not begun. Example: start 10:00, end 12:00 gives 3,600,000 ms at 11:00.
    if (ObjectUtil.isNotEmpty(startDate)) {
      if (ObjectUtil.isNotEmpty(endDate)) {
        long endTime = endDate.getTime();
        long startTime = startDate.getTime();
        long duration = endTime - Math.max(startTime, new Date().getTime());
        holder.countDownTimerTextView.start(duration);
      }
    } else {
      long now = new Date().getTime();
      long diffMill = endDate.getTime() - now;
      if (diffMill < OneDayAsMillSec) {
        changeTimerBgAsUrgent(holder.countDownTimerTextView);
      }
      holder.countDownTimerTextView.start(diffMill);
      // The attach listener recomputes the remaining time from the clock each time it is called,
      // so a reattached view counts from the real end time rather than from a stale value.
      holder.countDownTimerTextView.setOnAttachedToWindowListener(
          new CountdownView.OnAttachedToWindowListener() {
            @Override
            public long onAttached() {
              Date now = new Date();
              return endDate.getTime() - now.getTime();
            }
          });
    }
    // A tap follows the block's action through openWithTypeValue, which does nothing when the type
    // or the value is empty.
    holder.itemView.setOnClickListener(
        view -> {
          String type = block.getActionType();
          String value = block.getActionValue();
          openWithTypeValue(mContext, type, value);
        });
    // Registers OneHourAsMillSec as the interval for the timer's interval callback. Each callback
    // that reports less than a day left applies the urgent background to the view it is given.
    holder.countDownTimerTextView.setOnCountdownIntervalListener(
        OneHourAsMillSec,
        new CountdownView.OnCountdownIntervalListener() {
          @Override
          public void onInterval(CountdownView cv, long remainTime) {
            if (remainTime < OneDayAsMillSec) {
              changeTimerBgAsUrgent(cv);
            }
          }
        });
    // Reads the full display width in pixels through the Activity's window manager. This is why
    // mContext must be an Activity for countdown rows.
    DisplayMetrics dm = new DisplayMetrics();
    Activity activity = (Activity) mContext;
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    // The image height is the width times the banner ratio, truncated. Example: width 1080 with
    // ratio 0.5 gives 540.
    int imageHeight = (int) (width * block.getBannerRatio());

    // The gap is 203 px per 360 px of width, multiplied before the integer division. Example:
    // width 1080 gives 609, width 1000 gives 563.
    int gap = width * 203 / 360;
    // The row height is the image height plus the gap. Example: width 1080 gives 540 + 609 = 1149.
    int height = imageHeight + gap;

    // The image and the row both get new params built from the same screen width, which overrides
    // whatever widths the layout XML set.
    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, imageHeight);
    holder.bannerImage.setLayoutParams(lp);
    // A block without an image hides the banner view, but the row height computed above still
    // includes imageHeight.
    if (block.hasImage()) {
      holder.bannerImage.setVisibility(View.VISIBLE);
    } else {
      holder.bannerImage.setVisibility(View.GONE);
    }
    ConstraintLayout.LayoutParams lpInner = new ConstraintLayout.LayoutParams(width, height);
    holder.itemView.setLayoutParams(lpInner);
  }

  /**
   * Builds a DynamicConfig carrying only a background info with the dark color, then applies it
   * through dynamicShow. The color is looked up with the application context, so the method uses
   * no adapter state and works on whichever CountdownView the interval callback passes in.
   */
  private void changeTimerBgAsUrgent(CountdownView cv) {
    DynamicConfig.Builder dBuilder = new DynamicConfig.Builder();
    DynamicConfig.BackgroundInfo info = new DynamicConfig.BackgroundInfo();
    Context context = PrileTorApp.getAppContext();
    int color = ContextCompat.getColor(context, R.color.priletor_color_dark);
    info.setColor(color);
    dBuilder.setBackgroundInfo(info);
    DynamicConfig config = dBuilder.build();
    cv.dynamicShow(config);
  }

  /**
   * Fallback rows show the block's type string in both the marketing and title fields. The cast
   * requires every item reaching this type to be a BasicBlock.
   */
  private void initLayoutForOtherBlock(final ViewHolderProductBlock holder, int position) {
    final BasicBlock block = (BasicBlock) itemList.get(position);
    holder.productMarketingMsg.setText(block.getType());
    holder.productTitle.setText(block.getType());
  }

  /**
   * Static and package-visible so that the static holder classes can call it. It returns early
   * when the type or the value is empty. Three action types are matched case-insensitively:
   * collection, product and web. Any other type does nothing. Example: ("VIEW_PRODUCT", "123")
   * opens product "123".
   */
  static void openWithTypeValue(Context context, String type, String value) {
    if (ObjectUtil.isAnyEmpty(type, value)) return;

    if ("view_collection".equalsIgnoreCase(type)) {
      OpenViewHelper.openCollection(context, value, false, false);
    } else if ("view_product".equalsIgnoreCase(type)) {
      OpenViewHelper.openProduct(context, value);
    } else if ("view_web".equalsIgnoreCase(type)) {
      OpenViewHelper.openWeb(context, value);
    }
  }

  /**
   * Shows the promotion title and code. The context comes from the view, so the static holder
   * needs no reference to the adapter.
   */
  static class ViewHolderPromoCodeBlock extends RecyclerView.ViewHolder {
    public TextView title, code;
    private Context mContext;

    public ViewHolderPromoCodeBlock(View view) {
      super(view);
      mContext = view.getContext();
      title = (TextView) view.findViewById(R.id.promocode_title);
      code = (TextView) view.findViewById(R.id.promocode_code);
    }

    public void bind(Object item) {
      final PromoCodeBlock block = (PromoCodeBlock) item;
      title.setText(block.getPromoTitle());
      code.setText(block.getPromoCode());
      // The listener is re-created on each bind and captures that bind's block. A recycled holder
      // therefore copies the code of the block it currently shows, as plain text labeled
      // "promo_code", and then shows a toast.
      itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ClipboardManager clipboard =
                  (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
              ClipData clip = ClipData.newPlainText("promo_code", block.getPromoCode());
              clipboard.setPrimaryClip(clip);
              ToastFactory.show(mContext, R.string.lbl_promotion_code_copied_clipboard);
            }
          });
    }
  }

  /**
   * Holds views only. initLayoutForViewHolderCountDownBannerBlock fills these public fields,
   * because binding needs adapter fields.
   */
  static class ViewHolderCountDownBannerBlock extends RecyclerView.ViewHolder {
    public ImageView bannerImage;
    public CustomCompatTextView countDownTitleTextView;
    public CountdownView countDownTimerTextView;

    public ViewHolderCountDownBannerBlock(View view) {
      super(view);
      bannerImage = (ImageView) view.findViewById(R.id.countdown_block_image);
      countDownTitleTextView = (CustomCompatTextView) view.findViewById(R.id.countdown_promotion_title);
      countDownTimerTextView = (CountdownView) view.findViewById(R.id.countdown_time_label);
    }
  }

  static class ViewHolderCustomBannerBlock extends RecyclerView.ViewHolder {
    public ImageView bannerImage;
    private Context mContext;

    public ViewHolderCustomBannerBlock(View view) {
      super(view);
      mContext = view.getContext();
      bannerImage = (ImageView) view.findViewById(R.id.custombanner_block_image);
    }

    /**
     * The row width is the display width and its height is that width times the banner ratio.
     * Example: width 720 with ratio 0.4 gives 288. The image loads only when its URL is non-null,
     * and taps follow the block's action through openWithTypeValue.
     */
    public void bind(Object item) {
      final CustomBannerBlock block = (CustomBannerBlock) item;
      final String customBannerImage = block.getBannerImage();
      DisplayMetrics dm = ScreenUtil.initDisplayMetrics(mContext);
      int width = dm.widthPixels;
      int imageHeight = (int) (width * block.getBannerRatio());

      ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, imageHeight);
      itemView.setLayoutParams(lp);
      if (ObjectUtil.isNotNull(customBannerImage)) {
        GlideUtil.load(mContext, customBannerImage, bannerImage, ScaleType.FIT_CENTER);
      }
      itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String type = block.getActionType();
              String value = block.getActionValue();
              openWithTypeValue(mContext, type, value);
            }
          });
    }
  }

  static class ViewHolderProductBlock extends RecyclerView.ViewHolder {
    /**
     * These fields are private, yet initLayoutForOtherBlock in the enclosing adapter sets
     * productMarketingMsg and productTitle directly. Java allows this within one top-level class.
     */
    private TextView productMarketingMsg, productTitle, mPriceView, soldOutLabel;
    private ImageView productImage;
    private Context mContext;

    public ViewHolderProductBlock(View view) {
      super(view);
      mContext = view.getContext();
      productMarketingMsg = (TextView) view.findViewById(R.id.product_block_marketing_title);
      productTitle = (TextView) view.findViewById(R.id.product_block_title);
      productImage = (ImageView) view.findViewById(R.id.product_block_image);
      mPriceView = (TextView) view.findViewById(R.id.product_block_price);
      soldOutLabel = (TextView) view.findViewById(R.id.product_block_sold_out_label);
    }

    public void bind(Object item) {
      final ProductBlock block = (ProductBlock) item;
      productMarketingMsg.setText(block.getMarketingTitle());
      productTitle.setText(block.getProductTitle());
      ViewUtil.setPriceView(block, mPriceView);
      // The sold-out state is computed from the product info that checkValidBlock required to be
      // non-null.
      ViewUtil.setSoldOutView(soldOutLabel, CommonUtils.isSoldOut(block.mSingleProductInfo), View.GONE);
      GlideUtil.load(mContext, block.getImage(), productImage, R.drawable.no_product_image);
      itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // A tap opens the product by the block's product id, whatever the marketing text
              // says.
              OpenViewHelper.openProduct(mContext, block.getProductId());
            }
          });
    }
  }

  static class ViewHolderCollectionHorizontalBlock extends RecyclerView.ViewHolder {
    public TextView collectionTitle;
    public RecyclerView collectionRecycleView;
    public Button collectionViewAllButton;
    private Context mContext;

    public ViewHolderCollectionHorizontalBlock(View view) {
      super(view);
      mContext = view.getContext();
      collectionTitle = (TextView) view.findViewById(R.id.block_collecton_horizontal_collection_title);
      collectionViewAllButton =
          (Button) view.findViewById(R.id.block_collecton_horizontal_view_all);
      collectionRecycleView =
          (RecyclerView) view.findViewById(R.id.block_collecton_horizontal_recycler_view_list);
      // The horizontal layout manager and spacing decoration are set once per holder, so each
      // rebind only swaps the adapter.
      RecyclerView.LayoutManager layoutManager =
          new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
      ViewUtil.initRecyclerView(
          collectionRecycleView,
          layoutManager,
          null,
          new HorizontalSpacingItemDecoration(view.getContext(), R.dimen.grid_item_divider_space));
    }

    public void bind(Object item) {
      final CollectionBlock block = (CollectionBlock) item;
      collectionTitle.setText(block.getCollectionTitle());
      collectionViewAllButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              OpenViewHelper.openCollection(mContext, block.getId(), false, false);
            }
          });
      SingleCollectionModel collectionModel = block.getSingleCollectionModel();
      final ArrayList previewProducts = collectionModel.getPreviewProducts();
      // When the preview list is empty, the list is hidden and no adapter is set. The title and
      // the View all button above are still bound.
      if (ObjectUtil.isEmpty(previewProducts)) {
        collectionRecycleView.setVisibility(View.GONE);
        return;
      }
      // Shows at most six products. The subList is copied into a new ArrayList so the child
      // adapter does not hold a view of the model's list. Example: 10 products give the first 6,
      // and 4 products give all 4.
      int size = Math.min(6, previewProducts.size());
      ArrayList previewColProducts = new ArrayList<>(previewProducts.subList(0, size));
      CollectionBlockHorizontalItemAdapter adapter =
          new CollectionBlockHorizontalItemAdapter(mContext, previewColProducts);
      collectionRecycleView.setHasFixedSize(true);
      collectionRecycleView.setVisibility(View.VISIBLE);
      collectionRecycleView.setAdapter(adapter);
    }
  }

  static class ViewHolderCollectionVerticalSingleBlock extends RecyclerView.ViewHolder {
    private TextView collectionTitle;
    private RecyclerView collectionRecycleView;
    private Button collectionViewAllButton;
    private Context mContext;
    private int spanCount;

    public ViewHolderCollectionVerticalSingleBlock(View view) {
      super(view);
      mContext = view.getContext();
      collectionTitle =
          (TextView) view.findViewById(R.id.block_collecton_vertical_single_collection_title);
      collectionViewAllButton =
          (Button) view.findViewById(R.id.block_collecton_vertical_single_view_all);
      collectionRecycleView =
          (RecyclerView) view.findViewById(R.id.block_collecton_vertical_single_recycler_view_list);
      collectionRecycleView.setHasFixedSize(true);

      Resources resources = mContext.getResources();
      // The span count comes from resources, so each screen configuration can change the number of
      // columns. bind then shows at most one row of that many products.
      spanCount = resources.getInteger(R.integer.block_vertical_single_span_count);
      int spacing = (int) resources.getDimension(R.dimen.grid_item_divider_space);
      boolean includeEdge = true;
      GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
      ViewUtil.initRecyclerView(
          collectionRecycleView,
          layoutManager,
          null,
          new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    public void bind(Object item) {
      final CollectionBlock collectionBlock = (CollectionBlock) item;
      collectionTitle.setText(collectionBlock.getCollectionTitle());
      collectionViewAllButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              OpenViewHelper.openCollection(mContext, collectionBlock.getId(), false, false);
            }
          });
      SingleCollectionModel collectionModel = collectionBlock.getSingleCollectionModel();
      ArrayList previewProducts = collectionModel.getPreviewProducts();
      if (ObjectUtil.isEmpty(previewProducts)) {
        collectionRecycleView.setVisibility(View.GONE);
        return;
      }
      collectionRecycleView.setVisibility(View.VISIBLE);
      // One grid row only: the product count is capped at spanCount. Example: span 3 with 5
      // products shows 3.
      int totalcell = Math.min(spanCount, previewProducts.size());
      ArrayList previewColProducts =
          new ArrayList<>(previewProducts.subList(0, totalcell));
      CollectionBlockVerticalSingleItemAdapter adapter =
          new CollectionBlockVerticalSingleItemAdapter(mContext, previewColProducts);
      collectionRecycleView.setAdapter(adapter);
    }
  }

  static class ViewHolderCollectionVerticalDoubleBlock extends RecyclerView.ViewHolder {
    private TextView collectionTitle;
    private RecyclerView collectionRecycleView;
    private Button collectionViewAllButton;
    private Context mContext;
    private int spanCount;

    public ViewHolderCollectionVerticalDoubleBlock(View view) {
      super(view);
      mContext = view.getContext();
      collectionTitle =
          (TextView) view.findViewById(R.id.block_collecton_vertical_double_collection_title);
      collectionViewAllButton =
          (Button) view.findViewById(R.id.block_collecton_vertical_double_view_all);
      collectionRecycleView =
          (RecyclerView) view.findViewById(R.id.block_collecton_vertical_double_recycler_view_list);
      collectionRecycleView.setHasFixedSize(true);

      Resources resources = mContext.getResources();
      // This row type has its own span-count resource. bind fills up to two rows with it.
      spanCount = resources.getInteger(R.integer.block_vertical_double_span_count);
      int spacing = (int) resources.getDimension(R.dimen.grid_item_divider_space);
      boolean includeEdge = true;
      GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
      ViewUtil.initRecyclerView(
          collectionRecycleView,
          layoutManager,
          null,
          new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    public void bind(Object item) {
      final CollectionBlock collectionBlock = (CollectionBlock) item;
      collectionTitle.setText(collectionBlock.getCollectionTitle());
      collectionViewAllButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              OpenViewHelper.openCollection(mContext, collectionBlock.getId(), false, false);
            }
          });
      SingleCollectionModel collectionModel = collectionBlock.getSingleCollectionModel();
      ArrayList previewProducts = collectionModel.getPreviewProducts();
      if (ObjectUtil.isEmpty(previewProducts)) {
        collectionRecycleView.setVisibility(View.GONE);
        return;
      }
      collectionRecycleView.setVisibility(View.VISIBLE);
      // Two grid rows: the cap is spanCount * 2. Example: span 2 with 7 products shows 4, and 3
      // products show 3.
      int totalcell = Math.min(spanCount * 2, previewProducts.size());
      ArrayList previewColProducts =
          new ArrayList<>(previewProducts.subList(0, totalcell));
      CollectionBlockVerticalDoubleItemAdapter adapter =
          new CollectionBlockVerticalDoubleItemAdapter(mContext, previewColProducts);
      collectionRecycleView.setAdapter(adapter);
    }
  }

  /* CollectionBanner Block View type 8 */
  static class ViewHolderCollectionBannerBlock extends RecyclerView.ViewHolder {
    private CarouselView collectionBannerSlider;
    private Context mContext;
    private boolean isSupportPortrait;

    public ViewHolderCollectionBannerBlock(View view) {
      super(view);
      mContext = view.getContext();
      collectionBannerSlider = (CarouselView) view.findViewById(R.id.block_collection_banner_slider);
      isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();
    }

    /**
     * An empty collection list hides the slider. Otherwise the page count equals the number of
     * collections, and each page is built lazily by the view listener. The slider height was
     * already fixed in onCreateViewHolder.
     */
    public void bind(Object item) {
      final CollectionBannerBlock collectionBannerBlock = (CollectionBannerBlock) item;
      final ArrayList<SingleCollectionModel> collectionInfos = collectionBannerBlock.getCollectionInfos();
      if (ObjectUtil.isEmpty(collectionInfos)) {
        this.collectionBannerSlider.setVisibility(View.GONE);
      } else {
        this.collectionBannerSlider.setVisibility(View.VISIBLE);
        this.collectionBannerSlider.setPageCount(collectionInfos.size());
        this.collectionBannerSlider.setImageClickListener(
            new ImageClickListener() {
              @Override
              public void onClick(final int index) {
                // The carousel's page index maps straight into collectionInfos, so page order is
                // list order. The model id is converted to a string for openCollection.
                SingleCollectionModel model = collectionInfos.get(index);
                OpenViewHelper.openCollection(
                    mContext, model.getID().toString(), false, false);
              }
            });
        ViewListener viewListener =
            new ViewListener() {
              @Override
              public View setViewForPosition(final int position) {
                // Each page is inflated fresh with no parent whenever the carousel asks for that
                // position.
                View customView =
                    LayoutInflater.from(mContext).inflate(R.layout.block_collection_banner_item, null);
                TextView collectionTitleTextView =
                    (TextView) customView.findViewById(R.id.block_collection_banner_item_textview);
                ImageView collectionImageView =
                    (ImageView) customView.findViewById(R.id.block_collection_banner_item_imageview);
                SingleCollectionModel singleCollectionModel = collectionInfos.get(position);
                String imageUrl = singleCollectionModel.getImage();
                String title = singleCollectionModel.getTitle();
                collectionTitleTextView.setText(title);
                // With an image URL, the scale type is set to CENTER and then GlideUtil is called
                // with CENTER_CROP. Without a URL, the two placeholder drawables alternate by
                // position parity, so pages 0 and 2 get the first and page 1 the second. The
                // placeholder is stretched with FIT_XY over the primary color background.
                if (ObjectUtil.isNotEmpty(imageUrl)) {
                  collectionImageView.setScaleType(ScaleType.CENTER);
                  GlideUtil.load(mContext, imageUrl, collectionImageView, ScaleType.CENTER_CROP);
                } else {
                  if (position % 2 == 0) {
                    collectionImageView.setImageResource(R.drawable.no_colleciton_image_one);
                  } else {
                    collectionImageView.setImageResource(R.drawable.no_collection_image_two);
                  }
                  collectionImageView.setScaleType(ScaleType.FIT_XY);
                  collectionImageView.setBackgroundColor(CommonUtils.getPrimaryColor());
                }
                // The indicator gravity is set inside the per-page callback, so it is applied
                // again each time a page is built.
                collectionBannerSlider.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                return customView;
              }
            };
        this.collectionBannerSlider.setViewListener(viewListener);
      }
    }
  }

  static class ViewHolderCollectionListBlock extends RecyclerView.ViewHolder {
    private RecyclerView collectionListRecycleView;
    private Context mContext;
    private boolean isSupportPortrait;


    public ViewHolderCollectionListBlock(View view) {
      super(view);
      mContext = view.getContext();
      collectionListRecycleView = (RecyclerView) view.findViewById(R.id.block_collecton_list_recycler_view_list);
      // The portrait flag is read once per holder and chooses which item adapter bind creates.
      isSupportPortrait = SettingIntegrationManager.newInstance().isSupportPortrait();

      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
      ViewUtil.initRecyclerView(
              collectionListRecycleView,
              layoutManager,
              null,
              new HorizontalSpacingItemDecoration(view.getContext(), R.dimen.grid_item_divider_space));
    }

    public void bind(Object item) {
      CollectionListBlock collectionListBlock = (CollectionListBlock) item;
      final ArrayList<SingleCollectionModel> collections = collectionListBlock.getCollections();
      // An adapter is set even when the list is empty and hidden, which replaces any adapter left
      // from the row this holder showed before.
      if (ObjectUtil.isEmpty(collections)) {
        collectionListRecycleView.setVisibility(View.GONE);
      } else {
        collectionListRecycleView.setVisibility(View.VISIBLE);
      }
      if (isSupportPortrait) {
        CollectionListBlockItemPortraitAdapter adapter = new CollectionListBlockItemPortraitAdapter(mContext, collections);
        collectionListRecycleView.setAdapter(adapter);
      } else {
        CollectionListBlockItemAdapter adapter = new CollectionListBlockItemAdapter(mContext, collections);
        collectionListRecycleView.setAdapter(adapter);
      }
    }
  }

  static class ViewHolderCollectionCarouselBlock extends RecyclerView.ViewHolder {
    private DiscreteScrollView carouselView;
    public TextView collectionTitle;
    private Context mContext;
    public Button collectionViewAllButton;

    public ViewHolderCollectionCarouselBlock(View view) {
      super(view);
      mContext = view.getContext();

      collectionTitle = (TextView) view.findViewById(R.id.block_collecton_carousel_collection_title);
      carouselView = (DiscreteScrollView) view.findViewById(R.id.block_collection_carousel_view);
      collectionViewAllButton = (Button) view.findViewById(R.id.block_collecton_carousel_view_all);

      // The centered item stays at full size and items away from the center shrink toward 0.6,
      // scaled about their own centers. The transformer is set once per holder.
      carouselView.setItemTransformer(
              new ScaleTransformer.Builder()
                      .setMaxScale(1f)
                      .setMinScale(0.6f)
                      .setPivotX(Pivot.X.CENTER)
                      .setPivotY(Pivot.Y.CENTER)
                      .build());
    }

    public void bind(Object item) {
      final CollectionBlock collectionBlock = (CollectionBlock) item;
      final SingleCollectionModel collectionModel = collectionBlock.getSingleCollectionModel();
      // The title comes from the collection model, while the other collection holders take it from
      // the block.
      collectionTitle.setText(collectionModel.getTitle());
      // Uses the two-argument openCollection with the model's id, while the grid and horizontal
      // holders pass block.getId() with two false flags.
      collectionViewAllButton.setOnClickListener(view -> OpenViewHelper.openCollection(mContext, collectionModel.getID()));

      ArrayList previewProducts = collectionModel.getPreviewProducts();
      if (ObjectUtil.isEmpty(previewProducts)) {
        carouselView.setVisibility(View.GONE);
        return;
      }
      carouselView.setVisibility(View.VISIBLE);
      // At most six previews. Example: 8 products give 6, and 2 give 2.
      int totalCell = Math.min(previewProducts.size(), 6);
      ArrayList previewColProducts =
              new ArrayList<>(previewProducts.subList(0, totalCell));
      CollectionBlockCarouselItemAdapter adapter =
              new CollectionBlockCarouselItemAdapter(mContext, previewColProducts);
      carouselView.setAdapter(adapter);
      // Transform progress is clamped after 2 items, 3 items are kept offscreen, and the view
      // scrolls to index 1, the second preview. With three or more previews that leaves one on
      // each side of the centered item.
      carouselView.setClampTransformProgressAfter(2);
      carouselView.setOffscreenItems(3);
      carouselView.scrollToPosition(1);
    }
  }

  static class ViewHolderSlideShowBlock extends RecyclerView.ViewHolder {
    public CarouselView slideShowSlider;
    private Context mContext;

    public ViewHolderSlideShowBlock(View view) {
      super(view);
      mContext = view.getContext();
      slideShowSlider = (CarouselView) view.findViewById(R.id.block_slideshow);
    }

    public void bind(Object item) {
      final SlideShowBlock slideShowBlock = (SlideShowBlock) item;
      // checkValidBlock already drops slideshows with a count of zero or below, so the zero branch
      // only hides the slider for blocks added some other way.
      final int slideShowCount = slideShowBlock.getSlideShowCount();
      if (slideShowCount == 0) {
        this.slideShowSlider.setVisibility(View.GONE);
      } else {
        this.slideShowSlider.setVisibility(View.VISIBLE);
        this.slideShowSlider.setPageCount(slideShowCount);
        this.slideShowSlider.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Each slide has its own action. The tapped index selects the type and value that are
        // passed to openWithTypeValue.
        slideShowSlider.setImageClickListener(new ImageClickListener() {
          @Override
          public void onClick(final int index) {
            String type = slideShowBlock.getActionType(index);
            String value = slideShowBlock.getActionValue(index);
            openWithTypeValue(mContext, type, value);
          }
        });
        // Slides are inflated on demand. An image loads only when the URL at that position is
        // non-empty, so a slide without one stays blank.
        ViewListener viewListener = new ViewListener() {
          @Override
          public View setViewForPosition(int position) {
            View customView = LayoutInflater.from(mContext).inflate(R.layout.block_slideshow_item, null);
            ImageView customImageView = (ImageView) customView.findViewById(R.id.slideshow_block_imageview);
            String customImageUrl = slideShowBlock.getSlideShowImage(position);
            if (ObjectUtil.isNotEmpty(customImageUrl)) {
              GlideUtil.load(mContext, customImageUrl, customImageView,
                      ScaleType.CENTER_CROP);
            }
            return customView;
          }
        };
        slideShowSlider.setViewListener(viewListener);

        // The row height is the display width times the slideshow ratio, written into the existing
        // layout params. Example: width 1080 with ratio 0.75 gives 810. As in the countdown row,
        // this cast requires the view's context to be an Activity.
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int imageHeight = (int) (width * slideShowBlock.getSlideShowRatio());

        this.itemView.getLayoutParams().height = imageHeight;
      }
    }
  }
}
