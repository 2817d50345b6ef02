/*
 * Wraps the fragment_web layout: inflate builds the view tree and bind resolves a progress bar, a
 * prompt view and a web view under a LinearLayout root. The root is held twice, in rootView_ for
 * getRoot and in rootView as a named field, and both point at the same object.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.PromptView;

public final class FragmentWebBinding implements ViewBinding {
  public final LinearLayout rootView_;

  public final ProgressBar progressBar;

  public final PromptView promptView;

  /**
   * Same object as rootView_, set from the cast root in bind rather than found by an id lookup.
   */
  public final LinearLayout rootView;

  public final WebView webView;

  public FragmentWebBinding(LinearLayout rootView_, ProgressBar progressBar,
      PromptView promptView, LinearLayout rootView, WebView webView) {
    this.rootView_ = rootView_;
    this.progressBar = progressBar;
    this.promptView = promptView;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prompt_view;
      PromptView promptView = rootView.findViewById(id);
      if (promptView == null) {
        break missingId;
      }

      // This cast runs before the web_view lookup, so a root of another type throws
      // ClassCastException even if web_view is also absent.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((LinearLayout) rootView, progressBar, promptView, linearRoot,
          webView);
    }
    // On a missing view, id still holds the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
