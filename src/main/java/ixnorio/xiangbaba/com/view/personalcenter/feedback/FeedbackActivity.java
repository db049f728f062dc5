/*
 * Hosts the feedback screen: setup reuses the feedback fragment already in the feedbackContent
 * container or adds a new one. It then attaches a presenter, which the fragment needs before its
 * view is created.
 */
package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class FeedbackActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        FeedbackView feedbackView = (FeedbackView) getSupportFragmentManager().findFragmentById(R.id.feedbackContent);
        if(feedbackView == null){
            feedbackView = new FeedbackView();
            ActivityCollector.addFragment(getSupportFragmentManager(),feedbackView,R.id.feedbackContent);
        }
        // Runs for a reused fragment too, because a restored fragment instance starts with no
        // presenter.
        feedbackView.setPresenter(new FeedbackPresenter(this,feedbackView));
    }
}
