/*
 * Screen that only inflates activity_bottlemore; processLogic adds no behavior, so the layout
 * alone defines it.
 */
package com.dorromex.jjfans.ui.message;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

public class bottlemore extends BaseActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bottlemore);
    }

    @Override
    protected void processLogic() {

    }
}
