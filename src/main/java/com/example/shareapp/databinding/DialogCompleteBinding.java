/*
 * Wraps a view tree inflated from R.layout.dialog_complete and exposes its root ConstraintLayout
 * and five child views as final fields. Both inflate overloads end in bind. bind looks up each
 * child by ID once and passes them all to the private constructor, so every instance holds
 * non-null references. If any child is absent, bind throws a NullPointerException naming that ID
 * rather than returning a partial binding.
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
 * Bindings for {@code R.layout.dialog_complete}.
 */
public final class DialogCompleteBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvDone;

  public final TextView tvInfo;

  public final TextView tvTop;

  public final View view1;

  public final View view2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already rejected null
   * children.
   */
  private DialogCompleteBinding(ConstraintLayout rootView, TextView tvDone, TextView tvInfo,
      TextView tvTop, View view1, View view2) {
    this.rootView = rootView;
    this.tvDone = tvDone;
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
   * Inflate a new {@link DialogCompleteBinding} instance according to the defined Layout.
   */
  public static DialogCompleteBinding inflate(LayoutInflater inflater) {
    // A null parent gives the inflater no ViewGroup to build LayoutParams from, so layout_*
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link DialogCompleteBinding} instance according to the defined Layout.
   */
  public static DialogCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always called with attach false and the view is added by hand, so the result
    // is the inflated root, not the parent. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a defined Layout XML. The XML filename must be {@code dialog_complete} in order to work.
   */
  public static DialogCompleteBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
    // stop at the first missing view.
    missingId: {
      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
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

      // Casting the root means bind only accepts a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogCompleteBinding((ConstraintLayout) rootView, tvDone, tvInfo, tvTop, view1,
          view2);
    }
    // getResourceName gives the full name, such as com.example.shareapp:id/tv_done when tv_done
    // was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
