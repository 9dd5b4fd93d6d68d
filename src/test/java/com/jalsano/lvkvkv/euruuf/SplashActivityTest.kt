/*
 * Tests the splash screen's consent flow. On first launch an agreement dialog appears: agreeing
 * starts the SDKs, shows iv_ani and opens MainActivity once, three seconds later, while
 * disagreeing or back finishes the splash; stored consent skips the dialog. Agreement URLs are
 * stored per key through ProtocolStore, and the links in the dialog text open them in WebActivity.
 */
package com.jalsano.lvkvkv.euruuf

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.consent.AgreementState
import app.location.KeyValueStore
import com.baidu.mapapi.SDKInitializer
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.MainActivity
import com.umeng.analytics.MobclickAgent
import common.web.page.WebActivity
import core.util.common.ProtocolStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport
import testing.AppTestSupport.app
import testing.AppTestSupport.screen
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * The four ProtocolStore keys; their order matters, since the tests match them by index.
     */
    private val keys = listOf("privacy_app_agreement", "user_app_agreement", "sdk_app_list_agreement", "detailed_app_list_agreement")

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // idle(0) runs posted work without moving the clock.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { idle(0) }
    }

    /**
     * Counts in seconds, unlike the millisecond helpers in the other tests.
     */
    private fun idle(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    /**
     * Sends a full back press, down then up, to the dialog or the activity.
     */
    private fun back(target: (KeyEvent) -> Boolean) =
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { target(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

    private fun clickLink(text: String) {
        val tv = dialogView(R.id.tv_agreement) as TextView
        val s = tv.text as Spanned
        // single fails the test unless exactly one clickable span covers this text.
        s.getSpans(0, s.length, ClickableSpan::class.java)
            .single { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() == text }.onClick(tv)
    }

    /**
     * Opens a private field to reflection; the tests read and write static booleans through it.
     */
    private fun flag(c: Class<*>, field: String) = c.getDeclaredField(field).apply { isAccessible = true }

    @Test
    fun firstLaunchAgreeStartsSdksAnimatesAndOpensMainOnceAfter3s() {
        val sdks = listOf(flag(SDKInitializer::class.java, "isInitialized"), flag(MobclickAgent::class.java, "started"))
        // The flags are static and outlive each test, so they are reset to false to see agreeing
        // set them.
        sdks.forEach { it.setBoolean(null, false) }
        val splash = launch()
        assertTrue(screen(splash).contains("tv_agreement_title: 欢迎使用全景导航"))
        dialogView(R.id.tv_agree).performClick()
        // Agreeing dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AgreementState.isAgreed() && sdks.all { it.getBoolean(null) })
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.iv_ani).visibility)
        // Two seconds in, nothing has started yet; the third second brings MainActivity.
        idle(2)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(1)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The intent carries type 1.
        assertEquals(1, main.getIntExtra("type", 0))
        assertTrue(splash.isFinishing)
        // A second goToMain starts nothing more: MainActivity opens only once.
        splash.goToMain()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun disagreeOrBackOnDialogFinishesSplash() {
        val splash = launch()
        // Disagreeing finishes the splash and stores no consent.
        dialogView(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AgreementState.isAgreed())
        val again = launch()
        // Back on the dialog also finishes the splash.
        back(ShadowDialog.getLatestDialog()::dispatchKeyEvent)
        assertTrue(again.isFinishing)
    }

    @Test
    fun agreedBeforeSkipsDialogAndIgnoresBack() {
        AgreementState.setAgreed(true)
        val splash = launch()
        // No dialog is created when consent is already stored.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.iv_ani).visibility)
        // Back is swallowed while the splash waits.
        back(splash::dispatchKeyEvent)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun agreementsFromServerAndPrivacyLinkOpensWebPage() {
        val server = AppTestSupport.startServer()
        try {
            val splash = launch()
            // Waits until all four keys are stored from the server reply.
            AppTestSupport.idleUntil { keys.all { ProtocolStore.get(it) != null } }
            val urls = listOf("http://127.0.0.1/agreement/privacy.html", "http://127.0.0.1/agreement/user.html",
                "https://example.com/agreement/sdk-list.html", "https://example.com/agreement/detailed-list.html")
            assertEquals(urls, keys.map(ProtocolStore::get))
            clickLink("《隐私政策》")
            // Tapping a link also records agreementDialogIsClick.
            assertTrue(KeyValueStore.store().getBoolean("agreementDialogIsClick", false))
            // The web page is built from the intent the link started.
            val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            assertTrue(screen(page).contains("tv_web_title: 隐私协议"))
            assertEquals(urls[0], shadowOf(page.findViewById<WebView>(R.id.wv_web)).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun baiduChannelStoresFixedAgreements() {
        // This channel stores fixed agreement URLs instead of using the server reply.
        AppTestSupport.setMetaData("UMENG_CHANNEL", "baidu")
        AppTestSupport.setMetaData("API_BASE_URL", "http://127.0.0.1:1/")
        val splash = launch()
        // All four keys must hold distinct values that share the same fixed prefix.
        assertEquals(4, keys.mapNotNull { ProtocolStore.get(it)?.takeIf { u -> u.startsWith("https://h5.protocols.example/") } }.toSet().size)
        clickLink("《用户服务协议》")
        // The link passes the stored user agreement value in the url extra.
        assertEquals(ProtocolStore.get(keys[1]), shadowOf(splash).nextStartedActivity.getStringExtra("url"))
    }
}
