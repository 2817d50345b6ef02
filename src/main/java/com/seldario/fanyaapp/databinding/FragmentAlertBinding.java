/*
 * Binds the fragment_alert layout: a RelativeLayout root and eight child views, two LinearLayouts,
 * two Buttons, an ImageView, a ListView and two TextViews. inflate builds the tree and passes it
 * to bind. bind finds each child by id in a fixed order and throws on the first one missing, so a
 * returned binding is always complete.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogCommonBtnArea;

  @NonNull
  public final Button dialogCommonCancel;

  @NonNull
  public final ImageView dialogCommonClose;

  @NonNull
  public final Button dialogCommonConfirm;

  @NonNull
  public final LinearLayout dialogCommonContent;

  @NonNull
  public final ListView dialogCommonList;

  @NonNull
  public final TextView dialogCommonMessage;

  @NonNull
  public final TextView dialogCommonTitle;

  /**
   * Stores references only; it performs no lookups or checks of its own.
   */
  public FragmentAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogCommonBtnArea, @NonNull Button dialogCommonCancel,
      @NonNull ImageView dialogCommonClose, @NonNull Button dialogCommonConfirm,
      @NonNull LinearLayout dialogCommonContent, @NonNull ListView dialogCommonList,
      @NonNull TextView dialogCommonMessage, @NonNull TextView dialogCommonTitle) {
    this.rootView = rootView;
    this.dialogCommonBtnArea = dialogCommonBtnArea;
    this.dialogCommonCancel = dialogCommonCancel;
    this.dialogCommonClose = dialogCommonClose;
    this.dialogCommonConfirm = dialogCommonConfirm;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonList = dialogCommonList;
    this.dialogCommonMessage = dialogCommonMessage;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself. Attaching is done explicitly
    // next, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, so control skips the constructor and reaches the
    // exception code with id still set.
    missingId: {
      // Order matters: if both dialog_common_btn_area and dialog_common_title are missing, only
      // dialog_common_btn_area is reported, because it is checked first.
      id = R.id.dialog_common_btn_area;
      LinearLayout dialogCommonBtnArea = rootView.findViewById(id);
      if (dialogCommonBtnArea == null) {
        break missingId;
      }

      id = R.id.dialog_common_cancel;
      Button dialogCommonCancel = rootView.findViewById(id);
      if (dialogCommonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_common_close;
      ImageView dialogCommonClose = rootView.findViewById(id);
      if (dialogCommonClose == null) {
        break missingId;
      }

      id = R.id.dialog_common_confirm;
      Button dialogCommonConfirm = rootView.findViewById(id);
      if (dialogCommonConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      LinearLayout dialogCommonContent = rootView.findViewById(id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      // If dialog_common_list is missing, the break happens with id equal to
      // R.id.dialog_common_list, and the message names that resource.
      id = R.id.dialog_common_list;
      ListView dialogCommonList = rootView.findViewById(id);
      if (dialogCommonList == null) {
        break missingId;
      }

      id = R.id.dialog_common_message;
      TextView dialogCommonMessage = rootView.findViewById(id);
      if (dialogCommonMessage == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView dialogCommonTitle = rootView.findViewById(id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentAlertBinding((RelativeLayout) rootView, dialogCommonBtnArea,
          dialogCommonCancel, dialogCommonClose, dialogCommonConfirm, dialogCommonContent,
          dialogCommonList, dialogCommonMessage, dialogCommonTitle);
    }
    // getResourceName gives the readable package:type/entry form of the id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops creation entirely, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
