/*
 * Links QRCodeActivity's annotated fields and its click method to views found under a source view,
 * and undoes that in unbind. Each lookup goes through Utils.findRequired..., which fails with the
 * quoted field or method name when the id is missing or the view has the wrong type. The target is
 * cleared before the fields, so a second unbind throws IllegalStateException.
 */
package ixnorio.xiangbaba.com.view.home.qrcode;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * Kept so unbind can remove the click listener installed in the constructor.
   */
  private View finishImgView;

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.typeDes = Utils.findRequiredViewAsType(source, R.id.typeDescription, "field 'typeDes'", TextView.class);
    target.weChatQrCodeImg = Utils.findRequiredViewAsType(source, R.id.weChatQrCodeImg, "field 'weChatQrCodeImg'", ImageView.class);
    target.aliPayQrCodeImg = Utils.findRequiredViewAsType(source, R.id.aliPayQrCodeImg, "field 'aliPayQrCodeImg'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.finishImg, "method 'click'");
    finishImgView = view;
    // The debouncing listener filters rapid repeated taps, so a burst of taps does not call click
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeDes = null;
    target.weChatQrCodeImg = null;
    target.aliPayQrCodeImg = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    finishImgView.setOnClickListener(null);
    finishImgView = null;
  }
}
