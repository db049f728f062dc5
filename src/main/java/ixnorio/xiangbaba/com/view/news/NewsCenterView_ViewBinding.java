/*
 * Links NewsCenterView's title, list, stub and pull layout fields, and routes taps on
 * leftToolbarImg to its click method. unbind clears them once. Each lookup fails with the quoted
 * field or method name if the id is missing or the view is not of the given class, which includes
 * the custom PullOrSwipeRefreshLayout.
 */
package ixnorio.xiangbaba.com.view.news;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.widget.PullOrSwipeRefreshLayout;

public class NewsCenterView_ViewBinding implements Unbinder {
  private NewsCenterView target;

  private View leftToolbarImgView;

  public NewsCenterView_ViewBinding(final NewsCenterView target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.newsListView, "field 'newsView'", ListView.class);
    // The field keeps pointing at the stub after it is inflated, and showNews uses it for
    // setVisibility in both states.
    target.commentStub = Utils.findRequiredViewAsType(source, R.id.commentStub, "field 'commentStub'", ViewStub.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullLayout, "field 'pullRefreshLayout'", PullOrSwipeRefreshLayout.class);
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
    NewsCenterView target = this.target;
    // The target is nulled before anything else, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.newsView = null;
    target.commentStub = null;
    target.pullRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    leftToolbarImgView.setOnClickListener(null);
    leftToolbarImgView = null;
  }
}
