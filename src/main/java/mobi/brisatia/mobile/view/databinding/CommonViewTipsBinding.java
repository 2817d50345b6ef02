/*
 * Binds the tips layout, a LinearLayout root with one text view. inflate passes the new view to
 * bind, which finds the text view by id and throws a NullPointerException naming common_tips_text
 * if it is absent.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonViewTipsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView commonTipsText;

  public CommonViewTipsBinding(LinearLayout rootView, TextView commonTipsText) {
    this.rootView = rootView;
    this.commonTipsText = commonTipsText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonViewTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonViewTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the view is not attached; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_view_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonViewTipsBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.common_tips_text;
      TextView commonTipsText = (TextView) rootView.findViewById(id);
      if (commonTipsText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though the
      // text view was already found.
      return new CommonViewTipsBinding((LinearLayout) rootView, commonTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
