/*
 * Hosts the personal-center fragment and its presenter, and passes back-key and activity-result
 * events on to them. initView reuses a fragment already attached to personContent or adds a new
 * one, then creates a presenter and injects it. showLoading adds or removes a loading dialog
 * fragment for callers that need it.
 */
package ixnorio.xiangbaba.com.view.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.utils.ActivityCollector;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

public class PersonalCenterActivity extends BaseActivity {

    /**
     * Created in initView, it receives every activity result, including the picture picker's.
     */
    PersonCenterPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    public void showLoading(boolean isLoading){
        if (isLoading){
            LoadingFragmentUtils.addLoadingFragment(getSupportFragmentManager(),new LoadingDialogFragment());
        }else {
            LoadingFragmentUtils.removeLoadingFragment(getSupportFragmentManager());
        }
    }

    PersonCenterView personCenterView;
    @Override
    protected void initView() {
        // An already attached fragment, for example one restored after recreation, is reused
        // instead of a second one being added.
        personCenterView = (PersonCenterView) getSupportFragmentManager().findFragmentById(R.id.personContent);
        if (personCenterView==null){
            personCenterView=new PersonCenterView();
            ActivityCollector.addFragment(getSupportFragmentManager(), personCenterView, R.id.personContent);
        }
        // A fresh presenter is made on every initView and set on the fragment, whether the
        // fragment was reused or new.
        presenter=new PersonCenterPresenter(this,personCenterView);
        personCenterView.setPresenter(presenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to the fragment and is reported as consumed; other keys, such as
        // volume, keep their default handling.
        if (personCenterView instanceof PersonCenterView && keyCode == KeyEvent.KEYCODE_BACK){
            personCenterView.handleKeyDown(keyCode,event);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
