/*
 * Shows a web page in an activity. The layout and WebView are set up first. The title and page
 * address then come from the intent extras, and the address passes through ServerUrl.resolve
 * before loading.
 */
package com.dorromex.jjfans.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.ServerUrl;

/** Shows the page of the extra "url" under the extra "title". */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        // processLogic uses this field, so it needs loadViewLayout to have run first.
        webView = findViewById(R.id.webview);
    }

    @Override
    protected void processLogic() {
        setActivity_title_name(getIntent().getStringExtra("title"));
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerUrl.resolve(getIntent().getStringExtra("url")));
    }
}
