/*
 * Binds the fragment_tabs_pager layout to typed final fields: a LinearLayout root holding a
 * TabLayout and a ViewPagerFixed. The inflate overloads inflate without attaching, add the root to
 * the parent only on request, and pass it to bind. bind looks up tab_layout, then view_pager, and
 * throws naming the first one absent.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.ViewPagerFixed;

public final class FragmentTabsPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under tab_layout, the same id name as in fragment_tabs. bind searches only inside its
   * own rootView, so each binding gets the TabLayout of its own layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  public FragmentTabsPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent, so the later LinearLayout
    // cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.fragment_tabs_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentTabsPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
