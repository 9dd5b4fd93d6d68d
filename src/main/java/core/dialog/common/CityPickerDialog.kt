/*
 * A DialogFragment with two choices, for turning location on or picking a city by hand. Each
 * button calls its listener method and then closes the dialog.
 */
package core.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hbzs.navigation.panoramic.R

/**
 * 定位未开启时的选择弹窗：去开启定位，或手动选择城市
 */
class CityPickerDialog : DialogFragment() {

    /**
     * Set through setCityPickListener before the dialog is shown. When it is null, both buttons
     * only close the dialog.
     */
    private var listener: CityPickListener? = null

    fun setCityPickListener(listener: CityPickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_city_picker, container, false)
        view.findViewById<View>(R.id.tv_open_location).setOnClickListener {
            // The listener runs before dismiss, so it can still reach the dialog's host while the
            // dialog is attached.
            listener?.openLocationSettings()
            dismiss()
        }
        view.findViewById<View>(R.id.tv_manual_select).setOnClickListener {
            listener?.onManualSelect()
            dismiss()
        }
        return view
    }

    interface CityPickListener {
        fun openLocationSettings()
        fun onManualSelect()
    }
}
