/*
 * Exposes a view tree inflated from R.layout.dialog_waiting: a ProgressBar, two TextViews and two
 * plain Views under a ConstraintLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind resolves the five children by ID and builds the binding only when every one
 * is present; otherwise it throws with the missing ID's name. Fields are final, so a binding
 * always refers to the same tree it was built from.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Bindings for {@code R.layout.dialog_waiting}.
 */
public final class DialogWaitingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as ProgressBar, so a view of a different class under R.id.progressBar makes bind throw
   * ClassCastException.
   */
  public final ProgressBar progressBar;

  public final TextView tvInfo;

  public final TextView tvTop;

  public final View view1;

  public final View view2;

  /**
   * Only bind calls this, after checking each of the five views for null.
   */
  private DialogWaitingBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView tvInfo,
      TextView tvTop, View view1, View view2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.tvTop = tvTop;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link DialogWaitingBinding} instance according to the defined Layout.
   */
  public static DialogWaitingBinding inflate(LayoutInflater inflater) {
    // Produces a parentless root whose layout_* attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link DialogWaitingBinding} instance according to the defined Layout.
   */
  public static DialogWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is fixed at false; a true attachToParent is handled by addView so that the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code dialog_waiting} in order to work.
   */
  public static DialogWaitingBinding bind(View rootView) {
    int id;
    // The first failing lookup ends the block. For example, if only view2 is absent, the four
    // earlier lookups succeed, id becomes R.id.view2, and the block breaks.
    missingId: {
      id = R.id.progressBar;
      // The cast happens before the null check and does not fail on null; a wrong type fails here
      // rather than at the check.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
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

      // The root cast succeeds only for a ConstraintLayout root.
      return new DialogWaitingBinding((ConstraintLayout) rootView, progressBar, tvInfo, tvTop,
          view1, view2);
    }
    // Turns the numeric id left by the failed step into a name like com.example.shareapp:id/view2
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
