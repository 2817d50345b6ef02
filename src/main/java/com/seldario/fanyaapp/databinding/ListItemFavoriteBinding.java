/*
 * Binds list_item_favorite, a list row with ten child views under a LinearLayout root, one of them
 * a SwipeLayout from the daimajia swipe library. inflate creates the row from the layout, and bind
 * finds every child by id, throwing on the first absent one. Code that fills the row reads the
 * views from the public final fields instead of calling findViewById again.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import com.daimajia.swipe.SwipeLayout;

public final class ListItemFavoriteBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout listItemBottom;

  public final TextView listItemCount;

  public final TextView listItemDelete;

  public final TextView listItemFan;

  public final ImageView listItemImage;

  public final LinearLayout listItemMain;

  public final TextView listItemPrice;

  public final TextView listItemQuan;

  public final SwipeLayout listItemSwipeLayout;

  public final TextView listItemTitle;

  public ListItemFavoriteBinding(LinearLayout rootView,
      LinearLayout listItemBottom, TextView listItemCount,
      TextView listItemDelete, TextView listItemFan,
      ImageView listItemImage, LinearLayout listItemMain,
      TextView listItemPrice, TextView listItemQuan,
      SwipeLayout listItemSwipeLayout, TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemBottom = listItemBottom;
    this.listItemCount = listItemCount;
    this.listItemDelete = listItemDelete;
    this.listItemFan = listItemFan;
    this.listItemImage = listItemImage;
    this.listItemMain = listItemMain;
    this.listItemPrice = listItemPrice;
    this.listItemQuan = listItemQuan;
    this.listItemSwipeLayout = listItemSwipeLayout;
    this.listItemTitle = listItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemFavoriteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params to the inflated root; false keeps the row detached,
   * while true adds it to parent at once.
   */
  public static ListItemFavoriteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFavoriteBinding bind(View rootView) {
    int id;
    // Ten lookups run in this order, and each reassigns id first. If listItemPrice were the first
    // one missing, the six before it would have succeeded, the three after it would not run, and
    // the message would name listItemPrice.
    missingId: {
      id = R.id.listItemBottom;
      LinearLayout listItemBottom = rootView.findViewById(id);
      if (listItemBottom == null) {
        break missingId;
      }

      id = R.id.listItemCount;
      TextView listItemCount = rootView.findViewById(id);
      if (listItemCount == null) {
        break missingId;
      }

      id = R.id.listItemDelete;
      TextView listItemDelete = rootView.findViewById(id);
      if (listItemDelete == null) {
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

      id = R.id.listItemMain;
      LinearLayout listItemMain = rootView.findViewById(id);
      if (listItemMain == null) {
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

      // The result is assigned as a SwipeLayout, so a view of another class with this id would
      // throw ClassCastException at this assignment.
      id = R.id.listItemSwipeLayout;
      SwipeLayout listItemSwipeLayout = rootView.findViewById(id);
      if (listItemSwipeLayout == null) {
        break missingId;
      }

      id = R.id.listItemTitle;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root is cast, not looked up.
      return new ListItemFavoriteBinding((LinearLayout) rootView, listItemBottom, listItemCount,
          listItemDelete, listItemFan, listItemImage, listItemMain, listItemPrice, listItemQuan,
          listItemSwipeLayout, listItemTitle);
    }
    // Reached only through a break, with id then holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
