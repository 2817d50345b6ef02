/*
 * Binds the fragment_tabs layout to two typed fields plus the root: a LinearLayout root with a
 * ContentFrameLayout and a TabLayout. inflate creates the view tree without attaching it, attaches
 * it on request, and calls bind. bind looks up frame_content, then tab_layout, and throws naming
 * the first one absent.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.seldario.fanyaapp.R;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentFrameLayout frameContent;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFrameLayout frameContent, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.frame_content;
      ContentFrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Built only after both lookups succeed. A root of another type than LinearLayout throws
      // ClassCastException here.
      return new FragmentTabsBinding((LinearLayout) rootView, frameContent, tabLayout);
    }
    // If both views are missing, only frame_content is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
