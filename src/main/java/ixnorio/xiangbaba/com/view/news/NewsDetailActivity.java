/*
 * Hosts the detail of one message. It reuses the NewsDetailView fragment in newsDetailContent or
 * adds a new one, then attaches a new NewsDetailPresenter tied to this activity.
 */
package ixnorio.xiangbaba.com.view.news;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class NewsDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        NewsDetailView newsDetailView = (NewsDetailView) getSupportFragmentManager()
                .findFragmentById(R.id.newsDetailContent);
        if (newsDetailView == null) {
            newsDetailView = new NewsDetailView();
            ActivityCollector.addFragment(getSupportFragmentManager(), newsDetailView, R.id
                    .newsDetailContent);
        }

        // Has to precede the fragment's onCreateView, which calls the presenter right away. A
        // reused fragment gets a fresh presenter on each initView.
        newsDetailView.setPresenter(new NewsDetailPresenter(NewsDetailActivity.this, newsDetailView));
    }
}
