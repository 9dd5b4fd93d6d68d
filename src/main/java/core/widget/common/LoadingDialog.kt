/*
 * A dialog whose whole content is one default, indeterminate ProgressBar.
 */
package core.widget.common

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * 加载中弹框
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Back cannot cancel it, so whoever shows it must dismiss it.
        setCancelable(false)
    }
}
