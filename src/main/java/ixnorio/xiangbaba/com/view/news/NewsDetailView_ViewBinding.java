/*
 * Links NewsDetailView's three text views and sends taps on leftToolbarImg through a debouncing
 * listener to click, which finishes the host activity. unbind nulls the fields and detaches the
 * listener. The target is cleared first, so a second unbind throws IllegalStateException.
 */
package ixnorio.xiangbaba.com.view.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class NewsDetailView_ViewBinding implements Unbinder {
  private NewsDetailView target;

  private View leftToolbarImgView;

  public NewsDetailView_ViewBinding(final NewsDetailView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.messageContent, "field 'messageContent'", TextView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.messageTitle, "field 'messageTitle'", TextView.class);
    // The "method 'click'" text appears only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.leftToolbarImg, "method 'click'");
    leftToolbarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.messageContent = null;
    target.messageTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    leftToolbarImgView.setOnClickListener(null);
    leftToolbarImgView = null;
  }
}
