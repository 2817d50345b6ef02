/*
 * Holds typed references to the three text views of the withdrawal list row layout. Both inflate
 * overloads build the row from list_item_withdraw and pass it to bind. bind looks up the amount,
 * status and time views in that order and throws, naming the first one it cannot find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class ListItemWithdrawBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView listItemAmount;

  public final TextView listItemStatus;

  public final TextView listItemTime;

  public ListItemWithdrawBinding(LinearLayout rootView, TextView listItemAmount,
      TextView listItemStatus, TextView listItemTime) {
    this.rootView = rootView;
    this.listItemAmount = listItemAmount;
    this.listItemStatus = listItemStatus;
    this.listItemTime = listItemTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is always inflated detached and added to the parent only when attachToParent is true,
   * in which case the parent must not be null.
   */
  public static ListItemWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups run amount, status, time, a row missing both status and time reports only
   * status. The root itself is cast to LinearLayout and is not searched for.
   */
  public static ListItemWithdrawBinding bind(View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemAmount;
      TextView listItemAmount = rootView.findViewById(id);
      if (listItemAmount == null) {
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

      return new ListItemWithdrawBinding((LinearLayout) rootView, listItemAmount, listItemStatus,
          listItemTime);
    }
    // id still holds the id whose lookup failed, and it is turned into a readable resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
