/*
 * Wraps the fragment_home layout so callers get typed references to its root RelativeLayout and to
 * fourteen child views instead of looking them up by hand. Either inflate overload builds the view
 * tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere; it
 * finds every child by id in a fixed order and throws if any is absent. Once built, the instance
 * holds only final references, so it keeps no other state and needs no further calls.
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
 * Implements the AndroidX ViewBinding contract, whose one required method is getRoot.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageHomeBannerClose;

  @NonNull
  public final LinearLayout layoutHomeBanner;

  @NonNull
  public final LinearLayout layoutHomeSearch;

  @NonNull
  public final TextView textHomeBanner;

  @NonNull
  public final TextView textHomeBannerLook;

  @NonNull
  public final TextView textHomeDuibi;

  @NonNull
  public final TextView textHomeElm;

  @NonNull
  public final TextView textHomeHistory;

  @NonNull
  public final TextView textHomeJd;

  @NonNull
  public final TextView textHomeMeituan;

  @NonNull
  public final TextView textHomePdd;

  @NonNull
  public final TextView textHomeTaobao;

  @NonNull
  public final TextView textHomeTest;

  @NonNull
  public final TextView textHomeXinshou;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one was found before this runs.
   */
  public FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageHomeBannerClose, @NonNull LinearLayout layoutHomeBanner,
      @NonNull LinearLayout layoutHomeSearch, @NonNull TextView textHomeBanner,
      @NonNull TextView textHomeBannerLook, @NonNull TextView textHomeDuibi,
      @NonNull TextView textHomeElm, @NonNull TextView textHomeHistory,
      @NonNull TextView textHomeJd, @NonNull TextView textHomeMeituan,
      @NonNull TextView textHomePdd, @NonNull TextView textHomeTaobao,
      @NonNull TextView textHomeTest, @NonNull TextView textHomeXinshou) {
    this.rootView = rootView;
    this.imageHomeBannerClose = imageHomeBannerClose;
    this.layoutHomeBanner = layoutHomeBanner;
    this.layoutHomeSearch = layoutHomeSearch;
    this.textHomeBanner = textHomeBanner;
    this.textHomeBannerLook = textHomeBannerLook;
    this.textHomeDuibi = textHomeDuibi;
    this.textHomeElm = textHomeElm;
    this.textHomeHistory = textHomeHistory;
    this.textHomeJd = textHomeJd;
    this.textHomeMeituan = textHomeMeituan;
    this.textHomePdd = textHomePdd;
    this.textHomeTaobao = textHomeTaobao;
    this.textHomeTest = textHomeTest;
    this.textHomeXinshou = textHomeXinshou;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is detached and its layout parameters are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout parameters are built for that container type, and the
    // returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Any break jumps past the return below to the error path; the block is left normally only
    // through that return.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only that one id is reported. For
      // example, if layoutHomeSearch is absent, id holds R.id.layoutHomeSearch at the break and
      // the text views after it are never searched.
      id = R.id.imageHomeBannerClose;
      ImageView imageHomeBannerClose = rootView.findViewById(id);
      if (imageHomeBannerClose == null) {
        break missingId;
      }

      id = R.id.layoutHomeBanner;
      LinearLayout layoutHomeBanner = rootView.findViewById(id);
      if (layoutHomeBanner == null) {
        break missingId;
      }

      id = R.id.layoutHomeSearch;
      LinearLayout layoutHomeSearch = rootView.findViewById(id);
      if (layoutHomeSearch == null) {
        break missingId;
      }

      id = R.id.textHomeBanner;
      TextView textHomeBanner = rootView.findViewById(id);
      if (textHomeBanner == null) {
        break missingId;
      }

      id = R.id.textHomeBannerLook;
      TextView textHomeBannerLook = rootView.findViewById(id);
      if (textHomeBannerLook == null) {
        break missingId;
      }

      id = R.id.textHomeDuibi;
      TextView textHomeDuibi = rootView.findViewById(id);
      if (textHomeDuibi == null) {
        break missingId;
      }

      id = R.id.textHomeElm;
      TextView textHomeElm = rootView.findViewById(id);
      if (textHomeElm == null) {
        break missingId;
      }

      id = R.id.textHomeHistory;
      TextView textHomeHistory = rootView.findViewById(id);
      if (textHomeHistory == null) {
        break missingId;
      }

      id = R.id.textHomeJd;
      TextView textHomeJd = rootView.findViewById(id);
      if (textHomeJd == null) {
        break missingId;
      }

      id = R.id.textHomeMeituan;
      TextView textHomeMeituan = rootView.findViewById(id);
      if (textHomeMeituan == null) {
        break missingId;
      }

      id = R.id.textHomePdd;
      TextView textHomePdd = rootView.findViewById(id);
      if (textHomePdd == null) {
        break missingId;
      }

      id = R.id.textHomeTaobao;
      TextView textHomeTaobao = rootView.findViewById(id);
      if (textHomeTaobao == null) {
        break missingId;
      }

      id = R.id.textHomeTest;
      TextView textHomeTest = rootView.findViewById(id);
      if (textHomeTest == null) {
        break missingId;
      }

      id = R.id.textHomeXinshou;
      TextView textHomeXinshou = rootView.findViewById(id);
      if (textHomeXinshou == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when every child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, imageHomeBannerClose,
          layoutHomeBanner, layoutHomeSearch, textHomeBanner, textHomeBannerLook, textHomeDuibi,
          textHomeElm, textHomeHistory, textHomeJd, textHomeMeituan, textHomePdd, textHomeTaobao,
          textHomeTest, textHomeXinshou);
    }
    // Turns the numeric id into its resource name for the message; this local shares its name with
    // the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
