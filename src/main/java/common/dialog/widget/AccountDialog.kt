/*
 * Account-deletion dialogs on ConfirmDialog's layout; type 0 picks the notice texts, and any other
 * value picks the final-confirmation texts.
 */
package common.dialog.widget

import android.content.Context

/**
 * 注销账号：type 0 为注销须知，type 1 为最终确认
 */
class AccountDialog(context: Context, type: Int) : ConfirmDialog(
    context,
    if (type == 0) "注销账号" else "确认注销",
    if (type == 0) "注销后，您在本应用中的设置与记录将被清除且无法恢复。" else "注销后将无法恢复，确定要注销吗？",
    if (type == 0) "继续注销" else "确认注销"
) {
    interface OnConfirmListener : ConfirmDialog.OnConfirmListener
}
