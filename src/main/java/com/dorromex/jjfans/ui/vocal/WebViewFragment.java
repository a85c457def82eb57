/*
 * Shows a web page as the scrollable content of a HeaderViewPagerFragment. The inflated layout
 * root is the WebView itself, processLogic loads the city page into it, and the same view is
 * reported as the scrollable one.
 */
package com.dorromex.jjfans.ui.vocal;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.net.ServerUrl;
import com.dorromex.jjfans.net.UrlUtils;
import com.dorromex.jjfans.ui.vocal.base.HeaderViewPagerFragment;

/**
 * The "场馆详情" tab: the page that cityWebview serves for the city TicketActivity shows.
 */
public class WebViewFragment extends HeaderViewPagerFragment {
    WebView webView;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // The layout's root must be a WebView, or this cast fails.
        webView = (WebView) inflater.inflate(R.layout.activity_web_view, null);
        return webView;
    }

    @Override
    protected void processLogic() {
        // Setting a plain WebViewClient makes links open inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The city id is read from TicketActivity's static field at the moment processLogic runs,
        // so it has to be set before then.
        webView.loadUrl(ServerUrl.resolve(UrlUtils.cityWebview + "?city_id=" + TicketActivity.cityId));
    }

    @Override
    public View getScrollableView() {
        return webView;
    }
}
