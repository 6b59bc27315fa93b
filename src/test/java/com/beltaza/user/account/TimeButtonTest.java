/*
 * Checks the countdown of the verification-code button under Robolectric. Starting it disables the
 * button and shows the seconds left, and idling the main looper moves the count on. The state that
 * one button's onDestroy puts into a map lets a fresh button's onCreate resume the count, until
 * the button enables itself again with its first text.
 */
package com.beltaza.user.account;

import android.os.Looper;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.view.TimeButton;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeButtonTest extends AppTestBase {

    private static TimeButton button() {
        TimeButton button = new TimeButton(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        return button;
    }

    /**
     * Moves the main looper's virtual clock by this many seconds, so the countdown ticks posted to
     * it run without real waiting.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownDisablesTheButtonAndOutlivesItsView() {
        TimeButton button = button();
        button.onStart();
        assertFalse(button.isEnabled());
        assertEquals("60秒后重新获取", button.getText().toString());
        wait(20);
        assertEquals("40秒后重新获取", button.getText().toString());

        // Filled by onDestroy and read by the new button's onCreate; the 60 - 20 = 40 seconds left
        // must survive the handover.
        Map<String, Long> kept = new HashMap<>();
        button.onDestroy(kept);
        TimeButton again = button();
        again.onCreate(kept);
        assertFalse(again.isEnabled());
        assertEquals("40秒后重新获取", again.getText().toString());
        // The 40 remaining seconds run out here, so the button enables itself and shows the text
        // set in button() again.
        wait(40);
        assertTrue(again.isEnabled());
        assertEquals("获取验证码", again.getText().toString());
    }
}
