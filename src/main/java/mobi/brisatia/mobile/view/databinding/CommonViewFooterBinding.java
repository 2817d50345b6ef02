/*
 * Binds the footer layout, a RelativeLayout root with a progress bar and a text view inside it.
 * inflate hands the new view to bind, which looks up the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonViewFooterBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout commonFooterContent;

  public final ProgressBar commonFooterProgress;

  public final TextView commonFooterText;

  public CommonViewFooterBinding(RelativeLayout rootView,
      RelativeLayout commonFooterContent, ProgressBar commonFooterProgress,
      TextView commonFooterText) {
    this.rootView = rootView;
    this.commonFooterContent = commonFooterContent;
    this.commonFooterProgress = commonFooterProgress;
    this.commonFooterText = commonFooterText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonViewFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonViewFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonViewFooterBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      // commonFooterContent is the root itself rather than a looked-up child, so it and rootView
      // always refer to the same view and no id is checked for it; a root of another type fails
      // this cast with ClassCastException.
      RelativeLayout commonFooterContent = (RelativeLayout) rootView;

      id = R.id.common_footer_progress;
      ProgressBar commonFooterProgress = (ProgressBar) rootView.findViewById(id);
      if (commonFooterProgress == null) {
        break missingId;
      }

      // Checked after the progress bar, so when both are missing only common_footer_progress is
      // reported.
      id = R.id.common_footer_text;
      TextView commonFooterText = (TextView) rootView.findViewById(id);
      if (commonFooterText == null) {
        break missingId;
      }

      return new CommonViewFooterBinding((RelativeLayout) rootView, commonFooterContent,
          commonFooterProgress, commonFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
