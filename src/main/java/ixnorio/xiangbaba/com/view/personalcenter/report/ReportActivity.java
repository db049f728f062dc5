/*
 * Hosts the fuel report screen: it reuses or adds the report fragment and gives it a fresh
 * presenter. It also routes the back key to that fragment, so the fragment can close its bottom
 * sheet before leaving.
 */
package ixnorio.xiangbaba.com.view.personalcenter.report;

import android.view.KeyEvent;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class ReportActivity extends BaseActivity {
    /**
     * Held so onKeyDown can forward the back key; null until initView runs.
     */
    ReportView reportView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        reportView = (ReportView) getSupportFragmentManager().findFragmentById(R.id.reportContent);
        if(reportView==null){
            reportView = new ReportView();
            ActivityCollector.addFragment(getSupportFragmentManager(),reportView,R.id.reportContent);
        }
        // Set on every initView, because a restored fragment instance has no presenter yet.
        reportView.setPresenter(new ReportPresenter(this,reportView));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After initView, the back key goes to the fragment and is reported as handled; other
        // keys, such as volume, go to super.
        if(reportView instanceof ReportView && keyCode == KeyEvent.KEYCODE_BACK){
            reportView.handleKeyDown(keyCode,event);
            return true;
        }else{
            return super.onKeyDown( keyCode,  event);
        }
    }
}
