/*
 * Wraps the connect-to-Wi-Fi-Direct screen's layout so callers reach its six required views as
 * typed fields instead of looking each one up by id. Both inflate overloads end in bind, which
 * calls findViewById once per field on the root, searching the root and its descendants. bind
 * builds an instance only when every view is found. Otherwise it throws before any instance
 * exists, so a caller never gets a binding with a null field. getRoot returns the same root that
 * bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Holds the views of R.layout.activity_connect_to_wifi_direct_screen.
 */
public final class ActivityConnectToWifiDirectScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDevice;

  private ActivityConnectToWifiDirectScreenBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout bannerLayout1,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivRefresh,
      @NonNull RecyclerView rv,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.rv = rv;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectToWifiDirectScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectToWifiDirectScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_connect_to_wifi_direct_screen, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectToWifiDirectScreenBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityConnectToWifiDirectScreenBinding((ConstraintLayout) rootView,
          bannerLayout, bannerLayout1, ivBack, ivRefresh, rv, tvDevice);
    }
    // Turns the int id into its full resource name of the form package:id/entry, ending in id/rv
    // when the RecyclerView is absent. Lookups run in field order, so if both iv_back and rv are
    // missing, only iv_back is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
