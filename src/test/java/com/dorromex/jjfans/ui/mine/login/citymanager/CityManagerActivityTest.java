/*
 * Loads the city list and checks the first and fifth buttons and the fifth status label. Tapping
 * the third city finishes the screen and starts the main activity.
 */
package com.dorromex.jjfans.ui.mine.login.citymanager;

import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityManagerActivityTest extends ServerTestCase {

    @Test
    public void showsFiveCitiesAndATapReturnsToMain() {
        CityManagerActivity a = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        // The fifth button's text is filled only when the list arrives, so waiting on it means all
        // five are set; the buttons are read as activity fields.
        waitUntil(() -> a.btn_city5.getText().toString().equals("杭州"));
        assertEquals("上海", a.btn_city1.getText().toString());
        assertEquals("敬请期待", ((TextView) a.findViewById(R.id.tv_status5)).getText().toString());
        click(a.btn_city3);
        // The click finishes the screen immediately, so no wait is needed.
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
