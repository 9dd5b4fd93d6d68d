/*
 * Tests SettingsActivity: reaching it from the map tab, the push switch stored in sp_config, the
 * version check against the test server, the no-network case, and the revoke and unregister flows,
 * which both clear consent and exit after three seconds. Helpers wrap Robolectric's main looper,
 * dialogs and toasts. Every click first idles a second so the debounce lets it through, then idles
 * again to run what the click posted.
 */
package com.jalsano.lvkvkv.dhdhfh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import app.consent.AgreementState
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.MainActivity
import com.jalsano.lvkvkv.euruuf.SplashActivity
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
import testing.AppTestSupport.idleUntil
import testing.AppTestSupport.screen
import testing.AppTestSupport.setMetaData
import testing.AppTestSupport.startServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * A getter, so each read opens the preferences afresh.
     */
    private val prefs get() = app.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    private fun click(a: Activity, id: Int) { idle(1000); a.findViewById<View>(id).performClick(); idle() }
    /**
     * Clicks the confirm button on whichever dialog is newest.
     */
    private fun confirm() { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick(); idle() }

    @Test // the map tab's settings button opens the screen; the push switch is stored and shown again
    fun openedFromMapTabStoresPush() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // tv_map_sz sits on MainActivity's map tab.
        click(main, R.id.tv_map_sz)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val s = open(intent)
        // V1.0.0 is the installed version name as shown.
        assertTrue(screen(s).contains("tv_code: V1.0.0"))
        click(s, R.id.iv_switch)
        assertTrue(prefs.getBoolean("isPush", false))
        // A freshly opened screen reads the stored value back into the switch.
        assertTrue(open().findViewById<CheckBox>(R.id.iv_switch).isChecked)
    }

    @Test
    fun updateFoundShowsDialogWithRemoteVersion() {
        startServer()
        val s = open()
        click(s, R.id.cl_version)
        // Waits for the server reply to bring up the dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The title carries the remote version, 9.9.9.
        assertTrue(screen(s).contains("tv_dialog_title: 发现新版本 V9.9.9"))
        confirm()
        // Confirming starts an intent whose data is the apk address from the server.
        assertEquals("http://127.0.0.1/app.apk", shadowOf(s).nextStartedActivity.dataString)
    }

    @Test // installed 10.0.0 vs remote 9.9.9: numbers, not strings, decide
    fun newerInstalledVersionIsLatest() {
        startServer()
        // Compared as strings, 10.0.0 would sort below 9.9.9 and prompt an update.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "10.0.0"
        val s = open()
        click(s, R.id.cl_version)
        // Waits until the up-to-date toast appears.
        idleUntil { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun noNetworkToastsFailure() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Null capabilities on the active network mean no connection; the toast comes at once,
        // with no waiting.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        val s = open()
        click(s, R.id.cl_version)
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
    }

    private fun relaunchShowsPrivacyDialog() {
        // The flow just run must have cleared the stored consent.
        assertFalse(AgreementState.isAgreed())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(screen(splash).contains("tv_agreement_title: 欢迎使用全景导航"))
    }

    @Test // revoking the agreement clears the stored consent, so the next launch asks again
    fun revokeExitsAfterThreeSeconds() {
        // isPush starts true so its reset can be seen.
        prefs.edit().putBoolean("isPush", true).commit()
        AgreementState.setAgreed(true)
        val s = open()
        click(s, R.id.cl_about)
        // AboutActivity is opened from settings so its finishing can be checked too.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
        click(s, R.id.rl_delete_user)
        confirm()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // At 2.9 s nothing has closed yet; 200 ms more passes the 3 s mark.
        idle(2900)
        assertFalse(s.isFinishing)
        idle(200)
        // Both screens finish, not only the one that revoked.
        assertTrue(s.isFinishing && about.isFinishing)
        // The default is true, so the key must hold false rather than merely be gone.
        assertFalse(prefs.getBoolean("isPush", true))
        relaunchShowsPrivacyDialog()
    }

    @Test
    fun unregisterTakesTwoStepsThenExits() {
        AgreementState.setAgreed(true)
        val s = open()
        assertTrue(screen(s).any { it.startsWith("rl_account_unregist") })
        // Two dialogs in a row, 注销账号 then 确认注销; only the second confirm unregisters.
        click(s, R.id.rl_account_unregist)
        assertTrue(screen(s).contains("tv_dialog_title: 注销账号"))
        confirm()
        assertTrue(screen(s).contains("tv_dialog_title: 确认注销"))
        confirm()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        idle(3000)
        assertTrue(s.isFinishing)
        relaunchShowsPrivacyDialog()
    }

    @Test
    fun vivoChannelHidesUnregister() {
        // With this UMENG_CHANNEL value the unregister row is not on screen.
        setMetaData("UMENG_CHANNEL", "vivo_store")
        assertFalse(screen(open()).any { it.startsWith("rl_account_unregist") })
    }
}
