/*
 * Butter Knife binding for HomeView: the constructor writes the map, the task pager, its page
 * indicator and the layouts into the view's fields, and throws if a required id is missing or has
 * the wrong type. The current task text, the my-location control and the finish-all control all
 * send clicks to the same click method, so that method must tell them apart by id. unbind nulls
 * the fields and removes the three listeners, and throws if it is called a second time.
 */
package ixnorio.xiangbaba.com.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.rd.PageIndicatorView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.widget.CustomViewPager;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  /**
   * The three saved views exist only so unbind can remove their click listeners.
   */
  private View viewCurrentTask;

  private View viewToMyLocation;

  private View viewFinishAllTask;

  public HomeView_ViewBinding(final HomeView target, View source) {
    this.target = target;

    View view;
    // The pager comes from the taskListView id, not from a matching field name.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.currentTask, "field 'currentTask' and method 'click'");
    target.currentTask = Utils.castView(view, R.id.currentTask, "field 'currentTask'", TextView.class);
    viewCurrentTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.behaviorLayout = Utils.findRequiredViewAsType(source, R.id.behaviorLayout, "field 'behaviorLayout'", LinearLayout.class);
    target.taskViewPager = Utils.findRequiredViewAsType(source, R.id.taskListView, "field 'taskViewPager'", CustomViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.toCurrentTask = Utils.findRequiredViewAsType(source, R.id.rl_to_current_task_detail, "field 'toCurrentTask'", LinearLayout.class);
    // This view and finishAllTask get a click listener but no field in HomeView.
    view = Utils.findRequiredView(source, R.id.toMyLocation, "method 'click'");
    viewToMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishAllTask, "method 'click'");
    viewFinishAllTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.currentTask = null;
    target.behaviorLayout = null;
    target.taskViewPager = null;
    target.pageIndicatorView = null;
    target.toCurrentTask = null;

    // Clears listeners in the same order the constructor set them.
    viewCurrentTask.setOnClickListener(null);
    viewCurrentTask = null;
    viewToMyLocation.setOnClickListener(null);
    viewToMyLocation = null;
    viewFinishAllTask.setOnClickListener(null);
    viewFinishAllTask = null;
  }
}
