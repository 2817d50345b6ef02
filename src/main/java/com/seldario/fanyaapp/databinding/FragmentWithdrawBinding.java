/*
 * Binds the fragment_withdraw layout, whose LinearLayout root holds three buttons, three nested
 * LinearLayouts and three text views. inflate creates the tree from the layout, and bind collects
 * all nine children by id, throwing at the first one that is missing. Callers reach the widgets
 * through the public final fields and hand getRoot to the host as its content view.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnWithdraw;

  public final Button btnWithdrawBack;

  public final Button btnWithdrawList;

  public final LinearLayout layoutMineFund;

  public final LinearLayout layoutWithdraw;

  public final LinearLayout layoutWithdrawSuccess;

  public final TextView textWithdrawAccount;

  public final TextView textWithdrawAmount;

  public final TextView textWithdrawName;

  /**
   * Takes the views as already found and does no checks, so only bind guarantees that none of them
   * is null.
   */
  public FragmentWithdrawBinding(LinearLayout rootView, Button btnWithdraw,
      Button btnWithdrawBack, Button btnWithdrawList,
      LinearLayout layoutMineFund, LinearLayout layoutWithdraw,
      LinearLayout layoutWithdrawSuccess, TextView textWithdrawAccount,
      TextView textWithdrawAmount, TextView textWithdrawName) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.btnWithdrawBack = btnWithdrawBack;
    this.btnWithdrawList = btnWithdrawList;
    this.layoutMineFund = layoutMineFund;
    this.layoutWithdraw = layoutWithdraw;
    this.layoutWithdrawSuccess = layoutWithdrawSuccess;
    this.textWithdrawAccount = textWithdrawAccount;
    this.textWithdrawAmount = textWithdrawAmount;
    this.textWithdrawName = textWithdrawName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, and nothing attached.
   */
  public static FragmentWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately by addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWithdrawBinding bind(View rootView) {
    int id;
    // Lookups run in the order listed, and id is reassigned before each one, so the exception
    // names the first absent view. For example, if btn_withdraw is present but btn_withdraw_back
    // is not, the block stops at the second lookup, the remaining seven are never checked, and the
    // message names btn_withdraw_back.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_back;
      Button btnWithdrawBack = rootView.findViewById(id);
      if (btnWithdrawBack == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_list;
      Button btnWithdrawList = rootView.findViewById(id);
      if (btnWithdrawList == null) {
        break missingId;
      }

      id = R.id.layout_mine_fund;
      LinearLayout layoutMineFund = rootView.findViewById(id);
      if (layoutMineFund == null) {
        break missingId;
      }

      id = R.id.layout_withdraw;
      LinearLayout layoutWithdraw = rootView.findViewById(id);
      if (layoutWithdraw == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_success;
      LinearLayout layoutWithdrawSuccess = rootView.findViewById(id);
      if (layoutWithdrawSuccess == null) {
        break missingId;
      }

      id = R.id.text_withdraw_account;
      TextView textWithdrawAccount = rootView.findViewById(id);
      if (textWithdrawAccount == null) {
        break missingId;
      }

      id = R.id.text_withdraw_amount;
      TextView textWithdrawAmount = rootView.findViewById(id);
      if (textWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.text_withdraw_name;
      TextView textWithdrawName = rootView.findViewById(id);
      if (textWithdrawName == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentWithdrawBinding((LinearLayout) rootView, btnWithdraw, btnWithdrawBack,
          btnWithdrawList, layoutMineFund, layoutWithdraw, layoutWithdrawSuccess,
          textWithdrawAccount, textWithdrawAmount, textWithdrawName);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
