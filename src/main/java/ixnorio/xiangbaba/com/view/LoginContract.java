/*
 * Defines the two sides of the login screen: what the presenter calls on the view, and the login,
 * update-check and lifecycle calls the view makes on the presenter.
 */
package ixnorio.xiangbaba.com.view;

import android.app.Activity;

import ixnorio.xiangbaba.com.base.BasePresenter;

public interface LoginContract {
    interface View{
        void fillSavedAccount();
        void showLoading(boolean willShow);
        void finishView();
    }

    interface Presenter extends BasePresenter {
        void start();
        void login(String userName, String pwd);
        void checkUpdate(Activity activity);
    }
}
