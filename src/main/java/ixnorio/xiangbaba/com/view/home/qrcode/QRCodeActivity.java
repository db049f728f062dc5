/*
 * Shows a payment QR code picked by the "type" extra of the launching intent. For "weChat", the
 * "qrCodeUrl" extra is encoded into a bitmap and shown in an ImageView. For "aliPay", the same
 * extra is treated as HTML markup and rendered in a WebView. The view fields are filled by
 * QRCodeActivity_ViewBinding. A nested WebViewClient shows the progress bar while a page loads and
 * decides where clicked links go.
 */
package ixnorio.xiangbaba.com.view.home.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.utils.DebugLog;
import ixnorio.xiangbaba.com.utils.QrCodeUtils;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.typeDescription)
    TextView typeDes;
    @BindView(R.id.weChatQrCodeImg)
    ImageView weChatQrCodeImg;
    @BindView(R.id.aliPayQrCodeImg)
    WebView aliPayQrCodeImg;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        // Intent.getExtras() returns null when the intent carries no extras, and the getString
        // calls would then throw, so the caller has to supply the extras.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        String qrCode = bundle.getString("qrCodeUrl");

        DebugLog.logDebug(this,"init():type:"+type+"; qrCode:" + qrCode);

        // Putting the constant first means a null or unknown type matches neither branch and
        // throws nothing, leaving both code views as the layout declares them.
        if ("weChat".equals(type)) {
            typeDes.setText("微信二维码收款");
            // QrCodeUtils encodes the string itself into a 480 by 480 pixel image.
            weChatQrCodeImg.setImageBitmap(QrCodeUtils.createQrCode(qrCode, 480, 480));

            // INVISIBLE keeps the WebView's space in the layout, unlike the aliPay branch, which
            // removes the ImageView with GONE.
            aliPayQrCodeImg.setVisibility(View.INVISIBLE);
            weChatQrCodeImg.setVisibility(View.VISIBLE);
        } else if ("aliPay".equals(type)) {
            typeDes.setText("支付宝二维码收款");
            DebugLog.logDebug(this,"支付宝二维码:-->"+qrCode);

            // The external storage path only serves as the base URL for resolving relative links
            // in the HTML, and file and content access are switched off just below.
            String baseUrl = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The client is installed before loadDataWithBaseURL, so its callbacks also cover this
            // first load.
            aliPayQrCodeImg.setWebViewClient(new QRCodeWebViewClient());
            aliPayQrCodeImg.getSettings().setAllowFileAccess(false);
            aliPayQrCodeImg.getSettings().setAllowFileAccessFromFileURLs(false);
            aliPayQrCodeImg.getSettings().setAllowUniversalAccessFromFileURLs(false);
            aliPayQrCodeImg.getSettings().setAllowContentAccess(false);
            // qrCode is passed here as the page body in UTF-8, not as a URL, and no history URL is
            // given.
            aliPayQrCodeImg.loadDataWithBaseURL(baseUrl, qrCode, "text/html", "utf-8", null);

            /* 设置网页首次加载的效果 */
            aliPayQrCodeImg.getSettings().setJavaScriptEnabled(true);
            aliPayQrCodeImg.getSettings().setBlockNetworkImage(false);
            aliPayQrCodeImg.getSettings().setSupportZoom(false);
            aliPayQrCodeImg.getSettings().setLoadWithOverviewMode(true);
            aliPayQrCodeImg.getSettings().setDisplayZoomControls(false);
            aliPayQrCodeImg.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            aliPayQrCodeImg.getSettings().setLoadsImagesAutomatically(true);
            // Wide viewport together with overview mode and the 110 percent initial scale set
            // below decides how large the rendered code appears.
            aliPayQrCodeImg.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
            /* 设置不能够被拖动的方式 */
            aliPayQrCodeImg.setScrollContainer(false);
            /* 设置初始大小 */
            aliPayQrCodeImg.setInitialScale(110);

            // GONE hands the ImageView's space to the WebView.
            weChatQrCodeImg.setVisibility(View.GONE);
            aliPayQrCodeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding class invokes this through a debouncing click listener on finishImg.
     */
    @OnClick(R.id.finishImg)
    void click() {
        this.finish();
    }

    /**
     * An inner (non-static) class, so it can reach the enclosing activity's progressBar.
     */
    class QRCodeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.logDebug(this,"shouldOverrideUrlLoading"+url);
            if (url.startsWith("alipays:")) {
                // alipays: links are not loaded in the WebView
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLog.logDebug(this,"onPageStarted");
            // The bar becomes visible on each page start and goes INVISIBLE, keeping its space,
            // when the page finishes.
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.logDebug(this,"onPageFinished");
            progressBar.setVisibility(View.INVISIBLE);
            super.onPageFinished(view, url);
        }
    }
}
