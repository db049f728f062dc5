/*
 * Pairs an empty view contract with a presenter that loads state on start and submits feedback
 * text.
 */
package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import ixnorio.xiangbaba.com.base.BasePresenter;

public interface FeedbackContract {
    interface View{

    }

    interface Presenter extends BasePresenter {
        void onStart();
        void submitFeedback(String desc);
    }
}
