/*
 * A process-wide singleton list of activities; callers add and remove entries.
 */
package common.util.tools

import android.app.Activity

/**
 * The app's open screens, so that exit() can finish every one of them.
 */
class AppManager private constructor() {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun exit() {
        // Loops over a copy, so a removeActivity call made during the loop cannot break iteration.
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
        // Clearing afterwards also drops entries that were added twice.
        activities.clear()
    }

    companion object {
        private val instance = AppManager()

        fun getInstance(): AppManager = instance
    }
}
