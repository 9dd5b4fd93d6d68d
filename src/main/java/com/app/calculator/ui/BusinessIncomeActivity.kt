/*
 * Collects a business income amount and a cost, expense and loss amount, and checks both before
 * moving on. The start button runs four checks in order, income before cost, and stops at the
 * first failure with a toast. Only when both fields hold numbers above zero is a
 * BusinessIncomeNextAction handed to PageNavigator. The back icon simply finishes the screen.
 */
package com.app.calculator.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.jalsano.lvkvkv.dlldf.BaseActivity
import com.hbzs.navigation.panoramic.R
import common.page.util.PageNavigator
import common.view.util.ClickHelper
import common.view.util.StatusBarHelper

/**
 * 经营所得金额与成本费用输入
 */
class BusinessIncomeActivity : BaseActivity() {

    companion object {

        /**
         * The view parameter only matches the click listener's shape and is never read.
         */
        fun onBackClick(activity: BusinessIncomeActivity, view: View) {
            activity.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_income
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.adjustTopView(this,findViewById(R.id.rl_nzj_top))
        StatusBarHelper.setLightStatusBar(this,true)

        findViewById<ImageView>(R.id.iv_nzj_back).setOnClickListener {
            onBackClick(this@BusinessIncomeActivity, it)
        }
        ClickHelper.bindClick(findViewById(R.id.bt_ldbc_start), object : ClickHelper.ClickCallback {
            override fun onClick() {

                // Empty text is caught here before any parsing is tried; for example, "0" passes
                // this check but is refused by the next one.
                if (findViewById<EditText>(R.id.et_gtshjy_awards).text.toString().length <= 0) {
                    Toast.makeText(this@BusinessIncomeActivity, "请输入经营所得金额", Toast.LENGTH_SHORT).show()
                    return
                }
                // Zero, negative and non-numeric amounts get the same prompt as an empty field, so
                // the amount must be a strictly positive number.
                if ((findViewById<EditText>(R.id.et_gtshjy_awards).text.toString().toDoubleOrNull() ?: 0.0) <= 0.0) {
                    Toast.makeText(this@BusinessIncomeActivity, "请输入经营所得金额", Toast.LENGTH_SHORT).show()
                    return
                }
                // The cost checks run only after the amount has passed, so with both fields empty
                // the user sees the amount prompt first.
                if (findViewById<EditText>(R.id.et_gtshjy_cost).text.toString().length <= 0) {
                    Toast.makeText(this@BusinessIncomeActivity, "请输入成本、费用及损失金额", Toast.LENGTH_SHORT).show()
                    return
                }
                // This applies the same positive rule as the amount: "12.5" passes, while "-3" or
                // "abc" (null, treated as 0.0) shows the cost prompt.
                if ((findViewById<EditText>(R.id.et_gtshjy_cost).text.toString().toDoubleOrNull() ?: 0.0) <= 0.0) {
                    Toast.makeText(this@BusinessIncomeActivity, "请输入成本、费用及损失金额", Toast.LENGTH_SHORT).show()
                    return
                }

                // The action is built here but reads both fields again itself when invoked, so it
                // sends whatever text they hold at that moment.
                PageNavigator.navigateNext(this@BusinessIncomeActivity, BusinessIncomeNextAction(this@BusinessIncomeActivity))

            }
        })

    }

}
