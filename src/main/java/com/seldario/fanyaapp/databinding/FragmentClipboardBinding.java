/*
 * Binds the views of the fragment_clipboard layout to typed final fields, so callers reach each
 * view without doing their own lookups. A caller either calls inflate, which builds
 * R.layout.fragment_clipboard and passes its root to bind, or calls bind directly on a root it
 * already has. bind resolves the ids in a fixed order and calls the constructor only when all
 * twenty-six are found, so a binding it returns never holds a null field. The first id that cannot
 * be found ends the lookup and becomes a NullPointerException that names that id.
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

/**
 * An instance never searches the tree again after construction. If views are later removed from or
 * replaced in the tree, the fields still point at the objects that were found at bind time.
 */
public final class FragmentClipboardBinding implements ViewBinding {

  /**
   * This is the top of the bound tree and the value getRoot returns. bind casts the root it is
   * given to RelativeLayout, so the layout's outermost element must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClipboard;

  @NonNull
  public final ImageView imageClipboardClose;

  @NonNull
  public final ImageView imageClipboardSlogn;

  @NonNull
  public final LinearLayout layoutClipboardContent;

  @NonNull
  public final LinearLayout layoutClipboardGoods;

  @NonNull
  public final LinearLayout layoutClipboardNone;

  @NonNull
  public final LinearLayout layoutClipboardRetry;

  @NonNull
  public final LinearLayout layoutClipboardSearch;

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
   * Despite the text prefix, this field is a LinearLayout. bind casts the view with id
   * text_clipboard_yong to LinearLayout, so the layout element must be one, and callers get no
   * TextView methods on it.
   */
  @NonNull
  public final LinearLayout textClipboardYong;

  @NonNull
  public final TextView textClipboardZzdb;

  @NonNull
  public final LinearLayout viewClipboardSearch;

  public FragmentClipboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClipboard, @NonNull ImageView imageClipboardClose,
      @NonNull ImageView imageClipboardSlogn, @NonNull LinearLayout layoutClipboardContent,
      @NonNull LinearLayout layoutClipboardGoods, @NonNull LinearLayout layoutClipboardNone,
      @NonNull LinearLayout layoutClipboardRetry, @NonNull LinearLayout layoutClipboardSearch,
      @NonNull TextView textClipboardContent, @NonNull TextView textClipboardEndPrice,
      @NonNull TextView textClipboardFan, @NonNull TextView textClipboardGfyj,
      @NonNull TextView textClipboardGo, @NonNull TextView textClipboardJsfwf,
      @NonNull TextView textClipboardJsgc, @NonNull TextView textClipboardNone,
      @NonNull TextView textClipboardQuan, @NonNull TextView textClipboardRetry,
      @NonNull TextView textClipboardSf, @NonNull TextView textClipboardShare,
      @NonNull TextView textClipboardTitle, @NonNull TextView textClipboardTmgs,
      @NonNull TextView textClipboardVideo, @NonNull LinearLayout textClipboardYong,
      @NonNull TextView textClipboardZzdb, @NonNull LinearLayout viewClipboardSearch) {
    this.rootView = rootView;
    this.imageClipboard = imageClipboard;
    this.imageClipboardClose = imageClipboardClose;
    this.imageClipboardSlogn = imageClipboardSlogn;
    this.layoutClipboardContent = layoutClipboardContent;
    this.layoutClipboardGoods = layoutClipboardGoods;
    this.layoutClipboardNone = layoutClipboardNone;
    this.layoutClipboardRetry = layoutClipboardRetry;
    this.layoutClipboardSearch = layoutClipboardSearch;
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
    this.viewClipboardSearch = viewClipboardSearch;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same object on every
   * call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has no container
   * type to build layout params for, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. If a caller passes a parent with attachToParent false, the
   * root gets LayoutParams suited to that parent, but the caller must add the root to a container
   * itself.
   */
  @NonNull
  public static FragmentClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root. With true it would
    // return parent, and bind would then search the parent and cast it to RelativeLayout. parent
    // is still passed so that the root's LayoutParams are built for the parent's type.
    View root = inflater.inflate(R.layout.fragment_clipboard, parent, false);
    // Attaching happens before bind, so if a lookup fails the inflated root is already inside
    // parent. parent is dereferenced only when attachToParent is true, and a null parent with true
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants, including rootView itself. If an id occurs twice, the
   * first view the search reaches is the one bound.
   */
  @NonNull
  public static FragmentClipboardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup has just failed.
    int id;
    // The labeled block acts as a forward jump: each lookup that returns null breaks out to the
    // single error path below. The block is otherwise left only through the return at its end.
    missingId: {
      // Lookups run in the order shown, alphabetical by id name, so when several views are absent
      // only the earliest is reported. For example, if both image_clipboard_close and
      // view_clipboard_search are missing, the message names image_clipboard_close.
      id = R.id.image_clipboard;
      // The cast is checked only at runtime. If the view with this id is not an ImageView, this
      // line throws ClassCastException instead of taking the missing-id path.
      ImageView imageClipboard = (ImageView) rootView.findViewById(id);
      if (imageClipboard == null) {
        break missingId;
      }

      id = R.id.image_clipboard_close;
      ImageView imageClipboardClose = (ImageView) rootView.findViewById(id);
      if (imageClipboardClose == null) {
        break missingId;
      }

      id = R.id.image_clipboard_slogn;
      ImageView imageClipboardSlogn = (ImageView) rootView.findViewById(id);
      if (imageClipboardSlogn == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_content;
      LinearLayout layoutClipboardContent = (LinearLayout) rootView.findViewById(id);
      if (layoutClipboardContent == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_goods;
      LinearLayout layoutClipboardGoods = (LinearLayout) rootView.findViewById(id);
      if (layoutClipboardGoods == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_none;
      LinearLayout layoutClipboardNone = (LinearLayout) rootView.findViewById(id);
      if (layoutClipboardNone == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_retry;
      LinearLayout layoutClipboardRetry = (LinearLayout) rootView.findViewById(id);
      if (layoutClipboardRetry == null) {
        break missingId;
      }

      id = R.id.layout_clipboard_search;
      LinearLayout layoutClipboardSearch = (LinearLayout) rootView.findViewById(id);
      if (layoutClipboardSearch == null) {
        break missingId;
      }

      id = R.id.text_clipboard_content;
      TextView textClipboardContent = (TextView) rootView.findViewById(id);
      if (textClipboardContent == null) {
        break missingId;
      }

      id = R.id.text_clipboard_endPrice;
      TextView textClipboardEndPrice = (TextView) rootView.findViewById(id);
      if (textClipboardEndPrice == null) {
        break missingId;
      }

      id = R.id.text_clipboard_fan;
      TextView textClipboardFan = (TextView) rootView.findViewById(id);
      if (textClipboardFan == null) {
        break missingId;
      }

      id = R.id.text_clipboard_gfyj;
      TextView textClipboardGfyj = (TextView) rootView.findViewById(id);
      if (textClipboardGfyj == null) {
        break missingId;
      }

      id = R.id.text_clipboard_go;
      TextView textClipboardGo = (TextView) rootView.findViewById(id);
      if (textClipboardGo == null) {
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

      id = R.id.text_clipboard_none;
      TextView textClipboardNone = (TextView) rootView.findViewById(id);
      if (textClipboardNone == null) {
        break missingId;
      }

      id = R.id.text_clipboard_quan;
      TextView textClipboardQuan = (TextView) rootView.findViewById(id);
      if (textClipboardQuan == null) {
        break missingId;
      }

      id = R.id.text_clipboard_retry;
      TextView textClipboardRetry = (TextView) rootView.findViewById(id);
      if (textClipboardRetry == null) {
        break missingId;
      }

      id = R.id.text_clipboard_sf;
      TextView textClipboardSf = (TextView) rootView.findViewById(id);
      if (textClipboardSf == null) {
        break missingId;
      }

      id = R.id.text_clipboard_share;
      TextView textClipboardShare = (TextView) rootView.findViewById(id);
      if (textClipboardShare == null) {
        break missingId;
      }

      id = R.id.text_clipboard_title;
      TextView textClipboardTitle = (TextView) rootView.findViewById(id);
      if (textClipboardTitle == null) {
        break missingId;
      }

      id = R.id.text_clipboard_tmgs;
      TextView textClipboardTmgs = (TextView) rootView.findViewById(id);
      if (textClipboardTmgs == null) {
        break missingId;
      }

      id = R.id.text_clipboard_video;
      TextView textClipboardVideo = (TextView) rootView.findViewById(id);
      if (textClipboardVideo == null) {
        break missingId;
      }

      id = R.id.text_clipboard_yong;
      LinearLayout textClipboardYong = (LinearLayout) rootView.findViewById(id);
      if (textClipboardYong == null) {
        break missingId;
      }

      id = R.id.text_clipboard_zzdb;
      TextView textClipboardZzdb = (TextView) rootView.findViewById(id);
      if (textClipboardZzdb == null) {
        break missingId;
      }

      id = R.id.view_clipboard_search;
      LinearLayout viewClipboardSearch = (LinearLayout) rootView.findViewById(id);
      if (viewClipboardSearch == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast runs last, so a root that is
      // not a RelativeLayout fails with ClassCastException even when every child was found.
      return new FragmentClipboardBinding((RelativeLayout) rootView, imageClipboard,
          imageClipboardClose, imageClipboardSlogn, layoutClipboardContent, layoutClipboardGoods,
          layoutClipboardNone, layoutClipboardRetry, layoutClipboardSearch, textClipboardContent,
          textClipboardEndPrice, textClipboardFan, textClipboardGfyj, textClipboardGo,
          textClipboardJsfwf, textClipboardJsgc, textClipboardNone, textClipboardQuan,
          textClipboardRetry, textClipboardSf, textClipboardShare, textClipboardTitle,
          textClipboardTmgs, textClipboardVideo, textClipboardYong, textClipboardZzdb,
          viewClipboardSearch);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form ending in id/
    // and the entry name. getResourceName throws Resources.NotFoundException if the id cannot be
    // resolved, and that exception would replace the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the title view is absent, the thrown message ends with
    // id/text_clipboard_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
