package com.welmevex.ui.feedback

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.gson.JsonParser
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dhdhfh.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTestSupport.app
import testing.AppTestSupport.idleUntil
import testing.AppTestSupport.setMetaData
import testing.AppTestSupport.startServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    /**
     * Resetting toasts first makes the latest toast this submit's own; type null leaves the radio
     * group as it is.
     */
    private fun submit(a: FeedbackActivity, phone: String, text: String, type: Int? = R.id.rb_jy) {
        ShadowToast.reset()
        type?.let { a.findViewById<RadioButton>(it).performClick() }
        a.findViewById<EditText>(R.id.et_phone).setText(phone)
        a.findViewById<EditText>(R.id.et_idea).setText(text)
        a.findViewById<View>(R.id.tv_commit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test // opened from settings' feedback row; the request carries the form's fields
    fun validSubmissionReachesServerAndCloses() {
        val server = startServer()
        // This id comes back as deviceId in the sent body.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev42")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.cl_opinion).performClick()
        // Built from the intent the settings row started, so the form opens the way the app opens
        // it.
        val a = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Leading spaces and the trailing newline are trimmed before sending, and rb_ts sends type
        // 2.
        submit(a, "13800138000", "  路线不准\n", R.id.rb_ts)
        // The request runs off the main thread, so only idleUntil, which waits in real time, sees
        // the activity finish.
        idleUntil { a.isFinishing }
        server.stop()
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertEquals(JsonParser.parseString("""{"appSource":"qjbddh","appVersion":"1.0.0","deviceId":"dev42",""" +
            """"content":"路线不准","contactInformation":"13800138000","feedbackType":2}"""), server.feedbacks.single())
    }

    @Test // 10 digits, and 11 digits with a second digit outside 3-9
    fun badPhoneIsRejected() {
        val a = open()
        for (phone in listOf("1380013800", "12800138000")) {
            submit(a, phone, "内容")
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        }
        assertFalse(a.isFinishing)
    }

    @Test
    fun blankContentIsRejected() {
        val a = open()
        // Whitespace alone counts as empty content.
        submit(a, "19912345678", " \n\t ")
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun serverDownShowsFailureText() {
        // Port 0 yields a free port whose socket is closed at once, so nothing listens there; the
        // form still finishes, after showing the failure toast.
        setMetaData("API_BASE_URL", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val a = open()
        submit(a, "13800138000", "内容")
        idleUntil { a.isFinishing }
        assertEquals("提交失败，请检查网络后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test // the form opens with 建议 ticked and sends 1 untouched; each button sends its code and alone shows the selected colour
    fun typeCodes() {
        val server = startServer()
        val a = open()
        assertEquals(R.id.rb_jy, a.findViewById<RadioGroup>(R.id.rg_feedback).checkedRadioButtonId)
        val codes = listOf(null to 1, R.id.rb_qt to 99, R.id.rb_gz to 3, R.id.rb_ts to 2, R.id.rb_jy to 1)
        for ((i, c) in codes.withIndex()) {
            submit(a, "13800138000", "内容", c.first)
            // Each submit adds one stored body, so waiting for i + 1 bodies waits for this
            // submit's request.
            idleUntil { server.feedbacks.size == i + 1 }
            assertEquals(c.second, server.feedbacks[i]["feedbackType"].asInt)
            for (id in codes.mapNotNull { it.first }) assertEquals(a.getColor(if (id == (c.first ?: R.id.rb_jy)) R.color.text_selected else R.color.text_qianfont),
                a.findViewById<RadioButton>(id).currentTextColor)
        }
        server.stop()
    }
}
