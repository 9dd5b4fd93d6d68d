/*
 * A ConfirmDialog with fixed texts for withdrawing consent; confirming only calls the listener.
 */
package common.dialog.widget

import android.content.Context

/**
 * 撤销隐私协议确认
 */
class RevokeDialog(context: Context) : ConfirmDialog(
    context,
    "撤销协议",
    "撤销同意隐私政策与用户协议后，应用将退出，下次启动时需重新同意。",
    "确认撤销"
) {
    interface OnConfirmListener : ConfirmDialog.OnConfirmListener
}
