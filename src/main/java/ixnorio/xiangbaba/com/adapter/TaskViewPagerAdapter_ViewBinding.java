/*
 * Connects a TaskViewPagerAdapter's annotated view fields to the views of one inflated page, and
 * clears them again. The constructor looks up each id in the given source view, casts the view to
 * the declared type and assigns it straight into the target's package-visible fields. unbind nulls
 * all of them and can succeed only once per binding object.
 */
package ixnorio.xiangbaba.com.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class TaskViewPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also records whether the bindings are still
   * live.
   */
  private TaskViewPagerAdapter target;

  public TaskViewPagerAdapter_ViewBinding(TaskViewPagerAdapter target, View source) {
    this.target = target;

    // The quoted field name is what ButterKnife puts in its error when the id is missing from the
    // source or the view has another type, so a layout without one of these ids fails at bind
    // time.
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.contact_text_view, "field 'contactTextView'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.llGetTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_get_task_detail, "field 'llGetTaskDetail'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.taskDutyTextView = Utils.findRequiredViewAsType(source, R.id.task_duty_text_view, "field 'taskDutyTextView'", TextView.class);
    target.taskTypeTextView = Utils.findRequiredViewAsType(source, R.id.task_type_text_view, "field 'taskTypeTextView'", TextView.class);
    target.peopleNumTextView = Utils.findRequiredViewAsType(source, R.id.people_num_text_view, "field 'peopleNumTextView'", TextView.class);
    target.startLocationTv = Utils.findRequiredViewAsType(source, R.id.startLocationTv, "field 'startLocationTv'", TextView.class);
    target.endLocationTv = Utils.findRequiredViewAsType(source, R.id.endLocationTv, "field 'endLocationTv'", TextView.class);
    target.outCarBtn = Utils.findRequiredViewAsType(source, R.id.out_car_btn, "field 'outCarBtn'", TextView.class);
    target.lookTaskTv = Utils.findRequiredViewAsType(source, R.id.lookTaskTv, "field 'lookTaskTv'", TextView.class);
    target.unfixedBusLl = Utils.findRequiredViewAsType(source, R.id.unfixed_bus_ll, "field 'unfixedBusLl'", LinearLayout.class);
    target.fixedBusLl = Utils.findRequiredViewAsType(source, R.id.fixed_bus_ll, "field 'fixedBusLl'", LinearLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskViewPagerAdapter target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the target's references to this page's views, and the target has no bound
    // views until it is bound again.
    target.contactTextView = null;
    target.startTimeTv = null;
    target.llGetTaskDetail = null;
    target.statusTv = null;
    target.taskDutyTextView = null;
    target.taskTypeTextView = null;
    target.peopleNumTextView = null;
    target.startLocationTv = null;
    target.endLocationTv = null;
    target.outCarBtn = null;
    target.lookTaskTv = null;
    target.unfixedBusLl = null;
    target.fixedBusLl = null;
    target.companyTv = null;
  }
}
