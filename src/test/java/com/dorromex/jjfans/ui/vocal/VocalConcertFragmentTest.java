/*
 * Checks the city tab that MainActivity shows by default. The test finds the VocalConcertFragment
 * among the attached fragments and waits for the city buttons and status labels to fill from the
 * server. It then checks that a city button opens the venue screen with that city's id and name.
 * The second test taps a city before the list has arrived and expects nothing to start.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VocalConcertFragmentTest extends ServerTestCase {

    @Test
    public void defaultTabListsCitiesAndOpensTheVenue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = null;
        // The fragment is found by type. If none is attached, tab stays null and the test fails on
        // the next lookup.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VocalConcertFragment) tab = f.getView();
        }
        TextView city1 = tab.findViewById(R.id.btn_city1);
        waitUntil(() -> city1.getText().toString().equals("上海"));
        assertEquals("已开放", ((TextView) tab.findViewById(R.id.tv_status1)).getText().toString());
        assertEquals("即将开放", ((TextView) tab.findViewById(R.id.tv_status3)).getText().toString());
        assertEquals("杭州", ((TextView) tab.findViewById(R.id.btn_city5)).getText().toString());

        click(tab.findViewById(R.id.btn_city2));
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), venue.getComponent().getClassName());
        // The second button carries the second city's id, 2, along with its name.
        assertEquals("2", venue.getStringExtra("cityid"));
        assertEquals("北京", venue.getStringExtra("city_name"));
    }

    @Test
    public void aCityTappedBeforeTheListArrivesOpensNothing() {
        MainActivity main;
        // Building and tapping run inside a block synchronized on the store object, and no screen
        // may start from that early tap.
        synchronized (store()) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VocalConcertFragment) click(f.getView().findViewById(R.id.btn_city1));
            }
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
