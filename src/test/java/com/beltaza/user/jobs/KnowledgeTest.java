/*
 * Opens KnowledgeActivity with an article id and title and waits for the server's text. It then
 * checks that the title extra becomes the toolbar title, and that an unknown id (999) ends in the
 * server's toast.
 */
package com.beltaza.user.jobs;

import android.os.Bundle;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.ui.home.KnowledgeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KnowledgeTest extends AppTestBase {

    @Test
    public void theArticleOfTheIdShowsAndAMissingOneIsToldByTheServer() {
        Bundle extras = new Bundle();
        extras.putString("id", "102");
        extras.putString("title", "孩子几岁开始看牙医");
        KnowledgeActivity activity = start(KnowledgeActivity.class, extras);
        TextView content = activity.findViewById(R.id.tv_content);
        waitUntil("the article", () -> content.getText().length() > 0);
        assertEquals("孩子几岁开始看牙医", activity.getBaseToolbar().getTitleView().getText().toString());
        assertEquals("第一颗乳牙萌出后\n\n建议在孩子一岁左右第一次看牙医，之后每半年检查一次。",
                content.getText().toString().trim());

        // The bundle is reused, so only the id changes and the title extra stays the same.
        extras.putString("id", "999");
        start(KnowledgeActivity.class, extras);
        waitUntil("the server's message", () -> "文章不存在".equals(lastToast()));
    }
}
