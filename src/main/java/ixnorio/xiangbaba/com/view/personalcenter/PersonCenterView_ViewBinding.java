/*
 * Connects PersonCenterView to its layout. The constructor looks up the title and avatar views and
 * attaches a debouncing click listener to nine views, each forwarding to the fragment's click
 * method. Every clickable view is kept in a field, so unbind can later remove its listener and
 * clear the fragment's bound fields. unbind may run once; a second call throws.
 */
package ixnorio.xiangbaba.com.view.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class PersonCenterView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PersonCenterView target;

  /**
   * Each view field holds a clicked view only so unbind can detach its listener.
   */
  private View viewPhotoImg;

  private View viewLeftToolbarImg;

  private View viewLoginOut;

  private View viewFeedback;

  private View viewUserGuide;

  private View viewChangePhoto;

  private View viewAboutUs;

  private View viewReport;

  private View viewCleanCache;

  public PersonCenterView_ViewBinding(final PersonCenterView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the layout lacks the id, and the message names the field
    // or method that needed it.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    // photoImg is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.photoImg, "field 'photoImg' and method 'click'");
    target.photoImg = Utils.castView(view, R.id.photoImg, "field 'photoImg'", ImageView.class);
    viewPhotoImg = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has cycled
    // after the first one, so a fast double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The remaining views are click-only, and each forwards to the same click method, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
    viewLeftToolbarImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userGuide, "method 'click'");
    viewUserGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanCacheLayout, "method 'click'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOut, "method 'click'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout, "method 'click'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "method 'click'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhotoLayout, "method 'click'");
    viewChangePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCenterView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two injected fields are cleared here; the fragment sets the dialog and popup texts
    // itself.
    target.title = null;
    target.photoImg = null;

    // Removing each listener drops that listener's reference to the fragment.
    viewPhotoImg.setOnClickListener(null);
    viewPhotoImg = null;
    viewLeftToolbarImg.setOnClickListener(null);
    viewLeftToolbarImg = null;
    viewUserGuide.setOnClickListener(null);
    viewUserGuide = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewChangePhoto.setOnClickListener(null);
    viewChangePhoto = null;
  }
}
