/*
 * Gives typed access to the views of the activity_select_connection_screen layout. Either inflate
 * call builds the tree and ends in bind, which resolves nine ids in a fixed order. All of them
 * must be present before the private constructor runs; otherwise bind throws a
 * NullPointerException naming the first absent id. Once built, a binding holds final references
 * that never change, and getRoot returns the top ConstraintLayout.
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

public final class ActivitySelectConnectionScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, which narrows the View type that
   * ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as ConstraintLayout, so whatever view carries this id in the layout must be one, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutHotspot;

  @NonNull
  public final ConstraintLayout layoutWifiDirect;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBottom;

  /**
   * Only bind calls this, after every argument has been found non-null. Each field is assigned
   * exactly once here.
   */
  private ActivitySelectConnectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout layoutHotspot, @NonNull ConstraintLayout layoutWifiDirect,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.layoutHotspot = layoutHotspot;
    this.layoutWifiDirect = layoutWifiDirect;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attaching. The returned root belongs to no
   * container until the caller adds it.
   */
  @NonNull
  public static ActivitySelectConnectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the returned View is the layout's own
   * root and can be given to bind. Attaching, when asked for, happens afterwards through addView.
   * This requires a non-null parent, because a null one makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivitySelectConnectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_connection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves banner_layout, imageView, imageView2, imageView3, layout_hotspot, layout_wifi_direct,
   * textView2, textView3 and tv_bottom, in that order. Each lookup overwrites id before the
   * search, so a break leaves id naming the view just missed. For example, a layout without
   * layout_wifi_direct stops at the sixth step and skips the last three lookups.
   */
  @NonNull
  public static ActivitySelectConnectionScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout_hotspot;
      ConstraintLayout layoutHotspot = rootView.findViewById(id);
      if (layoutHotspot == null) {
        break missingId;
      }

      id = R.id.layout_wifi_direct;
      ConstraintLayout layoutWifiDirect = rootView.findViewById(id);
      if (layoutWifiDirect == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      // Runs only when all nine views were found. The cast then requires the root passed in to be
      // a ConstraintLayout itself.
      return new ActivitySelectConnectionScreenBinding((ConstraintLayout) rootView, bannerLayout,
          imageView, imageView2, imageView3, layoutHotspot, layoutWifiDirect, textView2, textView3,
          tvBottom);
    }
    // The resource name has the form package:id/entry, so a missing tv_bottom yields a message
    // ending in id/tv_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
