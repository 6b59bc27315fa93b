/*
 * Checks the experts screen: its title, the 3 hot rows and the 6 new experts. The whole list fits
 * on the first page, so the load-more row reports its end and no more items are asked for. The
 * second row then opens ExpertsDetailsActivity, which loads that column's title.
 */
package com.beltaza.user.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.ui.home.experts.ExpertsActivity;
import com.beltaza.user.ui.home.experts.ExpertsDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExpertsTest extends AppTestBase {

    @Test
    public void hotAndNewExpertsShowPagingEndsAndARowOpensTheColumn() {
        ExpertsActivity activity = start(ExpertsActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView_experts);
        RecyclerView hot = activity.findViewById(R.id.recycler_hot);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Both lists load on their own, so the test waits until each has its count.
        waitUntil("hot and new experts", () -> rows(hot) == 3 && adapter.getData().size() == 6);
        assertEquals("专家说", activity.getBaseToolbar().getTitleView().getText().toString());
        assertTrue(texts(hot).startsWith("宝宝蛀牙要不要补\n来自 赵婷\n"));

        // all 6 of the server's count came on the first page: the list end says so and asks no more
        list.scrollToPosition(rows(list) - 1);
        idle();
        // The list's texts are the failure message, so a failing run shows what the rows said.
        assertTrue(texts(list), texts(list).endsWith("没有更多数据了\n"));
        assertEquals(6, adapter.getData().size());

        tapRow(list, 1);
        Intent next = nextStarted();
        assertEquals(ExpertsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The column screen is built from the recorded intent, since Robolectric does not launch
        // it.
        ExpertsDetailsActivity column = Robolectric.buildActivity(ExpertsDetailsActivity.class, next).setup().get();
        TextView title = column.findViewById(R.id.tv_experts_details_title);
        waitUntil("the column", () -> "智齿一定要拔吗".equals(title.getText().toString()));
    }
}
