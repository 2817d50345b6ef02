/*
 * Gives typed access to the grant dialog layout's root and its four text views. The inflate
 * overloads create the view tree and optionally add it to a parent, then delegate to bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent. A
 * constructed binding therefore always holds non-null views, and a broken layout fails fast with
 * the missing id named.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentGrantBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the root view itself, cast in bind, not to a separate child.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textGrantCancel;

  @NonNull
  public final TextView textGrantConfirm;

  @NonNull
  public final TextView textGrantContent;

  @NonNull
  public final TextView textGrantTitle;

  public FragmentGrantBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textGrantCancel,
      @NonNull TextView textGrantConfirm, @NonNull TextView textGrantContent,
      @NonNull TextView textGrantTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textGrantCancel = textGrantCancel;
    this.textGrantConfirm = textGrantConfirm;
    this.textGrantContent = textGrantContent;
    this.textGrantTitle = textGrantTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrantBinding bind(@NonNull View rootView) {
    // Holds the most recently requested id so the code after the block can report which lookup
    // failed.
    int id;
    missingId: {
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // Lookups run in the order cancel, confirm, content, title. For example, if confirm is
      // missing, content and title are never searched.
      id = R.id.text_grant_cancel;
      TextView textGrantCancel = rootView.findViewById(id);
      if (textGrantCancel == null) {
        break missingId;
      }

      id = R.id.text_grant_confirm;
      TextView textGrantConfirm = rootView.findViewById(id);
      if (textGrantConfirm == null) {
        break missingId;
      }

      id = R.id.text_grant_content;
      TextView textGrantContent = rootView.findViewById(id);
      if (textGrantContent == null) {
        break missingId;
      }

      id = R.id.text_grant_title;
      TextView textGrantTitle = rootView.findViewById(id);
      if (textGrantTitle == null) {
        break missingId;
      }

      return new FragmentGrantBinding((RelativeLayout) rootView, layoutRoot, textGrantCancel,
          textGrantConfirm, textGrantContent, textGrantTitle);
    }
    // Only a break lands here, so id is always the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
