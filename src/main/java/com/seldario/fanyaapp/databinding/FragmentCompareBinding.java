/*
 * Binds the fragment_compare layout's RelativeLayout root and its three children, one Button and
 * two TextViews, to final fields. It uses the same path as the other bindings: inflate, then bind,
 * which throws a NullPointerException for the first missing id.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentCompareBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Held as a Button, which extends TextView, so callers get both click and text methods. bind
   * casts to Button, so the layout element must be a Button or a subclass.
   */
  @NonNull
  public final Button textCompareConfirm;

  @NonNull
  public final TextView textCompareMessage;

  @NonNull
  public final TextView textCompareTitle;

  public FragmentCompareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button textCompareConfirm, @NonNull TextView textCompareMessage,
      @NonNull TextView textCompareTitle) {
    this.rootView = rootView;
    this.textCompareConfirm = textCompareConfirm;
    this.textCompareMessage = textCompareMessage;
    this.textCompareTitle = textCompareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root, and attaches it manually below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run confirm, message, title. If both message and title are absent, the
    // message names text_compare_message.
    missingId: {
      id = R.id.text_compare_confirm;
      Button textCompareConfirm = (Button) rootView.findViewById(id);
      if (textCompareConfirm == null) {
        break missingId;
      }

      id = R.id.text_compare_message;
      TextView textCompareMessage = (TextView) rootView.findViewById(id);
      if (textCompareMessage == null) {
        break missingId;
      }

      id = R.id.text_compare_title;
      TextView textCompareTitle = (TextView) rootView.findViewById(id);
      if (textCompareTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all three
      // lookups have passed.
      return new FragmentCompareBinding((RelativeLayout) rootView, textCompareConfirm,
          textCompareMessage, textCompareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
