/*
 * Holds typed references to the nine child views of the search result row layout. The two inflate
 * overloads build the row from list_item_search and delegate to bind. bind resolves each child by
 * id in declaration order and throws on the first miss. On success the row root and the found
 * views are stored as final fields for the caller to fill.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class ListItemSearchBinding implements ViewBinding {
  /**
   * The row's outer LinearLayout, returned by getRoot; bind casts its argument to this type, so a
   * different root type fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final TextView listItemCount;

  public final TextView listItemEndPrice;

  public final TextView listItemFan;

  public final ImageView listItemImage;

  public final TextView listItemPrice;

  public final TextView listItemQuan;

  public final TextView listItemShop;

  public final TextView listItemTitle;

  public final TextView listItemType;

  public ListItemSearchBinding(LinearLayout rootView, TextView listItemCount,
      TextView listItemEndPrice, TextView listItemFan, ImageView listItemImage,
      TextView listItemPrice, TextView listItemQuan, TextView listItemShop, TextView listItemTitle,
      TextView listItemType) {
    this.rootView = rootView;
    this.listItemCount = listItemCount;
    this.listItemEndPrice = listItemEndPrice;
    this.listItemFan = listItemFan;
    this.listItemImage = listItemImage;
    this.listItemPrice = listItemPrice;
    this.listItemQuan = listItemQuan;
    this.listItemShop = listItemShop;
    this.listItemTitle = listItemTitle;
    this.listItemType = listItemType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated without attaching it, so the parent only supplies layout parameters, and
   * it is added afterwards when requested. A null parent with attachToParent true fails at
   * addView.
   */
  public static ListItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run from listItemCount to listItemType, and each assigns id first, so a break
   * always carries the id of the view that was just searched for. Only the first missing view is
   * reported, even when later ones are absent too.
   */
  public static ListItemSearchBinding bind(View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemCount;
      TextView listItemCount = rootView.findViewById(id);
      if (listItemCount == null) {
        break missingId;
      }

      id = R.id.listItemEndPrice;
      TextView listItemEndPrice = rootView.findViewById(id);
      if (listItemEndPrice == null) {
        break missingId;
      }

      id = R.id.listItemFan;
      TextView listItemFan = rootView.findViewById(id);
      if (listItemFan == null) {
        break missingId;
      }

      id = R.id.listItemImage;
      ImageView listItemImage = rootView.findViewById(id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.listItemPrice;
      TextView listItemPrice = rootView.findViewById(id);
      if (listItemPrice == null) {
        break missingId;
      }

      id = R.id.listItemQuan;
      TextView listItemQuan = rootView.findViewById(id);
      if (listItemQuan == null) {
        break missingId;
      }

      id = R.id.listItemShop;
      TextView listItemShop = rootView.findViewById(id);
      if (listItemShop == null) {
        break missingId;
      }

      id = R.id.listItemTitle;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.listItemType;
      TextView listItemType = rootView.findViewById(id);
      if (listItemType == null) {
        break missingId;
      }

      return new ListItemSearchBinding((LinearLayout) rootView, listItemCount, listItemEndPrice,
          listItemFan, listItemImage, listItemPrice, listItemQuan, listItemShop, listItemTitle,
          listItemType);
    }
    // Reached only by breaking out of the labelled block; the numeric id is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
