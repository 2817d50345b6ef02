/*
 * Gives typed access to the fragment_mine layout, whose root is a NestedScrollView holding avatar,
 * settings, order, fund, tools and other sections. Either inflate overload builds the tree and
 * passes it to bind. bind locates twenty-five child views by id in a fixed order and takes the
 * scroll view from the root itself rather than by id. It constructs the binding only if every
 * lookup succeeds, and a missing child ends bind with a NullPointerException naming its id. The
 * instance holds only final references set once in the constructor.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageMineAvatar;

  @NonNull
  public final ImageView imageMineSettings;

  @NonNull
  public final LinearLayout layoutMine;

  @NonNull
  public final LinearLayout layoutMineFund;

  @NonNull
  public final LinearLayout layoutMineOrder;

  @NonNull
  public final LinearLayout layoutMineOther;

  @NonNull
  public final LinearLayout layoutMineTools;

  @NonNull
  public final LinearLayout layoutMineTop;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view, so
   * scrolling or changing one affects the other.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textMineAmount;

  @NonNull
  public final TextView textMineFund;

  @NonNull
  public final TextView textMineName;

  @NonNull
  public final TextView textMineOrder;

  @NonNull
  public final TextView textMineOrderExpired;

  @NonNull
  public final TextView textMineOrderHarvested;

  @NonNull
  public final TextView textMineOrderPaid;

  @NonNull
  public final TextView textMineOrderSettled;

  @NonNull
  public final TextView textMineOtherAbout;

  @NonNull
  public final TextView textMineOtherCustomer;

  @NonNull
  public final TextView textMineOtherGp;

  @NonNull
  public final TextView textMineOtherNew;

  @NonNull
  public final TextView textMineToolsFavorite;

  @NonNull
  public final TextView textMineToolsHistory;

  @NonNull
  public final TextView textMineToolsNeice;

  @NonNull
  public final TextView textMineToolsOrder;

  @NonNull
  public final TextView textMineWithdraw;

  /**
   * Takes every reference as given, rootView and scrollView included. It does not check that they
   * are non-null or that they match; bind provides both by passing the same root for each.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageMineAvatar,
      @NonNull ImageView imageMineSettings, @NonNull LinearLayout layoutMine,
      @NonNull LinearLayout layoutMineFund, @NonNull LinearLayout layoutMineOrder,
      @NonNull LinearLayout layoutMineOther, @NonNull LinearLayout layoutMineTools,
      @NonNull LinearLayout layoutMineTop, @NonNull NestedScrollView scrollView,
      @NonNull TextView textMineAmount, @NonNull TextView textMineFund,
      @NonNull TextView textMineName, @NonNull TextView textMineOrder,
      @NonNull TextView textMineOrderExpired, @NonNull TextView textMineOrderHarvested,
      @NonNull TextView textMineOrderPaid, @NonNull TextView textMineOrderSettled,
      @NonNull TextView textMineOtherAbout, @NonNull TextView textMineOtherCustomer,
      @NonNull TextView textMineOtherGp, @NonNull TextView textMineOtherNew,
      @NonNull TextView textMineToolsFavorite, @NonNull TextView textMineToolsHistory,
      @NonNull TextView textMineToolsNeice, @NonNull TextView textMineToolsOrder,
      @NonNull TextView textMineWithdraw) {
    this.rootView = rootView;
    this.imageMineAvatar = imageMineAvatar;
    this.imageMineSettings = imageMineSettings;
    this.layoutMine = layoutMine;
    this.layoutMineFund = layoutMineFund;
    this.layoutMineOrder = layoutMineOrder;
    this.layoutMineOther = layoutMineOther;
    this.layoutMineTools = layoutMineTools;
    this.layoutMineTop = layoutMineTop;
    this.scrollView = scrollView;
    this.textMineAmount = textMineAmount;
    this.textMineFund = textMineFund;
    this.textMineName = textMineName;
    this.textMineOrder = textMineOrder;
    this.textMineOrderExpired = textMineOrderExpired;
    this.textMineOrderHarvested = textMineOrderHarvested;
    this.textMineOrderPaid = textMineOrderPaid;
    this.textMineOrderSettled = textMineOrderSettled;
    this.textMineOtherAbout = textMineOtherAbout;
    this.textMineOtherCustomer = textMineOtherCustomer;
    this.textMineOtherGp = textMineOtherGp;
    this.textMineOtherNew = textMineOtherNew;
    this.textMineToolsFavorite = textMineToolsFavorite;
    this.textMineToolsHistory = textMineToolsHistory;
    this.textMineToolsNeice = textMineToolsNeice;
    this.textMineToolsOrder = textMineToolsOrder;
    this.textMineWithdraw = textMineWithdraw;
  }

  /**
   * Returns the root typed as NestedScrollView, the same object as scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The flag is handled by the manual addView
    // below, so bind always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the child that was missing.
    int id;
    // Every failed check breaks out of this block, skipping the return so control falls to the
    // throw after it.
    missingId: {
      // The image and layout children are searched first, then the text views; the order only
      // affects which missing id is reported when several are absent.
      id = R.id.imageMineAvatar;
      ImageView imageMineAvatar = rootView.findViewById(id);
      if (imageMineAvatar == null) {
        break missingId;
      }

      id = R.id.imageMineSettings;
      ImageView imageMineSettings = rootView.findViewById(id);
      if (imageMineSettings == null) {
        break missingId;
      }

      id = R.id.layoutMine;
      LinearLayout layoutMine = rootView.findViewById(id);
      if (layoutMine == null) {
        break missingId;
      }

      id = R.id.layoutMineFund;
      LinearLayout layoutMineFund = rootView.findViewById(id);
      if (layoutMineFund == null) {
        break missingId;
      }

      id = R.id.layoutMineOrder;
      LinearLayout layoutMineOrder = rootView.findViewById(id);
      if (layoutMineOrder == null) {
        break missingId;
      }

      id = R.id.layoutMineOther;
      LinearLayout layoutMineOther = rootView.findViewById(id);
      if (layoutMineOther == null) {
        break missingId;
      }

      id = R.id.layoutMineTools;
      LinearLayout layoutMineTools = rootView.findViewById(id);
      if (layoutMineTools == null) {
        break missingId;
      }

      id = R.id.layoutMineTop;
      LinearLayout layoutMineTop = rootView.findViewById(id);
      if (layoutMineTop == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast, so no null check is needed. A root that is not a
      // NestedScrollView throws ClassCastException here, before any text view is searched and even
      // if one of them is missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The text lookups continue the same pattern after the cast. For example, if
      // textMineOrderPaid is absent, the order texts before it are found, id holds
      // R.id.textMineOrderPaid at the break, and the remaining text views are never searched.
      id = R.id.textMineAmount;
      TextView textMineAmount = rootView.findViewById(id);
      if (textMineAmount == null) {
        break missingId;
      }

      id = R.id.textMineFund;
      TextView textMineFund = rootView.findViewById(id);
      if (textMineFund == null) {
        break missingId;
      }

      id = R.id.textMineName;
      TextView textMineName = rootView.findViewById(id);
      if (textMineName == null) {
        break missingId;
      }

      id = R.id.textMineOrder;
      TextView textMineOrder = rootView.findViewById(id);
      if (textMineOrder == null) {
        break missingId;
      }

      id = R.id.textMineOrderExpired;
      TextView textMineOrderExpired = rootView.findViewById(id);
      if (textMineOrderExpired == null) {
        break missingId;
      }

      id = R.id.textMineOrderHarvested;
      TextView textMineOrderHarvested = rootView.findViewById(id);
      if (textMineOrderHarvested == null) {
        break missingId;
      }

      id = R.id.textMineOrderPaid;
      TextView textMineOrderPaid = rootView.findViewById(id);
      if (textMineOrderPaid == null) {
        break missingId;
      }

      id = R.id.textMineOrderSettled;
      TextView textMineOrderSettled = rootView.findViewById(id);
      if (textMineOrderSettled == null) {
        break missingId;
      }

      id = R.id.textMineOtherAbout;
      TextView textMineOtherAbout = rootView.findViewById(id);
      if (textMineOtherAbout == null) {
        break missingId;
      }

      id = R.id.textMineOtherCustomer;
      TextView textMineOtherCustomer = rootView.findViewById(id);
      if (textMineOtherCustomer == null) {
        break missingId;
      }

      id = R.id.textMineOtherGp;
      TextView textMineOtherGp = rootView.findViewById(id);
      if (textMineOtherGp == null) {
        break missingId;
      }

      id = R.id.textMineOtherNew;
      TextView textMineOtherNew = rootView.findViewById(id);
      if (textMineOtherNew == null) {
        break missingId;
      }

      id = R.id.textMineToolsFavorite;
      TextView textMineToolsFavorite = rootView.findViewById(id);
      if (textMineToolsFavorite == null) {
        break missingId;
      }

      id = R.id.textMineToolsHistory;
      TextView textMineToolsHistory = rootView.findViewById(id);
      if (textMineToolsHistory == null) {
        break missingId;
      }

      id = R.id.textMineToolsNeice;
      TextView textMineToolsNeice = rootView.findViewById(id);
      if (textMineToolsNeice == null) {
        break missingId;
      }

      id = R.id.textMineToolsOrder;
      TextView textMineToolsOrder = rootView.findViewById(id);
      if (textMineToolsOrder == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-five id-based children exist.
      id = R.id.textMineWithdraw;
      TextView textMineWithdraw = rootView.findViewById(id);
      if (textMineWithdraw == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the cast above already succeeded.
      return new FragmentMineBinding((NestedScrollView) rootView, imageMineAvatar,
          imageMineSettings, layoutMine, layoutMineFund, layoutMineOrder, layoutMineOther,
          layoutMineTools, layoutMineTop, scrollView, textMineAmount, textMineFund, textMineName,
          textMineOrder, textMineOrderExpired, textMineOrderHarvested, textMineOrderPaid,
          textMineOrderSettled, textMineOtherAbout, textMineOtherCustomer, textMineOtherGp,
          textMineOtherNew, textMineToolsFavorite, textMineToolsHistory, textMineToolsNeice,
          textMineToolsOrder, textMineWithdraw);
    }
    // getResourceName maps the value kept in id to its full resource name for the message. The
    // String local reuses the label's name, which Java allows because labels are a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the layout mismatch immediately at bind time instead of as a later null dereference
    // on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
