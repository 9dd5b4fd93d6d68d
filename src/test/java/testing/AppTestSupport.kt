package testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import api.server.StandInApiServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared test helpers: the app's settings, the stand-in API server and reading the screen. */
object AppTestSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Sets one of the manifest's meta-data settings (UMENG_CHANNEL, API_BASE_URL). */
    fun setMetaData(key: String, value: String) {
        // Writes into the package info Robolectric keeps, so the app sees the value at its next
        // meta-data read.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString(key, value)
    }

    /** Starts the stand-in API server on 127.0.0.1 and points the app at it. */
    fun startServer(): StandInApiServer {
        val server = StandInApiServer().start()
        setMetaData("API_BASE_URL", server.baseUrl)
        return server
    }

    /** Runs the main looper until the condition holds (background work may need real time). */
    fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Past the deadline, check throws IllegalStateException; the 20 ms sleep lets
            // background threads run between idles.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** "id: text" for each visible view of the activity and of the dialog on top, if any. */
    fun screen(activity: Activity): List<String> {
        val lines = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            // Only positive ids are looked up; an id with no resource entry name throws and counts
            // as none.
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()
            // A view is listed when it has an entry name or non-empty text, giving lines such as
            // "tv_map_measure_title: 测面积".
            if (id != null || !text.isNullOrEmpty()) lines.add("${id ?: view.javaClass.simpleName}: ${text ?: ""}")
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { walk(it.window!!.decorView) }
        return lines
    }
}
