/*
 * Checks the first screen: MainActivity opens with four labelled tabs that each have a top icon,
 * the toolbar title turns into the location address set by AppTestBase, and the nearby list fills
 * from the server.
 */
package com.beltaza.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltaza.user.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsFourTabsTheLocationAndTheHomePage() {
        MainActivity activity = start(MainActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "咨询", "预约", "更多"};
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable; the order is left, top, right,
            // bottom.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        waitUntil("the location fix", () -> "深圳市福田区".equals(activity.getBaseToolbar().getTitleView().getText().toString()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for more than two rows, since the clinics arrive from the server after start-up
        // rather than at once.
        waitUntil("the nearby clinics", () -> rows(list) > 2);
    }
}
