/*
 * Covers three calculator screens under Robolectric. BusinessIncomeActivity checks its two fields
 * and sends their text to BusinessIncomeResultActivity, whose tv_result_ lines show taxable
 * amount, bracket rate, tax and after-tax income. SocialInsuranceActivity edits a CityBean it is
 * given and returns it as its result. Clicks wait a second first so the buttons' debounce never
 * swallows them.
 */
package com.app.calculator.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.app.calculator.ui.bean.CityBean
import com.hbzs.navigation.panoramic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTestSupport.screen
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {

    private fun Activity.click(id: Int) {
        // One second of idle time puts every click past the 500 ms debounce window that the first
        // test relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<android.view.View>(id).performClick()
    }

    private fun Activity.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Runs the whole flow for one income and cost pair and returns only the result lines, in
     * screen order.
     */
    private fun result(income: String, cost: String): List<String> {
        val input = Robolectric.buildActivity(BusinessIncomeActivity::class.java).setup().get()
        input.fill(R.id.et_gtshjy_awards, income)
        input.fill(R.id.et_gtshjy_cost, cost)
        input.click(R.id.bt_ldbc_start)
        // The result screen is built from the intent the input screen started, so its extras are
        // exactly what the input sent.
        val next = shadowOf(input).nextStartedActivity
        val out = Robolectric.buildActivity(BusinessIncomeResultActivity::class.java, next).setup().get()
        val shown = screen(out).filter { it.startsWith("tv_result_") }
        // Back must finish the result screen; this is checked on every call.
        out.click(R.id.iv_nzj_back)
        assertTrue(out.isFinishing)
        return shown
    }

    @Test
    fun incomeInputChecksEmptyZeroAndNonNumericThenOpensResult() {
        val a = Robolectric.buildActivity(BusinessIncomeActivity::class.java).setup().get()
        // The first three pairs fail on income and the last three on cost; "." counts as no
        // number.
        val checks = listOf("" to "1", "0" to "1", "." to "1", "5000" to "", "5000" to "0", "5000" to ".")
        for ((income, cost) in checks) {
            a.fill(R.id.et_gtshjy_awards, income)
            a.fill(R.id.et_gtshjy_cost, cost)
            a.click(R.id.bt_ldbc_start)
            // Income is checked first: a bad income prompts for income whatever the cost field
            // holds.
            val prompt = if (income == "5000") "请输入成本、费用及损失金额" else "请输入经营所得金额"
            assertEquals("$income/$cost", prompt, ShadowToast.getTextOfLatestToast())
            // A rejected input starts nothing.
            assertNull(shadowOf(a).nextStartedActivity)
        }
        // Income still holds 5000 from the last loop round, so only the cost needs a valid value
        // now.
        a.fill(R.id.et_gtshjy_cost, "1200.5")
        a.click(R.id.bt_ldbc_start)
        // A direct performClick skips the one-second wait, so this second press lands inside the
        // debounce window.
        a.findViewById<android.view.View>(R.id.bt_ldbc_start).performClick() // within 500 ms: ignored
        val next = shadowOf(a).nextStartedActivity
        assertEquals(BusinessIncomeResultActivity::class.java.name, next.component!!.className)
        // The raw field texts travel as extras under the keys preTaxIncome and monthSalary.
        assertEquals("5000", next.getStringExtra("preTaxIncome"))
        assertEquals("1200.5", next.getStringExtra("monthSalary"))
        // The earlier read took the only started intent; the ignored press left none.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun resultAppliesBracketsByHandAndGoesBack() {
        // 40000 in the 10% bracket: 4000 - 1500 = 2500
        assertEquals(listOf("tv_result_taxable: 40000.00", "tv_result_rate: 10%", "tv_result_tax: 2500.00",
            "tv_result_income: 37500.00"), result("50000", "10000"))
        // 320000 in the 30% bracket: 96000 - 40500 = 55500
        assertEquals(listOf("tv_result_taxable: 320000.00", "tv_result_rate: 30%", "tv_result_tax: 55500.00",
            "tv_result_income: 264500.00"), result("400000", "80000"))
        // cost above income: nothing taxable
        assertEquals(listOf("tv_result_taxable: 0.00", "tv_result_rate: 5%", "tv_result_tax: 0.00",
            "tv_result_income: 0.00"), result("1000", "3000"))
    }

    @Test
    fun socialInsuranceReturnsEditedBean() {
        // Values are positional; the screen check below pins down which fields the 8, 9.5, 0.7,
        // 0.4 and 12.5 fill.
        val sent = CityBean(7, "武汉", "8", "16", "2", "9.5", "0.3", "0.7", "0.2", "0.4", "0.1", "0.8", "12", "12.5")
        val intent = Intent(testing.AppTestSupport.app, SocialInsuranceActivity::class.java).putExtra("cityBean", sent)
        val a = Robolectric.buildActivity(SocialInsuranceActivity::class.java, intent).setup().get()
        val shown = screen(a)
        assertTrue(shown.containsAll(listOf("et_personal_pension: 8", "et_unit_treatment: 9.5",
            "et_unit_unemployment: 0.7", "et_unit_injury: 0.4", "et_unit_provident_fund: 12.5")))
        // Only the unit fertility field changes.
        a.fill(R.id.et_unit_fertility, "1")
        a.click(R.id.tv_shxz_jnxm_ok)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val back = shadowOf(a).resultIntent.getSerializableExtra("cityBean") as CityBean
        // id and cityName are overwritten before comparing, so only the other fields, with
        // unitFertility now 1, must match what was sent.
        assertEquals(sent.copy(unitFertility = "1"), back.copy(id = 7, cityName = "武汉"))
    }
}
