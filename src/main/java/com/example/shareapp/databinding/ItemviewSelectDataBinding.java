/*
 * Wraps a view tree inflated from R.layout.itemview_select_data: a CheckBox, an ImageView and two
 * TextViews under a ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves
 * the four children by ID, in the order the fields are declared, and hands them to the private
 * constructor. A missing child makes bind throw a NullPointerException that names the absent ID,
 * so no instance ever holds a null field.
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
 * Bindings for {@code R.layout.itemview_select_data}.
 */
public final class ItemviewSelectDataBinding implements ViewBinding {
  /**
   * Narrowed to ConstraintLayout by the cast in bind; getRoot returns it with that type.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkBoxSelectData;

  public final ImageView ivSelectData;

  public final TextView tvNameSelectData;

  /**
   * Filled from R.id.tv_total_files_select_data, the last lookup, so it is read only after the
   * other three succeed.
   */
  public final TextView tvTotalFilesSelectData;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check.
   */
  private ItemviewSelectDataBinding(ConstraintLayout rootView, CheckBox checkBoxSelectData,
      ImageView ivSelectData, TextView tvNameSelectData, TextView tvTotalFilesSelectData) {
    this.rootView = rootView;
    this.checkBoxSelectData = checkBoxSelectData;
    this.ivSelectData = ivSelectData;
    this.tvNameSelectData = tvNameSelectData;
    this.tvTotalFilesSelectData = tvTotalFilesSelectData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link ItemviewSelectDataBinding} instance according to the defined Layout.
   */
  public static ItemviewSelectDataBinding inflate(LayoutInflater inflater) {
    // The root comes back with no parent and without its layout_* attributes applied. The caller
    // must add getRoot() to a container before it shows.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ItemviewSelectDataBinding} instance according to the defined Layout.
   */
  public static ItemviewSelectDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false still creates parent-type LayoutParams. The
    // optional addView then places the root without changing what is returned.
    View root = inflater.inflate(R.layout.itemview_select_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code itemview_select_data} in order to work.
   */
  public static ItemviewSelectDataBinding bind(View rootView) {
    int id;
    // A break leaves id at the failed step. For example, a missing tv_name_select_data stops the
    // block before tv_total_files_select_data is searched, and the message names
    // tv_name_select_data.
    missingId: {
      id = R.id.checkBox_select_data;
      // A view of another class under this ID throws ClassCastException at the cast, before the
      // null check runs.
      CheckBox checkBoxSelectData = (CheckBox) rootView.findViewById(id);
      if (checkBoxSelectData == null) {
        break missingId;
      }

      id = R.id.iv_select_data;
      ImageView ivSelectData = (ImageView) rootView.findViewById(id);
      if (ivSelectData == null) {
        break missingId;
      }

      id = R.id.tv_name_select_data;
      TextView tvNameSelectData = (TextView) rootView.findViewById(id);
      if (tvNameSelectData == null) {
        break missingId;
      }

      id = R.id.tv_total_files_select_data;
      TextView tvTotalFilesSelectData = (TextView) rootView.findViewById(id);
      if (tvTotalFilesSelectData == null) {
        break missingId;
      }

      // Reached only with all four views found. The root cast still requires a ConstraintLayout.
      return new ItemviewSelectDataBinding((ConstraintLayout) rootView, checkBoxSelectData,
          ivSelectData, tvNameSelectData, tvTotalFilesSelectData);
    }
    // The local String reuses the label's name legally, since labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
