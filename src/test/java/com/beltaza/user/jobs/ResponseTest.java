/*
 * Checks the answers screen. Six type tabs load, with 9 answers under 全部. The 牙疼 tab narrows the
 * list to 2 answers followed by the finished load-more row. Tapping the first answer starts
 * ResponseDetailsActivity with id 202; that screen loads the answer text and shows the 公共回答 title.
 */
package com.beltaza.user.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.ui.home.response.ResponseActivity;
import com.beltaza.user.ui.home.response.ResponseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResponseTest extends AppTestBase {

    @Test
    public void typeTabsFilterTheAnswersAndARowOpensTheAnswer() {
        ResponseActivity activity = start(ResponseActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.tab_response);
        TextView count = activity.findViewById(R.id.tv_response_num);
        RecyclerView list = activity.findViewById(R.id.recyclerView_response);
        // Both the tabs and the count come from the server, so the test waits for both before
        // reading the tabs.
        waitUntil("the types and all answers", () -> tabs.getTabCount() == 6 && count.getText().toString().equals("问答数（9）"));
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("牙疼", tabs.getTabAt(1).getText().toString());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Three rows are the 2 answers plus the load-more row; the adapter adds that row only
        // while it has items.
        waitUntil("the toothache answers", () -> count.getText().toString().equals("问答数（2）") && rows(list) == 3);
        assertTrue(texts(list).startsWith("吃冷的东西牙齿酸痛是什么原因？\n多为牙本质敏感"));
        // Position 2 is the load-more row; scrolling to it binds it, so its end text can be read.
        list.scrollToPosition(2);
        idle();
        assertTrue(texts(list).endsWith("没有更多数据了\n"));

        tapRow(list, 0);
        Intent next = nextStarted();
        assertEquals(ResponseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's answer id reaches the details screen as the id extra.
        assertEquals("202", next.getStringExtra("id"));
        ResponseDetailsActivity answer = Robolectric.buildActivity(ResponseDetailsActivity.class, next).setup().get();
        TextView reply = answer.findViewById(R.id.tv_response_details_content);
        waitUntil("the answer", () -> reply.getText().toString().startsWith("多为牙本质敏感"));
        assertEquals("公共回答", answer.getBaseToolbar().getTitleView().getText().toString());
    }
}
