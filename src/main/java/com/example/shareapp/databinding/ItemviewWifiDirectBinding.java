/*
 * Wraps a view tree inflated from R.layout.itemview_wifi_direct: a Button, a TextView and a plain
 * View under a ConstraintLayout root. The inflate overloads create the tree and pass its root to
 * bind. bind looks up the three children in order and constructs the immutable binding. If a child
 * is missing, it throws a NullPointerException with that child's resource name.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Bindings for {@code R.layout.itemview_wifi_direct}.
 */
public final class ItemviewWifiDirectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final TextView tvName;

  /**
   * Bound from R.id.view and kept as a plain View; bind does not cast it.
   */
  public final View view;

  private ItemviewWifiDirectBinding(ConstraintLayout rootView, Button button, TextView tvName,
      View view) {
    this.rootView = rootView;
    this.button = button;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link ItemviewWifiDirectBinding} instance according to the defined Layout.
   */
  public static ItemviewWifiDirectBinding inflate(LayoutInflater inflater) {
    // Yields a parentless root without applied layout_* attributes; the caller must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link ItemviewWifiDirectBinding} instance according to the defined Layout.
   */
  public static ItemviewWifiDirectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned binding always
    // wraps the inflated root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_wifi_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code itemview_wifi_direct} in order to work.
   */
  public static ItemviewWifiDirectBinding bind(View rootView) {
    int id;
    // Lookup order is button, tv_name, view, and the first null breaks out. A missing tv_name
    // therefore leaves id at R.id.tv_name, and view is never searched.
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast even when all three
      // children exist.
      return new ItemviewWifiDirectBinding((ConstraintLayout) rootView, button, tvName, view);
    }
    // id is declared before the block so it is still in scope here, holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
