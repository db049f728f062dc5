/*
 * Declares the order list screen's two sides: view callbacks for results, progress and refresh
 * state, and presenter calls for the token and paged loading.
 */
package ixnorio.xiangbaba.com.view.order;

import ixnorio.xiangbaba.com.base.BasePresenter;
import ixnorio.xiangbaba.com.bean.Task;

public interface OrderListContract {

    interface OrderView{
        void showTasks(Task task);
        void showProgress(boolean show);
        void stopRefreshing();
    }

    interface OrderPresenter extends BasePresenter{
        void loadAccessToken();

        void loadTasks(int offset);
    }
}
