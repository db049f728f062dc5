/*
 * Connects RetrievePasswordFragment's annotated fields and click handler to its inflated view. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * fragment. Taps on the get-code text, the back icon and the confirm button go through debounced
 * listeners into click(). The three clickable views are kept in fields so unbind can detach their
 * listeners; unbind also nulls every view field and may run only once.
 */
package ixnorio.xiangbaba.com.view.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class RetrievePasswordFragment_ViewBinding implements Unbinder {
    private RetrievePasswordFragment target;

    public RetrievePasswordFragment_ViewBinding(RetrievePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the described field when the id is
        // missing from the layout or the view has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
        target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEdit, "field 'confirmPasswordEdit'", EditText.class);
        target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.newPasswordEdit, "field 'newPasswordEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv' and method 'click'");
        target.getCodeTv = Utils.castView(view, R.id.getCodeTv, "field 'getCodeTv'", TextView.class);
        viewGetCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // phoneEdit is bound as a TextView, matching the type the fragment declares for that
        // field.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", TextView.class);
        target.verificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.verificationCodeEdit, "field 'verificationCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
        viewLeftToolbarImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'click'");
        viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }


    private View viewGetCodeTv;


    private View viewLeftToolbarImg;


    private View viewConfirmBtn;

    @Override
    public void unbind() {
        RetrievePasswordFragment target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared the
        // bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.confirmPasswordEdit = null;
        target.newPasswordEdit = null;
        target.getCodeTv = null;
        target.phoneEdit = null;
        target.verificationCodeEdit = null;

        // Removing the listeners drops their references to the fragment.
        viewGetCodeTv.setOnClickListener(null);
        viewGetCodeTv = null;

        viewLeftToolbarImg.setOnClickListener(null);
        viewLeftToolbarImg = null;

        viewConfirmBtn.setOnClickListener(null);
        viewConfirmBtn = null;
    }
}
