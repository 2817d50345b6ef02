/*
 * Binds the fragment_search_list layout to typed final fields: two LinearLayouts, a PromptView, a
 * RecyclerView, a SmartRefreshLayout and four TextViews under a LinearLayout root. Callers enter
 * through inflate, which inflates without attaching so the returned root is the layout's own,
 * attaches it on request, and calls bind. bind resolves the nine ids in a fixed order; it either
 * builds the binding from all of them or throws, naming the first absent id. Fields are set once,
 * so a binding refers to the same views for its whole life.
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

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchGuide;

  @NonNull
  public final LinearLayout layoutSearchSort;

  @NonNull
  public final PromptView promptView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textSearchVideo;

  /**
   * The three sort TextViews are separate fields. bind checks normal, then price, then sales, so
   * that order decides which one an error names if several are absent.
   */
  @NonNull
  public final TextView textSortNormal;

  @NonNull
  public final TextView textSortPrice;

  @NonNull
  public final TextView textSortSales;

  /**
   * Assigns arguments to fields with no run-time checks. bind is the path that guarantees each
   * argument is a view actually found under rootView.
   */
  public FragmentSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearchGuide, @NonNull LinearLayout layoutSearchSort,
      @NonNull PromptView promptView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textSearchVideo,
      @NonNull TextView textSortNormal, @NonNull TextView textSortPrice,
      @NonNull TextView textSortSales) {
    this.rootView = rootView;
    this.layoutSearchGuide = layoutSearchGuide;
    this.layoutSearchSort = layoutSearchSort;
    this.promptView = promptView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textSearchVideo = textSearchVideo;
    this.textSortNormal = textSortNormal;
    this.textSortPrice = textSortPrice;
    this.textSortSales = textSortSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.layout_search_guide;
      LinearLayout layoutSearchGuide = rootView.findViewById(id);
      if (layoutSearchGuide == null) {
        break missingId;
      }

      id = R.id.layout_search_sort;
      LinearLayout layoutSearchSort = rootView.findViewById(id);
      if (layoutSearchSort == null) {
        break missingId;
      }

      // prompt_view, recycler_view and smart_refresh_layout are the same id names used by
      // fragment_recyleview. The search starts at this rootView, so each binding picks up only the
      // views inside its own tree.
      id = R.id.prompt_view;
      PromptView promptView = rootView.findViewById(id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_search_video;
      TextView textSearchVideo = rootView.findViewById(id);
      if (textSearchVideo == null) {
        break missingId;
      }

      id = R.id.text_sort_normal;
      TextView textSortNormal = rootView.findViewById(id);
      if (textSortNormal == null) {
        break missingId;
      }

      id = R.id.text_sort_price;
      TextView textSortPrice = rootView.findViewById(id);
      if (textSortPrice == null) {
        break missingId;
      }

      id = R.id.text_sort_sales;
      TextView textSortSales = rootView.findViewById(id);
      if (textSortSales == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The LinearLayout cast throws
      // ClassCastException for a root of another type.
      return new FragmentSearchListBinding((LinearLayout) rootView, layoutSearchGuide,
          layoutSearchSort, promptView, recyclerView, smartRefreshLayout, textSearchVideo,
          textSortNormal, textSortPrice, textSortSales);
    }
    // Runs only after a break, with id holding the failed lookup. The message ends in the id's
    // entry name, for example id/text_sort_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
