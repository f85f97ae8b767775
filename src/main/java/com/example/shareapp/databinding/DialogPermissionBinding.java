/*
 * Gives typed access to a view tree inflated from R.layout.dialog_permission: four TextViews and
 * three plain Views under a ConstraintLayout root. inflate produces the tree and delegates to
 * bind. bind resolves each child by ID in declaration order and either builds the immutable
 * binding or throws naming the first absent ID. The private constructor makes bind the single gate
 * that enforces non-null fields.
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
 * Bindings for {@code R.layout.dialog_permission}.
 */
public final class DialogPermissionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance; bind stops before construction if tv_allow cannot be found.
   */
  public final TextView tvAllow;

  public final TextView tvInfo;

  public final TextView tvNo;

  public final TextView tvTop;

  public final View view1;

  public final View view2;

  public final View view3;

  private DialogPermissionBinding(ConstraintLayout rootView, TextView tvAllow, TextView tvInfo,
      TextView tvNo, TextView tvTop, View view1, View view2, View view3) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvInfo = tvInfo;
    this.tvNo = tvNo;
    this.tvTop = tvTop;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link DialogPermissionBinding} instance according to the defined Layout.
   */
  public static DialogPermissionBinding inflate(LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the root are not applied at inflation; they take
    // effect only once the root is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link DialogPermissionBinding} instance according to the defined Layout.
   */
  public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching builds matching LayoutParams. The optional
    // addView then attaches the root itself, so bind receives the inflated view, not parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code dialog_permission} in order to work.
   */
  public static DialogPermissionBinding bind(View rootView) {
    int id;
    // Seven lookups run in the order tv_allow, tv_info, tv_no, tv_top, view1, view2, view3. A
    // missing tv_no is reported even if tv_top is also missing, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.tv_allow;
      TextView tvAllow = (TextView) rootView.findViewById(id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = (TextView) rootView.findViewById(id);
      if (tvNo == null) {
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

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // This line is only reached when all seven lookups returned views; a root that is not a
      // ConstraintLayout still fails the cast here.
      return new DialogPermissionBinding((ConstraintLayout) rootView, tvAllow, tvInfo, tvNo, tvTop,
          view1, view2, view3);
    }
    // Because id was overwritten before each lookup, it names the view that broke the block, not
    // the last one declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
