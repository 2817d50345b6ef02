/*
 * Holds typed references to the views of the fragment_query layout, so callers reach them as
 * fields instead of repeating lookups. The one-argument inflate delegates to the three-argument
 * inflate. That method inflates R.layout.fragment_query, adds it to the parent only on request,
 * and hands the root to bind. bind looks up 29 child ids in a fixed order under that root and
 * builds the binding only when all of them are present; otherwise it throws, naming the first
 * absent id. The binding keeps no other state, and every field is final and set once by the
 * constructor.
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

public final class FragmentQueryBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to RelativeLayout, so a root
   * of another type fails with ClassCastException and no binding is built.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like each view field after it, this holds the child that bind found under the matching R.id,
   * searched anywhere inside rootView, so it is non-null in any binding that bind returns.
   */
  @NonNull
  public final ImageView imageClipboard;

  @NonNull
  public final ImageView imageClipboardClose;

  @NonNull
  public final ImageView imageClipboardSlogn;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final LinearLayout layoutClipboardGoods;

  @NonNull
  public final LinearLayout layoutClipboardNone;

  @NonNull
  public final LinearLayout layoutClipboardRetry;

  @NonNull
  public final LinearLayout layoutClipboardSearch;

  @NonNull
  public final LinearLayout layoutQueryContent;

  @NonNull
  public final LinearLayout layoutQueryLoading;

  @NonNull
  public final TextView textClipboardContent;

  @NonNull
  public final TextView textClipboardEndPrice;

  @NonNull
  public final TextView textClipboardFan;

  @NonNull
  public final TextView textClipboardGfyj;

  @NonNull
  public final TextView textClipboardGo;

  @NonNull
  public final TextView textClipboardJsfwf;

  @NonNull
  public final TextView textClipboardJsgc;

  @NonNull
  public final TextView textClipboardNone;

  @NonNull
  public final TextView textClipboardQuan;

  @NonNull
  public final TextView textClipboardRetry;

  @NonNull
  public final TextView textClipboardSf;

  @NonNull
  public final TextView textClipboardShare;

  @NonNull
  public final TextView textClipboardTitle;

  @NonNull
  public final TextView textClipboardTmgs;

  @NonNull
  public final TextView textClipboardVideo;

  /**
   * Declared as LinearLayout although its name starts with text. bind assigns the found view to a
   * LinearLayout variable, so a TextView under text_clipboard_yong would throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout textClipboardYong;

  @NonNull
  public final TextView textClipboardZzdb;

  @NonNull
  public final TextView textLoading;

  /**
   * Looked up under view_clipboard_search, a different id from layout_clipboard_search, so this
   * field and layoutClipboardSearch refer to two separate views.
   */
  @NonNull
  public final LinearLayout viewClipboardSearch;

  public FragmentQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClipboard, @NonNull ImageView imageClipboardClose,
      @NonNull ImageView imageClipboardSlogn, @NonNull ImageView imageLoading,
      @NonNull LinearLayout layoutClipboardGoods, @NonNull LinearLayout layoutClipboardNone,
      @NonNull LinearLayout layoutClipboardRetry, @NonNull LinearLayout layoutClipboardSearch,
      @NonNull LinearLayout layoutQueryContent, @NonNull LinearLayout layoutQueryLoading,
      @NonNull TextView textClipboardContent, @NonNull TextView textClipboardEndPrice,
      @NonNull TextView textClipboardFan, @NonNull TextView textClipboardGfyj,
      @NonNull TextView textClipboardGo, @NonNull TextView textClipboardJsfwf,
      @NonNull TextView textClipboardJsgc, @NonNull TextView textClipboardNone,
      @NonNull TextView textClipboardQuan, @NonNull TextView textClipboardRetry,
      @NonNull TextView textClipboardSf, @NonNull TextView textClipboardShare,
      @NonNull TextView textClipboardTitle, @NonNull TextView textClipboardTmgs,
      @NonNull TextView textClipboardVideo, @NonNull LinearLayout textClipboardYong,
      @NonNull TextView textClipboardZzdb, @NonNull TextView textLoading,
      @NonNull LinearLayout viewClipboardSearch) {
    this.rootView = rootView;
    this.imageClipboard = imageClipboard;
    this.imageClipboardClose = imageClipboardClose;
    this.imageClipboardSlogn = imageClipboardSlogn;
    this.imageLoading = imageLoading;
    this.layoutClipboardGoods = layoutClipboardGoods;
    this.layoutClipboardNone = layoutClipboardNone;
    this.layoutClipboardRetry = layoutClipboardRetry;
    this.layoutClipboardSearch = layoutClipboardSearch;
    this.layoutQueryContent = layoutQueryContent;
    this.layoutQueryLoading = layoutQueryLoading;
    this.textClipboardContent = textClipboardContent;
    this.textClipboardEndPrice = textClipboardEndPrice;
    this.textClipboardFan = textClipboardFan;
    this.textClipboardGfyj = textClipboardGfyj;
    this.textClipboardGo = textClipboardGo;
    this.textClipboardJsfwf = textClipboardJsfwf;
    this.textClipboardJsgc = textClipboardJsgc;
    this.textClipboardNone = textClipboardNone;
    this.textClipboardQuan = textClipboardQuan;
    this.textClipboardRetry = textClipboardRetry;
    this.textClipboardSf = textClipboardSf;
    this.textClipboardShare = textClipboardShare;
    this.textClipboardTitle = textClipboardTitle;
    this.textClipboardTmgs = textClipboardTmgs;
    this.textClipboardVideo = textClipboardVideo;
    this.textClipboardYong = textClipboardYong;
    this.textClipboardZzdb = textClipboardZzdb;
    this.textLoading = textLoading;
    this.viewClipboardSearch = viewClipboardSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its RelativeLayout cast; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_query, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    // Checks run in field order, so when several views are absent only the first in this sequence
    // is reported. For example, if both image_loading and text_loading are missing, the error
    // names image_loading.
    missingId: {
      id = R.id.image_clipboard;
      // findViewById also matches rootView itself and returns the first match of a depth-first
      // search, so a duplicated id resolves to whichever copy comes first in the tree.
      ImageView imageClipboard = rootView.findViewById(id);
      if (imageClipboard == null) {
        break missingId;
      }

      id = R.id.image_clipboard_close;
      ImageView imageClipboardClose = rootView.findViewById(id);
      if (imageClipboardClose == null) {
        break missingId;
      }

      id = R.id.image_clipboard_slogn;
      ImageView imageClipboardSlogn = rootView.findViewById(id);
      if (imageClipboardSlogn == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_goods;
      LinearLayout layoutClipboardGoods = rootView.findViewById(id);
      if (layoutClipboardGoods == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_none;
      LinearLayout layoutClipboardNone = rootView.findViewById(id);
      if (layoutClipboardNone == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_retry;
      LinearLayout layoutClipboardRetry = rootView.findViewById(id);
      if (layoutClipboardRetry == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_search;
      LinearLayout layoutClipboardSearch = rootView.findViewById(id);
      if (layoutClipboardSearch == null) {
        break missingId;
      }

      id = R.id.layout_query_content;
      LinearLayout layoutQueryContent = rootView.findViewById(id);
      if (layoutQueryContent == null) {
        break missingId;
      }

      id = R.id.layout_query_loading;
      LinearLayout layoutQueryLoading = rootView.findViewById(id);
      if (layoutQueryLoading == null) {
        break missingId;
      }

      id = R.id.text_clipboard_content;
      TextView textClipboardContent = rootView.findViewById(id);
      if (textClipboardContent == null) {
        break missingId;
      }

      id = R.id.text_clipboard_end_price;
      TextView textClipboardEndPrice = rootView.findViewById(id);
      if (textClipboardEndPrice == null) {
        break missingId;
      }

      id = R.id.text_clipboard_fan;
      TextView textClipboardFan = rootView.findViewById(id);
      if (textClipboardFan == null) {
        break missingId;
      }

      id = R.id.text_clipboard_gfyj;
      TextView textClipboardGfyj = rootView.findViewById(id);
      if (textClipboardGfyj == null) {
        break missingId;
      }

      id = R.id.text_clipboard_go;
      TextView textClipboardGo = rootView.findViewById(id);
      if (textClipboardGo == null) {
        break missingId;
      }

      id = R.id.text_clipboard_jsfwf;
      TextView textClipboardJsfwf = rootView.findViewById(id);
      if (textClipboardJsfwf == null) {
        break missingId;
      }

      id = R.id.text_clipboard_jsgc;
      TextView textClipboardJsgc = rootView.findViewById(id);
      if (textClipboardJsgc == null) {
        break missingId;
      }

      id = R.id.text_clipboard_none;
      TextView textClipboardNone = rootView.findViewById(id);
      if (textClipboardNone == null) {
        break missingId;
      }

      id = R.id.text_clipboard_quan;
      TextView textClipboardQuan = rootView.findViewById(id);
      if (textClipboardQuan == null) {
        break missingId;
      }

      id = R.id.text_clipboard_retry;
      TextView textClipboardRetry = rootView.findViewById(id);
      if (textClipboardRetry == null) {
        break missingId;
      }

      id = R.id.text_clipboard_sf;
      TextView textClipboardSf = rootView.findViewById(id);
      if (textClipboardSf == null) {
        break missingId;
      }

      id = R.id.text_clipboard_share;
      TextView textClipboardShare = rootView.findViewById(id);
      if (textClipboardShare == null) {
        break missingId;
      }

      id = R.id.text_clipboard_title;
      TextView textClipboardTitle = rootView.findViewById(id);
      if (textClipboardTitle == null) {
        break missingId;
      }

      id = R.id.text_clipboard_tmgs;
      TextView textClipboardTmgs = rootView.findViewById(id);
      if (textClipboardTmgs == null) {
        break missingId;
      }

      id = R.id.text_clipboard_video;
      TextView textClipboardVideo = rootView.findViewById(id);
      if (textClipboardVideo == null) {
        break missingId;
      }

      id = R.id.text_clipboard_yong;
      LinearLayout textClipboardYong = rootView.findViewById(id);
      if (textClipboardYong == null) {
        break missingId;
      }

      id = R.id.text_clipboard_zzdb;
      TextView textClipboardZzdb = rootView.findViewById(id);
      if (textClipboardZzdb == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }

      id = R.id.view_clipboard_search;
      LinearLayout viewClipboardSearch = rootView.findViewById(id);
      if (viewClipboardSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is the last check.
      return new FragmentQueryBinding((RelativeLayout) rootView, imageClipboard,
          imageClipboardClose, imageClipboardSlogn, imageLoading, layoutClipboardGoods,
          layoutClipboardNone, layoutClipboardRetry, layoutClipboardSearch, layoutQueryContent,
          layoutQueryLoading, textClipboardContent, textClipboardEndPrice, textClipboardFan,
          textClipboardGfyj, textClipboardGo, textClipboardJsfwf, textClipboardJsgc,
          textClipboardNone, textClipboardQuan, textClipboardRetry, textClipboardSf,
          textClipboardShare, textClipboardTitle, textClipboardTmgs, textClipboardVideo,
          textClipboardYong, textClipboardZzdb, textLoading, viewClipboardSearch);
    }
    // Runs only after a break, when id holds the failed lookup's id. getResourceName turns it into
    // the package:type/entry form, so the message ends in, for example, id/text_clipboard_go.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
