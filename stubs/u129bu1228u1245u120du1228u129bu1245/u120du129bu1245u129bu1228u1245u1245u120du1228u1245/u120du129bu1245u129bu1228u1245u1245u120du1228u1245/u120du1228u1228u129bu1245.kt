// Stand-in for a renamed library helper (name kept as the app calls it): sets a RadioButton's text colour.
package u129bu1228u1245u120du1228u129bu1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245.u120du129bu1245u129bu1228u1245u1245u120du1228u1245

import android.widget.RadioButton

object u120du1228u1228u129bu1245 {

    fun ልኛቅኛረቅቅልረቅ(button: RadioButton, color: Int) {
        button.setTextColor(color)
    }
}
