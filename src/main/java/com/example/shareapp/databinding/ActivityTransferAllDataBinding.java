/*
 * Maps the activity_transfer_all_data layout onto typed fields. Inflation goes through either
 * inflate overload to bind, which checks eight ids in sequence. bind builds the binding only if
 * every view is present, and otherwise throws a NullPointerException naming the first gap. The
 * private constructor assigns each final field once, so the views a binding holds never change
 * afterwards.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

public final class ActivityTransferAllDataBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  /**
   * Must be a ConstraintLayout in the layout, because bind assigns the looked-up view to that
   * type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivCancelTransfer;

  /**
   * Must be a ProgressBar; any other view class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFilesSent;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so only bind can create a binding, and only with views already checked for null.
   */
  private ActivityTransferAllDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout bannerLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivCancelTransfer,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView tvFilesSent,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.ivCancelTransfer = ivCancelTransfer;
    this.progressBar = progressBar;
    this.textView = textView;
    this.tvFilesSent = tvFilesSent;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityTransferAllDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the root, not the parent, is returned and
   * bound. Attaching is done by addView instead. With attachToParent true, a null parent makes
   * that call throw NullPointerException.
   */
  @NonNull
  public static ActivityTransferAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_all_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up banner_layout, banner_layout1, constraintLayout2, iv_cancel_transfer, progressBar,
   * textView, tv_files_sent and tv_size, in that order, within rootView's tree. For example,
   * without tv_files_sent the seventh check breaks, and the exception names tv_files_sent even if
   * tv_size is also missing.
   */
  @NonNull
  public static ActivityTransferAllDataBinding bind(@NonNull View rootView) {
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_cancel_transfer;
      ImageView ivCancelTransfer = rootView.findViewById(id);
      if (ivCancelTransfer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_files_sent;
      TextView tvFilesSent = rootView.findViewById(id);
      if (tvFilesSent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed. The cast makes the root itself required to
      // be a ConstraintLayout.
      return new ActivityTransferAllDataBinding((ConstraintLayout) rootView, bannerLayout,
          bannerLayout1, constraintLayout2, ivCancelTransfer, progressBar, textView, tvFilesSent,
          tvSize);
    }
    // getResourceName turns the id left at the break into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
