package com.dorromex.jjfans.ui.mine.mypoints;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyPointsActivityTest extends ServerTestCase {

    @Test
    public void totalAndPagedLogAreShown() {
        login("alice");
        JsonObject alice = store().user("1");
        for (int i = 0; i < 11; i++) store().addPoints(alice, 10, "评论奖励");
        MyPointsActivity a = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) a.rv.getAdapter();
        waitUntil(() -> "230".equals(a.tv_integral.getText().toString()) && adapter.getData().size() == 10);

        a.rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 11);
        a.rv.scrollToPosition(10);
        waitUntil(() -> a.rv.findViewHolderForAdapterPosition(10) != null);
        TextView points = a.rv.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_points);
        assertEquals("+10", points.getText().toString());
    }
}
