/*
 * Starts BusinessIncomeResultActivity with the two entered amounts as raw text extras, read from
 * the calling screen's fields each time it is invoked.
 */
package com.app.calculator.ui

import android.content.Intent
import android.widget.EditText
import com.hbzs.navigation.panoramic.R

/**
 * 经营所得下一页点击事件处理
 */
class BusinessIncomeNextAction(
    private val activity: BusinessIncomeActivity
) : () -> Unit {

    override fun invoke() {
        launchResultActivity()
    }

    private fun launchResultActivity() {

        val intent = Intent(activity, BusinessIncomeResultActivity::class.java)
        // The extras are unparsed strings: the income goes under "preTaxIncome" and the cost under
        // "monthSalary", so the receiver must read those keys and parse the values.
        intent.putExtra(
            "preTaxIncome",
            activity.findViewById<EditText>(R.id.et_gtshjy_awards).text.toString()
        )

        intent.putExtra(
            "monthSalary",
            activity.findViewById<EditText>(R.id.et_gtshjy_cost).text.toString()
        )

        activity.startActivity(intent)
    }
}
