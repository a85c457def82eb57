/*
 * Shows the user agreement by writing a title and the agreement URL into its own launching intent,
 * then running the shared web page logic.
 */
package com.dorromex.jjfans.ui.mine.login.register.registernext;

import com.dorromex.jjfans.net.UrlUtils;
import com.dorromex.jjfans.widget.WebViewActivity;

/**
 * The user agreement, the page that agreement serves.
 */
public class AgreementActivity extends WebViewActivity {

    @Override
    protected void processLogic() {
        getIntent().putExtra("title", "用户协议").putExtra("url", UrlUtils.agreement);
        super.processLogic();
    }
}
