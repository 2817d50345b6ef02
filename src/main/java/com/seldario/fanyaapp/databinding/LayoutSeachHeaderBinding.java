package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the search header layout; bind returns only when all seven views exist, otherwise it
 * throws naming the first one absent.
 */
public final class LayoutSeachHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout layoutSearchGuide;

  public final LinearLayout layoutSearchSort;

  public final TextView textSearchGuide;

  public final TextView textSearchVideo;

  public final TextView textSortNormal;

  public final TextView textSortPrice;

  public final TextView textSortSales;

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

  public static LayoutSeachHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(2131427429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSeachHeaderBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and id is set before each so the thrown message names the view
    // that failed.
    missingId: {
      id = 2131231071;
      LinearLayout layoutSearchGuide = rootView.findViewById(id);
      if (layoutSearchGuide == null) {
        break missingId;
      }

      id = 2131231072;
      LinearLayout layoutSearchSort = rootView.findViewById(id);
      if (layoutSearchSort == null) {
        break missingId;
      }

      id = 2131231397;
      TextView textSearchGuide = rootView.findViewById(id);
      if (textSearchGuide == null) {
        break missingId;
      }

      id = 2131231398;
      TextView textSearchVideo = rootView.findViewById(id);
      if (textSearchVideo == null) {
        break missingId;
      }

      id = 2131231399;
      TextView textSortNormal = rootView.findViewById(id);
      if (textSortNormal == null) {
        break missingId;
      }

      id = 2131231400;
      TextView textSortPrice = rootView.findViewById(id);
      if (textSortPrice == null) {
        break missingId;
      }

      id = 2131231401;
      TextView textSortSales = rootView.findViewById(id);
      if (textSortSales == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutSeachHeaderBinding((LinearLayout) rootView, layoutSearchGuide,
          layoutSearchSort, textSearchGuide, textSearchVideo, textSortNormal, textSortPrice,
          textSortSales);
    }
    // The missing view surfaces as NullPointerException with its resource name, not as a later
    // null dereference in the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
