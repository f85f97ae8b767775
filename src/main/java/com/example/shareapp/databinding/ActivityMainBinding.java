/*
 * Wraps the home screen's layout so callers reach its five required views as typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each id beneath
 * that root in field order and stops at the first absent one, throwing a NullPointerException
 * named after that id. It constructs an instance only when all views are found, so every field of
 * a returned binding is non-null.
 */
package com.example.shareapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.shareapp.R;

/**
 * Holds the views of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bannerLayout1;

  @NonNull
  public final ConstraintLayout layoutNew;

  @NonNull
  public final ConstraintLayout layoutOld;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private ActivityMainBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout bannerLayout1,
      @NonNull ConstraintLayout layoutNew,
      @NonNull ConstraintLayout layoutOld,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerLayout1 = bannerLayout1;
    this.layoutNew = layoutNew;
    this.layoutOld = layoutOld;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; the parent, if any, only
    // supplies layout params, and attaching follows below when asked for.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_new;
      // Typed as ConstraintLayout like the root, so a view with this id of another class fails
      // with a ClassCastException here instead of the missing-view message.
      ConstraintLayout layoutNew = rootView.findViewById(id);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.layout_old;
      ConstraintLayout layoutOld = rootView.findViewById(id);
      if (layoutOld == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to pass.
      return new ActivityMainBinding((ConstraintLayout) rootView,
          bannerLayout, bannerLayout1, layoutNew, layoutOld, tvPrivacyPolicy);
    }
    // With, say, layout_old and tv_privacy_policy both absent, the search stopped at layout_old,
    // so only that id's full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
