/*
 * Binds list_item_fund, a LinearLayout row with four text views, into a holder with one field per
 * view. inflate builds the row from the layout, and bind looks up listItemAmount, listItemTime,
 * listItemType and listItemYue in that order. bind throws NullPointerException naming the first id
 * it cannot find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class ListItemFundBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView listItemAmount;

  public final TextView listItemTime;

  public final TextView listItemType;

  public final TextView listItemYue;

  public ListItemFundBinding(LinearLayout rootView, TextView listItemAmount,
      TextView listItemTime, TextView listItemType,
      TextView listItemYue) {
    this.rootView = rootView;
    this.listItemAmount = listItemAmount;
    this.listItemTime = listItemTime;
    this.listItemType = listItemType;
    this.listItemYue = listItemYue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemFundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets the parent's layout params but is not
   * added; true adds it through addView.
   */
  public static ListItemFundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFundBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the failing id out to the message
    // below.
    missingId: {
      id = R.id.listItemAmount;
      TextView listItemAmount = rootView.findViewById(id);
      if (listItemAmount == null) {
        break missingId;
      }

      id = R.id.listItemTime;
      TextView listItemTime = rootView.findViewById(id);
      if (listItemTime == null) {
        break missingId;
      }

      id = R.id.listItemType;
      TextView listItemType = rootView.findViewById(id);
      if (listItemType == null) {
        break missingId;
      }

      id = R.id.listItemYue;
      TextView listItemYue = rootView.findViewById(id);
      if (listItemYue == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ListItemFundBinding((LinearLayout) rootView, listItemAmount, listItemTime,
          listItemType, listItemYue);
    }
    // Converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
