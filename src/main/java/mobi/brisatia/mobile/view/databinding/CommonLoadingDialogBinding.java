/*
 * Binds the loading dialog layout and exposes its RelativeLayout root, a progress bar and a
 * message text view. inflate creates the layout and passes it to bind, which finds both children
 * by id and builds the binding, or throws a NullPointerException naming the first id it cannot
 * find.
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

public final class CommonLoadingDialogBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ProgressBar progressbarLoadingDialogProgress;

  public final TextView textviewLoadingDialogMessage;

  public CommonLoadingDialogBinding(RelativeLayout rootView,
      ProgressBar progressbarLoadingDialogProgress,
      TextView textviewLoadingDialogMessage) {
    this.rootView = rootView;
    this.progressbarLoadingDialogProgress = progressbarLoadingDialogProgress;
    this.textviewLoadingDialogMessage = textviewLoadingDialogMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonLoadingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLoadingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent still provides layout params when attachToParent is
    // false; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLoadingDialogBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // The progress bar is checked first, so if both children are missing the message names
    // progressbar_loading_dialog_progress.
    missingId: {
      id = R.id.progressbar_loading_dialog_progress;
      ProgressBar progressbarLoadingDialogProgress = (ProgressBar) rootView.findViewById(id);
      if (progressbarLoadingDialogProgress == null) {
        break missingId;
      }

      id = R.id.textview_loading_dialog_message;
      TextView textviewLoadingDialogMessage = (TextView) rootView.findViewById(id);
      if (textviewLoadingDialogMessage == null) {
        break missingId;
      }

      // findViewById searches the root's whole subtree, so the children may sit at any depth, but
      // the root itself must be a RelativeLayout or this cast throws ClassCastException.
      return new CommonLoadingDialogBinding((RelativeLayout) rootView,
          progressbarLoadingDialogProgress, textviewLoadingDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
