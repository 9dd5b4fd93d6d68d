/*
 * Builds the settings screen. It binds each row to an analytics event plus navigation, a web page
 * or a dialog, and restores the push toggle from SpUtils. The version row starts a coroutine that
 * fetches a remote config, parses its value into UpdateInfo with Gson and compares versions to
 * choose between an update dialog and a toast. The revoke and unregister flows share one
 * main-thread handler and one delayed runnable. Three seconds after a confirmation it turns push
 * off, marks the user logged out and exits through AppManager. Views are looked up through an
 * id-keyed cache, and onDestroy cancels both jobs.
 */
package com.jalsano.lvkvkv.dhdhfh

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.euruff.gjgjjh.ConfigData
import com.euruff.gjgjjh.ConfigRequest
import com.euruff.gjgjjh.UpdateInfo
import com.google.gson.Gson
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dlldf.BaseActivity
import com.umeng.analytics.MobclickAgent
import common.app.state.AppState
import common.dialog.widget.AccountDialog
import common.dialog.widget.RevokeDialog
import common.dialog.widget.UpdateDialog
import common.ext.core.handleApiError
import common.ext.core.loadAd
import common.ext.core.showToast
import app.location.isNetworkAvailable
import com.welmevex.ui.feedback.FeedbackActivity
import common.net.api.RetrofitClient
import common.util.tools.AppManager
import common.util.tools.AppUtils
import common.util.tools.ChannelUtils
import common.util.tools.ClickUtils
import common.util.tools.PrefUtils
import common.util.tools.SpUtils
import common.util.tools.StatusBarUtils
import common.util.tools.VersionUtils
import common.web.page.helper.WebHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity

class SettingsActivity : BaseActivity() {

    /**
     * Second-step unregister dialog (AccountDialog mode 1). showUnregisterDialog creates it on
     * first use and reuses it after that.
     */
    private var dialog: AccountDialog? = null
    private var updateDialog: UpdateDialog? = null
    private var updateJob: Job? = null
    /**
     * Holds a Job despite its name, and onDestroy cancels it alongside updateJob.
     */
    private var exitDialog: Job? = null
    private var revokeDialog: RevokeDialog? = null
    /**
     * First-step unregister dialog (AccountDialog mode 0). It is created on the first tap and
     * reused, and its confirm opens the second step.
     */
    private var unregisterDialog: AccountDialog? = null

    /**
     * Bound to the main looper, so dismissTask runs on the UI thread. The revoke and unregister
     * confirmations share it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared Runnable instance. Every delayed exit posts this same object, and
     * logoutAndExit clears the handler queue when it runs.
     */
    private val dismissTask = Runnable { logoutAndExit() }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops an in-flight update check from touching the destroyed activity. The
        // catch block skips its toast for CancellationException.
        updateJob?.let { job ->
            job.cancel()
        }

        exitDialog?.let { job ->
            job.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause stores isFirst as true, whether the user finishes this screen or only
        // backgrounds it.
        PrefUtils.put("isFirst", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingTop(this, findCachedView(R.id.rl_top) as ConstraintLayout)
        StatusBarUtils.setLightMode(this, false)
        ClickUtils.bindClick(findCachedView(R.id.iv_setting_back) as ImageView, object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ClickUtils.bindClick(findCachedView(R.id.tv_setting_bah) as TextView, object : ClickUtils.OnClickListener {
            override fun onClick() {
                WebHelper.openWeb(this@SettingsActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
            }
        })
    }

    override fun initData() {
        val adContainer = findCachedView(R.id.fl_a_container) as FrameLayout
        loadAd(adContainer)

        // Defaults to false when no value is stored. The cast assumes a Boolean was saved. The
        // listener below is attached only after the restored state is set, so restoring the state
        // does not write it back.
        val isPush = SpUtils.getInstance().get("isPush", false) as Boolean
        (findCachedView(R.id.iv_switch) as CheckBox).isChecked = isPush

        (findCachedView(R.id.iv_switch) as CheckBox).onCheckedChange { _, isChecked ->
            SpUtils.getInstance().put("isPush", isChecked)
        }

        // Flags 0 are enough because only versionName is read here. For example, "1.2.0" is shown
        // as "V1.2.0".
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        (findCachedView(R.id.tv_code) as TextView).text = "V" + packageInfo.versionName

        // 检查更新
        ClickUtils.bindClick(findCachedView(R.id.cl_version) as ConstraintLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "jcgx")
                // Request fields are fixed values, except the channel, which comes from
                // ChannelUtils for this install.
                val versionInfo = ConfigRequest().apply {
                    appSource = "qjbddh"
                    channelName = ChannelUtils.getChannel(this@SettingsActivity)
                    configKey = "version_message_info"
                }

                // Without a network, no coroutine starts and only the connection toast appears.
                if (isNetworkAvailable()) {
                    // Each tap launches a fresh Main-dispatcher coroutine and overwrites
                    // updateJob. Only the most recent job is the one cancelled in onDestroy.
                    updateJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val response = RetrofitClient(1).getService().getConfig(versionInfo)

                            // The update path runs only for code 200 with data whose configValue
                            // is non-empty. Any other response falls through to handleApiError
                            // below.
                            if (response.code == 200 && response.data != null) {
                                if (!(response.data as ConfigData).configValue.isNullOrEmpty()) {
                                    val versionData = response.data as ConfigData
                                    val update = Gson().fromJson(versionData.configValue, UpdateInfo::class.java)

                                    // Only status 1 enables the version comparison. Any other
                                    // status is reported as already up to date.
                                    if (versionData.status == 1) {
                                        // A null versionId ends the coroutine silently, with no
                                        // dialog and no toast.
                                        val versionId = update?.versionId ?: return@launch

                                        // When isNewer accepts the remote versionId against the
                                        // installed version name, a new UpdateDialog is built. A
                                        // null body, URL or mustUpdate makes !! throw, which the
                                        // catch reports as a failed check.
                                        if (VersionUtils.isNewer(AppUtils.getVersionName(), versionId)) {
                                            updateDialog = UpdateDialog(
                                                this@SettingsActivity,
                                                update.versionId!!,
                                                update.versionBody!!,
                                                update.downloadUrl!!,
                                                update.mustUpdate!!
                                            )
                                            updateDialog!!.show()
                                        } else {
                                            showToast("您已是最新版本")
                                        }
                                    } else {
                                        showToast("您已是最新版本")
                                    }
                                    // Stops here so a handled config does not also reach
                                    // handleApiError and the fallback toast.
                                    return@launch
                                }
                            }
                            // When handleApiError returns true, the coroutine ends without the
                            // fallback up-to-date toast.
                            if (handleApiError(response.code, response.message)) return@launch
                            showToast("您已是最新版本")
                        } catch (e: Exception) {
                            // Any failure, including bad JSON or a missing field hit by !!, is
                            // reported as a failed check; a job cancelled in onDestroy shows nothing.
                            if (e !is CancellationException) showToast("检查更新失败")
                        }
                    }
                } else {
                    showToast("网络连接失败")
                }
            }
        })

        ClickUtils.bindClick(findCachedView(R.id.cl_opinion) as ConstraintLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "feedback")
                startActivity<FeedbackActivity>()
            }
        })

        ClickUtils.bindClick(findCachedView(R.id.cl_about) as ConstraintLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "about")
                startActivity<AboutActivity>()
            }
        })
        ClickUtils.bindClick(findCachedView(R.id.rl_xy) as ConstraintLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "user_agreement")
                WebHelper.openAgreement(this@SettingsActivity, "user_app_agreement", "用户协议", 0)
            }
        })
        ClickUtils.bindClick(findCachedView(R.id.cl_privacy) as ConstraintLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "privacy")
                WebHelper.openAgreement(this@SettingsActivity, "privacy_app_agreement", "隐私协议", 0)
            }
        })
        ClickUtils.bindClick(findCachedView(R.id.rl_sdk) as RelativeLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                WebHelper.openAgreement(this@SettingsActivity, "sdk_app_list_agreement", "第三方SDK列表")
            }
        })
        ClickUtils.bindClick(findCachedView(R.id.rl_detailed) as RelativeLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                WebHelper.openAgreement(this@SettingsActivity, "detailed_app_list_agreement", "收集个人信息明示清单")
            }
        })

        // 撤销协议 & 注销
        ClickUtils.bindClick(findCachedView(R.id.rl_delete_user) as RelativeLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                MobclickAgent.onEvent(this@SettingsActivity, "cxxy")
                // The dialog is reused across taps. The confirm listener is replaced on every tap,
                // so only the latest listener fires.
                if (revokeDialog == null) {
                    revokeDialog = RevokeDialog(this@SettingsActivity)
                }
                revokeDialog!!.setOnConfirmListener(object : RevokeDialog.OnConfirmListener {
                    override fun onConfirm() {
                        Toast.makeText(this@SettingsActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                        // The 3000 ms delay matches the three seconds announced in the toast.
                        // Confirming again before it fires posts the same runnable a second time.
                        handler.postDelayed(dismissTask, 3000L)
                    }
                })
                revokeDialog!!.show()
            }
        })

        // vivo 渠道不显示注销入口
        if (ChannelUtils.getChannel(this).contains("vivo", ignoreCase = false)) {
            (findCachedView(R.id.rl_account_unregist) as RelativeLayout).visibility = View.GONE
        }
        // The click binding is installed even when the row is hidden. A GONE row cannot be tapped,
        // so the binding has no effect on those channels.
        ClickUtils.bindClick(findCachedView(R.id.rl_account_unregist) as RelativeLayout, object : ClickUtils.OnClickListener {
            override fun onClick() {
                if (unregisterDialog == null) {
                    unregisterDialog = AccountDialog(this@SettingsActivity, 0)
                }
                unregisterDialog!!.setOnConfirmListener(object : AccountDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Unregistering needs two confirmations: this mode 0 dialog, then the mode
                        // 1 dialog from showUnregisterDialog.
                        showUnregisterDialog()
                    }
                })
                unregisterDialog!!.show()
            }
        })
    }

    /**
     * Second unregister confirmation. Confirming it schedules the same delayed exit as revoking
     * the agreement.
     */
    fun showUnregisterDialog() {
        if (dialog == null) {
            dialog = AccountDialog(this, 1)
        }
        dialog!!.setOnConfirmListener(object : AccountDialog.OnConfirmListener {
            override fun onConfirm() {
                Toast.makeText(this@SettingsActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                handler.postDelayed(dismissTask, 3000L)
            }
        })
        dialog!!.show()
    }

    /**
     * Clearing every pending callback first means repeated confirmations lead to only one exit.
     * The steps then turn push off, set the logged-out state and close the app through AppManager.
     */
    private fun logoutAndExit() {
        handler.removeCallbacksAndMessages(null)
        SpUtils.getInstance().put("isPush", false)
        AppState.setLoggedIn(false)
        AppManager.getInstance().exit()
    }

    /**
     * Only non-null results are stored, so an id missing from the layout is searched again on
     * every call.
     */
    private val viewCache = LinkedHashMap<Int, View?>()
    /**
     * Returns View?. Callers cast the result with as, which throws if the id is not found in the
     * current layout.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
