/*
 * Gives typed access to a view tree inflated from R.layout.itemview_inner: a CheckBox, an
 * ImageView and a TextView under a ConstraintLayout root. Rows are created through inflate, or an
 * existing root is wrapped with bind. bind fills the fields in that order and refuses to build a
 * binding with a missing child.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Bindings for {@code R.layout.itemview_inner}.
 */
public final class ItemviewInnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to ConstraintLayout, the field never holds another
   * type.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkBoxItem;

  public final ImageView ivItem;

  public final TextView tvName;

  private ItemviewInnerBinding(ConstraintLayout rootView, CheckBox checkBoxItem, ImageView ivItem,
      TextView tvName) {
    this.rootView = rootView;
    this.checkBoxItem = checkBoxItem;
    this.ivItem = ivItem;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link ItemviewInnerBinding} instance according to the defined Layout.
   */
  public static ItemviewInnerBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied at inflation. The other
    // overload should be used when a parent's LayoutParams are needed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ItemviewInnerBinding} instance according to the defined Layout.
   */
  public static ItemviewInnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, and the root is added with addView only on request, so bind
    // gets the row itself rather than parent.
    View root = inflater.inflate(R.layout.itemview_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code itemview_inner} in order to work.
   */
  public static ItemviewInnerBinding bind(View rootView) {
    int id;
    // Checks run in the order checkBox_item, iv_item, tv_name. If iv_item is missing, tv_name is
    // never searched, and the message names iv_item.
    missingId: {
      id = R.id.checkBox_item;
      CheckBox checkBoxItem = (CheckBox) rootView.findViewById(id);
      if (checkBoxItem == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = (ImageView) rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three children are found.
      return new ItemviewInnerBinding((ConstraintLayout) rootView, checkBoxItem, ivItem, tvName);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
