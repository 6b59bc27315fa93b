/*
 * Tests the booking flow under Robolectric. The first test starts from the main screen's third
 * tab: it books as a guest and gets the login dialog, logs in, picks the day a week ahead on the
 * calendar and books a slot. It then checks the success screen's time and both buttons, and that a
 * second booking of that slot is refused. The second test opens AppointmentActivity through
 * book(), once by clinic and once by clinic and doctor, and finds both bookings in
 * MyAppointmentActivity. tapSlot and dayView find slot rows by list position and calendar cells by
 * walking the view tree.
 */
package com.beltaza.user.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltaza.user.R;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.ui.appointment.AppointmentActivity;
import com.beltaza.user.ui.appointment.AppointmentSuccessActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.ui.more.MyAppointmentActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentTest extends JobTestBase {

    /**
     * Runs after each test and logs out the instance ChatHelper.getInstance() returns, so a test
     * does not start inside the previous test's session.
     */
    @After
    public void chatOut() {
        ChatHelper.getInstance().appLogout();
    }

    @Test
    public void theTabBooksTheNearestClinicOnAPickedDayThenShowsTheDayAndGoesOn() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        waitUntil("the location fix", () -> "深圳市福田区".equals(main.getBaseToolbar().getTitleView().getText().toString()));
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // A TabLayout's child 0 is the strip that holds the tab views, so child 2 of that strip is
        // the third tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        TextView clinic = main.findViewById(R.id.tv_clinic);
        // The clinic view sits in a header view, the adapter stacks header views in its header
        // LinearLayout, and that layout is a row of the RecyclerView, so three getParent() calls
        // reach the list.
        RecyclerView slots = (RecyclerView) ((View) clinic.getParent()).getParent().getParent(); // the header's list
        // Five rows are the header row plus the slot rows, just as book() expects slotCount + 1.
        waitUntil("the nearest clinic and its slots", () -> "余杭康齿口腔门诊".equals(clinic.getText().toString()) && rows(slots) == 5);

        // This tap is made while logged out, so the app has to ask the user to log in first.
        tapSlot(slots, 3);
        assertEquals("您还未登录，是否立即登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        logIn();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        MaterialCalendarView calendar = main.findViewById(R.id.calendarView);
        // dayView only searches views that exist, so the calendar must show the page holding that
        // day once idle() has run.
        calendar.goToNext();
        idle();
        click(dayView(calendar, CalendarDay.from(day)));
        tapSlot(slots, 3);
        Intent success = waitForStarted(AppointmentSuccessActivity.class);
        // The same slot again, which is now booked, must be refused with a toast.
        tapSlot(slots, 3);
        waitUntil("the refusal of a second booking", () -> "您已预约过该时段".equals(lastToast()));

        // Robolectric only records the started intent, so the success screen is built from it
        // here.
        AppointmentSuccessActivity done = Robolectric.buildActivity(AppointmentSuccessActivity.class, success).setup().get();
        // Locale.CHINA makes the weekday name Chinese, matching the app's text; 15:00-17:00 is the
        // time of slot 3.
        String when = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(day.getTime()) + " 15:00-17:00";
        assertEquals(when, ((TextView) done.findViewById(R.id.tv_time)).getText().toString());
        click(done.findViewById(R.id.tv_back_home));
        waitForStarted(MainActivity.class);
        click(done.findViewById(R.id.tv_record));
        waitForStarted(MyAppointmentActivity.class);
        // The record button also finishes the success screen.
        assertTrue(done.isFinishing());
    }

    @Test
    public void byClinicAndByDoctorTheScreenShowsTheClinicAndBooksTodayByDefault() {
        logIn();
        // No day is picked in book(), so both bookings land on today.
        String today = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(Calendar.getInstance().getTime());
        // A null doctor id books by clinic only; the list later shows it as 未指定医生.
        assertEquals(today + " 18:00-20:00", book("H00000422", null, "钱江口腔医院", 5, 4));
        assertEquals(today + " 15:00-17:30", book("H00000421", "D0002", "西湖微笑口腔门诊部", 4, 3));

        MyAppointmentActivity mine = start(MyAppointmentActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil("the bookings", () -> texts(list).contains("预约医师：李晓梅"));
        assertTrue(texts(list).contains("预约诊所：钱江口腔医院\n预约医师：未指定医生"));
    }

    /** Opens AppointmentActivity, waits for the clinic and its slots, taps one: the success screen's time. */
    private static String book(String clinicId, String doctorId, String clinicName, int slotCount, int slot) {
        Bundle extras = new Bundle();
        extras.putString("clinic_id", clinicId);
        extras.putString("doctor_id", doctorId);
        AppointmentActivity activity = start(AppointmentActivity.class, extras);
        TextView clinic = activity.findViewById(R.id.tv_clinic);
        RecyclerView slots = activity.findViewById(R.id.recyclerView);
        // slotCount + 1 counts the header row above the slot rows.
        waitUntil(clinicName, () -> clinicName.equals(clinic.getText().toString()) && rows(slots) == slotCount + 1);
        tapSlot(slots, slot);
        Activity done = Robolectric.buildActivity(AppointmentSuccessActivity.class, waitForStarted(AppointmentSuccessActivity.class)).setup().get();
        return ((TextView) done.findViewById(R.id.tv_time)).getText().toString();
    }

    /** Taps 预约 on the slot row of this item position. */
    private static void tapSlot(RecyclerView slots, int item) {
        // Item + 1 skips the header row; scrolling and idle() lay the row out, because
        // findViewByPosition returns null for rows that are not laid out.
        slots.scrollToPosition(item + 1);
        idle();
        click(slots.getLayoutManager().findViewByPosition(item + 1).findViewById(R.id.tv_appointment));
    }

    /** The calendar's cell of this day (its class is not public). */
    private static View dayView(View view, CalendarDay day) throws Exception {
        // The cell class is matched by its simple name because it cannot be named in code.
        if (view.getClass().getSimpleName().equals("DayView")) {
            Method date = view.getClass().getMethod("getDate");
            // getDate is public but its class is not, so reflection needs setAccessible to invoke
            // it.
            date.setAccessible(true);
            // A cell of another day gives null so that the caller tries the next sibling.
            return day.equals(date.invoke(view)) ? view : null;
        }
        // Depth-first search; the instanceof test in the condition ends the loop at once for views
        // that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayView(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }
}
