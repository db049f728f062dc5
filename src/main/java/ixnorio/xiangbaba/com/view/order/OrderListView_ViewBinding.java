/*
 * Assigns the fragment's annotated fields from the views found in the inflated layout and sends
 * clicks on the toolbar's left image to its click method. unbind undoes this by clearing those
 * fields and the click listener.
 */
package ixnorio.xiangbaba.com.view.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.widget.PullOrSwipeRefreshLayout;

public class OrderListView_ViewBinding implements Unbinder {
  private OrderListView target;

  private View clickView;

  public OrderListView_ViewBinding(final OrderListView target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderListView, "field 'orderView'", ListView.class);
    target.noDataViewStub = Utils.findRequiredViewAsType(source, R.id.noDataViewStub, "field 'noDataViewStub'", ViewStub.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullOrSwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
    clickView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListView target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.orderView = null;
    target.noDataViewStub = null;
    target.pullRefreshLayout = null;

    // Removing the listener stops the button from holding a reference to the fragment through it.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
