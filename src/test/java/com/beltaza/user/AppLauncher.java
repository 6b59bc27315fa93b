/*
 * Runs the app off-device. main starts a DentalServer on a port the system picks and sets its URL
 * and the location values as system properties. It then hands this class to JUnit, so Robolectric
 * hosts the single test. That test builds MainActivity and pumps the main looper for about three
 * seconds. It prints the toolbar title, the tab labels and every list row, then draws the window
 * into a PNG. main prints each failure's trace, stops the server and exits with 0 only when the
 * run passed.
 */
package com.beltaza.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltaza.user.ui.main.MainActivity;

import dentalserver.DentalServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the stand-in server on a free port, then App and the launcher activity in Robolectric, its
 * host here. Prints what the main screen shows and writes a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        DentalServer server = DentalServer.start(0);
        // Set before runClasses, because the app is created inside that run and reads the base URL
        // from this property.
        System.setProperty("dental.baseUrl", server.getUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        setDefault("location.latitude", "22.5431");
        setDefault("location.longitude", "114.0579");
        setDefault("location.address", "深圳市福田区");
        // runClasses runs the @Test method under RobolectricTestRunner; main itself runs outside
        // Robolectric.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The exit code lets a script tell a failed launch from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Keeps a value already given with -D, so the defaults only fill in what is missing.
     */
    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle alone does not wait for other threads. The 100 rounds of idle plus a 30 ms sleep
        // give the requests about 3 seconds of real time to answer and post back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        System.out.println("title: " + activity.getBaseToolbar().getTitleView().getText());
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + ((TextView) tabs.getTabAt(i).getCustomView()).getText());
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each row is scrolled into view and laid out first, because findViewByPosition only finds
        // attached rows; texts of a null row is an empty string.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("row: " + AppTestBase.texts(list.getLayoutManager().findViewByPosition(i)).replace('\n', ' '));
        }
        // Scrolls back to the top so the picture shows the screen as first opened.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out bounds; createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen.png");
    }
}
