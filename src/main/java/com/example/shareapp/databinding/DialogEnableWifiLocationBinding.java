/*
 * Binds a view tree inflated from R.layout.dialog_enable_wifi_location to seven typed fields: two
 * button-named TextViews, two more TextViews and three plain Views. Callers either inflate through
 * the overloads or pass an existing root to bind, which does the lookups. Construction succeeds
 * only when all seven children are found. If any child is missing, a NullPointerException reports
 * the first missing ID in lookup order.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Bindings for {@code R.layout.dialog_enable_wifi_location}.
 */
public final class DialogEnableWifiLocationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Guaranteed non-null after construction, because bind breaks out before building the binding if
   * btn_cancel is absent.
   */
  public final TextView btnCancel;

  public final TextView btnEnable;

  public final TextView tvInfo;

  public final TextView tvTop;

  public final View view1;

  public final View view2;

  public final View view3;

  private DialogEnableWifiLocationBinding(ConstraintLayout rootView, TextView btnCancel,
      TextView btnEnable, TextView tvInfo, TextView tvTop, View view1, View view2, View view3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.tvInfo = tvInfo;
    this.tvTop = tvTop;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind cast the root to.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link DialogEnableWifiLocationBinding} instance according to the defined Layout.
   */
  public static DialogEnableWifiLocationBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the caller must
    // place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link DialogEnableWifiLocationBinding} instance according to the defined Layout.
   */
  public static DialogEnableWifiLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build LayoutParams for the root
    // from parent. Adding the view afterwards keeps the returned binding tied to the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_enable_wifi_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code dialog_enable_wifi_location} in order to work.
   */
  public static DialogEnableWifiLocationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The cast runs before the null check; a null result passes the cast, but a view of another
      // type under btn_cancel throws ClassCastException.
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      TextView btnEnable = (TextView) rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // view3 is the last lookup, so the exception can only mention view3 if the six views before
      // it were all found.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast here, not checked earlier, so a non-ConstraintLayout root fails only
      // after every child lookup has succeeded.
      return new DialogEnableWifiLocationBinding((ConstraintLayout) rootView, btnCancel, btnEnable,
          tvInfo, tvTop, view1, view2, view3);
    }
    // The label and this local are both named missingId, which Java allows because labels and
    // variables are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
