// Stand-in for the Umeng analytics SDK: after init, events are kept in memory and logged; nothing is sent.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {

    private var started = false

    val events = ArrayList<String>()

    fun init(context: Context) {
        started = true
    }

    fun onEvent(context: Context, eventId: String) {
        if (started) {
            events.add(eventId)
            Log.d("MobclickAgent", eventId)
        }
    }
}
