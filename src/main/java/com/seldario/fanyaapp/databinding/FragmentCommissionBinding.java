/*
 * Binds the fragment_commission layout's RelativeLayout root and its eight required children to
 * final fields. inflate builds the layout and passes its root to bind. bind resolves the ids in
 * order and either constructs the binding with all of them or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

/**
 * Keeps only the references found at bind time and never looks them up again.
 */
public final class FragmentCommissionBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's outer element must
   * be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCommissionClose;

  @NonNull
  public final LinearLayout layoutCommissionContent;

  @NonNull
  public final TextView textCommissionGfyj;

  @NonNull
  public final TextView textCommissionJsfwf;

  @NonNull
  public final TextView textCommissionJsgc;

  @NonNull
  public final TextView textCommissionSf;

  @NonNull
  public final TextView textCommissionTmgs;

  @NonNull
  public final TextView textCommissionZzdb;

  /**
   * Stores its arguments without checking them. Only bind guarantees that they all come from one
   * tree and that none is null.
   */
  public FragmentCommissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCommissionClose, @NonNull LinearLayout layoutCommissionContent,
      @NonNull TextView textCommissionGfyj, @NonNull TextView textCommissionJsfwf,
      @NonNull TextView textCommissionJsgc, @NonNull TextView textCommissionSf,
      @NonNull TextView textCommissionTmgs, @NonNull TextView textCommissionZzdb) {
    this.rootView = rootView;
    this.imageCommissionClose = imageCommissionClose;
    this.layoutCommissionContent = layoutCommissionContent;
    this.textCommissionGfyj = textCommissionGfyj;
    this.textCommissionJsfwf = textCommissionJsfwf;
    this.textCommissionJsgc = textCommissionJsgc;
    this.textCommissionSf = textCommissionSf;
    this.textCommissionTmgs = textCommissionTmgs;
    this.textCommissionZzdb = textCommissionZzdb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's LayoutParams unless attachToParent is true, and in that case
   * parent must not be null.
   */
  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is the view bind expects to
    // cast to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_commission, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root stays attached even if a lookup then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionBinding bind(@NonNull View rootView) {
    // Still holds the failing id after a break, because it is declared outside the block.
    int id;
    // Example: if text_commission_jsgc is the only absent id, the earlier checks pass, the block
    // exits at that lookup with id set to R.id.text_commission_jsgc, and the message ends with
    // id/text_commission_jsgc.
    missingId: {
      id = R.id.image_commission_close;
      ImageView imageCommissionClose = (ImageView) rootView.findViewById(id);
      if (imageCommissionClose == null) {
        break missingId;
      }

      id = R.id.layout_commission_content;
      LinearLayout layoutCommissionContent = (LinearLayout) rootView.findViewById(id);
      if (layoutCommissionContent == null) {
        break missingId;
      }

      id = R.id.text_commission_gfyj;
      TextView textCommissionGfyj = (TextView) rootView.findViewById(id);
      if (textCommissionGfyj == null) {
        break missingId;
      }

      id = R.id.text_commission_jsfwf;
      TextView textCommissionJsfwf = (TextView) rootView.findViewById(id);
      if (textCommissionJsfwf == null) {
        break missingId;
      }

      id = R.id.text_commission_jsgc;
      TextView textCommissionJsgc = (TextView) rootView.findViewById(id);
      if (textCommissionJsgc == null) {
        break missingId;
      }

      id = R.id.text_commission_sf;
      TextView textCommissionSf = (TextView) rootView.findViewById(id);
      if (textCommissionSf == null) {
        break missingId;
      }

      id = R.id.text_commission_tmgs;
      TextView textCommissionTmgs = (TextView) rootView.findViewById(id);
      if (textCommissionTmgs == null) {
        break missingId;
      }

      id = R.id.text_commission_zzdb;
      TextView textCommissionZzdb = (TextView) rootView.findViewById(id);
      if (textCommissionZzdb == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      return new FragmentCommissionBinding((RelativeLayout) rootView, imageCommissionClose,
          layoutCommissionContent, textCommissionGfyj, textCommissionJsfwf, textCommissionJsgc,
          textCommissionSf, textCommissionTmgs, textCommissionZzdb);
    }
    // Resolving the name can itself throw Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
