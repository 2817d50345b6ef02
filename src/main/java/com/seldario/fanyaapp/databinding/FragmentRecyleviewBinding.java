/*
 * Binds the fragment_recyleview layout to typed final fields: a LinearLayout root holding a
 * PromptView, a RecyclerView, a SmartRefreshLayout and two ViewStubs. The inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and pass the root
 * to bind. bind checks the five ids in order and throws, naming the first absent one.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.PromptView;

public final class FragmentRecyleviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PromptView promptView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds the ViewStub object found at bind time. Inflating a ViewStub replaces it in the tree, so
   * afterwards this field and stubHeader still point at the removed stubs, not at the inflated
   * views.
   */
  @NonNull
  public final ViewStub stubFooter;

  @NonNull
  public final ViewStub stubHeader;

  public FragmentRecyleviewBinding(@NonNull LinearLayout rootView,
      @NonNull PromptView promptView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ViewStub stubFooter,
      @NonNull ViewStub stubHeader) {
    this.rootView = rootView;
    this.promptView = promptView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stubFooter = stubFooter;
    this.stubHeader = stubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which the
    // LinearLayout cast in bind depends on; the view is added separately below.
    View root = inflater.inflate(R.layout.fragment_recyleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyleviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.prompt_view;
      // findViewById also matches rootView itself and returns the first match of a depth-first
      // search, so a duplicated id resolves to the first copy in the tree.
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

      id = R.id.stub_footer;
      ViewStub stubFooter = rootView.findViewById(id);
      if (stubFooter == null) {
        break missingId;
      }

      id = R.id.stub_header;
      ViewStub stubHeader = rootView.findViewById(id);
      if (stubHeader == null) {
        break missingId;
      }

      // Reached only after all five lookups pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentRecyleviewBinding((LinearLayout) rootView, promptView, recyclerView,
          smartRefreshLayout, stubFooter, stubHeader);
    }
    // getResourceName gives the package:type/entry form of the failed id, so a missing footer stub
    // yields a message ending in id/stub_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
