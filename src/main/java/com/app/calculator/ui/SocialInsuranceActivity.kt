/*
 * Lets the user view and edit personal and unit contribution values for pension, treatment,
 * unemployment, injury, fertility and provident fund. initData copies the twelve values from the
 * CityBean in the launching intent into matching EditText pairs. The OK button hands a
 * SocialInsuranceSaveAction to PageNavigator, and that action packs the edited fields back into a
 * CityBean as the screen's result. The back icon finishes the screen without calling setResult.
 */
package com.app.calculator.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.jalsano.lvkvkv.dlldf.BaseActivity
import com.app.calculator.ui.bean.CityBean
import com.hbzs.navigation.panoramic.R
import common.page.util.PageNavigator
import common.view.util.ClickHelper
import common.view.util.StatusBarHelper

/**
 * 社保缴纳管理
 */
class SocialInsuranceActivity : BaseActivity() {

    companion object {

        fun onBackClick(activity: SocialInsuranceActivity, view: View) {
            activity.finish()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_social_insurance
    }


    override fun initData() {

        // The screen requires a CityBean serialized under "cityBean" in its starting intent, and
        // its twelve strings fill the fields exactly as given.
        val cityBean = intent?.getSerializableExtra("cityBean") as CityBean
        // Each field id here must match the id that SocialInsuranceSaveAction reads, or an edited
        // value would be returned under a different item.
        findViewById<EditText>(R.id.et_personal_pension)?.setText(cityBean.personalPension)
        findViewById<EditText>(R.id.et_unit_pension).setText(cityBean.unitPension)

        findViewById<EditText>(R.id.et_personal_treatment)?.setText(cityBean.personalTreatment)
        findViewById<EditText>(R.id.et_unit_treatment).setText(cityBean.unitTreatment)

        findViewById<EditText>(R.id.et_personal_unemployment)?.setText(cityBean.personalUnemployment)
        findViewById<EditText>(R.id.et_unit_unemployment).setText(cityBean.unitUnemployment)

        findViewById<EditText>(R.id.et_personal_injury)?.setText(cityBean.personalInjury)
        findViewById<EditText>(R.id.et_unit_injury).setText(cityBean.unitInjury)

        findViewById<EditText>(R.id.et_personal_fertility)?.setText(cityBean.personalFertility)
        findViewById<EditText>(R.id.et_unit_fertility).setText(cityBean.unitFertility)

        findViewById<EditText>(R.id.et_personal_provident_fund)?.setText(cityBean.personalProvidentFund)
        findViewById<EditText>(R.id.et_unit_provident_fund).setText(cityBean.unitProvidentFund)


    }


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.adjustTopView(this,findViewById(R.id.rl_shxz_jnxm_top))
        StatusBarHelper.setLightStatusBar(this,true)
        findViewById<ImageView>(R.id.iv_shxz_jnxm_back).setOnClickListener {
            onBackClick(this@SocialInsuranceActivity, it)
        }

        ClickHelper.bindClick(findViewById(R.id.tv_shxz_jnxm_ok), object : ClickHelper.ClickCallback {
            override fun onClick() {

                // Nothing is validated before saving, so the fields are returned as typed,
                // including empty text.
                PageNavigator.navigateResult(this@SocialInsuranceActivity, SocialInsuranceSaveAction(this@SocialInsuranceActivity))
            }
        })

    }
}
