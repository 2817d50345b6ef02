/*
 * Gives typed access to the fragment_menu layout: a LinearLayout root and three TextViews. Callers
 * inflate through either overload or bind an existing tree. bind resolves textMenuHome,
 * textMenuMine and textMenuYanmao in that order and returns a binding only if all are present.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textMenuHome;

  @NonNull
  public final TextView textMenuMine;

  @NonNull
  public final TextView textMenuYanmao;

  /**
   * No checks here; only bind verifies that the views exist.
   */
  public FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView textMenuHome,
      @NonNull TextView textMenuMine, @NonNull TextView textMenuYanmao) {
    this.rootView = rootView;
    this.textMenuHome = textMenuHome;
    this.textMenuMine = textMenuMine;
    this.textMenuYanmao = textMenuYanmao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is how a failed lookup reaches the throw below; the id variable
    // carries which one failed.
    missingId: {
      id = R.id.textMenuHome;
      TextView textMenuHome = rootView.findViewById(id);
      if (textMenuHome == null) {
        break missingId;
      }

      id = R.id.textMenuMine;
      TextView textMenuMine = rootView.findViewById(id);
      if (textMenuMine == null) {
        break missingId;
      }

      id = R.id.textMenuYanmao;
      TextView textMenuYanmao = rootView.findViewById(id);
      if (textMenuYanmao == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new FragmentMenuBinding((LinearLayout) rootView, textMenuHome, textMenuMine,
          textMenuYanmao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view surfaces at bind rather than on first
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
