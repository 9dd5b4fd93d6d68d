/*
 * Matches the whole string against the mainland mobile pattern: "13812345678" passes, while
 * "12812345678" and any 10-digit string fail.
 */
package app.common.util

object PhoneUtil {

    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * 大陆手机号：1开头，第二位3-9，共11位数字
     */
    fun isPhoneNumber(phone: String): Boolean = MOBILE.matches(phone)
}
