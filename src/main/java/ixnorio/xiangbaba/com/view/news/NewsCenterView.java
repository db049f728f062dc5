/*
 * A fragment that shows a paged list of driver messages with pull-to-refresh and
 * pull-to-load-more. onCreateView binds the views, wires the list and pull listeners, then asks
 * the presenter for the token and the first page. The answers come back through showNews,
 * showProgress and hideLoading. The refreshing and loadingMore flags record which kind of request
 * is pending, so showNews knows whether to replace or append rows and which indicator to stop.
 * Tapping a row marks it read locally and opens NewsDetailActivity with its id.
 */
package ixnorio.xiangbaba.com.view.news;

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
import ixnorio.xiangbaba.com.adapter.NewsListAdapter;
import ixnorio.xiangbaba.com.bean.NewsListBean;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;
import ixnorio.xiangbaba.com.widget.PullOrSwipeRefreshLayout;

public class NewsCenterView extends Fragment implements NewsCenterContract.View {
    View rootView;
    NewsListAdapter adapter;
    NewsCenterContract.Presenter presenter;
    @BindView(R.id.newsListView)
    ListView newsView;
    @BindView(R.id.pullLayout)
    PullOrSwipeRefreshLayout pullRefreshLayout;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.commentStub)
    ViewStub commentStub;
    /**
     * Starts true so the first load, which no pull started, replaces the adapter's rows.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    /**
     * A ViewStub can be inflated only once. Its inflate listener sets this flag, which stops
     * showNews from inflating it again.
     */
    boolean commentStubInflated = false;

    /**
     * Advances by pageSize after each successful page, not by the number of rows received.
     */
    int offset = 0;
    int pageSize = 20;
    /**
     * Read from the server's count on a page fetched at offset 0, and compared with offset to
     * decide whether more pages exist.
     */
    int totalCount = 0;

    @OnClick(R.id.leftToolbarImg)
    void click() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_center_view, container, false);
        ButterKnife.bind(NewsCenterView.this, rootView);

        initViews();

        // Both calls go through the presenter the activity set, so setPresenter has to come before
        // the view is created.
        presenter.loadAccessToken();
        presenter.loadNewsList(offset, pageSize);

        return rootView;
    }

    private void initViews() {
        titleTv.setText("消息中心");
        adapter = new NewsListAdapter(getActivity());
        newsView.setAdapter(adapter);
        newsView.setFastScrollEnabled(false);
        newsView.setVerticalScrollBarEnabled(false);
        commentStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                commentStubInflated = true;
            }
        });

        newsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NewsListBean.DriverMessagesBean bean = (NewsListBean.DriverMessagesBean)
                        adapterView.getItemAtPosition(position);
                // The read mark changes only the local bean, and notifyDataSetChanged redraws the
                // row. No request is sent here.
                bean.setReadSign("1");
                adapter.notifyDataSetChanged();
                startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                        .putExtra("messageId", bean.getId()));

            }
        });

        pullRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color
                .holo_blue_bright);
        pullRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R
                .color.colorPrimaryDark);

        pullRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadingMore = false;
                // A refresh restarts at offset 0, so showNews reads totalCount again and replaces
                // the rows.
                offset = 0;
                presenter.loadNewsList(offset, pageSize);
            }
        });

        pullRefreshLayout.setOnLoadListener(new PullOrSwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // With totalCount 45 and pageSize 20, pages load at offsets 0, 20 and 40, after
                // which offset is 60. The next pull then only stops the indicator.
                if (offset >= totalCount) {
                    pullRefreshLayout.setLoading(false);
                } else {
                    refreshing = false;
                    loadingMore = true;
                    presenter.loadNewsList(offset, pageSize);
                }
            }
        });
    }

    public void setPresenter(NewsCenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(boolean display) {
        if (display) {
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(), new LoadingDialogFragment());
        } else {
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    @Override
    public void hideLoading() {
        // Called on failure. It stops whichever indicator is active and clears its flag. offset is
        // left alone, so a failed load-more asks for the same page again.
        if (loadingMore) {
            pullRefreshLayout.setLoading(false);
            loadingMore = false;
        }
        if (refreshing) {
            pullRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    @Override
    public void showNews(NewsListBean bean) {
        if (offset == 0) {
            // Read only for a page fetched at offset 0. The count must be a decimal string, or
            // parseInt throws NumberFormatException.
            totalCount = Integer.parseInt(bean.getCount());
        }

        // Advances before the rows are added; for example, the first page moves offset from 0 to
        // 20.
        offset = offset + pageSize;

        // onRefresh and onLoad each set one flag and clear the other. A refresh response replaces
        // the rows, and a load-more response appends them.
        if (refreshing) {
            adapter.setNews(bean.getDriverMessages());
            pullRefreshLayout.setRefreshing(false);
        }
        if (loadingMore) {
            pullRefreshLayout.setLoading(false);
            adapter.addNews(bean.getDriverMessages());
        }

        // The empty state depends on the adapter's total row count, not on the size of this page.
        if (adapter.getCount() == 0) {
            if (!commentStubInflated) {
                commentStub.inflate();
            }
            // Shown again after a refresh with rows had hidden it.
            commentStub.setVisibility(View.VISIBLE);
            newsView.setVisibility(View.GONE);
        } else {
            commentStub.setVisibility(View.GONE);
            newsView.setVisibility(View.VISIBLE);
        }

        // Both flags are cleared so a later response is not taken for the same kind of request.
        if (loadingMore) {
            loadingMore = false;
        }
        if (refreshing) {
            refreshing = false;
        }

        Log.d("NewsCenterView", "获取的数据：" + bean.getDriverMessages().size());
        Log.d("NewsCenterView", "adapter子元素的数量：" + adapter.getCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passed on so the presenter can drop its pending requests once the fragment is destroyed.
        presenter.onDestroy();
    }
}
