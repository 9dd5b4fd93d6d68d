/*
 * Shows a splash screen that lets the user reach the main screen only after privacy consent. On
 * start it fills ProtocolStore with agreement links, from fixed values for one channel or from a
 * background request, and then checks AgreementState. If consent is missing, PrivacyDialog asks
 * for it: agreeing saves consent and starts analytics and maps, and disagreeing closes the
 * activity. Once the animation starts, a delayed runnable calls goToMain after three seconds, and
 * canNavigate lets that launch happen at most once.
 */
package com.jalsano.lvkvkv.euruuf

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dufjcc.ffjjg.AppContext
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.MainActivity
import com.jalsano.lvkvkv.dlldf.BaseActivity
import app.location.ui.dialog.PrivacyDialog
import common.net.api.RetrofitClient
import app.consent.AgreementState
import common.util.tools.ChannelUtils
import core.util.common.ProtocolStore
import core.widget.common.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    var loadingDialog: LoadingDialog? = null
    /**
     * Created without a looper argument while the activity is built on the main thread, so
     * navigateRunnable runs on the main thread.
     */
    val handler = Handler()
    val navigateRunnable = Runnable { goToMain() }
    private val viewCache: MutableMap<Int, View> = HashMap()

    /**
     * onActivityResult navigates only when the returned request code equals this value.
     */
    val requestCode = 0x1001

    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.aa_fddddd
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            goToMain()
        }
    }

    /**
     * goToMain clears this flag, so the delayed runnable and onActivityResult cannot both launch
     * MainActivity; nothing sets it back.
     */
    var canNavigate = true

    /**
     * 重写 onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dropping every pending callback, including navigateRunnable, keeps a splash closed
        // before the three seconds from starting MainActivity afterwards.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed so the splash cannot be left that way; other keys get default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 请求隐私协议
     */
    fun requestAgreements() {
        // For this channel value the four links are fixed and no request is sent.
        if (ChannelUtils.getChannel(this) == "baidu") {
            ProtocolStore.put(
                "privacy_app_agreement",
                "https://h5.protocols.example/protocol-config/app/068c4ac6f6ab4f2ea416a6057cd78032.html"
            )
            ProtocolStore.put(
                "user_app_agreement",
                "https://h5.protocols.example/protocol-config/app/2c1e2af05984478e825990ece220b8b2.html"
            )
            ProtocolStore.put(
                "sdk_app_list_agreement",
                "https://h5.protocols.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html"
            )
            ProtocolStore.put(
                "detailed_app_list_agreement",
                "https://h5.protocols.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html"
            )
            return
        }
        // The request runs on IO without blocking, so checkAgreement may run before the store is
        // filled.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = RetrofitClient(1).getService().fetchAgreements()
                val data = resp.data
                // Only code 200 with a non-null list writes; other responses or any exception
                // leave earlier entries as they were.
                if (resp.code == 200 && data != null) {
                    // Types 1, 2, 7 and 8 map to the four keys and other types are ignored; if two
                    // items share a type, the later one wins.
                    for (item in data) {
                        if (item != null && item.protocolType == 1) ProtocolStore.put(
                            "privacy_app_agreement",
                            item.protocolUrl
                        )
                        if (item != null && item.protocolType == 2) ProtocolStore.put(
                            "user_app_agreement",
                            item.protocolUrl
                        )
                        if (item != null && item.protocolType == 7) ProtocolStore.put(
                            "sdk_app_list_agreement",
                            item.protocolUrl
                        )
                        if (item != null && item.protocolType == 8) ProtocolStore.put(
                            "detailed_app_list_agreement",
                            item.protocolUrl
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        requestAgreements()
        checkAgreement()
    }

    fun checkAgreement() {
        val agreed = AgreementState.isAgreed()
        if (agreed) {
            startLoadingAnimation()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.Listener {
                override fun onDisagree() {
                    finish()
                }

                override fun onAgree() {
                    // Consent is saved before the SDKs start, and on this path they start only
                    // after the user agrees.
                    AgreementState.setAgreed(true)
                    AppContext.getInstance().initAnalytics()
                    AppContext.getInstance().initMap()
                    startLoadingAnimation()
                }
            })
        }
    }

    fun goToMain() {
        if (canNavigate) {
            canNavigate = false
            AppContext.getInstance().sendBroadcast(Intent("clearactivity_action"))
            val mainIntent = Intent(this, MainActivity::class.java)
            // If MainActivity is already in the task, the activities above it are cleared rather
            // than a second copy being stacked.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.putExtra("type", 1)
            startActivity(mainIntent)
            finish()
        }
    }

    fun startLoadingAnimation() {
        // The non-null assertion throws if the layout has no iv_ani view.
        findCachedView<LottieAnimationView>(R.id.iv_ani)!!.visibility = View.VISIBLE
        findCachedView<LottieAnimationView>(R.id.iv_ani)!!.playAnimation()
        loadingDialog?.dismiss()
        // 3秒后自动导航
        handler.postDelayed(navigateRunnable, 3000)
    }

    /**
     * Looks each id up once and caches only views it finds, so a miss is retried on the next call;
     * the unchecked cast means a wrong T fails only where the caller uses the result.
     */
    private fun <T : View?> findCachedView(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }
}
