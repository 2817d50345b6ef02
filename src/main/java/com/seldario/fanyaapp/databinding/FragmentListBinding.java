/*
 * Gives typed access to the fragment_list layout: a LinearLayout root containing a ListView, a
 * PromptView and a SmartRefreshLayout. bind looks each child up by id and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing id, so
 * a layout edit that drops or renames one of them fails at bind time rather than at first use.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.PromptView;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PromptView promptView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentListBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull PromptView promptView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.promptView = promptView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters here; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order is listView, promptView, smartRefreshLayout; if both of the last two are
      // absent, only promptView is reported.
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.promptView;
      PromptView promptView = rootView.findViewById(id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentListBinding((LinearLayout) rootView, listView, promptView,
          smartRefreshLayout);
    }
    // getResourceName yields the full resource name, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
