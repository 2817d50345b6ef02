/*
 * Holds typed references to the nine views of the common alert dialog layout: a RelativeLayout
 * root, title and message text views, content and button-area containers, a list, and left, center
 * and right buttons. Callers either inflate the layout, which always ends in bind, or pass an
 * already inflated root straight to bind. bind looks up each child by id. It then either returns a
 * binding whose fields are all non-null or throws, so callers never see a partly filled instance.
 */
package mobi.brisatia.mobile.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mobi.brisatia.mobile.view.R;

public final class CommonAlertDialogBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout dialogCommonBtnArea;

  public final Button dialogCommonCenter;

  public final LinearLayout dialogCommonContent;

  public final Button dialogCommonLeft;

  public final ListView dialogCommonList;

  public final TextView dialogCommonMessage;

  public final Button dialogCommonRight;

  public final TextView dialogCommonTitle;

  public CommonAlertDialogBinding(RelativeLayout rootView,
      LinearLayout dialogCommonBtnArea, Button dialogCommonCenter,
      LinearLayout dialogCommonContent, Button dialogCommonLeft,
      ListView dialogCommonList, TextView dialogCommonMessage,
      Button dialogCommonRight, TextView dialogCommonTitle) {
    this.rootView = rootView;
    this.dialogCommonBtnArea = dialogCommonBtnArea;
    this.dialogCommonCenter = dialogCommonCenter;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonLeft = dialogCommonLeft;
    this.dialogCommonList = dialogCommonList;
    this.dialogCommonMessage = dialogCommonMessage;
    this.dialogCommonRight = dialogCommonRight;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot give the root any parent-derived layout params, and
   * nothing is attached.
   */
  public static CommonAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonAlertDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView does the attaching instead, so parent
    // only supplies layout params when attachToParent is false; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonAlertDialogBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that id is
    // reported; for example, if both the list and the title are absent, the error names
    // dialog_common_list because it is checked before dialog_common_title.
    missingId: {
      id = R.id.dialog_common_btn_area;
      LinearLayout dialogCommonBtnArea = (LinearLayout) rootView.findViewById(id);
      if (dialogCommonBtnArea == null) {
        break missingId;
      }

      id = R.id.dialog_common_center;
      Button dialogCommonCenter = (Button) rootView.findViewById(id);
      if (dialogCommonCenter == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      LinearLayout dialogCommonContent = (LinearLayout) rootView.findViewById(id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_left;
      Button dialogCommonLeft = (Button) rootView.findViewById(id);
      if (dialogCommonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_list;
      ListView dialogCommonList = (ListView) rootView.findViewById(id);
      if (dialogCommonList == null) {
        break missingId;
      }

      id = R.id.dialog_common_message;
      TextView dialogCommonMessage = (TextView) rootView.findViewById(id);
      if (dialogCommonMessage == null) {
        break missingId;
      }

      id = R.id.dialog_common_right;
      Button dialogCommonRight = (Button) rootView.findViewById(id);
      if (dialogCommonRight == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView dialogCommonTitle = (TextView) rootView.findViewById(id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new CommonAlertDialogBinding((RelativeLayout) rootView, dialogCommonBtnArea,
          dialogCommonCenter, dialogCommonContent, dialogCommonLeft, dialogCommonList,
          dialogCommonMessage, dialogCommonRight, dialogCommonTitle);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
