/*
 * Reusable web screen: the caller's intent supplies the toolbar title and the page URL, and the
 * back arrow finishes it.
 */
package ixnorio.xiangbaba.com.view.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class HtmlViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.leftToolbarImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        // Any WebViewClient makes link clicks load inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
