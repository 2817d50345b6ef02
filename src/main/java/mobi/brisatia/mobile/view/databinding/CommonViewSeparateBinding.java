/*
 * Wraps the separator layout, which is bound by its root alone. bind rejects a null root with a
 * NullPointerException and otherwise stores it as given, so no child ids are checked.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonViewSeparateBinding implements ViewBinding {
  public final View rootView;

  public CommonViewSeparateBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CommonViewSeparateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonViewSeparateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent here only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.common_view_separate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonViewSeparateBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonViewSeparateBinding(rootView);
  }
}
