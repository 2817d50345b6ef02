/*
 * Binds the agreement layout to typed view fields. Both inflate overloads build the tree from the
 * layout resource, attach it to the parent only on request, and pass the root to bind. bind looks
 * up each required text view by id. It either returns an instance with every field set or throws,
 * so code holding a binding never sees a null view.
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

public final class FragmentAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * below it.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textAgreementAgreed;

  @NonNull
  public final TextView textAgreementContent;

  @NonNull
  public final TextView textAgreementReject;

  public FragmentAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textAgreementAgreed,
      @NonNull TextView textAgreementContent, @NonNull TextView textAgreementReject) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textAgreementAgreed = textAgreementAgreed;
    this.textAgreementContent = textAgreementContent;
    this.textAgreementReject = textAgreementReject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so only the explicit addView below attaches the
    // view. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break out of the labelled block, it still names
    // the view that could not be found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.text_agreement_agreed;
      TextView textAgreementAgreed = rootView.findViewById(id);
      if (textAgreementAgreed == null) {
        break missingId;
      }

      id = R.id.text_agreement_content;
      TextView textAgreementContent = rootView.findViewById(id);
      if (textAgreementContent == null) {
        break missingId;
      }

      id = R.id.text_agreement_reject;
      TextView textAgreementReject = rootView.findViewById(id);
      if (textAgreementReject == null) {
        break missingId;
      }

      return new FragmentAgreementBinding((RelativeLayout) rootView, layoutRoot,
          textAgreementAgreed, textAgreementContent, textAgreementReject);
    }
    // This is reached only when a lookup returned null. The failing id's resource name is turned
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
