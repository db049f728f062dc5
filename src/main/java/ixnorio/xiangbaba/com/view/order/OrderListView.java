/*
 * Shows the driver's tasks in a ListView inside a layout that supports pull-down refresh and
 * pull-up loading, with a no-data view inflated only when needed. onCreateView binds the views and
 * sets them up, then asks the presenter for the token and the first page; the presenter answers
 * through showTasks, showProgress and stopRefreshing. The refreshing and loadingMore flags record
 * which gesture started the pending request, so the answer either replaces or appends rows and
 * stops the matching indicator.
 */
package ixnorio.xiangbaba.com.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.adapter.OrderListAdapter;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;
import ixnorio.xiangbaba.com.widget.PullOrSwipeRefreshLayout;

/**
 * 订单列表界面
 */

public class OrderListView extends Fragment implements OrderListContract.OrderView {

    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.orderListView)
    ListView orderView;
    @BindView(R.id.noDataViewStub)
    ViewStub noDataViewStub;
    @BindView(R.id.pullRefreshLayout)
    PullOrSwipeRefreshLayout pullRefreshLayout;

    View rootView;

    OrderListAdapter adapter;

    int offset = 0;//一次请求偏移的数量。默认为0，即第一页数据。

    /**
     * Must be set through setPresenter before onCreateView runs, because onCreateView calls it
     * straight away.
     */
    OrderListContract.OrderPresenter presenter;

    /**
     * Starts true so that the first page, requested from onCreateView, replaces the adapter's
     * rows.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    /**
     * Set by the inflate listener so the stub is inflated only once; inflating it a second time
     * would fail because the stub has already left its parent.
     */
    boolean noDataShown = false;
    /**
     * Set from the total count the server returns with the first page. onLoad compares offset
     * against it to decide whether to request more.
     */
    int totalCount = 0;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_list_view, container, false);
        ButterKnife.bind(this,rootView);
        initViews();
        // The token must be loaded before the first request, which uses offset 0.
        presenter.loadAccessToken();
        presenter.loadTasks(offset);
        return rootView;
    }

    @Override
    public void showProgress(boolean showProgress) {

        if (showProgress){
            // Each call adds a new LoadingDialogFragment, and the matching removal goes through
            // the same utility.
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(),new LoadingDialogFragment());
        }else{
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    @OnClick(R.id.leftToolbarImg)
    void click(){
        getActivity().finish();
    }

    private void initViews(){
        // 设置toolbar的标题
        title.setText("订单列表");

        adapter = new OrderListAdapter(getActivity());
        orderView.setAdapter(adapter);

        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with the clicked row's DriverTask id as the "taskId"
                // extra, which assumes the adapter holds Task.DriverTask items.
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("taskId", ((Task.DriverTask) parent.getItemAtPosition(position)).getId()));
            }
        });

        noDataViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                noDataShown = true;
            }
        });

        pullRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_bright);//设置转动进度条的背景
        pullRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.colorPrimaryDark);

        // 下拉刷新
        pullRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshing = true;
                loadingMore = false;
                // Resetting offset to 0 makes the next showTasks read the total again and replace
                // the rows.
                offset = 0;
                presenter.loadTasks(offset);
            }
        });
        // 上拉加载
        pullRefreshLayout.setOnLoadListener(new PullOrSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with totalCount 45, requests go out at offsets 20 and 40; offset
                // then becomes 60, and 60 >= 45 only stops the indicator.
                if (offset >= totalCount){
                    pullRefreshLayout.setLoading(false);
                }else{
                    refreshing = false;
                    loadingMore = true;
                    presenter.loadTasks(offset);
                }
            }
        });
    }

    /**
     * 更新UI显示，停止刷新，结束加载。一般由请求失败之后触发
     */
    @Override
    public void stopRefreshing() {
        // Each flag is checked separately, so the indicator of whichever gesture started the
        // failed request is stopped and its flag is cleared.
        if (loadingMore){
            pullRefreshLayout.setLoading(false);
            loadingMore = false;
        }
        if (refreshing){
            pullRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    // View接口方法的具体实现，请求成功后显示Task数据
    @Override
    public void showTasks(Task task) {
        // 每次请求成功之后，对偏移量+20，以下一次请求
        if (offset == 0){
            // 第一页数据时保存返回的条数
            totalCount = Integer.parseInt(task.getCount());
        }
        // The offset also advances after a refresh, so a refreshed first page leaves it at 20.
        offset += 20;

        /**
         * 刷新时替换ListView中的数据，加载更多时追加数据
         */
        if (refreshing){
            adapter.setTasks(task.getDriverTasks());
            pullRefreshLayout.setRefreshing(false);
        }
        if (loadingMore){
            pullRefreshLayout.setLoading(false);
            // Rows are appended here, while a refresh replaces the list with setTasks.
            adapter.addTasks(task.getDriverTasks());
        }

        // 判断是否应该显示无数据显示界面。
        if (adapter.getCount() == 0 && !this.noDataShown){
            // Inflates the stub only the first time the list is empty.
            noDataViewStub.inflate();
        }
        // Once inflated, the stub passes this on to the no-data view, so it hides when rows arrive.
        noDataViewStub.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);

        Log.d("OrderListView", "返回的数量是：" + task.getDriverTasks().size());
        Log.d("OrderListView", "adapter子元素的个数是：" + adapter.getCount());
    }

    public void setPresenter(OrderListContract.OrderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destroy on so the presenter drops requests that are still pending.
        presenter.onDestroy();
    }
}
