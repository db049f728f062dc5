/*
 * Wires HelpView's layout to its fields and click handler in the ButterKnife style: the
 * constructor looks up each view, casts it into the fragment's field, and installs a listener that
 * forwards taps to HelpView.click. Views that carry a listener are also kept in this object's own
 * fields so unbind can detach them. unbind works once; it nulls the fragment's widget fields and
 * removes every listener.
 */
package ixnorio.xiangbaba.com.view.order.help;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class HelpView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which uses a null value here to detect a second call.
     */
    private HelpView target;

    private View leftToolbarImgView;
    private View tireBurstView;
    private View noGasView;
    private View dropAnchorView;
    private View clienteleView;
    private View otherView;
    private View confirmBtnView;

    public HelpView_ViewBinding(final HelpView target, View source) {
        this.target = target;

        // Reused for each lookup; the required-view helpers throw with the quoted field
        // description when an id is absent or holds the wrong widget type, so a layout missing any
        // of these ids stops binding here.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
        target.problemEdit = Utils.findRequiredViewAsType(source, R.id.problemEdit, "field 'problemEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tireBurst, "field 'tireBurst' and method 'click'");
        target.tireBurst = Utils.castView(view, R.id.tireBurst, "field 'tireBurst'", CheckedTextView.class);
        tireBurstView = view;
        // Each listener captures the final target parameter, so every bound view holds a reference
        // to the fragment until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noGas, "field 'noGas' and method 'click'");
        target.noGas = Utils.castView(view, R.id.noGas, "field 'noGas'", CheckedTextView.class);
        noGasView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dropAnchor, "field 'dropAnchor' and method 'click'");
        target.dropAnchor = Utils.castView(view, R.id.dropAnchor, "field 'dropAnchor'", CheckedTextView.class);
        dropAnchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clientele, "field 'clientele' and method 'click'");
        target.clientele = Utils.castView(view, R.id.clientele, "field 'clientele'", CheckedTextView.class);
        clienteleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'click'");
        target.other = Utils.castView(view, R.id.other, "field 'other'", CheckedTextView.class);
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // leftToolbarImg and confirmBtn have no field in HelpView; they are looked up only to take
        // a listener, so their views are kept just here.
        leftToolbarImgView = view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        confirmBtnView = view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpView target = this.target;
        // Clearing target before anything else makes a repeated unbind throw instead of touching
        // views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.problemEdit = null;
        target.tireBurst = null;
        target.noGas = null;
        target.dropAnchor = null;
        target.clientele = null;
        target.other = null;

        // Removing listeners drops the references the anonymous listeners hold to the fragment;
        // only after that are this object's view fields nulled.
        tireBurstView.setOnClickListener(null);
        tireBurstView = null;
        noGasView.setOnClickListener(null);
        noGasView = null;
        dropAnchorView.setOnClickListener(null);
        dropAnchorView = null;
        clienteleView.setOnClickListener(null);
        clienteleView = null;
        otherView.setOnClickListener(null);
        otherView = null;
        leftToolbarImgView.setOnClickListener(null);
        leftToolbarImgView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
