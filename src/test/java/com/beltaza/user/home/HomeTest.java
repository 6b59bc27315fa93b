/*
 * Exercises the home tab of the main screen under Robolectric. It checks the index (banner, tag
 * icons, marquee articles, nearby clinics) and the screen that each part opens, and the login
 * prompt before the report. It also covers a place picked on the map screen, which becomes the
 * title and the origin of clinic distances, a location fix that survives recreation, and nearby
 * clinics that load ten at a time. The helpers opened, home and row are shared with the other home
 * tests.
 */
package com.beltaza.user.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.ClinicBean;
import com.beltaza.user.ui.DefaultWebActivity;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.ui.home.experts.ExpertsActivity;
import com.beltaza.user.ui.home.response.ResponseActivity;
import com.beltaza.user.ui.main.HomeAdapter;
import com.beltaza.user.ui.main.HomeFragment;
import com.beltaza.user.ui.main.MainActivity;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Compares the class name of the Intent's component, so it only checks which screen an
     * explicit Intent targets; an Intent without a component fails with a NullPointerException.
     */
    static void opened(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns the first HomeFragment attached to the main screen, or null when none is attached.
     */
    static HomeFragment home(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    /** The texts of the row at this adapter position. */
    static String row(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the list first scrolls
        // to it and the looper idles for the layout pass.
        list.scrollToPosition(position);
        idle();
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void homePageShowsTheIndexAndOpensItsParts() {
        MainActivity main = startMain().get();
        RecyclerView list = main.findViewById(R.id.recyclerView), tags = main.findViewById(R.id.rv_tag);
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        // At least 12 rows means the first page is in: position 0, the 10 clinics at rows 1 to 10,
        // and a row after them (compare row 13 after 12 clinics in the paging test).
        waitUntil("the index and the clinics", () -> rows(tags) == 5 && rows(list) >= 12);
        assertEquals(3, ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // The first tag icon shows its label, which texts ends with a line break.
        assertEquals("种植牙\n", row(tags, 0));
        assertEquals(4, marquee.getChildCount());

        // Adapter item 0 is laid out at row 1, so tapping row 1 must open that clinic.
        String firstId = ((HomeAdapter) list.getAdapter()).getItem(0).getClinic_id();
        tapRow(list, 1);
        Intent clinic = nextStarted();
        opened(ClinicDetailsActivity.class, clinic);
        assertEquals(firstId, clinic.getStringExtra("clinic_id"));

        marquee.getChildAt(0).performClick();
        Intent article = nextStarted();
        opened(DefaultWebActivity.class, article);
        // The first marquee line opens its article by id in the web screen.
        assertTrue(article.getStringExtra("url").endsWith("article?article_id=101"));

        main.findViewById(R.id.tv_doctor).performClick();
        opened(ExpertsActivity.class, nextStarted());
        main.findViewById(R.id.tv_public).performClick();
        opened(ResponseActivity.class, nextStarted());

        main.findViewById(R.id.tv_team).performClick();
        idle();
        // Without a login the report entry starts no screen and asks the user to log in instead.
        assertNull(nextStarted());
        assertEquals("您还未登录，是否立即登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        logIn();
        main.findViewById(R.id.tv_team).performClick();
        Intent report = nextStarted();
        opened(DefaultWebActivity.class, report);
        // Once logged in, the same click opens the report page with the customer id in its URL.
        assertTrue(report.getStringExtra("url").endsWith("correctReport?=" + CUSTOMER_ID));
    }

    @Test
    public void aPickedPlaceBecomesTheTitleAndTheHomeLocation() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        TextView title = main.getBaseToolbar().getTitleView();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // The title shows the place that the location fix resolves to.
        waitUntil("the location fix", () -> "深圳市福田区".equals(title.getText().toString()));
        tabs.getTabAt(1).select();
        title.performClick();
        // Off the home tab, a tap on the title must not start the place picker.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        tabs.getTabAt(0).select();
        title.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        opened(EaseBaiduMapActivity.class, pick.intent);

        // Pauses and stops the main screen, as the map screen would cover it, so that it receives
        // the result the way a returning activity does.
        controller.pause().stop();
        EaseBaiduMapActivity map = Robolectric.buildActivity(EaseBaiduMapActivity.class, pick.intent).setup().get();
        // The picker has no ids to find it by, so it is reached by structure: the first child of
        // the content view, holding the search box at index 0 and the place list at index 1.
        ViewGroup picker = (ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView places = (RecyclerView) picker.getChildAt(1);
        ((EditText) picker.getChildAt(0)).setText("白鹭");
        waitUntil("the place", () -> rows(places) == 1);
        assertEquals("白鹭湾小区\n", row(places, 0));
        tapRow(places, 0);
        assertTrue(map.isFinishing());
        // The two controllers are not linked, so the map screen's result code and Intent are
        // handed to the main screen by hand.
        shadowOf(main).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        controller.restart().resume();
        idle();
        // The picked place replaces the district name in the title.
        assertEquals("白鹭湾小区", title.getText().toString());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        home(main).onRefresh();
        // Distances now run from the picked place (1018.5 km to the first clinic) instead of from
        // the fix (1045.6 km).
        waitUntil("the clinics from the place", () -> row(list, 1).contains("1018.5km"));
    }

    @Test
    public void aRecreatedMainScreenGivesTheLocationToItsShownHomeTab() {
        ActivityController<MainActivity> controller = startMain();
        // Recreated straight after start, the new instance must still get the location fix and
        // pass it to the home tab it shows.
        controller.recreate();
        MainActivity main = controller.get();
        TextView title = main.getBaseToolbar().getTitleView();
        waitUntil("the location fix", () -> "深圳市福田区".equals(title.getText().toString()));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        home(main).onRefresh();
        // The first clinic's distance is measured from the fix, 1045.6 km, so the home tab
        // received the location.
        waitUntil("the clinics from the fix", () -> row(list, 1).contains("1045.6km"));
    }

    @Test
    public void nearbyClinicsComeInPagesOfTenUntilTheEndAndRefreshStartsOver() {
        MainActivity main = startMain().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // the first page holds 10 of the server's 12 clinics; the end of the list asks for page 1
        waitUntil("the first page", () -> adapter.getData().size() == 10);
        // Showing the last row triggers the adapter's load-more, which asks for the next page.
        list.scrollToPosition(rows(list) - 1);
        waitUntil("the second page", () -> adapter.getData().size() == 12);
        // Row 13 comes after the 12 clinics at rows 1 to 12 and shows the end-of-list text,
        // because the server has no more.
        assertEquals("没有更多数据了\n", row(list, 13));
        Set<String> ids = new HashSet<>();
        for (ClinicBean clinic : adapter.getData()) ids.add(clinic.getClinic_id());
        // Twelve distinct ids prove that the second page appended new clinics rather than
        // repeating the first page.
        assertEquals(12, ids.size());

        // pulled at the top of the list, a refresh starts again at page 0
        list.scrollToPosition(0);
        home(main).onRefresh();
        // A refresh replaces the 12 loaded clinics with page 0 alone, 10 of them, instead of
        // adding to them.
        waitUntil("page 0 again", () -> adapter.getData().size() == 10);
    }
}
