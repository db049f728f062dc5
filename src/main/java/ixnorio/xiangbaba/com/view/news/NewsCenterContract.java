/*
 * Declares both sides of the news list screen. The presenter loads the token and pages of messages
 * by offset and limit. The view shows a page, toggles the progress dialog and stops pull
 * indicators.
 */
package ixnorio.xiangbaba.com.view.news;

import ixnorio.xiangbaba.com.base.BasePresenter;
import ixnorio.xiangbaba.com.bean.NewsListBean;

public interface NewsCenterContract {
    interface Presenter extends BasePresenter {
        void loadAccessToken();
        void loadNewsList(int offset, int limit);
    }

    interface View {
        void showNews(NewsListBean bean);
        void showProgress(boolean display);
        void hideLoading();
    }
}
