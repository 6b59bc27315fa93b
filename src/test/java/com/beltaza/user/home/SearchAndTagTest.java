/*
 * Tests search and tag lists under Robolectric. The search screen holds a clinic list and a doctor
 * list on two tabs. Its search button filters the list on the shown tab by the keyword, and
 * clearing the box brings the full list back. Requests held on a TestScheduler show that a search
 * that overlaps a page load keeps only its own results. A tag icon opens a screen listing that
 * tag's doctors. The helpers list, items and openedDoctor are shared with ClinicAndDoctorTest.
 */
package com.beltaza.user.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.search.SearchClinicBean;
import com.beltaza.user.ui.home.TagListActivity;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.ui.home.clinic.ClinicListFragment;
import com.beltaza.user.ui.home.doctor.DoctorDetailsActivity;
import com.beltaza.user.ui.home.doctor.DoctorListFragment;
import com.beltaza.user.ui.home.search.SearchActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.beltaza.user.home.HomeTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchAndTagTest extends AppTestBase {

    /**
     * Returns the recyclerView inside the first fragment of the given type, or null when no such
     * fragment is attached; a matching fragment without a view throws a NullPointerException.
     */
    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    /**
     * Counts the adapter's data items, which can differ from the rows laid out, as the doctor
     * search below checks both.
     */
    static int items(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /**
     * Checks that the Intent opens the doctor screen with this name as title, the clinic id and
     * the doctor id.
     */
    static void openedDoctor(Intent intent, String name, String clinicId, String doctorId) {
        opened(DoctorDetailsActivity.class, intent);
        assertEquals(name, intent.getStringExtra("title"));
        assertEquals(clinicId, intent.getStringExtra("clinic_id"));
        assertEquals(doctorId, intent.getStringExtra("doctor_id"));
    }

    @Test
    public void searchFindsClinicsAndDoctorsOnTwoTabs() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.search).performClick();
        Intent intent = nextStarted();
        opened(SearchActivity.class, intent);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView clinics = list(search, ClinicListFragment.class), doctors = list(search, DoctorListFragment.class);
        // Both tabs load their unfiltered first page of 10 as soon as the screen opens.
        waitUntil("all clinics and doctors", () -> items(clinics) == 10 && items(doctors) == 10);

        search.findViewById(R.id.tv_search).performClick();
        // An empty box only shows a hint and starts no search.
        assertEquals("请输入关键字搜索", lastToast());
        EditText box = search.findViewById(R.id.et_search);
        box.setText("滨江");
        // Lets the looper run what the new text posted before the search click.
        idle();
        search.findViewById(R.id.tv_search).performClick();
        // Only one clinic matches 滨江, and tapping it opens its details by clinic id.
        waitUntil("the clinic of 滨江", () -> items(clinics) == 1);
        tapRow(clinics, 0);
        Intent clinic = nextStarted();
        opened(ClinicDetailsActivity.class, clinic);
        assertEquals("H00000424", clinic.getStringExtra("clinic_id"));

        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        idle();
        // Searching again on the doctor tab applies the same keyword to the doctors.
        search.findViewById(R.id.tv_search).performClick();
        // search results carry no total: the next page is asked for, comes back empty and ends the list
        waitUntil("the doctors of 滨江", () -> items(doctors) == 2 && rows(doctors) == 2);
        tapRow(doctors, 0);
        openedDoctor(nextStarted(), "吴海涛", "H00000424", "D0007");

        box.setText("");
        // Clearing the box reloads all doctors without another click on search.
        waitUntil("all doctors again", () -> items(doctors) == 10);
    }

    @Test
    public void aSearchWhileTheNextPageLoadsShowsOnlyItsOwnResults() {
        // Requests made after holdRequests wait on this TestScheduler until triggerActions runs
        // them, which lets the test choose the order of the answers.
        TestScheduler io = holdRequests();
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView clinics = list(search, ClinicListFragment.class);
        io.triggerActions();
        waitUntil("the first page", () -> items(clinics) == 10);
        clinics.scrollToPosition(rows(clinics) - 1);
        idle();
        // Scrolling to the last row started a next-page request that stays held on io.
        assertTrue(((BaseQuickAdapter) clinics.getAdapter()).isLoading());
        // The search goes onto a second scheduler, so it can be answered before the older page
        // request.
        TestScheduler later = holdRequests();
        ((EditText) search.findViewById(R.id.et_search)).setText("滨江");
        click(search.findViewById(R.id.tv_search));
        // the search answers before the page asked for earlier
        later.triggerActions();
        idle();
        // Releases the stale page request, whose answer arrives after the search results and must
        // not be added to them.
        io.triggerActions();
        idle();
        // the short page asks for the next one, which comes back empty and ends the list
        later.triggerActions();
        idle();
        // Only the search result remains, and the pull-to-refresh is enabled again once loading
        // ends.
        assertEquals("滨江美齿口腔", ((SearchClinicBean) ((BaseQuickAdapter) clinics.getAdapter()).getItem(0)).getClinic_name());
        assertEquals(1, items(clinics));
        assertTrue(((SwipeRefreshLayout) clinics.getParent()).isEnabled());
    }

    @Test
    public void aRecreatedSearchScreenShowsItsResults() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        idle();
        // The recreated screen gets new fragments, so the lists are looked up after recreate.
        controller.recreate();
        SearchActivity search = controller.get();
        RecyclerView clinics = list(search, ClinicListFragment.class);
        waitUntil("all clinics", () -> items(clinics) == 10);
        ((EditText) search.findViewById(R.id.et_search)).setText("滨江");
        click(search.findViewById(R.id.tv_search));
        // Searching must still reach the restored clinic fragment after recreation.
        waitUntil("the clinic of 滨江", () -> items(clinics) == 1);
    }

    @Test
    public void aTagListsItsDoctors() {
        MainActivity main = startMain().get();
        RecyclerView tags = main.findViewById(R.id.rv_tag);
        // The tag row holds five icons, and the first one is 种植牙.
        waitUntil("the icons", () -> rows(tags) == 5);
        tapRow(tags, 0);
        Intent intent = nextStarted();
        opened(TagListActivity.class, intent);
        TagListActivity tag = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        assertEquals("种植牙", tag.getBaseToolbar().getTitleView().getText().toString());
        RecyclerView doctors = list(tag, DoctorListFragment.class);
        // The tag screen takes its title from the tag and lists that tag's three doctors.
        waitUntil("the doctors of 种植牙", () -> items(doctors) == 3);
        tapRow(doctors, 0);
        // The first doctor opens with name, clinic id and doctor id, as from the other lists.
        openedDoctor(nextStarted(), "王建国", "H00000421", "D0001");
    }
}
