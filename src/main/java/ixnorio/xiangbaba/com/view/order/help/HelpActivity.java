/*
 * Hosts the help screen: reuses the fragment already in R.id.helpContent or adds a new one, then
 * gives it a fresh HelpPresenter.
 */
package ixnorio.xiangbaba.com.view.order.help;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class HelpActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        HelpView helpView = (HelpView) getSupportFragmentManager().findFragmentById(R.id.helpContent);
        if (helpView == null) {
            helpView = new HelpView();
            ActivityCollector.addFragment(getSupportFragmentManager(), helpView, R.id.helpContent);
        }
        // Runs on both paths, so a fragment restored by the fragment manager also gets a
        // presenter.
        helpView.setPresenter(new HelpPresenter(this, helpView));
    }
}
