/*
 * Starts the test API server, launches whatever activity the launch intent names, as Android
 * would, runs the main looper, prints the screen lines and checks that the agreement dialog's
 * welcome title is among them.
 */
package com.jalsano.lvkvkv

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport

/**
 * The README's start command: the stand-in API server, then the launcher activity as Android starts
 * it, then what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun launcherShowsSplashWithPrivacyDialog() {
        val server = AppTestSupport.startServer()
        val app = AppTestSupport.app
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Idling runs posted work, so the screen read below reflects it.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = AppTestSupport.screen(activity)
        println("== ${type.simpleName} ==")
        screen.forEach(::println)
        // Stopped before the assert, so a failing check still leaves no server running.
        server.stop()
        assertTrue(screen.any { it.startsWith("tv_agreement_title: 欢迎使用") })
    }
}
