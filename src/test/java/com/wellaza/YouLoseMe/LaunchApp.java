/*
 * Starts UnityPlayerActivity from the launcher intent through a full Robolectric setup and asserts
 * nothing, so a run only shows what the app logs, or fails if a lifecycle step throws. Streaming
 * ShadowLog to standard output once, before the test, makes start-up lines visible too.
 */
package com.wellaza.YouLoseMe;

import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would, with Robolectric as the host: run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup();
    }
}
