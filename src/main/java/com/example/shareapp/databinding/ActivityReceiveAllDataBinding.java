/*
 * Wraps the activity_receive_all_data layout in a typed holder for its views. inflate builds the
 * view tree and passes its root to bind. bind finds seven required views by id and hands them,
 * with the root, to the private constructor. Because bind throws on the first missing id, a
 * binding exists only when every field holds a view. Callers then read the public final fields
 * directly.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

public final class ActivityReceiveAllDataBinding implements ViewBinding {
  /**
   * Held privately as a ConstraintLayout so that getRoot can return that narrower type in place of
   * the View declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvReceiveFilesLength;

  @NonNull
  public final TextView tvTotalFilesReceived;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityReceiveAllDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout bannerLayout1,
      @NonNull ImageView imageView6, @NonNull ImageView ivCancel, @NonNull TextView tv,
      @NonNull TextView tvReceiveFilesLength, @NonNull TextView tvTotalFilesReceived) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.imageView6 = imageView6;
    this.ivCancel = ivCancel;
    this.tv = tv;
    this.tvReceiveFilesLength = tvReceiveFilesLength;
    this.tvTotalFilesReceived = tvTotalFilesReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActivityReceiveAllDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so the parent is used only to resolve layout
   * parameters. Attaching is done by addView instead, and bind receives the new root rather than
   * the parent. With attachToParent true, parent must not be null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityReceiveAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_all_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up banner_layout, banner_layout1, imageView6, iv_cancel, tv, tv_receive_files_length and
   * tv_total_files_received, in that order, within rootView's tree. For example, if the first
   * three are found but iv_cancel is not, id still holds R.id.iv_cancel when the block is left. A
   * view found under an id but of another class fails its typed assignment with
   * ClassCastException.
   */
  @NonNull
  public static ActivityReceiveAllDataBinding bind(@NonNull View rootView) {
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

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_receive_files_length;
      TextView tvReceiveFilesLength = rootView.findViewById(id);
      if (tvReceiveFilesLength == null) {
        break missingId;
      }

      id = R.id.tv_total_files_received;
      TextView tvTotalFilesReceived = rootView.findViewById(id);
      if (tvTotalFilesReceived == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast also requires rootView itself to be
      // a ConstraintLayout, and throws ClassCastException if it is not.
      return new ActivityReceiveAllDataBinding((ConstraintLayout) rootView, bannerLayout,
          bannerLayout1, imageView6, ivCancel, tv, tvReceiveFilesLength, tvTotalFilesReceived);
    }
    // getResourceName returns the full name, such as package:id/iv_cancel, so the message names
    // the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
