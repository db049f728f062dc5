/*
 * Collects the phone number, verification code and new password, checks them locally and passes
 * them to the presenter, which runs the network calls and drives showLoading and close. The
 * presenter must be set before onCreateView, where start() runs. Taps on the back icon, the
 * get-code button and the confirm button all arrive in click(). A 60-second CountDownTimer locks
 * the get-code button and shows the seconds left, and codeState marks whether the current
 * countdown has had its first tick. onDestroyView notifies the presenter and cancels the timer.
 */
package ixnorio.xiangbaba.com.view.forgetpwd;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.utils.LoadingFragmentUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.widget.LoadingDialogFragment;

public class RetrievePasswordFragment extends Fragment implements RetrievePasswordContract.RetrievePasswordView {

    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.confirmPasswordEdit)
    EditText confirmPasswordEdit;
    @BindView(R.id.newPasswordEdit)
    EditText newPasswordEdit;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.phoneEdit)
    TextView phoneEdit;
    @BindView(R.id.verificationCodeEdit)
    EditText verificationCodeEdit;

    RetrievePasswordContract.RetrievePasswordPresenter presenter;
    CountDownTimer countDownTimer;
    /**
     * Is 1 before a countdown's first tick and is reset to 1 by onFinish; each tick adds one, so
     * only the first tick restyles and disables the button.
     */
    int codeState=1;//1表示倒计时尚未开始计数
    View rootView;

    public void setPresenter(RetrievePasswordContract.RetrievePasswordPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showLoading(boolean isShow) {
        // Uses the hosting fragment manager: true adds a new LoadingDialogFragment, false removes
        // the shown one through LoadingFragmentUtils.
        if (isShow){
            LoadingFragmentUtils.addLoadingFragment(getFragmentManager(),new LoadingDialogFragment());
        }else{
            LoadingFragmentUtils.removeLoadingFragment(getFragmentManager());
        }
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_retrieve_password, container, false);
        ButterKnife.bind(this,rootView);

        title.setText("找回密码");


        // Requires setPresenter to have run already, otherwise this throws a NullPointerException;
        // start() picks the appId that both requests send.
        presenter.start();

        return rootView;
    }

    @OnClick({R.id.leftToolbarImg,R.id.getCodeTv,R.id.confirmBtn})
    void click(View button){
        String phone;
        String verificationCode;
        String newPassword;
        String confirmPassword;

        switch (button.getId()){
            case R.id.leftToolbarImg:
                getActivity().finish();
                break;

            case R.id.getCodeTv:

                phone = phoneEdit.getText().toString();

                if (!phone.equals("")){
                    // Only an 11-character entry is sent; the countdown starts as soon as the
                    // request is issued, without waiting for its reply, so it also runs if the
                    // server rejects the number.
                    if (phone.length()==11){
                        presenter.requestCode(phone);
                        countDownTimer=new CountDownTimer(60000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Converts the time left to whole seconds and subtracts one: with
                                // 59998 ms left the first tick shows round(59.998) - 1 = 59, and
                                // with 1002 ms left it shows 0.
                                int t= (int) (Math.round(millisUntilFinished/(double)1000)-1);

                                if (codeState==1){
                                    // Greys out the button and makes it unclickable for the rest
                                    // of the countdown, so repeated taps cannot start another
                                    // request and timer until onFinish restores it.
                                    getCodeTv.setClickable(false);
                                    getCodeTv.setBackgroundResource(R.drawable.bg_verification_code_btn);
                                    getCodeTv.setTextColor(Color.parseColor("#C5C4C6"));
                                }

                                codeState+=1;
                                getCodeTv.setText("重新获取("+String.valueOf(t)+")");
                            }

                            @Override
                            public void onFinish() {
                                codeState=1;
                                getCodeTv.setText("获取验证码");
                                getCodeTv.setBackgroundResource(R.drawable.bg_verification_code_btn_2);
                                getCodeTv.setTextColor(Color.parseColor("#ff42b9a9"));
                                getCodeTv.setClickable(true);
                            }
                        }.start();
                    }else {
                        ToastUtils.showToast("请输入正确格式的手机号码！");
                    }

                }else {
                    ToastUtils.showToast("请输入手机号码！");
                }
                break;


            case R.id.confirmBtn:
                phone=phoneEdit.getText().toString();
                verificationCode=verificationCodeEdit.getText().toString();
                newPassword=newPasswordEdit.getText().toString();
                confirmPassword=confirmPasswordEdit.getText().toString();

                // Checks run in a fixed order: any empty field first, then phone length 11, code
                // length 4, password length 8 to 16, then the match, and only the first failure is
                // toasted. For example, a 7-character password with a matching confirmation stops
                // at the minimum-length message.
                if (!phone.equals("")){
                    if (!verificationCode.equals("")){
                        if (!newPassword.equals("")){
                            if (!confirmPassword.equals("")){
                                if (phone.length()!=11){
                                    ToastUtils.showToast("请输入正确的手机号码");

                                } else if (verificationCode.length()!=4) {
                                    ToastUtils.showToast("请输入正确的验证码");

                                }else if (newPassword.length()<8){
                                    ToastUtils.showToast("密码长度最少为8位");

                                }
                                else if (newPassword.length()>16){
                                    ToastUtils.showToast("密码长度最多为16位");

                                }
                                else if (newPassword.equals(confirmPassword)){
                                    presenter.resetPassword(phone,verificationCode,newPassword);
                                }else {
                                    ToastUtils.showToast("两次输入的密码不一致！");
                                }
                            }else {
                                ToastUtils.showToast("请确认新密码！");
                            }
                        }else {
                            ToastUtils.showToast("请输入新密码！");
                        }
                    }else {
                        ToastUtils.showToast("请输入验证码！");
                    }
                }else {
                    ToastUtils.showToast("请输入手机号码！");
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        // Cancelling stops the timer from calling onTick and onFinish on the button once its view
        // is gone; the timer is null if no code was ever requested.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
