/*
 * Gives typed access to the fragment_order_list layout: a LinearLayout root with a PromptView, a
 * RecyclerView, a SmartRefreshLayout and a tips TextView. inflate builds the tree, and bind
 * resolves these four children by id in that order. It returns the binding only when all are found
 * and otherwise throws a NullPointerException that names the first id it could not find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.PromptView;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PromptView promptView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textOrderTips;

  /**
   * Assigns the references without validation; use bind or inflate to get a checked instance.
   */
  public FragmentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull PromptView promptView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textOrderTips) {
    this.rootView = rootView;
    this.promptView = promptView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textOrderTips = textOrderTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters suit it; false keeps the returned
    // view the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id first so the throw below can name whichever lookup fails.
      id = R.id.promptView;
      PromptView promptView = rootView.findViewById(id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textOrderTips;
      TextView textOrderTips = rootView.findViewById(id);
      if (textOrderTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentOrderListBinding((LinearLayout) rootView, promptView, recyclerView,
          smartRefreshLayout, textOrderTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
