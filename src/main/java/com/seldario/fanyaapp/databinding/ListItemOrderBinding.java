/*
 * Holds typed references to the twelve child views of the order list row layout. Either inflate
 * overload creates the row from list_item_order and hands it to bind. bind finds each child by id,
 * in the order the fields are declared, and stops at the first missing one, throwing with that
 * id's resource name. On success the views are exposed as final fields next to the root
 * LinearLayout.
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

public final class ListItemOrderBinding implements ViewBinding {
  /**
   * The outer view of the row, returned by getRoot; bind casts whatever root it receives to this
   * type.
   */
  public final LinearLayout rootView;

  public final TextView listItemCopy;

  public final TextView listItemFan;

  public final TextView listItemFrom;

  public final ImageView listItemImage;

  public final TextView listItemMingxi;

  public final TextView listItemNumber;

  /**
   * Unlike the other children, this view is bound as a LinearLayout, so the layout must declare
   * this id on a view of that type, or the assignment from findViewById fails with a
   * ClassCastException.
   */
  public final LinearLayout listItemPay;

  public final TextView listItemShifu;

  public final TextView listItemStatus;

  public final TextView listItemTime;

  public final TextView listItemTitle;

  public final TextView listItemType;

  public ListItemOrderBinding(LinearLayout rootView, TextView listItemCopy, TextView listItemFan,
      TextView listItemFrom, ImageView listItemImage, TextView listItemMingxi,
      TextView listItemNumber, LinearLayout listItemPay, TextView listItemShifu,
      TextView listItemStatus, TextView listItemTime, TextView listItemTitle,
      TextView listItemType) {
    this.rootView = rootView;
    this.listItemCopy = listItemCopy;
    this.listItemFan = listItemFan;
    this.listItemFrom = listItemFrom;
    this.listItemImage = listItemImage;
    this.listItemMingxi = listItemMingxi;
    this.listItemNumber = listItemNumber;
    this.listItemPay = listItemPay;
    this.listItemShifu = listItemShifu;
    this.listItemStatus = listItemStatus;
    this.listItemTime = listItemTime;
    this.listItemTitle = listItemTitle;
    this.listItemType = listItemType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToParent false, so the parent only provides layout parameters and
   * the view is added manually afterwards. Passing true with a null parent fails at addView.
   */
  public static ListItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in a fixed sequence, from listItemCopy through listItemType, and each one
   * overwrites id before it searches. If listItemFan and listItemTime are both absent, for
   * example, only listItemFan is reported, because the block exits at its null check.
   */
  public static ListItemOrderBinding bind(View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemCopy;
      TextView listItemCopy = rootView.findViewById(id);
      if (listItemCopy == null) {
        break missingId;
      }

      id = R.id.listItemFan;
      TextView listItemFan = rootView.findViewById(id);
      if (listItemFan == null) {
        break missingId;
      }

      id = R.id.listItemFrom;
      TextView listItemFrom = rootView.findViewById(id);
      if (listItemFrom == null) {
        break missingId;
      }

      id = R.id.listItemImage;
      ImageView listItemImage = rootView.findViewById(id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.listItemMingxi;
      TextView listItemMingxi = rootView.findViewById(id);
      if (listItemMingxi == null) {
        break missingId;
      }

      id = R.id.listItemNumber;
      TextView listItemNumber = rootView.findViewById(id);
      if (listItemNumber == null) {
        break missingId;
      }

      id = R.id.listItemPay;
      LinearLayout listItemPay = rootView.findViewById(id);
      if (listItemPay == null) {
        break missingId;
      }

      id = R.id.listItemShifu;
      TextView listItemShifu = rootView.findViewById(id);
      if (listItemShifu == null) {
        break missingId;
      }

      id = R.id.listItemStatus;
      TextView listItemStatus = rootView.findViewById(id);
      if (listItemStatus == null) {
        break missingId;
      }

      id = R.id.listItemTime;
      TextView listItemTime = rootView.findViewById(id);
      if (listItemTime == null) {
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

      return new ListItemOrderBinding((LinearLayout) rootView, listItemCopy, listItemFan,
          listItemFrom, listItemImage, listItemMingxi, listItemNumber, listItemPay, listItemShifu,
          listItemStatus, listItemTime, listItemTitle, listItemType);
    }
    // Only a break leads here, and id is still the last id that was tried, so its resource name
    // identifies the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
