/*
 * Builds the result of SocialInsuranceActivity. When invoked, it reads the twelve edited fields,
 * packs them into a new CityBean and returns it to the caller with RESULT_OK before closing the
 * screen.
 */
package com.app.calculator.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.app.calculator.ui.bean.CityBean
import com.hbzs.navigation.panoramic.R

/**
 * 社保保存事件处理
 */
class SocialInsuranceSaveAction(
    private val activity: SocialInsuranceActivity
) : () -> Unit {

    override fun invoke() {
        returnResult()
    }

    private fun returnResult() {
        // The arguments are positional and follow the order initData uses, personal then unit for
        // each item. The first two are fixed at 0 and an empty string, so their values in the
        // incoming CityBean are not carried back.
        val cityBean = CityBean(
            0,
            "",
            activity.findViewById<EditText>(R.id.et_personal_pension)?.text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_pension).text.toString(),
            activity.findViewById<EditText>(R.id.et_personal_treatment).text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_treatment).text.toString(),
            activity.findViewById<EditText>(R.id.et_personal_unemployment).text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_unemployment).text.toString(),
            activity.findViewById<EditText>(R.id.et_personal_injury).text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_injury).text.toString(),
            activity.findViewById<EditText>(R.id.et_personal_fertility).text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_fertility).text.toString(),
            activity.findViewById<EditText>(R.id.et_personal_provident_fund).text.toString(),
            activity.findViewById<EditText>(R.id.et_unit_provident_fund).text.toString()
        )

        val intent = Intent()
        intent.putExtra("cityBean", cityBean)
        // setResult must come before finish so the caller receives RESULT_OK along with the
        // "cityBean" extra.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
