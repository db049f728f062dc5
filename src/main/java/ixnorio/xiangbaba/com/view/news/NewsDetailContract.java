/*
 * Declares both sides of the message detail screen. The presenter loads the token and then one
 * message by id. The view shows that message and toggles a progress dialog.
 */
package ixnorio.xiangbaba.com.view.news;

import ixnorio.xiangbaba.com.base.BasePresenter;
import ixnorio.xiangbaba.com.bean.NewsDetailBean;

public interface NewsDetailContract {
    interface Presenter extends BasePresenter {
        void loadAccessToken();
        void loadDetail(String messageId);
    }

    interface View {
        void showDetail(NewsDetailBean bean);
        void showProgress(boolean display);
    }
}
