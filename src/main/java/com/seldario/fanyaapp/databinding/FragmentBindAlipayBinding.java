/*
 * Binds the fragment_bind_alipay layout: a LinearLayout root and seven child views, two Buttons,
 * two EditTexts, two LinearLayouts and a TextView. inflate builds the tree and passes it to bind,
 * which looks up each child by id in a fixed order. bind throws on the first missing child, so
 * every field of a returned binding is set.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentBindAlipayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBindAlipay;

  @NonNull
  public final Button btnBindBack;

  @NonNull
  public final EditText editAlipayAccount;

  @NonNull
  public final EditText editAlipayName;

  @NonNull
  public final LinearLayout layoutBind;

  @NonNull
  public final LinearLayout layoutBindSuccess;

  @NonNull
  public final TextView textBindAlipayHelp;

  /**
   * Only assigns fields; use bind to get the existence checks.
   */
  public FragmentBindAlipayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindAlipay, @NonNull Button btnBindBack,
      @NonNull EditText editAlipayAccount, @NonNull EditText editAlipayName,
      @NonNull LinearLayout layoutBind, @NonNull LinearLayout layoutBindSuccess,
      @NonNull TextView textBindAlipayHelp) {
    this.rootView = rootView;
    this.btnBindAlipay = btnBindAlipay;
    this.btnBindBack = btnBindBack;
    this.editAlipayAccount = editAlipayAccount;
    this.editAlipayName = editAlipayName;
    this.layoutBind = layoutBind;
    this.layoutBindSuccess = layoutBindSuccess;
    this.textBindAlipayHelp = textBindAlipayHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Adding happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAlipayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error code, with
    // id naming the failed lookup.
    missingId: {
      // Lookups follow this order, so the first missing view in it is the one reported.
      id = R.id.btn_bind_alipay;
      Button btnBindAlipay = rootView.findViewById(id);
      if (btnBindAlipay == null) {
        break missingId;
      }

      id = R.id.btn_bind_back;
      Button btnBindBack = rootView.findViewById(id);
      if (btnBindBack == null) {
        break missingId;
      }

      id = R.id.edit_alipay_account;
      EditText editAlipayAccount = rootView.findViewById(id);
      if (editAlipayAccount == null) {
        break missingId;
      }

      id = R.id.edit_alipay_name;
      EditText editAlipayName = rootView.findViewById(id);
      if (editAlipayName == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      LinearLayout layoutBind = rootView.findViewById(id);
      if (layoutBind == null) {
        break missingId;
      }

      // For example, if layout_bind_success is missing, id equals R.id.layout_bind_success at the
      // break, and the exception names it.
      id = R.id.layout_bind_success;
      LinearLayout layoutBindSuccess = rootView.findViewById(id);
      if (layoutBindSuccess == null) {
        break missingId;
      }

      id = R.id.text_bind_alipay_help;
      TextView textBindAlipayHelp = rootView.findViewById(id);
      if (textBindAlipayHelp == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentBindAlipayBinding((LinearLayout) rootView, btnBindAlipay, btnBindBack,
          editAlipayAccount, editAlipayName, layoutBind, layoutBindSuccess, textBindAlipayHelp);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
