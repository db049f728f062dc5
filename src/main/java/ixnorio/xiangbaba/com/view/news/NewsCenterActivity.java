/*
 * Hosts the news list. It reuses the NewsCenterView fragment already in the newsContent container,
 * or adds a new one through ActivityCollector. Then it gives that fragment a new
 * NewsCenterPresenter tied to this activity.
 */
package ixnorio.xiangbaba.com.view.news;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class NewsCenterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_center;
    }

    @Override
    protected void initView() {
        NewsCenterView newsCenterView = (NewsCenterView) getSupportFragmentManager()
                .findFragmentById(R.id.newsContent);
        if (newsCenterView == null) {
            newsCenterView = new NewsCenterView();
            ActivityCollector.addFragment(getSupportFragmentManager(), newsCenterView, R.id
                    .newsContent);
        }

        // This has to run before the fragment's onCreateView, which calls the presenter at once. A
        // reused fragment also gets a presenter tied to this activity instead of a former one.
        newsCenterView.setPresenter(new NewsCenterPresenter(NewsCenterActivity.this, newsCenterView));
    }
}
