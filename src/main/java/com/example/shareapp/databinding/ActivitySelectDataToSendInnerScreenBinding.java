/*
 * Holds the views of the activity_select_data_to_send_inner_screen layout in typed public fields.
 * inflate creates the view tree and passes its root to bind. bind finds eight views by id in a
 * fixed order and calls the private constructor only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id. The binding never changes after construction,
 * and getRoot gives back the top ConstraintLayout.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

public final class ActivitySelectDataToSendInnerScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final Button btnDone;

  /**
   * Its lookup uses R.id.checkBox_top, whose mixed case differs from the snake_case of the other
   * ids, so any rename in the layout must keep this exact name.
   */
  @NonNull
  public final CheckBox checkBoxTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTop;

  /**
   * Reachable only from bind, so each argument has already passed a null check.
   */
  private ActivitySelectDataToSendInnerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout bannerLayout1,
      @NonNull Button btnDone, @NonNull CheckBox checkBoxTop, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull TextView tvSelectAll, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.btnDone = btnDone;
    this.checkBoxTop = checkBoxTop;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvSelectAll = tvSelectAll;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. The caller gets a detached root and must place it in a
   * container itself.
   */
  @NonNull
  public static ActivitySelectDataToSendInnerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because attachToRoot is always false here, so its return value is
   * the layout root that bind needs. When attachToParent is true, addView attaches the root
   * afterwards, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivitySelectDataToSendInnerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_data_to_send_inner_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up banner_layout, banner_layout1, btn_done, checkBox_top, iv_back, rv, tv_select_all and
   * tv_top, in that order. Each lookup sets id first, so a layout that lacks btn_done breaks out
   * at the third step with id equal to R.id.btn_done. A found view whose class does not match its
   * variable throws ClassCastException.
   */
  @NonNull
  public static ActivitySelectDataToSendInnerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout1;
      LinearLayout bannerLayout1 = rootView.findViewById(id);
      if (bannerLayout1 == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkBox_top;
      CheckBox checkBoxTop = rootView.findViewById(id);
      if (checkBoxTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all eight views are present. The cast additionally requires the bound
      // root to be a ConstraintLayout.
      return new ActivitySelectDataToSendInnerScreenBinding((ConstraintLayout) rootView, bannerLayout,
          bannerLayout1, btnDone, checkBoxTop, ivBack, rv, tvSelectAll, tvTop);
    }
    // Turns the numeric id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
