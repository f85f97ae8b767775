/*
 * Binds the activity_select_data_to_send layout to typed fields so that code can reach its views
 * without its own lookups. The two inflate overloads inflate the layout and hand the root to bind.
 * bind checks ten ids in a fixed sequence and constructs the binding only when all are found; it
 * throws on the first one missing. The root stays private and is reached through getRoot. The ten
 * views are exposed as public final fields set once in the private constructor.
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

public final class ActivitySelectDataToSendBinding implements ViewBinding {
  /**
   * Private and final, with getRoot exposing it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  /**
   * Must be a Button in the layout, because bind assigns the found view to this type.
   */
  @NonNull
  public final Button btnTransfer;

  /**
   * Must be a CheckBox in the layout; a view of another class under check_box makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvOldOne;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectData;

  @NonNull
  public final TextView tvTotalData;

  /**
   * Private, so no binding can exist without passing through bind's null checks. The argument
   * order must match the call in bind.
   */
  private ActivitySelectDataToSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout bannerLayout1,
      @NonNull Button btnTransfer, @NonNull CheckBox checkBox, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull TextView tvOldOne, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectData, @NonNull TextView tvTotalData) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.btnTransfer = btnTransfer;
    this.checkBox = checkBox;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvOldOne = tvOldOne;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectData = tvSelectData;
    this.tvTotalData = tvTotalData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the new root detached. Any layout parameters
   * on the layout's root are not resolved against a container.
   */
  @NonNull
  public static ActivitySelectDataToSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, never for attaching, because
   * attachToRoot is false. The root is then added by addView when attachToParent is true. Passing
   * true with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static ActivitySelectDataToSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_data_to_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up banner_layout, banner_layout1, btn_transfer, check_box, iv_back, rv, tv_old_one,
   * tv_select_all, tv_select_data and tv_total_data, in that order. findViewById searches rootView
   * and its descendants. If check_box is absent, for example, the loop of checks stops at the
   * fourth step with id set to R.id.check_box.
   */
  @NonNull
  public static ActivitySelectDataToSendBinding bind(@NonNull View rootView) {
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

      id = R.id.btn_transfer;
      Button btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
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

      id = R.id.tv_old_one;
      TextView tvOldOne = rootView.findViewById(id);
      if (tvOldOne == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_data;
      TextView tvSelectData = rootView.findViewById(id);
      if (tvSelectData == null) {
        break missingId;
      }

      id = R.id.tv_total_data;
      TextView tvTotalData = rootView.findViewById(id);
      if (tvTotalData == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast then requires rootView itself to be
      // a ConstraintLayout.
      return new ActivitySelectDataToSendBinding((ConstraintLayout) rootView, bannerLayout,
          bannerLayout1, btnTransfer, checkBox, ivBack, rv, tvOldOne, tvSelectAll, tvSelectData,
          tvTotalData);
    }
    // The name comes from id as it stood at the break, so it identifies the first missing view in
    // lookup order, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
