/*
 * True for null and for "", but a string of spaces such as " " counts as not empty.
 */
package app.location.util

object StringUtil {

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
