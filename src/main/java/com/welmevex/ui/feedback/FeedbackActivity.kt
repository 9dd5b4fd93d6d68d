/*
 * Collects user feedback: the user picks a category in a radio group, types content and an
 * 11-digit phone number, then taps commit. onCommitClick checks both fields, builds a
 * FeedbackRequest that carries the category code held in feedbackType, and passes it to the view
 * model. The observer registered in observeViewModel shows whatever message comes back and closes
 * the screen. All later state changes come from the listeners bound in initView. A separate
 * reusable dialog lets the user copy a fixed contact string to the clipboard.
 */
package com.welmevex.ui.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.util.PhoneUtil
import app.location.util.DeviceUtil
import app.location.util.StatusBarUtil
import app.location.util.StringUtil
import app.location.util.ToastUtil
import com.data.bean.FeedbackRequest
import common.util.tools.AppUtils
import com.hbzs.navigation.panoramic.R
import com.welmevex.ui.base.BaseVmActivity
import com.viewmodel.feedback.FeedbackViewModel

import u129bu1228u1245u120du1228u129bu1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u120du1228u1228u129bu1245

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {

    /**
     * Category code sent with the request: 1, 2, 3 or 99, depending on which radio button was last
     * checked. It stays 1 if the group never reports a change.
     */
    private var feedbackType = 1
    /**
     * Created on the first showQqDialog call and reused afterwards, so repeated taps do not build
     * new dialog instances.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun observeViewModel() {
        // Every emitted message, whether success or failure, goes to onSubmitResult, which shows
        // it and then finishes the activity.
        getViewModel().getFeedbackResult().observe(this) { msg ->
            onSubmitResult(msg)
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.fitTopBar(this, findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarUtil.setLightMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.onBackClick(it) }
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field again rather than charSequence. Once the text reaches 200 or
                // more characters, every further change shows the "maximum input limit reached"
                // toast, including deletions that still leave at least 200.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200 )
                    ToastUtil.show("已达到最大输入限制")
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Each checked change updates feedbackType and recolors all four buttons through
        // onFeedbackTypeChanged.
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener {
                group: RadioGroup?, checkedId: Int ->
            onFeedbackTypeChanged(group, checkedId) }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackButtonClick(it) }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            onCommitClick(it)
        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            onServiceClick(it)
        }
    }

    private fun onFeedbackTypeChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Each branch sets the code and passes all four buttons to the same helper, giving the
        // checked one text_selected and the rest text_qianfont. An id that matches no branch
        // leaves both the code and the colors unchanged.
        when (checkedId) {
            R.id.rb_jy -> {
                feedbackType = 1
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_jy), resources.getColor(R.color.text_selected))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_ts), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_gz), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_qt), resources.getColor(R.color.text_qianfont))

            }

            R.id.rb_gz -> {
                feedbackType = 3
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_jy), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_ts), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_gz), resources.getColor(R.color.text_selected))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_qt), resources.getColor(R.color.text_qianfont))

            }

            R.id.rb_ts -> {
                feedbackType = 2
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_jy), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_ts), resources.getColor(R.color.text_selected))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_gz), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_qt), resources.getColor(R.color.text_qianfont))
            }

            R.id.rb_qt -> {
                // The last option maps to 99 rather than 4, so the codes sent are 1, 2, 3 and 99.
                feedbackType = 99
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_jy), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_ts), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_gz), resources.getColor(R.color.text_qianfont))
                u120du1228u1228u129bu1245.ልኛቅኛረቅቅልረቅ(findViewById<RadioButton>(R.id.rb_qt), resources.getColor(R.color.text_selected))
            }
        }
    }

    private fun onServiceClick(view: View?) {
        showQqDialog()
    }

    private fun onCommitClick(view: View?) {
        // The phone check runs first. The raw, untrimmed text must be exactly 11 characters and
        // accepted by PhoneUtil.isPhoneNumber. Otherwise the "enter a correct phone number" toast
        // appears and nothing is sent.
        if (findViewById<EditText>(R.id.et_phone).text.toString().length==11&&PhoneUtil.isPhoneNumber(findViewById<EditText>(R.id.et_phone).text.toString()))
        {
            // Trimming with it <= ' ' strips spaces and control characters from both ends. For
            // example, content of three spaces trims to empty and produces the "content or contact
            // cannot be empty" toast instead of a request.
            if (StringUtil.isEmpty(
                    findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' })||StringUtil.isEmpty(
                    findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' })||findViewById<EditText>(R.id.et_phone).text.toString().length!=11
            ) {
                ToastUtil.show("反馈内容或者联系人不能为空")
            } else {
                // The request combines a fixed app source, the version name, the device id, the
                // trimmed content and phone, and the current category code.
                val feedbackRequest = FeedbackRequest()
                feedbackRequest.setAppSource("qjbddh")
                feedbackRequest.setAppVersion(
                    AppUtils.getVersionName()
                )
                feedbackRequest.setDeviceId(DeviceUtil.getDeviceId())
                feedbackRequest.setContent(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' })
                feedbackRequest.setContactInformation(
                    findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                )
                feedbackRequest.setFeedbackType(feedbackType)
                // No result is handled here; the reply arrives later through the observer
                // registered in observeViewModel.
                getViewModel().submitFeedback(feedbackRequest)
            }
        }
        else
        {
            ToastUtil.show("请输入正确的手机号码")
        }
    }

    private fun onSubmitResult(result: String) {
        ToastUtil.show(result)
        // Closes the screen whatever the message says, so a failed submission cannot be retried
        // from this same screen.
        finish()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onBackButtonClick(view: View?) {
        finish()
    }
    // 创建选择QQ弹框
    fun showQqDialog() {
        if (dialog == null) {
            dialog = Dialog(this, R.style.customDialog)
        }
        // The content view and both click listeners are set again on every call, so the reused
        // dialog always shows fresh views bound to these handlers.
        dialog!!.setContentView(R.layout.qq_dialog)
        dialog!!.findViewById<View>(R.id.iv_cancel).setOnClickListener { dialog!!.dismiss() }

        dialog!!.findViewById<View>(R.id.tv_fuzhi).setOnClickListener { copyQQ(it) }
        // The dialog closes either on a touch outside it or through the iv_cancel button.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }
    private fun copyQQ(view: View?) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Puts a fixed literal on the primary clip as plain text, then confirms with a "copied
        // successfully" toast that uses the application context.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }
    /**
     * The view model comes from the helper, which receives this activity, the view model class and
     * two null arguments.
     */
    override fun createViewModel(): FeedbackViewModel = u129bu1228u1245u120du1228u129bu1245.u120du1228u1228u129bu1245.u120du1228u1228u129bu1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u1228u1245u1228u129bu1228u129bu1228u120du1228.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.ልረረኛቅ(
            this,
            FeedbackViewModel::class,
            null,
            null
        )
}
