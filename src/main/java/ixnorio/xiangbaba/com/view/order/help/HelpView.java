/*
 * Fragment for the help screen that lets the user pick one of five problem choices, showing a
 * free-text field only for the last one. ButterKnife fills the widget fields and routes taps to
 * click when onCreateView binds the inflated layout. The presenter set by the hosting activity is
 * attached there and told onDestroy when the view goes away. The confirm button only shows a
 * toast.
 */
package ixnorio.xiangbaba.com.view.order.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.utils.ToastUtils;

public class HelpView extends Fragment {

    /**
     * Widget fields are package-private so the binding class in this package can assign them
     * directly.
     */
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.problemEdit)
    EditText   problemEdit;
    @BindView(R.id.tireBurst)
    CheckedTextView tireBurst;
    @BindView(R.id.noGas)
    CheckedTextView noGas;
    @BindView(R.id.dropAnchor)
    CheckedTextView dropAnchor;
    @BindView(R.id.clientele)
    CheckedTextView clientele;
    @BindView(R.id.other)
    CheckedTextView other;

    /**
     * Must be set through setPresenter before onCreateView runs, since attach and onDestroy are
     * called on it without a null check.
     */
    HelpContract.Presenter presenter;
    View                   rootView;

    private void initTitle() {
        title.setText("求助");
    }

    public void close() {
        getActivity().finish();
    }

    public void setPresenter(HelpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help_view, container, false);
        // Binding has to come before initTitle, which writes to the title field that stays null
        // until then.
        ButterKnife.bind(this, rootView);
        initTitle();
        presenter.attach();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the presenter is released once the fragment's view is torn down.
        presenter.onDestroy();
    }

    @OnClick({R.id.tireBurst, R.id.noGas, R.id.dropAnchor, R.id.clientele, R.id.other, R.id.confirmBtn, R.id.leftToolbarImg})
    void click(View v) {
        // The five choices act as a single-choice group: each case checks its own view and
        // unchecks the other four. For example, tapping noGas after other checks noGas, clears
        // other and hides problemEdit again; only other makes problemEdit visible.
        switch (v.getId()) {
            case R.id.tireBurst:
                tireBurst.setChecked(true);
                other.setChecked(false);
                noGas.setChecked(false);
                dropAnchor.setChecked(false);
                clientele.setChecked(false);
                problemEdit.setVisibility(View.GONE);
                return;
            case R.id.noGas:
                noGas.setChecked(true);
                other.setChecked(false);
                clientele.setChecked(false);
                dropAnchor.setChecked(false);
                tireBurst.setChecked(false);
                problemEdit.setVisibility(View.GONE);
                return;
            case R.id.dropAnchor:
                dropAnchor.setChecked(true);
                other.setChecked(false);
                clientele.setChecked(false);
                noGas.setChecked(false);
                tireBurst.setChecked(false);
                problemEdit.setVisibility(View.GONE);
                return;
            case R.id.clientele:
                clientele.setChecked(true);
                other.setChecked(false);
                noGas.setChecked(false);
                dropAnchor.setChecked(false);
                tireBurst.setChecked(false);
                problemEdit.setVisibility(View.GONE);
                return;
            case R.id.other:
                other.setChecked(true);
                tireBurst.setChecked(false);
                noGas.setChecked(false);
                dropAnchor.setChecked(false);
                clientele.setChecked(false);
                problemEdit.setVisibility(View.VISIBLE);
                return;
            case R.id.leftToolbarImg:
                close();
                return;
            case R.id.confirmBtn:
                ToastUtils.showToast("该功能暂未实现");
                return;
        }
    }
}
