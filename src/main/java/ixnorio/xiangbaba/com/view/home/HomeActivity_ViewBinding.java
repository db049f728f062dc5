/*
 * Butter Knife binding for HomeActivity: the constructor looks up each annotated view in source,
 * writes it into the activity's fields, and throws if a required id is missing or has the wrong
 * type. It also wires the toolbar image to click; unbind nulls the fields and removes that
 * listener.
 */
package ixnorio.xiangbaba.com.view.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can clear its listener.
   */
  private View viewLeftToolbarImg;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "field 'leftToolbarImg' and method 'click'");
    target.leftToolbarImg = Utils.castView(view, R.id.leftToolbarImg, "field 'leftToolbarImg'", ImageView.class);
    viewLeftToolbarImg = view;
    // The debouncing listener drops quick repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.badgeViewBtn = Utils.findRequiredViewAsType(source, R.id.badge_view_btn, "field 'badgeViewBtn'", Button.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.drawer = null;
    target.navigationView = null;
    target.leftToolbarImg = null;
    target.badgeViewBtn = null;

    viewLeftToolbarImg.setOnClickListener(null);
    viewLeftToolbarImg = null;
  }
}
