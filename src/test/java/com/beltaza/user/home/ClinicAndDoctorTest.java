/*
 * Drives the clinic and doctor detail screens under Robolectric. Each test starts a screen, either
 * by tapping through from the main screen or from an id in the extras. It waits until the loaded
 * data shows in the views, then clicks the screen's buttons and checks the Intent that each click
 * starts, read with nextStarted. Small helpers read a TextView, a BaseActivity toolbar title and a
 * banner's page count. List lookups and Intent checks come from HomeTest and SearchAndTagTest.
 */
package com.beltaza.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.ui.ImageActivity;
import com.beltaza.user.ui.advisory.AdvisoryActivity;
import com.beltaza.user.ui.appointment.AppointmentActivity;
import com.beltaza.user.ui.home.clinic.ClinicApproveActivity;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.ui.home.doctor.DoctorDetailsActivity;
import com.beltaza.user.ui.home.doctor.DoctorListFragment;
import com.beltaza.user.ui.main.MainActivity;
import com.duyangs.baselib.BaseActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.beltaza.user.home.HomeTest.opened;
import static com.beltaza.user.home.SearchAndTagTest.list;
import static com.beltaza.user.home.SearchAndTagTest.openedDoctor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClinicAndDoctorTest extends AppTestBase {

    /**
     * Casts the view with this id to TextView and returns its text as a String, so waits and
     * asserts compare plain strings; a missing id fails with a NullPointerException.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title shown in the BaseActivity toolbar, which the screens set from the loaded
     * clinic or from the doctor name in the extras.
     */
    static String title(BaseActivity screen) {
        return screen.getBaseToolbar().getTitleView().getText().toString();
    }

    /**
     * The cast expects the banner's first child to be a ViewPager; the page count comes from that
     * pager's adapter, one page per photo.
     */
    static int photos(Banner banner) {
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void clinicDetailsShowTheClinicItsDoctorsAndItsCertificates() {
        MainActivity main = startMain().get();
        RecyclerView nearby = main.findViewById(R.id.recyclerView);
        // Row 1 is the first clinic, because position 0 of this list holds no clinic (HomeTest
        // ties row 1 to adapter item 0), so more than two rows must be present.
        waitUntil("the nearby clinics", () -> rows(nearby) > 2);
        tapRow(nearby, 1);
        // Robolectric only records a started Intent, so the details screen is built from it by
        // hand.
        ClinicDetailsActivity clinic = Robolectric.buildActivity(ClinicDetailsActivity.class, nextStarted()).setup().get();
        // The details load after setup returns, so this waits for the name before reading the
        // other fields.
        waitUntil("the clinic", () -> text(clinic, R.id.tv_clinic_name).equals("余杭康齿口腔门诊"));
        assertEquals("余杭康齿口腔门诊", title(clinic));
        assertEquals("08:30--17:00", text(clinic, R.id.tv_clinic_time));
        assertEquals("0571-89005525", text(clinic, R.id.tv_clinic_phone));
        assertEquals("杭州市余杭区文一西路998号", text(clinic, R.id.tv_clinic_local));
        assertEquals(2, photos(clinic.findViewById(R.id.banner)));

        ((TabLayout) clinic.findViewById(R.id.tab_clinic_details)).getTabAt(1).select();
        // The doctor list lives in a DoctorListFragment, which is found through the fragment
        // manager after the second tab is selected.
        RecyclerView doctors = list(clinic, DoctorListFragment.class);
        // Lets the doctors load and lay out before row 0 is tapped.
        idle();
        tapRow(doctors, 0);
        // The doctor opened from this clinic must carry the doctor's name as title, this clinic's
        // id and the doctor id.
        openedDoctor(nextStarted(), "钱文斌", "H00000425", "D0009");

        clinic.findViewById(R.id.adv_tv).performClick();
        opened(AdvisoryActivity.class, nextStarted());
        idle();
        clinic.findViewById(R.id.appointment_tv).performClick();
        Intent booking = nextStarted();
        opened(AppointmentActivity.class, booking);
        // Booking from a clinic carries only the clinic id, unlike booking from a doctor, which
        // also sets doctor_id.
        assertEquals("H00000425", booking.getStringExtra("clinic_id"));
        assertNull(booking.getStringExtra("doctor_id"));

        idle();
        clinic.findViewById(R.id.tv_clinic_approve).performClick();
        Intent intent = nextStarted();
        assertEquals("H00000425", intent.getStringExtra("clinic_id"));
        // The certificates screen gets the clinic id from the Intent and shows the clinic name as
        // its title.
        ClinicApproveActivity approve = Robolectric.buildActivity(ClinicApproveActivity.class, intent).setup().get();
        assertEquals("余杭康齿口腔门诊", title(approve));
        waitUntil("the certificates", () -> text(approve, R.id.tv_certificate).equals("营业执照：330110600223344"));
        assertEquals("卫计委许可证：PDY00425-330110", text(approve, R.id.tv_commission));
        approve.findViewById(R.id.img_commission).performClick();
        Intent image = nextStarted();
        // The viewer receives the full URL of the permit picture, and only its path end is fixed.
        assertTrue(image.getStringExtra(ImageActivity.URL).endsWith("/uploads/clinic/425_permit.jpg"));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        // Opened from the certificates, the viewer shows no delete button.
        assertEquals(View.GONE, viewer.findViewById(R.id.photo_delete).getVisibility());
        viewer.findViewById(R.id.photo_view).performClick();
        // A tap on the photo closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void clinicWithoutOpeningHoursHidesTheTimeRow() {
        Bundle extras = new Bundle();
        extras.putString("clinic_id", "H00000426");
        // This clinic has no opening hours in the data, so the time row must be hidden rather than
        // left empty.
        ClinicDetailsActivity clinic = start(ClinicDetailsActivity.class, extras);
        waitUntil("the clinic", () -> text(clinic, R.id.tv_clinic_name).equals("萧山亮白口腔"));
        assertEquals(View.GONE, clinic.findViewById(R.id.tv_clinic_time).getVisibility());
    }

    @Test
    public void aRecreatedClinicScreenShowsTheClinicAndItsDoctorsWhoseRefreshEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDetailsActivity.class).putExtra("clinic_id", "H00000425");
        // setup runs the activity through create, start and resume, which starts loading the
        // clinic.
        ActivityController<ClinicDetailsActivity> controller = Robolectric.buildActivity(ClinicDetailsActivity.class, intent).setup();
        waitUntil("the clinic", () -> text(controller.get(), R.id.tv_clinic_phone).equals("0571-89005525"));
        // recreate replaces the activity with a new instance that is restored from saved state;
        // controller.get() returns that new one, so clinic is fetched afterwards.
        controller.recreate();
        ClinicDetailsActivity clinic = controller.get();
        waitUntil("the clinic again", () -> text(clinic, R.id.tv_clinic_phone).equals("0571-89005525"));

        RecyclerView doctors = list(clinic, DoctorListFragment.class);
        // The doctor list must load again inside the recreated screen's restored fragment.
        waitUntil("its doctors", () -> rows(doctors) > 0);
        // a pull: the layout shows the spinner and tells its listener
        SwipeRefreshLayout pull = (SwipeRefreshLayout) doctors.getParent();
        pull.setRefreshing(true);
        // setRefreshing(true) does not call the layout's listener, so onRefresh is called by hand
        // on each DoctorListFragment of the recreated screen.
        for (Fragment f : clinic.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoctorListFragment) ((DoctorListFragment) f).onRefresh();
        }
        idle();
        // Once the reload ends, the list must stop the spinner it started for the pull.
        assertFalse(pull.isRefreshing());
        assertTrue(rows(doctors) > 0);
    }

    @Test
    public void doctorDetailsShowTheResumeAndOpenConsultAndBooking() {
        // actionStart is given the application as its context; the Intent it starts is read back
        // with nextStarted and used to build the screen.
        DoctorDetailsActivity.actionStart(RuntimeEnvironment.getApplication(), "王建国", "H00000421", "D0001");
        DoctorDetailsActivity doctor = Robolectric.buildActivity(DoctorDetailsActivity.class, nextStarted()).setup().get();
        assertEquals("王建国", title(doctor));
        assertEquals("王建国", text(doctor, R.id.name_tv));
        // The resume loads after setup, so only its fixed opening words are awaited.
        waitUntil("the resume", () -> text(doctor, R.id.abstract_tv).startsWith("主任医师，从事口腔种植二十余年"));
        assertEquals(1, photos(doctor.findViewById(R.id.banner)));

        doctor.findViewById(R.id.adv_tv).performClick();
        Intent consult = nextStarted();
        opened(AdvisoryActivity.class, consult);
        // A consultation started from a doctor carries that doctor's id.
        assertEquals("D0001", consult.getStringExtra("doctor_id"));
        idle();
        doctor.findViewById(R.id.appointment_tv).performClick();
        Intent booking = nextStarted();
        opened(AppointmentActivity.class, booking);
        // Booking from a doctor carries both the doctor's clinic id and the doctor id passed to
        // actionStart.
        assertEquals("H00000421", booking.getStringExtra("clinic_id"));
        assertEquals("D0001", booking.getStringExtra("doctor_id"));
    }
}
