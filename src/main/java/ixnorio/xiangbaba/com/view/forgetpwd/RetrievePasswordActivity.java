/*
 * Hosts the password-recovery screen: a RetrievePasswordFragment goes into the layout's
 * passwordContent container and is wired to a new RetrievePasswordPresenterImpl.
 */
package ixnorio.xiangbaba.com.view.forgetpwd;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

/**
 * 找回密码视图
 */

public class RetrievePasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initView() {
        // A fragment already in the container is reused, so only one is ever added, but a fresh
        // presenter is attached on each initView call.
        RetrievePasswordFragment fragment = (RetrievePasswordFragment) getSupportFragmentManager().findFragmentById(R.id.passwordContent);

        if (fragment==null){
            fragment=new RetrievePasswordFragment();
            ActivityCollector.addFragment(getSupportFragmentManager(),fragment,R.id.passwordContent);
        }

        fragment.setPresenter(new RetrievePasswordPresenterImpl(this,fragment));
    }

}
