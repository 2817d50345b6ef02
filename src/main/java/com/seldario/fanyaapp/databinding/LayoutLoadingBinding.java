/*
 * Binds layout_loading, a RelativeLayout root with an image view and a text view, into a typed
 * holder. inflate builds the tree and passes the root to bind. bind checks image_loading, then
 * text_loading, and throws NullPointerException naming the first one it cannot find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class LayoutLoadingBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageLoading;

  public final TextView textLoading;

  public LayoutLoadingBinding(RelativeLayout rootView, ImageView imageLoading,
      TextView textLoading) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.textLoading = textLoading;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a parent, since addView is called on it
   * directly.
   */
  public static LayoutLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_loading;
      ImageView imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a RelativeLayout root.
      return new LayoutLoadingBinding((RelativeLayout) rootView, imageLoading, textLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
