/*
 * Binds layout_search, a LinearLayout root holding a ClearableEditText and a text view. inflate
 * builds the tree from the layout, and bind looks up edit_home_search, then text_search. It
 * returns the holder only when both are found.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.ClearableEditText;

public final class LayoutSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearableEditText editHomeSearch;

  public final TextView textSearch;

  public LayoutSearchBinding(LinearLayout rootView,
      ClearableEditText editHomeSearch, TextView textSearch) {
    this.rootView = rootView;
    this.editHomeSearch = editHomeSearch;
    this.textSearch = textSearch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so the three-argument form
   * needs a container in that case.
   */
  public static LayoutSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edit_home_search;
      ClearableEditText editHomeSearch = rootView.findViewById(id);
      if (editHomeSearch == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      // Casts the root; a root of another type throws ClassCastException.
      return new LayoutSearchBinding((LinearLayout) rootView, editHomeSearch, textSearch);
    }
    // Only a failed lookup gets here, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
