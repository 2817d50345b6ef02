/*
 * Gives typed access to the fragment_privacy layout: a RelativeLayout root, a LinearLayout and
 * three TextViews. bind takes layoutRoot straight from the root view and looks up the other four
 * children by id, building the binding only if all are found. A missing one raises a
 * NullPointerException naming its id.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutShareContent;

  @NonNull
  public final TextView textPrivacyAgreed;

  @NonNull
  public final TextView textPrivacyContent;

  @NonNull
  public final TextView textPrivacyDisagreed;

  public FragmentPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutShareContent,
      @NonNull TextView textPrivacyAgreed, @NonNull TextView textPrivacyContent,
      @NonNull TextView textPrivacyDisagreed) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutShareContent = layoutShareContent;
    this.textPrivacyAgreed = textPrivacyAgreed;
    this.textPrivacyContent = textPrivacyContent;
    this.textPrivacyDisagreed = textPrivacyDisagreed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than by id, so it needs no null check. It runs before any
      // lookup, so a root that is not a RelativeLayout throws ClassCastException before a missing
      // child could be reported.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // Lookups follow this order, and only the first absent id is reported.
      id = R.id.layoutShareContent;
      LinearLayout layoutShareContent = rootView.findViewById(id);
      if (layoutShareContent == null) {
        break missingId;
      }

      id = R.id.textPrivacyAgreed;
      TextView textPrivacyAgreed = rootView.findViewById(id);
      if (textPrivacyAgreed == null) {
        break missingId;
      }

      id = R.id.textPrivacyContent;
      TextView textPrivacyContent = rootView.findViewById(id);
      if (textPrivacyContent == null) {
        break missingId;
      }

      id = R.id.textPrivacyDisagreed;
      TextView textPrivacyDisagreed = rootView.findViewById(id);
      if (textPrivacyDisagreed == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this cannot fail once the earlier cast to
      // layoutRoot succeeded.
      return new FragmentPrivacyBinding((RelativeLayout) rootView, layoutRoot, layoutShareContent,
          textPrivacyAgreed, textPrivacyContent, textPrivacyDisagreed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
