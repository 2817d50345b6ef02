/*
 * Binds the views of the fragment_user_login layout into one object of typed fields. Either
 * inflate overload builds the view tree from that layout and hands its root to bind. bind looks up
 * five required children by id and throws on the first one it cannot find. The root must be a
 * RelativeLayout, and getRoot returns it so the host can use it as its content view.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.CountDownTextView;

public final class FragmentUserLoginBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button btnLoginConfirm;

  public final EditText editLoginCode;

  public final EditText editLoginMobile;

  public final TextView textLoginAgree;

  public final CountDownTextView textLoginSend;

  public FragmentUserLoginBinding(RelativeLayout rootView,
      Button btnLoginConfirm, EditText editLoginCode,
      EditText editLoginMobile, TextView textLoginAgree,
      CountDownTextView textLoginSend) {
    this.rootView = rootView;
    this.btnLoginConfirm = btnLoginConfirm;
    this.editLoginCode = editLoginCode;
    this.editLoginMobile = editLoginMobile;
    this.textLoginAgree = textLoginAgree;
    this.textLoginSend = textLoginSend;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root params are not resolved against any container
   * and nothing is attached.
   */
  public static FragmentUserLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation passes false here so that attaching is done below by addView instead; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserLoginBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first view not found, in the order checked here.
    missingId: {
      id = R.id.btn_login_confirm;
      Button btnLoginConfirm = rootView.findViewById(id);
      if (btnLoginConfirm == null) {
        break missingId;
      }

      id = R.id.edit_login_code;
      EditText editLoginCode = rootView.findViewById(id);
      if (editLoginCode == null) {
        break missingId;
      }

      id = R.id.edit_login_mobile;
      EditText editLoginMobile = rootView.findViewById(id);
      if (editLoginMobile == null) {
        break missingId;
      }

      id = R.id.text_login_agree;
      TextView textLoginAgree = rootView.findViewById(id);
      if (textLoginAgree == null) {
        break missingId;
      }

      id = R.id.text_login_send;
      CountDownTextView textLoginSend = rootView.findViewById(id);
      if (textLoginSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after all five lookups have passed.
      return new FragmentUserLoginBinding((RelativeLayout) rootView, btnLoginConfirm,
          editLoginCode, editLoginMobile, textLoginAgree, textLoginSend);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
