package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import android.content.Context;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    Context context;
    FeedbackContract.View2 view;

    /**
     * The view arrives as the concrete FeedbackView but is stored as View2.
     */
    public FeedbackPresenter(Context context,FeedbackView feedbackView) {
        this.context = context;
        this.view = feedbackView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitFeedback(String desc) {

    }
}
