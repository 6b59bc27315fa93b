package com.beltaza.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.util.SharedPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import dentalserver.DentalServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against one stand-in server per run, started on a free port before the app's
 * first request (the base URL is read once, when App creates RetrofitHelper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The ready account of the server's data. */
    protected static final String MOBILE = "13800000000", PASSWORD = "123456", CUSTOMER_ID = "C10001";
    protected static DentalServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is static, so it is started once per JVM and shared by every test class. It
        // must not be restarted on a new port, because App keeps the first base URL it read.
        if (server == null) {
            server = DentalServer.start(0);
            System.setProperty("dental.baseUrl", server.getUrl());
        }
        // These are set again before every test class, so a change made by one class does not
        // reach the next.
        System.setProperty("location.latitude", "22.5431");
        System.setProperty("location.longitude", "114.0579");
        System.setProperty("location.address", "深圳市福田区");
    }

    /**
     * ButterKnife's click listeners drop every click until a runnable posted by the last click has run; a test
     * that ends before it ran would leave the clicks of all later tests dropped.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        // "enabled" is static, so setting it with a null target re-enables every ButterKnife
        // listener at once.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Holds the app's requests until the returned scheduler runs them, for the rest of the test. */
    protected static TestScheduler holdRequests() {
        // Every later Schedulers.io() call gets this scheduler. Requests wait until the test calls
        // triggerActions or advances its clock.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        return io;
    }

    @After
    public void releaseRequests() {
        // A null handler restores the default io scheduler, so requests held by one test do not
        // stay stuck in the next.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    protected static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the main screen with the location permissions it asks for granted. */
    protected static ActivityController<MainActivity> startMain() {
        // The permissions are granted before setup, so the screen finds them already given when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Starts the screen an intent of the app names, as the system does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component. For an intent without one, getComponent() is
            // null and this line throws NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion, not as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks and lets the click's aftermath run (ButterKnife takes the next click only after that). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs what is due on the main looper and lets the frames after it draw. */
    protected static void idle() {
        // idleFor moves the looper clock 100 ms forward. Posts delayed by up to that much also
        // run, such as ButterKnife's re-enabling runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds, while the requests reach the server. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // This deadline is in wall-clock time, because the requests run on real threads. The
        // looper clock only moves when idle() is called.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // fail throws AssertionError, which is the only way out of the loop besides the
            // condition holding.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // The pause lets the background threads make progress between two idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves the session as LoginActivity does after a good login of the ready account. */
    protected static void logIn() {
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "customer_id", CUSTOMER_ID);
        SharedPreferencesUtil.saveBool(RuntimeEnvironment.getApplication(), "Logged", true);
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "nickname", "小明");
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "imId", "kefu01");
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All the texts of a view and its children, in order. */
    protected static String texts(View view) {
        // Each text ends with a newline, so TextViews "a" and "b" give "a\nb\n". A view that is
        // neither a TextView nor a ViewGroup adds "".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected static int rows(RecyclerView list) {
        // A list with no adapter yet counts as 0 rows, so waitUntil can poll before the list is
        // filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of the given adapter position as a user does. */
    protected static void tapRow(RecyclerView list, int position) {
        // The row must be scrolled into view first, or findViewByPosition returns null.
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) fail("row " + position + " is not shown");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // getLeft/getTop are in the list's own coordinates, which is what the list's
        // dispatchTouchEvent takes. For example, left 0, width 1080, top 200, height 120 gives
        // (540, 260).
        float x = row.getWidth() / 2f + row.getLeft(), y = row.getHeight() / 2f + row.getTop();
        // Down and up come 50 ms apart at the same point, so the list reads them as a tap, not a
        // drag or a long press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
