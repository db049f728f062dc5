/*
 * Login screen fragment that binds its fields, colours the policy link and starts the update check
 * when its view is created. It validates the input before handing it to the presenter. The
 * presenter drives it back through fillSavedAccount, showLoading and finishView. setPresenter must
 * be called before onCreateView, which dereferences the presenter.
 */
package ixnorio.xiangbaba.com.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.view.forgetpwd.RetrievePasswordActivity;
import ixnorio.xiangbaba.com.view.web.HtmlViewActivity;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

public class LoginView extends Fragment implements LoginContract.View {

    @BindView(R.id.lawTv)
    TextView lawTv;
    @BindView(R.id.userEdit)
    TextInputEditText userEdit;
    @BindView(R.id.pwdEdit)
    TextInputEditText pwdEdit;
    @BindView(R.id.pwdInputLayout)
    TextInputLayout pwdInputLayout;
    @BindView(R.id.userInputLayout)
    TextInputLayout userInputLayout;

    View rootView;
    LoginContract.Presenter presenter;
    boolean isRequesting = false;

    /**
     * Shows the error on the layout and moves focus into its edit text so the user lands on the
     * field to correct; getEditText must not return null.
     */
    private void showInputError(TextInputLayout inputLayout,String errorStr) {
        inputLayout.setError(errorStr);
        inputLayout.getEditText().setFocusable(true);
        inputLayout.getEditText().setFocusableInTouchMode(true);
        inputLayout.getEditText().requestFocus();
    }

    /**
     * null and "" both count as empty; text made only of spaces counts as not empty.
     */
    private boolean isNotEmpty(String text){
        return null !=text && !text.equals("");
    }

    /**
     * Colours characters 1 to 9 of lawString, since end index 10 is exclusive. The string must be
     * at least 10 characters long or setSpan throws.
     */
    private void setupLawText(){
        SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.lawString));
        //设置字体前景色
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorLaw)),1,10,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        lawTv.setText(spannableString);
    }

    /**
     * Fills pwdEdit with the saved password digest rather than a typed password. With isAutoLogin
     * set, login runs at once with these saved values, and the presenter recognises the digest and
     * sends it as is.
     */
    @Override
    public void fillSavedAccount() {

        SharedPreferences prefs = getContext().getSharedPreferences(AppConstants.PREFS_NAME,Context.MODE_PRIVATE);
        String userName = prefs.getString("userName","");
        String password = prefs.getString("password","");
        pwdEdit.setText(password);
        userEdit.setText(userName);

        boolean isAutoLogin = prefs.getBoolean("isAutoLogin",false);
        if(isAutoLogin){
            presenter.login(userName,password);
        }
    }

    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * true adds a new LoadingDialogFragment and false removes it, both through the host's fragment
     * manager.
     */
    @Override
    public void showLoading(boolean willShow) {
        if (willShow){
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(),new LoadingDialogFragment());
        }else {
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    /**
     * Finishes the host activity, which is LoginActivity here, after the presenter has started
     * HomeActivity.
     */
    @Override
    public void finishView() {
        getActivity().finish();
    }

    /**
     * Tapping an edit field clears its error. Tapping loginBtn validates the input, and the two
     * links each open a new activity.
     */
    @OnClick({R.id.userEdit,R.id.pwdEdit,R.id.loginBtn,R.id.forgetTv,R.id.lawTv})
    void click(View view){

        Intent intent;
        switch (view.getId()){
            case R.id.userEdit:
                userInputLayout.setErrorEnabled(false);
                break;
            case R.id.pwdEdit:
                pwdInputLayout.setErrorEnabled(false);
                break;
            case R.id.loginBtn:
                String userName = userEdit.getText().toString();
                String errorStr;
                TextInputLayout inputLayout;

                // The phone number must be exactly 11 characters; 10 characters, for example,
                // shows the phone error. Next, an empty password shows the password error. Only
                // when both checks pass does login run, and the break then skips showInputError.
                if(userName.length() != 11){
                    inputLayout = userInputLayout;
                    errorStr = "请输入正确的手机号码";
                }else {
                    userInputLayout.setErrorEnabled(false);
                    if(!isNotEmpty(userName)){
                        inputLayout = userInputLayout;
                        errorStr = "账号不能为空";
                    }else {
                        String pwd = pwdEdit.getText().toString();
                        if(isNotEmpty(pwd)){
                            presenter.login(userName,pwd);
                            userInputLayout.setErrorEnabled(false);
                            break;
                        }
                        inputLayout = pwdInputLayout;
                        errorStr = "密码不能为空";
                    }
                }

                showInputError(inputLayout, errorStr);
                break;
            case R.id.forgetTv:
                intent = new Intent(getActivity(),RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            // Passes a title and AppConstants.PRIVACY_POLICY_URL for HtmlViewActivity to show.
            case R.id.lawTv:
                intent = new Intent(getActivity(), HtmlViewActivity.class).putExtra("title", "隐私政策")
                        .putExtra("url", AppConstants.PRIVACY_POLICY_URL);
                startActivity(intent);
                break;
        }
    }

    /**
     * Binding must come before setupLawText, which uses lawTv. checkUpdate then starts the chain
     * that ends in fillSavedAccount.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login,container,false);
        ButterKnife.bind(this,rootView);

        setupLawText();
        presenter.start();
        presenter.checkUpdate(getActivity());
        return rootView;
    }

    /**
     * Forwards destruction to the presenter after the fragment's own teardown.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        presenter.onDestroy();
    }

}
