/*
 * Connects ReportView's layout to its ten view fields and its click(v) handler. The constructor
 * finds each view by id in source and stores typed references in the fragment. It also attaches a
 * debouncing listener to each of the eight clickable views. Three of these, the time text, the
 * type text and the type row, are both a field and a click target. unbind clears all of this once
 * and throws if called again.
 */
package ixnorio.xiangbaba.com.view.personalcenter.report;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.widget.CustomListView;

public class ReportView_ViewBinding implements Unbinder {
  private ReportView target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; the fragment's own fields
   * are cleared separately.
   */
  private View reportTimeTvView;

  private View gasTypeTvView;

  private View gasTypeLLView;

  private View reportTimeImgView;

  private View gasTypeImgView;

  private View leftToolbarImgView;

  private View bottomTvView;

  private View reportBtnView;

  public ReportView_ViewBinding(final ReportView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    // A view that is both a field and a click target is looked up once untyped and then cast, so
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.reportTimeTv, "field 'reportTimeTv' and method 'click'");
    target.reportTimeTv = Utils.castView(view, R.id.reportTimeTv, "field 'reportTimeTv'", TextView.class);
    reportTimeTvView = view;
    // The listener ignores further clicks until the main thread runs the posted re-enable, so a
    // fast double tap reaches click only once. Every listener here calls the same click method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.carLicenseTv = Utils.findRequiredViewAsType(source, R.id.carLicenseTv, "field 'carLicenseTv'", EditText.class);
    target.gasLitreTv = Utils.findRequiredViewAsType(source, R.id.gasLitreTv, "field 'gasLitreTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gasTypeTv, "field 'gasTypeTv' and method 'click'");
    target.gasTypeTv = Utils.castView(view, R.id.gasTypeTv, "field 'gasTypeTv'", TextView.class);
    gasTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gasTypeLL, "field 'gasTypeLL' and method 'click'");
    target.gasTypeLL = Utils.castView(view, R.id.gasTypeLL, "field 'gasTypeLL'", LinearLayout.class);
    gasTypeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Field-only views are looked up with their type in one step; a missing id or a wrong type
    // fails here at bind time.
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.stationNameTv, "field 'stationNameTv'", EditText.class);
    target.gasTypeList = Utils.findRequiredViewAsType(source, R.id.gasTypeList, "field 'gasTypeList'", CustomListView.class);
    target.gasBottomLayout = Utils.findRequiredViewAsType(source, R.id.gasBottomLayout, "field 'gasBottomLayout'", LinearLayout.class);
    target.mileageEdit = Utils.findRequiredViewAsType(source, R.id.mileageEdit, "field 'mileageEdit'", EditText.class);
    // Click-only views get no field in the fragment, just a listener.
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
    leftToolbarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportTimeImg, "method 'click'");
    reportTimeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportBtn, "method 'click'");
    reportBtnView = view;
    // Clicks on the report button reach click, which checks and submits the form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gasTypeImg, "method 'click'");
    gasTypeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomTv, "method 'click'");
    bottomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail fast instead of touching released views.
    this.target = null;

    target.title = null;
    target.reportTimeTv = null;
    target.carLicenseTv = null;
    target.gasLitreTv = null;
    target.gasTypeTv = null;
    target.gasTypeLL = null;
    target.stationNameTv = null;
    target.gasTypeList = null;
    target.gasBottomLayout = null;
    target.mileageEdit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    reportTimeTvView.setOnClickListener(null);
    reportTimeTvView = null;
    gasTypeTvView.setOnClickListener(null);
    gasTypeTvView = null;
    gasTypeLLView.setOnClickListener(null);
    gasTypeLLView = null;
    leftToolbarImgView.setOnClickListener(null);
    leftToolbarImgView = null;
    reportTimeImgView.setOnClickListener(null);
    reportTimeImgView = null;
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    gasTypeImgView.setOnClickListener(null);
    gasTypeImgView = null;
    bottomTvView.setOnClickListener(null);
    bottomTvView = null;
  }
}
