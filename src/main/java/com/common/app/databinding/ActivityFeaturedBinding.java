/*
 * Binds the featured screen, whose root is a DrawerLayout rather than the ConstraintLayout used by
 * the other screens here. inflate creates the layout and calls bind, which checks the base layout,
 * navigation panel, list, button, tab layout and logo toolbar in order. The drawerLayout field is
 * not looked up by id: it is the root itself. The toolbar comes back as a nested logo-toolbar
 * binding, and a missing view ends in an exception naming its id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * getRoot and the public drawerLayout field refer to the same DrawerLayout object.
 */
public final class ActivityFeaturedBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerOptionsContainer;

  @NonNull
  public final RecyclerView featuredRecycle;

  @NonNull
  public final AppCompatButton logInOut;

  @NonNull
  public final TabLayout mainMultipageTablayout;

  /**
   * Uses the logo toolbar binding, while the other screens here use the plain toolbar binding.
   */
  @NonNull
  public final CmToolbarLogoBinding toolbar;

  private ActivityFeaturedBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerOptionsContainer, @NonNull RecyclerView featuredRecycle,
      @NonNull AppCompatButton logInOut, @NonNull TabLayout mainMultipageTablayout,
      @NonNull CmToolbarLogoBinding toolbar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.drawerLayout = drawerLayout;
    this.drawerOptionsContainer = drawerOptionsContainer;
    this.featuredRecycle = featuredRecycle;
    this.logInOut = logInOut;
    this.mainMultipageTablayout = mainMultipageTablayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the DrawerLayout itself and not the parent;
    // attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.baseLayout;
      ConstraintLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      // No lookup is done here because the drawer is the root. If the root is another type, this
      // cast throws ClassCastException instead of the missing-id error. It runs after baseLayout
      // is checked, so a missing baseLayout is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_options_container;
      // findViewById searches the whole tree under the drawer, so the panel may sit at any depth,
      // not only as a direct child.
      NavigationView drawerOptionsContainer = rootView.findViewById(id);
      if (drawerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.featured_recycle;
      RecyclerView featuredRecycle = rootView.findViewById(id);
      if (featuredRecycle == null) {
        break missingId;
      }

      id = R.id.logInOut;
      AppCompatButton logInOut = rootView.findViewById(id);
      if (logInOut == null) {
        break missingId;
      }

      id = R.id.main_multipage_tablayout;
      TabLayout mainMultipageTablayout = rootView.findViewById(id);
      if (mainMultipageTablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarLogoBinding binding_toolbar = CmToolbarLogoBinding.bind(toolbar);

      // The root is cast again here; the earlier cast already succeeded on the same object, so
      // this one cannot fail.
      return new ActivityFeaturedBinding((DrawerLayout) rootView, baseLayout, drawerLayout,
          drawerOptionsContainer, featuredRecycle, logInOut, mainMultipageTablayout,
          binding_toolbar);
    }
    // id holds the id whose lookup returned null; the cast step never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
