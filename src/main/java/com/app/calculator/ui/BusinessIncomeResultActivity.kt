/*
 * Computes annual business-income tax from two intent extras and shows the taxable income, rate,
 * tax and after-tax income. The taxable amount is income minus cost, floored at 0. The first row
 * of BRACKETS whose limit is at least that amount supplies the rate and the quick deduction. All
 * four values are written once in initData, which BaseActivity calls after initView.
 */
package com.app.calculator.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dlldf.BaseActivity
import common.view.util.StatusBarHelper

/**
 * 经营所得个人所得税计算结果
 */
class BusinessIncomeResultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_business_income_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.adjustTopView(this, findViewById(R.id.rl_nzj_top))
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<ImageView>(R.id.iv_nzj_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // Missing or non-numeric extras become 0.0. The "monthSalary" value is the one subtracted
        // as cost.
        val income = intent.getStringExtra("preTaxIncome")?.toDoubleOrNull() ?: 0.0
        val cost = intent.getStringExtra("monthSalary")?.toDoubleOrNull() ?: 0.0
        // 应纳税所得额不为正时不纳税
        val taxable = maxOf(income - cost, 0.0)
        // Limits are inclusive, and the Double.MAX_VALUE row matches any finite amount. So 30000
        // stays in the 5% row, while 30000.01 moves to the 10% row.
        val bracket = BRACKETS.first { taxable <= it[0] }
        // Income 100000 and cost 20000 give taxable 80000 and row (90000, 10, 1500). Tax is 80000
        // × 10 / 100 − 1500 = 6500, and after-tax income is 73500. At 30000.01 the 10% row gives
        // 1500.001, in line with the 5% row's 1500 at 30000.
        val tax = if (taxable > 0) taxable * bracket[1] / 100 - bracket[2] else 0.0
        findViewById<TextView>(R.id.tv_result_taxable).text = "%.2f".format(taxable)
        // With no taxable income the first row still matches, so the rate shows 5% next to a tax
        // of 0.00.
        findViewById<TextView>(R.id.tv_result_rate).text = "${bracket[1].toInt()}%"
        findViewById<TextView>(R.id.tv_result_tax).text = "%.2f".format(tax)
        findViewById<TextView>(R.id.tv_result_income).text = "%.2f".format(taxable - tax)
    }

    companion object {
        /**
         * 经营所得年度税率表：所得上限、税率(%)、速算扣除数
         */
        private val BRACKETS = arrayOf(
            doubleArrayOf(30000.0, 5.0, 0.0),
            doubleArrayOf(90000.0, 10.0, 1500.0),
            doubleArrayOf(300000.0, 20.0, 10500.0),
            doubleArrayOf(500000.0, 30.0, 40500.0),
            doubleArrayOf(Double.MAX_VALUE, 35.0, 65500.0)
        )
    }
}
