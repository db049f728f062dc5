/*
 * Hosts the login screen by putting a LoginView fragment into the content container and connecting
 * it to a new LoginPresenter, which gets this activity as its context.
 */
package ixnorio.xiangbaba.com.view;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.ActivityCollector;

public class LoginActivity extends BaseActivity {

    LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // A fragment already attached to the content container is reused, so the container never
        // gets a second LoginView; setPresenter must still run because LoginView.onCreateView
        // dereferences the presenter.
        LoginView loginView =(LoginView)getSupportFragmentManager().findFragmentById(R.id.content);
        if(null == loginView){
            loginView = new LoginView();
            ActivityCollector.addFragment(getSupportFragmentManager(),loginView,R.id.content);
        }

        presenter = new LoginPresenter(LoginActivity.this,loginView);
        loginView.setPresenter(presenter);
    }

}
