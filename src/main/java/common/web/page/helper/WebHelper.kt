/*
 * Starts WebActivity with url and title extras. openAgreement first looks up the address stored
 * under a key in ProtocolStore.
 */
package common.web.page.helper

import android.content.Context
import android.content.Intent
import common.web.page.WebActivity
import core.util.common.ProtocolStore

object WebHelper {

    /**
     * Opens the agreement stored under key (see ProtocolStore).
     */
    fun openAgreement(context: Context, key: String, title: String, type: Int = 0) {
        // A missing ProtocolStore entry still opens WebActivity, with no page address.
        openWeb(context, ProtocolStore.get(key) ?: "", title)
    }

    fun openWeb(context: Context, url: String, title: String) {
        // Extra names must stay in step with WebActivity.initView.
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }
}
