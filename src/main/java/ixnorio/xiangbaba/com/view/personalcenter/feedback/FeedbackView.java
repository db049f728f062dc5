/*
 * Shows the feedback form and hands its text to the presenter. A click on the back image closes
 * the host activity, and a click on submit sends the typed text unless it is empty. The presenter
 * must be set before onCreateView, which starts it after binding the views.
 */
package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import android.os.Bundle;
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
import ixnorio.xiangbaba.com.utils.ToastUtils;

public class FeedbackView extends Fragment implements FeedbackContract.View {
    View rootView;
    FeedbackContract.Presenter presenter;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.suggestEdit)
    EditText suggestEdit;

    public void finishActivity() {
        getActivity().finish();
    }

    public void setPresenter(FeedbackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.leftToolbarImg,R.id.submitSuggest})
    void click(View v){
        switch (v.getId()){
            case R.id.leftToolbarImg:
                finishActivity();
                break;
            case R.id.submitSuggest:
                // Only an exactly empty text is stopped with a prompt; text made only of spaces is
                // submitted as typed.
                if(suggestEdit.getText().toString().equals("")){
                    ToastUtils.showToast("请输入您要提交的意见");
                }else{
                    presenter.submitFeedback(suggestEdit.getText().toString());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback_view,container,false);
        // Binding must come first, because the title and edit-text fields are null until then.
        ButterKnife.bind(this,rootView);
        title.setText("意见反馈");
        presenter.onStart();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the view teardown on to the presenter.
        presenter.onDestroy();
    }
}
