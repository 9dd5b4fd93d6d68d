/*
 * A ConfirmDialog whose confirm opens downloadUrl in a viewer. When mustUpdate is true, the back
 * key cannot close it and the cancel button is hidden.
 */
package common.dialog.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.hbzs.navigation.panoramic.R

/**
 * 版本更新：更新按钮打开下载地址；强制更新时无法关闭
 */
class UpdateDialog(
    context: Context,
    versionId: String,
    versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : ConfirmDialog(context, "发现新版本 V$versionId", versionBody, "立即更新") {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mustUpdate) {
            // This comes after super.onCreate, so the cancel view exists by then.
            setCancelable(false)
            findViewById<View>(R.id.tv_dialog_cancel).visibility = View.GONE
        }
    }

    override fun onConfirm() {
        // Replaces the listener call; the base click handler still dismisses afterwards.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
    }
}
