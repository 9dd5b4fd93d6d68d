// Stand-in for the ad SDK behind the settings screen's ad slot: ads are not rebuilt, so the slot shows no ad.
package common.ext.core

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

fun Activity.loadAd(container: FrameLayout) {
    container.removeAllViews()
    container.visibility = View.GONE
}
