/*
 * Binds the layout_seach_header layout: two LinearLayout groups and five text views under a
 * LinearLayout root. Either inflate overload creates the tree and passes its root to bind. bind
 * resolves all seven children by id in a fixed order and stops on the first missing one. The
 * resulting object keeps the views in public final fields for callers to read.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class LayoutSeachHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout layoutSearchGuide;

  public final LinearLayout layoutSearchSort;

  public final TextView textSearchGuide;

  public final TextView textSearchVideo;

  public final TextView textSortNormal;

  public final TextView textSortPrice;

  public final TextView textSortSales;

  /**
   * Stores references only and validates nothing, so callers constructing it directly must pass
   * non-null views themselves.
   */
  public LayoutSeachHeaderBinding(LinearLayout rootView,
      LinearLayout layoutSearchGuide, LinearLayout layoutSearchSort,
      TextView textSearchGuide, TextView textSearchVideo,
      TextView textSortNormal, TextView textSortPrice,
      TextView textSortSales) {
    this.rootView = rootView;
    this.layoutSearchGuide = layoutSearchGuide;
    this.layoutSearchSort = layoutSearchSort;
    this.textSearchGuide = textSearchGuide;
    this.textSearchVideo = textSearchVideo;
    this.textSortNormal = textSortNormal;
    this.textSortPrice = textSortPrice;
    this.textSortSales = textSortSales;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSeachHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, then adds the root to parent itself when asked; a null
   * parent with true fails at addView.
   */
  public static LayoutSeachHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seach_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSeachHeaderBinding bind(View rootView) {
    int id;
    // id is updated before every lookup so the break carries the failing id out of the block; when
    // all seven views are present the block returns and the throw below is never reached.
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

      id = R.id.text_search_guide;
      TextView textSearchGuide = rootView.findViewById(id);
      if (textSearchGuide == null) {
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

      // The root is cast rather than looked up, so it must be a LinearLayout.
      return new LayoutSeachHeaderBinding((LinearLayout) rootView, layoutSearchGuide,
          layoutSearchSort, textSearchGuide, textSearchVideo, textSortNormal, textSortPrice,
          textSortSales);
    }
    // getResourceName gives the full package:type/name form, for example ending in
    // id/text_sort_price if that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
