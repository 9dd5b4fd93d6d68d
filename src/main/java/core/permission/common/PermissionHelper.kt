/*
 * Keeps one waiting action per request code. requestPermissions stores the action and asks the
 * system; onRequestPermissionsResult takes it out and runs it only when every permission was
 * granted.
 */
package core.permission.common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.base.app.BaseApplication

/**
 * Runs an action once its permissions are granted: at once when they already are, else after the
 * user grants them in the system request (BaseActivity hands the result back here).
 */
object PermissionHelper {

    /**
     * The answer must come back with this same code for its action to be found.
     */
    private const val LOCATION_REQUEST_CODE = 2

    /**
     * A second request with the same code, made before the answer arrives, replaces the earlier
     * action, which then never runs.
     */
    private val pending = HashMap<Int, () -> Unit>()

    fun getLocationPermissions(): Array<String> {
        return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun hasPermissions(vararg permissions: String): Boolean {
        return permissions.all {
            // The check uses the application context, so no activity is needed for it.
            ContextCompat.checkSelfPermission(BaseApplication.getContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) {
        // When the permissions are already granted, the action runs synchronously and nothing is
        // stored.
        if (hasPermissions(*permissions)) {
            onGranted()
        } else {
            pending[requestCode] = onGranted
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    fun withLocationPermission(activity: Activity, onGranted: () -> Unit) {
        requestPermissions(activity, getLocationPermissions(), LOCATION_REQUEST_CODE, onGranted)
    }

    /**
     * A refusal drops the waiting action.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Unknown codes return quietly, and removing the entry means a repeated result cannot run
        // the action twice.
        val action = pending.remove(requestCode) ?: return
        // An empty result counts as a refusal, which happens when the request is interrupted. All
        // permissions must be granted, so granting coarse location but denying fine location drops
        // the action.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action()
        }
    }
}
