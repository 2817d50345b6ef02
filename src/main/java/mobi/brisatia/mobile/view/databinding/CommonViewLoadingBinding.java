/*
 * Binds the loading view, a LinearLayout root that holds a progress bar and a text view. inflate
 * builds the layout and passes it to bind, which resolves both children by id and returns the
 * binding, or throws a NullPointerException that names the missing id.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonViewLoadingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar commonLoadingProgressbar;

  public final TextView commonLoadingText;

  public CommonViewLoadingBinding(LinearLayout rootView,
      ProgressBar commonLoadingProgressbar, TextView commonLoadingText) {
    this.rootView = rootView;
    this.commonLoadingProgressbar = commonLoadingProgressbar;
    this.commonLoadingText = commonLoadingText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonViewLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonViewLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params unless attachToParent is true, and in that case it
    // must be non-null.
    View root = inflater.inflate(R.layout.common_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonViewLoadingBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // common_loading_progressbar is looked up first, so it is the id reported when both children
    // are absent.
    missingId: {
      id = R.id.common_loading_progressbar;
      ProgressBar commonLoadingProgressbar = (ProgressBar) rootView.findViewById(id);
      if (commonLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.common_loading_text;
      TextView commonLoadingText = (TextView) rootView.findViewById(id);
      if (commonLoadingText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new CommonViewLoadingBinding((LinearLayout) rootView, commonLoadingProgressbar,
          commonLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
