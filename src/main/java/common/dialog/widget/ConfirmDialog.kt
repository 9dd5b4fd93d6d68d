/*
 * Base for the app's two-button dialogs. Subclasses pass fixed texts, onCreate puts them into the
 * shared layout, and the confirm button goes through onConfirm() and then dismiss().
 */
package common.dialog.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hbzs.navigation.panoramic.R

/**
 * A title, a text and two buttons: cancel closes, confirm runs onConfirm (the listener, unless a
 * dialog does more) and closes.
 */
abstract class ConfirmDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String
) : Dialog(context, R.style.customDialog) {

    /**
     * Optional; with none set, confirming only closes the dialog.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Subclasses may override this and replace the listener call; UpdateDialog does, so a listener
     * set on it never runs.
     */
    open fun onConfirm() {
        listener?.onConfirm()
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * onCreate runs when the dialog is first shown, so the texts come only from the constructor
     * values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        val confirm = findViewById<TextView>(R.id.tv_dialog_confirm)
        confirm.text = confirmText
        confirm.setOnClickListener {
            // The handler runs while the dialog is still showing; dismissal follows.
            onConfirm()
            dismiss()
        }
        findViewById<View>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
    }
}
