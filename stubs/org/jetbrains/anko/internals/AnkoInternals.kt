// Stand-in for Anko's AnkoInternals: starts an activity with the given pairs as intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {

    fun internalStartActivity(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Parcelable-only values fail this cast; Anko puts them as Parcelable.
            intent.putExtra(key, value as Serializable?)
        }
        context.startActivity(intent)
    }
}
