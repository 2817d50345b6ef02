/*
 * Holds typed references to the views of the history list row layout. Both inflate overloads build
 * the row and pass it to bind, which looks up each required child by id and fails on the first one
 * that is missing. The resulting object exposes the found views as final fields, and getRoot
 * returns the outer LinearLayout.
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

public final class ListItemHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView listItemCount;

  public final TextView listItemFan;

  public final ImageView listItemImage;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  public final LinearLayout listItemMain;

  public final TextView listItemPrice;

  public final TextView listItemQuan;

  public final TextView listItemTitle;

  public ListItemHistoryBinding(LinearLayout rootView, TextView listItemCount,
      TextView listItemFan, ImageView listItemImage, LinearLayout listItemMain,
      TextView listItemPrice, TextView listItemQuan, TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemCount = listItemCount;
    this.listItemFan = listItemFan;
    this.listItemImage = listItemImage;
    this.listItemMain = listItemMain;
    this.listItemPrice = listItemPrice;
    this.listItemQuan = listItemQuan;
    this.listItemTitle = listItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, so the parent only supplies layout parameters. When
   * attachToParent is true the row is added afterwards, and a null parent then fails at addView.
   */
  public static ListItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so if several views are missing the error names the earliest
   * one. A root that is not a LinearLayout is not reported this way; it fails the casts with a
   * ClassCastException.
   */
  public static ListItemHistoryBinding bind(View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemCount;
      TextView listItemCount = rootView.findViewById(id);
      if (listItemCount == null) {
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

      LinearLayout listItemMain = (LinearLayout) rootView;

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

      id = R.id.listItemTitle;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      return new ListItemHistoryBinding((LinearLayout) rootView, listItemCount, listItemFan,
          listItemImage, listItemMain, listItemPrice, listItemQuan, listItemTitle);
    }
    // Reached only through a break. At that point id still holds the id whose lookup returned
    // null, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
