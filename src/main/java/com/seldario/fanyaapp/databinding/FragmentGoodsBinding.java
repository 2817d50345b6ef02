/*
 * Binds the fragment_goods layout's RelativeLayout root, one AutoGallery, two ImageViews, four
 * LinearLayouts and twenty-one TextViews to final fields. Several of its ids reuse
 * text_clipboard_* names. Because R.id holds one constant per name for the whole app, the same
 * ints are used here, but they are searched for only inside this layout's tree. Callers go through
 * inflate, which builds the layout and calls bind, or call bind on an existing root. bind returns
 * a fully populated binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.AutoGallery;

/**
 * Holds references fixed at bind time; nothing is looked up again later.
 */
public final class FragmentGoodsBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the root it is given to RelativeLayout, so the outermost
   * layout element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A library view, not a platform widget. It is bound like the others but is found only if the
   * layout declares this id on that class or a subclass.
   */
  @NonNull
  public final AutoGallery galleryGoodsImage;

  @NonNull
  public final ImageView imageGoodsBack;

  @NonNull
  public final ImageView imageGoodsImage;

  @NonNull
  public final LinearLayout layoutGoodsBottom;

  @NonNull
  public final LinearLayout layoutGoodsCompare;

  @NonNull
  public final LinearLayout layoutGoodsNormal;

  @NonNull
  public final LinearLayout layoutGoodsYong;

  /**
   * These text_clipboard_* fields belong to the goods layout. findViewById is limited to this
   * binding's root, so they never point at views of a clipboard layout shown elsewhere.
   */
  @NonNull
  public final TextView textClipboardFybl;

  @NonNull
  public final TextView textClipboardGfyj;

  @NonNull
  public final TextView textClipboardJsfwf;

  @NonNull
  public final TextView textClipboardJsgc;

  @NonNull
  public final TextView textClipboardSf;

  @NonNull
  public final TextView textClipboardTmgs;

  @NonNull
  public final TextView textClipboardZzdb;

  @NonNull
  public final TextView textCompareCkgg;

  @NonNull
  public final TextView textCompareCkjx;

  @NonNull
  public final TextView textGoodsBuy;

  @NonNull
  public final TextView textGoodsCompare;

  @NonNull
  public final TextView textGoodsCompareRemind;

  @NonNull
  public final TextView textGoodsCount;

  @NonNull
  public final TextView textGoodsEndPrice;

  @NonNull
  public final TextView textGoodsFavorite;

  @NonNull
  public final TextView textGoodsFrom;

  @NonNull
  public final TextView textGoodsImage;

  @NonNull
  public final TextView textGoodsPrice;

  @NonNull
  public final TextView textGoodsQuanLeft;

  @NonNull
  public final TextView textGoodsQuanRight;

  @NonNull
  public final TextView textGoodsTitle;

  /**
   * Assigns each argument to its field without checks. Only bind ensures that none is null and
   * that all share one root.
   */
  public FragmentGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoGallery galleryGoodsImage, @NonNull ImageView imageGoodsBack,
      @NonNull ImageView imageGoodsImage, @NonNull LinearLayout layoutGoodsBottom,
      @NonNull LinearLayout layoutGoodsCompare, @NonNull LinearLayout layoutGoodsNormal,
      @NonNull LinearLayout layoutGoodsYong, @NonNull TextView textClipboardFybl,
      @NonNull TextView textClipboardGfyj, @NonNull TextView textClipboardJsfwf,
      @NonNull TextView textClipboardJsgc, @NonNull TextView textClipboardSf,
      @NonNull TextView textClipboardTmgs, @NonNull TextView textClipboardZzdb,
      @NonNull TextView textCompareCkgg, @NonNull TextView textCompareCkjx,
      @NonNull TextView textGoodsBuy, @NonNull TextView textGoodsCompare,
      @NonNull TextView textGoodsCompareRemind, @NonNull TextView textGoodsCount,
      @NonNull TextView textGoodsEndPrice, @NonNull TextView textGoodsFavorite,
      @NonNull TextView textGoodsFrom, @NonNull TextView textGoodsImage,
      @NonNull TextView textGoodsPrice, @NonNull TextView textGoodsQuanLeft,
      @NonNull TextView textGoodsQuanRight, @NonNull TextView textGoodsTitle) {
    this.rootView = rootView;
    this.galleryGoodsImage = galleryGoodsImage;
    this.imageGoodsBack = imageGoodsBack;
    this.imageGoodsImage = imageGoodsImage;
    this.layoutGoodsBottom = layoutGoodsBottom;
    this.layoutGoodsCompare = layoutGoodsCompare;
    this.layoutGoodsNormal = layoutGoodsNormal;
    this.layoutGoodsYong = layoutGoodsYong;
    this.textClipboardFybl = textClipboardFybl;
    this.textClipboardGfyj = textClipboardGfyj;
    this.textClipboardJsfwf = textClipboardJsfwf;
    this.textClipboardJsgc = textClipboardJsgc;
    this.textClipboardSf = textClipboardSf;
    this.textClipboardTmgs = textClipboardTmgs;
    this.textClipboardZzdb = textClipboardZzdb;
    this.textCompareCkgg = textCompareCkgg;
    this.textCompareCkjx = textCompareCkjx;
    this.textGoodsBuy = textGoodsBuy;
    this.textGoodsCompare = textGoodsCompare;
    this.textGoodsCompareRemind = textGoodsCompareRemind;
    this.textGoodsCount = textGoodsCount;
    this.textGoodsEndPrice = textGoodsEndPrice;
    this.textGoodsFavorite = textGoodsFavorite;
    this.textGoodsFrom = textGoodsFrom;
    this.textGoodsImage = textGoodsImage;
    this.textGoodsPrice = textGoodsPrice;
    this.textGoodsQuanLeft = textGoodsQuanLeft;
    this.textGoodsQuanRight = textGoodsQuanRight;
    this.textGoodsTitle = textGoodsTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout and always returns the same stored
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes are not turned into
   * LayoutParams until a caller adds it to a container.
   */
  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument serves two roles: it lets the inflater build LayoutParams for the root,
   * and, when attachToParent is true, it receives the root.
   */
  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. With true the inflater would return parent,
    // and bind would then cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_goods, parent, false);
    // Attaching precedes bind, so a failed lookup leaves the root already added to parent. A null
    // parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in the order shown, alphabetical by id name. Each lookup also matches
   * rootView itself, and when an id occurs twice, the first view found is bound.
   */
  @NonNull
  public static FragmentGoodsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below knows which lookup failed.
    int id;
    // Every null result breaks to the single error path after the block. The block ends otherwise
    // only through the return at its bottom.
    missingId: {
      // AutoGallery comes from the mobi.brisatia library. The layout element must be that class or a
      // subclass of it, or this cast fails.
      id = R.id.gallery_goods_image;
      AutoGallery galleryGoodsImage = (AutoGallery) rootView.findViewById(id);
      // This is the first check, so a missing gallery is reported even if other views are also
      // absent.
      if (galleryGoodsImage == null) {
        break missingId;
      }

      id = R.id.image_goods_back;
      ImageView imageGoodsBack = (ImageView) rootView.findViewById(id);
      if (imageGoodsBack == null) {
        break missingId;
      }

      id = R.id.image_goods_image;
      ImageView imageGoodsImage = (ImageView) rootView.findViewById(id);
      if (imageGoodsImage == null) {
        break missingId;
      }

      id = R.id.layout_goods_bottom;
      LinearLayout layoutGoodsBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutGoodsBottom == null) {
        break missingId;
      }

      id = R.id.layout_goods_compare;
      LinearLayout layoutGoodsCompare = (LinearLayout) rootView.findViewById(id);
      if (layoutGoodsCompare == null) {
        break missingId;
      }

      id = R.id.layout_goods_normal;
      LinearLayout layoutGoodsNormal = (LinearLayout) rootView.findViewById(id);
      if (layoutGoodsNormal == null) {
        break missingId;
      }

      id = R.id.layout_goods_yong;
      LinearLayout layoutGoodsYong = (LinearLayout) rootView.findViewById(id);
      if (layoutGoodsYong == null) {
        break missingId;
      }

      // The order moves from layout_goods_* to text_clipboard_* ids. If, say, text_clipboard_fybl
      // and text_goods_title are both missing, the message names text_clipboard_fybl.
      id = R.id.text_clipboard_fybl;
      TextView textClipboardFybl = (TextView) rootView.findViewById(id);
      if (textClipboardFybl == null) {
        break missingId;
      }

      id = R.id.text_clipboard_gfyj;
      TextView textClipboardGfyj = (TextView) rootView.findViewById(id);
      if (textClipboardGfyj == null) {
        break missingId;
      }

      id = R.id.text_clipboard_jsfwf;
      TextView textClipboardJsfwf = (TextView) rootView.findViewById(id);
      if (textClipboardJsfwf == null) {
        break missingId;
      }

      id = R.id.text_clipboard_jsgc;
      TextView textClipboardJsgc = (TextView) rootView.findViewById(id);
      if (textClipboardJsgc == null) {
        break missingId;
      }

      id = R.id.text_clipboard_sf;
      TextView textClipboardSf = (TextView) rootView.findViewById(id);
      if (textClipboardSf == null) {
        break missingId;
      }

      id = R.id.text_clipboard_tmgs;
      TextView textClipboardTmgs = (TextView) rootView.findViewById(id);
      if (textClipboardTmgs == null) {
        break missingId;
      }

      id = R.id.text_clipboard_zzdb;
      TextView textClipboardZzdb = (TextView) rootView.findViewById(id);
      if (textClipboardZzdb == null) {
        break missingId;
      }

      id = R.id.text_compare_ckgg;
      TextView textCompareCkgg = (TextView) rootView.findViewById(id);
      if (textCompareCkgg == null) {
        break missingId;
      }

      id = R.id.text_compare_ckjx;
      TextView textCompareCkjx = (TextView) rootView.findViewById(id);
      if (textCompareCkjx == null) {
        break missingId;
      }

      id = R.id.text_goods_buy;
      TextView textGoodsBuy = (TextView) rootView.findViewById(id);
      if (textGoodsBuy == null) {
        break missingId;
      }

      id = R.id.text_goods_compare;
      TextView textGoodsCompare = (TextView) rootView.findViewById(id);
      if (textGoodsCompare == null) {
        break missingId;
      }

      id = R.id.text_goods_compare_remind;
      TextView textGoodsCompareRemind = (TextView) rootView.findViewById(id);
      if (textGoodsCompareRemind == null) {
        break missingId;
      }

      id = R.id.text_goods_count;
      TextView textGoodsCount = (TextView) rootView.findViewById(id);
      if (textGoodsCount == null) {
        break missingId;
      }

      id = R.id.text_goods_endPrice;
      TextView textGoodsEndPrice = (TextView) rootView.findViewById(id);
      if (textGoodsEndPrice == null) {
        break missingId;
      }

      id = R.id.text_goods_favorite;
      TextView textGoodsFavorite = (TextView) rootView.findViewById(id);
      if (textGoodsFavorite == null) {
        break missingId;
      }

      id = R.id.text_goods_from;
      TextView textGoodsFrom = (TextView) rootView.findViewById(id);
      if (textGoodsFrom == null) {
        break missingId;
      }

      // Despite its name, this id is bound as a TextView, unlike image_goods_image above. A
      // non-TextView element here throws ClassCastException.
      id = R.id.text_goods_image;
      TextView textGoodsImage = (TextView) rootView.findViewById(id);
      if (textGoodsImage == null) {
        break missingId;
      }

      id = R.id.text_goods_price;
      TextView textGoodsPrice = (TextView) rootView.findViewById(id);
      if (textGoodsPrice == null) {
        break missingId;
      }

      id = R.id.text_goods_quan_left;
      TextView textGoodsQuanLeft = (TextView) rootView.findViewById(id);
      if (textGoodsQuanLeft == null) {
        break missingId;
      }

      id = R.id.text_goods_quan_right;
      TextView textGoodsQuanRight = (TextView) rootView.findViewById(id);
      if (textGoodsQuanRight == null) {
        break missingId;
      }

      // This is the last lookup, so its absence is reported only when every earlier id was found.
      id = R.id.text_goods_title;
      TextView textGoodsTitle = (TextView) rootView.findViewById(id);
      if (textGoodsTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The root cast runs last and throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentGoodsBinding((RelativeLayout) rootView, galleryGoodsImage, imageGoodsBack,
          imageGoodsImage, layoutGoodsBottom, layoutGoodsCompare, layoutGoodsNormal, layoutGoodsYong,
          textClipboardFybl, textClipboardGfyj, textClipboardJsfwf, textClipboardJsgc,
          textClipboardSf, textClipboardTmgs, textClipboardZzdb, textCompareCkgg, textCompareCkjx,
          textGoodsBuy, textGoodsCompare, textGoodsCompareRemind, textGoodsCount, textGoodsEndPrice,
          textGoodsFavorite, textGoodsFrom, textGoodsImage, textGoodsPrice, textGoodsQuanLeft,
          textGoodsQuanRight, textGoodsTitle);
    }
    // Converts the failing id to its package:type/entry resource name. This call throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with id/ and the entry name, for example id/text_goods_price when that view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
