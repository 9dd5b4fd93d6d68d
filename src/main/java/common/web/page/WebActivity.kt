/*
 * Shows a page title and a WebView loaded from the "title" and "url" extras that WebHelper.openWeb
 * puts in.
 */
package common.web.page

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dlldf.BaseActivity

/**
 * 网页：标题与 WebView
 */
class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extra keys must match the ones WebHelper uses; a missing title leaves the header
        // empty.
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.wv_web).loadUrl(intent.getStringExtra("url") ?: "")
    }
}
