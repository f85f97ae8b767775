/*
 * Wraps the hotspot-creation screen's layout so callers reach its three required views as typed
 * fields. inflate builds the view tree and passes its root to bind, which looks up each id in turn
 * under that root. bind builds an instance only when all three views are present. Otherwise it
 * throws with the name of the first missing id, so no instance ever holds a null field.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Holds the views of R.layout.activity_hot_spot_creation_screen.
 */
public final class ActivityHotSpotCreationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  private ActivityHotSpotCreationScreenBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCode) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSpotCreationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSpotCreationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params; attaching happens separately, so the
    // returned root is the layout's own and not the parent.
    View root = inflater.inflate(R.layout.activity_hot_spot_creation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSpotCreationScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ActivityHotSpotCreationScreenBinding((ConstraintLayout) rootView,
          bannerLayout, ivBack, ivCode);
    }
    // Lookups run banner_layout, iv_back, iv_code, so when several views are absent the message
    // names the earliest in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
