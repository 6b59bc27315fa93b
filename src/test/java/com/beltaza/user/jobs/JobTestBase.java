package com.beltaza.user.jobs;

import android.content.Intent;

import com.beltaza.user.AppTestBase;

/** Helpers of the job tests in this package. */
abstract class JobTestBase extends AppTestBase {

    /** Waits until the app starts this screen (skipping other intents, such as the permission requests). */
    static Intent waitForStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        // Each check takes the next started intent, so earlier ones are dropped. The array hands
        // the match out of the lambda.
        waitUntil(type.getSimpleName(), () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }
}
