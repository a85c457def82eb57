/*
 * Checks the gallery screen for city 1: six photos in a two-column staggered grid, each cell's
 * height scaled from its photo's size to half the screen width.
 */
package com.dorromex.jjfans.ui.vocal;

import android.support.v7.widget.RecyclerView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class WaterfallActivityTest extends ServerTestCase {

    @Test
    public void cityPhotosFillTwoStaggeredColumns() {
        // The screen reads the city from the static TicketActivity.cityId, so it must be set
        // before the build.
        TicketActivity.cityId = "1";
        WaterfallActivity a = Robolectric.buildActivity(WaterfallActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
        assertEquals("图集", a.getTitle().toString());
        assertEquals(6, grid.getAdapter().getItemCount());
        int column = a.getResources().getDisplayMetrics().widthPixels / 2;
        // The height is the column width times 600/400 for the first cell and 300/400 for the
        // second. With a 540-pixel column that gives 810 and 405, and the second cell starts at x
        // = 540, in the right column.
        assertEquals(column * 600 / 400, grid.getChildAt(0).getLayoutParams().height);
        assertEquals(column * 300 / 400, grid.getChildAt(1).getLayoutParams().height);
        assertEquals(column, grid.getChildAt(1).getLeft());
    }
}
