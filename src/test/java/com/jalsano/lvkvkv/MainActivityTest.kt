/*
 * Tests MainActivity's three bottom tabs, its state restore and its press-back-twice exit under
 * Robolectric. openMain goes through the splash as a first launch would; tabs reads each tab's
 * selected flag, text colour and icon resource; visible lists the container's fragments in the
 * fragment manager's order with their visibility. The main looper is idled after every click so
 * posted work finishes before the asserts.
 */
package com.jalsano.lvkvkv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.euruuf.SplashActivity
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTestSupport.app
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs the main looper's queued work, moving the clock forward by ms.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // First launch: agree on the splash, then MainActivity from the intent the splash starts.
    private fun openMain(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        // Three seconds lets the splash's delayed start of MainActivity fire.
        idle(3000)
        val intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun tabs(main: MainActivity) = listOf("one", "two", "three").map {
        // Ids are looked up by name, ll_, tv_ and iv_ followed by one, two or three, so every
        // tab's views must follow that naming.
        fun id(prefix: String) = main.resources.getIdentifier(prefix + it, "id", main.packageName)
        Triple(main.findViewById<View>(id("ll_")).isSelected, main.findViewById<TextView>(id("tv_")).currentTextColor,
            shadowOf(main.findViewById<ImageView>(id("iv_")).drawable).createdFromResId)
    }

    private fun click(main: MainActivity, id: Int) = main.findViewById<View>(id).performClick().also { idle() }

    private fun visible(main: MainActivity) = main.supportFragmentManager.fragments.filter { it.id == R.id.fl_main_container }.map { it.javaClass.simpleName to it.isVisible }

    @Test
    fun defaultTabThenSwitchingShowsOneTabAtATime() {
        val main = openMain()
        val on = main.getColor(R.color.colorAccent)
        val off = main.getColor(R.color.tab_text_normal)
        // Only MapFragment exists at first; the other tabs add their fragments on first selection
        // and afterwards keep them, hidden.
        assertEquals(listOf("MapFragment" to true), visible(main))
        val oneOn = Triple(true, on, R.mipmap.tab_one_selected)
        assertEquals(oneOn, tabs(main)[0])
        click(main, R.id.ll_two)
        assertEquals(listOf("MapFragment" to false, "TwoFragment" to true), visible(main))
        assertEquals(listOf(Triple(false, off, R.mipmap.tab_one_normal), Triple(true, on, R.mipmap.tab_two_selected),
            Triple(false, off, R.mipmap.tab_three_normal)), tabs(main))
        click(main, R.id.ll_three)
        click(main, R.id.ll_one)
        assertEquals(listOf("MapFragment" to true, "TwoFragment" to false, "ThreeFragment" to false), visible(main))
        assertEquals(oneOn, tabs(main)[0])
        // Event count taken before tapping the tab that is already selected.
        val events = MobclickAgent.events.size
        click(main, R.id.ll_one)
        // Tapping the selected tab logs no event.
        assertEquals(events, MobclickAgent.events.size)
        // The three newest events are these names, in this order.
        assertEquals(listOf("home", "feature", "diary"), MobclickAgent.events.takeLast(3))
    }

    @Test
    fun recreatedScreenTakesBackItsTabsAndShowsTheFirst() {
        // Built directly, without the splash.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(controller.get(), R.id.ll_two)
        // recreate rebuilds the activity from its saved state; the restored fragments are expected
        // to be reused, not added again, with the first tab shown whatever was selected before.
        val main = controller.recreate().get().also { idle() }
        assertEquals(listOf("MapFragment" to true, "TwoFragment" to false), visible(main))
        assertTrue(main.findViewById<View>(R.id.ll_one).isSelected)
        click(main, R.id.ll_two)
        // Selecting two after the restore reuses the restored TwoFragment; the list still has only
        // two entries.
        assertEquals(listOf("MapFragment" to false, "TwoFragment" to true), visible(main))
    }

    @Test
    fun backTwiceWithin2sExits() {
        val main = openMain()
        // A full press is a down followed by an up.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        main.lastBackPressTime -= 3000 // the window is System.currentTimeMillis: age the first press
        back()
        assertFalse(main.isFinishing)
        // The aged press makes this one a new first press: a second toast and no exit.
        assertEquals(2, ShadowToast.shownToastCount())
        back()
        // A third press within 2 s of the second exits.
        assertTrue(main.isFinishing)
    }
}
