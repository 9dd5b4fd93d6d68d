/*
 * Shows a privacy consent dialog with two tappable agreement links and reports the user's agree or
 * disagree choice to a caller-supplied Listener. The companion show builds the dialog only for a
 * non-null activity, stores the listener and owner activity, and then shows it; onCreate sizes a
 * transparent full-width window and builds the agreement text. Tapping a link logs an analytics
 * event, sets a stored flag and opens a web page through AgreementLinks. Pressing back finishes
 * the owner activity instead of closing the dialog.
 */
package app.location.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import app.common.utils.SpUtils
import common.web.page.helper.WebHelper
import com.airbnb.lottie.LottieAnimationView
import com.hbzs.navigation.panoramic.R
import com.umeng.analytics.MobclickAgent
import com.umeng.umzid.R as UmzR
import com.ytujff.ghbnvh.TextSpanBuilder

class PrivacyDialog(context: Context) : Dialog(context) {
    private var listener: Listener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_privacy)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupAgreementText()
    }

    /**
     * Returning true for every key means no key press ever reaches the default dialog handling, so
     * back never just dismisses; ownerActivity is only assigned in show, so a dialog created
     * another way does nothing on back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    /**
     * Each link title is appended immediately before its setColor and setClickSpan calls, so keep
     * that order when inserting new text.
     */
    fun setupAgreementText() {
        val tvAgreement = findViewById<TextView>(R.id.tv_agreement)!!

        // A transparent highlight stops the default colored flash over a clickable span when it is
        // tapped.
        tvAgreement.setHighlightColor(Color.TRANSPARENT)
        val tvTitle = findViewById<TextView>(R.id.tv_agreement_title)

        tvTitle.text = "欢迎使用" + context.getString(UmzR.string.app_name)

        // 为协议TextView创建TextSpanBuilder对象
        val builder = TextSpanBuilder.from(findViewById<TextView>(R.id.tv_agreement))
        // 添加协议文本内容到TextSpanBuilder
        builder.append("根据《常见类型移动互联网应用程序必要个人信息范围规定》，" + context.getString(UmzR.string.app_name) + "为地图导航类，基本功能服务为“定位和导航”，为实现基本功能所需要处理的必要信息为位置信息、出发地、到达地。")
        builder.append("\n\n在您使用我们产品前，请仔细阅读")
        builder.append("《隐私政策》")
        builder.setColor(Color.parseColor("#3257FF"))
        builder.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {//打开《隐私政策》

                    MobclickAgent.onEvent(context, "privacy")
                    AgreementLinks.openPrivacy(context)

                }

                // super runs first so the color and underline set here replace the default link
                // styling.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7")
                    ds.isUnderlineText = true
                }
            })
        builder.append("和")
        builder.append("《用户服务协议》")
        builder.setColor(Color.parseColor("#3257FF"))
        builder.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {//打开《用户服务协议》

                    MobclickAgent.onEvent(context, "user_agreement")
                    AgreementLinks.openUserAgreement(context)

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7")
                    ds.isUnderlineText = true
                }
            })
        builder.append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无需个人信息，即可使用基本功能服务。")

        // 生成最终的富文本
        builder.build()


        // Cancel only notifies the listener and leaves the dialog open, while agree notifies and
        // then dismisses.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v: View -> cancelClick(v) }
        findViewById<LottieAnimationView>(R.id.tv_agree).setOnClickListener { v: View -> agreeClick(v) }
    }

    /**
     * Both openers set the same agreementDialogIsClick flag to true before opening the page, so
     * the flag records that at least one of the two links was opened.
     */
    object AgreementLinks {
        fun openPrivacy(context: Context) {
            SpUtils.put("agreementDialogIsClick",true)

            WebHelper.openAgreement(
                context,
                "privacy_app_agreement",
                "隐私协议",
                1
            )
        }

        fun openUserAgreement(context: Context) {
            SpUtils.put("agreementDialogIsClick",true)

            WebHelper.openAgreement(
                context,
                "user_app_agreement",
                "用户协议",
                1
            )
        }
    }

    private fun cancelClick(v: View) {
        // The listener is force-unwrapped, so a button tap throws if show was given a null
        // listener.
        listener!!.onDisagree()
    }

    private fun agreeClick(v: View) {
        listener!!.onAgree()
        dismiss()
    }

    /**
     * 点击事件监听器
     */
    interface Listener {
        fun onDisagree()
        fun onAgree()
    }

    companion object {
        /**
         * 显示弹框
         */
        fun show(activity: Activity?, listener: Listener?) {
            // With a null activity no dialog is created, nothing is shown and the listener is
            // never called.
            val dialog = if (activity == null) {
                null
            } else {
                PrivacyDialog(activity).apply {
                    this.listener = listener
                    this.ownerActivity = activity
                }
            }

            dialog?.show()
        }
    }
}
