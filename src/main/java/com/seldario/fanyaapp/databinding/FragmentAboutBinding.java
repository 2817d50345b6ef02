/*
 * Binds the fragment_about layout: a ScrollView root and eleven child views, nine TextViews, a
 * ClickTextView and a ClickImageView. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and throws on the first one that is absent, so a
 * returned binding always has every field set.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

import mobi.brisatia.mobile.view.ClickImageView;
import mobi.brisatia.mobile.view.ClickTextView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView textAboutusCollectList;

  @NonNull
  public final TextView textAboutusIpc;

  /**
   * The layout element with this id must be a ClickImageView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickImageView textAboutusLogo;

  @NonNull
  public final TextView textAboutusLogout;

  /**
   * The same type rule applies here with ClickTextView.
   */
  @NonNull
  public final ClickTextView textAboutusName;

  @NonNull
  public final TextView textAboutusPartner;

  @NonNull
  public final TextView textAboutusPrivacy;

  @NonNull
  public final TextView textAboutusShareList;

  @NonNull
  public final TextView textAboutusTerms;

  @NonNull
  public final TextView textAboutusUserDelete;

  @NonNull
  public final TextView textAboutusVersion;

  /**
   * Only stores the references. bind is the normal entry point because it checks first that every
   * view exists.
   */
  public FragmentAboutBinding(@NonNull ScrollView rootView,
      @NonNull TextView textAboutusCollectList, @NonNull TextView textAboutusIpc,
      @NonNull ClickImageView textAboutusLogo, @NonNull TextView textAboutusLogout,
      @NonNull ClickTextView textAboutusName, @NonNull TextView textAboutusPartner,
      @NonNull TextView textAboutusPrivacy, @NonNull TextView textAboutusShareList,
      @NonNull TextView textAboutusTerms, @NonNull TextView textAboutusUserDelete,
      @NonNull TextView textAboutusVersion) {
    this.rootView = rootView;
    this.textAboutusCollectList = textAboutusCollectList;
    this.textAboutusIpc = textAboutusIpc;
    this.textAboutusLogo = textAboutusLogo;
    this.textAboutusLogout = textAboutusLogout;
    this.textAboutusName = textAboutusName;
    this.textAboutusPartner = textAboutusPartner;
    this.textAboutusPrivacy = textAboutusPrivacy;
    this.textAboutusShareList = textAboutusShareList;
    this.textAboutusTerms = textAboutusTerms;
    this.textAboutusUserDelete = textAboutusUserDelete;
    this.textAboutusVersion = textAboutusVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for its layout params. Adding happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id it was looking up.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first of them is
      // reported.
      id = R.id.text_aboutus_collect_list;
      TextView textAboutusCollectList = rootView.findViewById(id);
      if (textAboutusCollectList == null) {
        break missingId;
      }

      // For example, if text_aboutus_ipc is absent, the break leaves id equal to
      // R.id.text_aboutus_ipc, and the exception names that resource.
      id = R.id.text_aboutus_ipc;
      TextView textAboutusIpc = rootView.findViewById(id);
      if (textAboutusIpc == null) {
        break missingId;
      }

      id = R.id.text_aboutus_logo;
      ClickImageView textAboutusLogo = rootView.findViewById(id);
      if (textAboutusLogo == null) {
        break missingId;
      }

      id = R.id.text_aboutus_logout;
      TextView textAboutusLogout = rootView.findViewById(id);
      if (textAboutusLogout == null) {
        break missingId;
      }

      id = R.id.text_aboutus_name;
      ClickTextView textAboutusName = rootView.findViewById(id);
      if (textAboutusName == null) {
        break missingId;
      }

      id = R.id.text_aboutus_partner;
      TextView textAboutusPartner = rootView.findViewById(id);
      if (textAboutusPartner == null) {
        break missingId;
      }

      id = R.id.text_aboutus_privacy;
      TextView textAboutusPrivacy = rootView.findViewById(id);
      if (textAboutusPrivacy == null) {
        break missingId;
      }

      id = R.id.text_aboutus_share_list;
      TextView textAboutusShareList = rootView.findViewById(id);
      if (textAboutusShareList == null) {
        break missingId;
      }

      id = R.id.text_aboutus_terms;
      TextView textAboutusTerms = rootView.findViewById(id);
      if (textAboutusTerms == null) {
        break missingId;
      }

      id = R.id.text_aboutus_user_delete;
      TextView textAboutusUserDelete = rootView.findViewById(id);
      if (textAboutusUserDelete == null) {
        break missingId;
      }

      id = R.id.text_aboutus_version;
      TextView textAboutusVersion = rootView.findViewById(id);
      if (textAboutusVersion == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast requires the layout root to
      // be a ScrollView.
      return new FragmentAboutBinding((ScrollView) rootView, textAboutusCollectList,
          textAboutusIpc, textAboutusLogo, textAboutusLogout, textAboutusName, textAboutusPartner,
          textAboutusPrivacy, textAboutusShareList, textAboutusTerms, textAboutusUserDelete,
          textAboutusVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding keeps the rule that every field is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
