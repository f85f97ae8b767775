/*
 * Wraps the hotspot-scanner screen's layout so callers reach its five required views, among them a
 * ZXingScannerView, as typed fields. The inflate overloads build the tree and hand its root to
 * bind, which looks up each id under that root in field order. An instance is built only once
 * every lookup succeeds. The first failed lookup ends the search and becomes a
 * NullPointerException carrying that id's resource name, so no returned instance has a null field.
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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Holds the views of R.layout.activity_hot_spot_scanner_screen.
 */
public final class ActivityHotSpotScannerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ZXingScannerView scanner;

  @NonNull
  public final TextView tvScanning;

  private ActivityHotSpotScannerScreenBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout bannerLayout1,
      @NonNull ImageView ivBack,
      @NonNull ZXingScannerView scanner,
      @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.ivBack = ivBack;
    this.scanner = scanner;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSpotScannerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSpotScannerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hot_spot_scanner_screen, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; inflation above used
      // attachToRoot false, so the root is added here exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSpotScannerScreenBinding bind(@NonNull View rootView) {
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

      id = R.id.scanner;
      // findViewById is generic, so this lookup is typed as the scanner's class. A view with this
      // id of another class fails with a ClassCastException at this assignment rather than being
      // reported as missing.
      ZXingScannerView scanner = rootView.findViewById(id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      TextView tvScanning = rootView.findViewById(id);
      if (tvScanning == null) {
        break missingId;
      }

      return new ActivityHotSpotScannerScreenBinding((ConstraintLayout) rootView,
          bannerLayout, bannerLayout1, ivBack, scanner, tvScanning);
    }
    // getResourceName gives the full package:id/entry form, so the message names the layout id,
    // such as one ending in id/scanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
