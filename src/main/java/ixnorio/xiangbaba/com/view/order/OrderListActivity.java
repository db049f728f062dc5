/*
 * Hosts the order list fragment in R.id.orderContent. A fragment the manager already holds, as
 * after recreation, is reused instead of added again, and the fragment gets a new presenter each
 * time initView runs.
 */
package ixnorio.xiangbaba.com.view.order;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class OrderListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_main;
    }

    @Override
    protected void initView() {

        OrderListView orderListView = (OrderListView) getSupportFragmentManager().findFragmentById(R.id.orderContent);

        if (orderListView == null){
            orderListView = new OrderListView();
            ActivityCollector.addFragment(getSupportFragmentManager(),orderListView,R.id.orderContent);
        }

        // The presenter must be set before the fragment's onCreateView, which calls it right away.
        OrderListPresenter presenter = new OrderListPresenter(this,orderListView);
        orderListView.setPresenter(presenter);
    }
}
