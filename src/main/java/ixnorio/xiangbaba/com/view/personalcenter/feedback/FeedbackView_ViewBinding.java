/*
 * Wires FeedbackView's layout to its fields and its click handler. The constructor looks up the
 * title and the edit text, and routes clicks on the back image and the submit button to click(v).
 * unbind reverses all of it and may run only once.
 */
package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class FeedbackView_ViewBinding implements Unbinder {
  private FeedbackView target;

  /**
   * Kept so unbind can detach the listener from this view.
   */
  private View leftToolbarImgView;

  private View submitSuggestView;

  public FeedbackView_ViewBinding(final FeedbackView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.suggestEdit = Utils.findRequiredViewAsType(source, R.id.suggestEdit, "field 'suggestEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
    leftToolbarImgView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitSuggest, "method 'click'");
    submitSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.title = null;
    target.suggestEdit = null;

    leftToolbarImgView.setOnClickListener(null);
    leftToolbarImgView = null;
    submitSuggestView.setOnClickListener(null);
    submitSuggestView = null;
  }
}
