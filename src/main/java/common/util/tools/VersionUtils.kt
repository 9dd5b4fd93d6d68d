/*
 * Decides whether a remote version string is newer than the installed one.
 */
package common.util.tools

object VersionUtils {

    /**
     * Compares dotted versions number by number ("1.10.0" is newer than "1.9.2"); a missing or
     * non-numeric part counts as 0.
     */
    fun isNewer(installed: String, remote: String): Boolean {
        val local = installed.split(".")
        val other = remote.split(".")
        for (i in 0 until maxOf(local.size, other.size)) {
            val a = local.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = other.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) {
                // The first part that differs decides. For example, "2.0" against "1.9.9" returns
                // true at the first part.
                return b > a
            }
        }
        // Equal versions give false, including "1.0" against "1.0.0".
        return false
    }
}
