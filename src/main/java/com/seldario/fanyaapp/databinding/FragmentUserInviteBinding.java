/*
 * Binds the fragment_user_invite layout to typed final fields: a RelativeLayout root with a
 * Button, an EditText, an ImageView and a TextView. inflate builds the tree without attaching it,
 * adds it to the parent only on request, and calls bind. bind looks up btn_invite_confirm,
 * edit_invite_code, image_invite_close and text_invite_skip in that order. It builds the binding
 * only when all four are present, and otherwise throws naming the first absent id.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentUserInviteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnInviteConfirm;

  /**
   * The binding holds only the EditText reference; any entered text lives in the view, not in this
   * object.
   */
  @NonNull
  public final EditText editInviteCode;

  @NonNull
  public final ImageView imageInviteClose;

  @NonNull
  public final TextView textInviteSkip;

  /**
   * Assigns the four views and the root with no run-time checks. bind is the path that guarantees
   * each one was found.
   */
  public FragmentUserInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnInviteConfirm, @NonNull EditText editInviteCode,
      @NonNull ImageView imageInviteClose, @NonNull TextView textInviteSkip) {
    this.rootView = rootView;
    this.btnInviteConfirm = btnInviteConfirm;
    this.editInviteCode = editInviteCode;
    this.imageInviteClose = imageInviteClose;
    this.textInviteSkip = textInviteSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the
    // RelativeLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_user_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInviteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_invite_confirm;
      Button btnInviteConfirm = rootView.findViewById(id);
      if (btnInviteConfirm == null) {
        break missingId;
      }

      id = R.id.edit_invite_code;
      EditText editInviteCode = rootView.findViewById(id);
      if (editInviteCode == null) {
        break missingId;
      }

      id = R.id.image_invite_close;
      ImageView imageInviteClose = rootView.findViewById(id);
      if (imageInviteClose == null) {
        break missingId;
      }

      id = R.id.text_invite_skip;
      TextView textInviteSkip = rootView.findViewById(id);
      if (textInviteSkip == null) {
        break missingId;
      }

      // Reached only after all four lookups pass. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentUserInviteBinding((RelativeLayout) rootView, btnInviteConfirm,
          editInviteCode, imageInviteClose, textInviteSkip);
    }
    // id still holds the lookup that failed, so a missing close icon yields a message ending in
    // id/image_invite_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
