/*
 * Holds a view tree inflated from R.layout.dialog_exit: five TextViews and four plain Views under
 * a ConstraintLayout root. The inflate overloads hand the root to bind, which resolves the nine
 * children in a fixed order. bind builds the binding only if all nine are present. Otherwise the
 * first missing ID is turned into its resource name and thrown in a NullPointerException.
 * Instances are immutable, and callers read the public fields directly.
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
 * Bindings for {@code R.layout.dialog_exit}.
 */
public final class DialogExitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach it only as the typed root.
   */
  private final ConstraintLayout rootView;

  public final TextView tvCancel;

  public final TextView tvExit;

  public final TextView tvInfo;

  public final TextView tvRate;

  public final TextView tvTop;

  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  /**
   * Only bind calls this constructor, so none of the nine arguments can be null.
   */
  private DialogExitBinding(ConstraintLayout rootView, TextView tvCancel, TextView tvExit,
      TextView tvInfo, TextView tvRate, TextView tvTop, View view1, View view2, View view3,
      View view4) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvInfo = tvInfo;
    this.tvRate = tvRate;
    this.tvTop = tvTop;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link DialogExitBinding} instance according to the defined Layout.
   */
  public static DialogExitBinding inflate(LayoutInflater inflater) {
    // Returns a binding whose root has no parent. The caller must add getRoot() somewhere, for
    // example as dialog content, before it shows.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link DialogExitBinding} instance according to the defined Layout.
   */
  public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent decides only whether addView is called; the inflater is never asked to
    // attach. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code dialog_exit} in order to work.
   */
  public static DialogExitBinding bind(View rootView) {
    int id;
    // Exits the block on the first null. For example, if tv_rate is absent, tv_cancel, tv_exit and
    // tv_info are found, id becomes R.id.tv_rate, and the block breaks. view1 to view4 are never
    // looked up, and the message names tv_rate.
    missingId: {
      id = R.id.tv_cancel;
      // findViewById checks the root and its descendants. If the ID occurs more than once,
      // whichever match it returns first is bound.
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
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

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must also be a ConstraintLayout or
      // the cast throws.
      return new DialogExitBinding((ConstraintLayout) rootView, tvCancel, tvExit, tvInfo, tvRate,
          tvTop, view1, view2, view3, view4);
    }
    // id still holds the failed lookup's ID, which is why it is declared outside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
