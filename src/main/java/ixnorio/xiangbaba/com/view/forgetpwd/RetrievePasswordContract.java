/*
 * Defines the two sides of password recovery: the fragment implements the view and calls the
 * presenter, and the presenter reports back through showLoading and close.
 */
package ixnorio.xiangbaba.com.view.forgetpwd;

import ixnorio.xiangbaba.com.base.BasePresenter;

/**
 * 找回密码的mvp接口
 * Presenter的实现类为RetrievePasswordPresenterImpl
 */

public interface RetrievePasswordContract {

    //Fragment的mvp
    interface RetrievePasswordView{

        void showLoading(boolean isShow);
        void close();
    }

    //Presenter的mvp
    interface RetrievePasswordPresenter extends BasePresenter {

        void start();

        //请求验证码
        void requestCode(String phoneNum);

        //设置新密码
        void resetPassword(String phoneNum, String verificationCode, String newPassword);
    }
}
