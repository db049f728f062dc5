/*
 * Hosts the order detail screen: finds the OrderDetailView fragment in R.id.orderDetailContent,
 * adds one only when none is there, and attaches a new OrderDetailPresenter built from this
 * activity and that fragment.
 */
package ixnorio.xiangbaba.com.view.order.orderdetail;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class OrderDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        OrderDetailView orderDetailView = (OrderDetailView) getSupportFragmentManager().findFragmentById(R.id.orderDetailContent);
        if (orderDetailView == null) {
            orderDetailView = new OrderDetailView();
            ActivityCollector.addFragment(getSupportFragmentManager(), orderDetailView, R.id.orderDetailContent);
        }
        // Set on every initView, so a restored fragment is not left without a presenter.
        orderDetailView.setPresenter(new OrderDetailPresenter(this, orderDetailView));
    }
}
