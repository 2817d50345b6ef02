/*
 * Wraps the single-view line layout. bind checks only that the root is non-null and then stores
 * it, with no child lookups, so getRoot returns that view as whatever View subclass the layout
 * declares.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonViewLineBinding implements ViewBinding {
  public final View rootView;

  public CommonViewLineBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CommonViewLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonViewLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to parent here rather than by the inflater, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonViewLineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonViewLineBinding(rootView);
  }
}
