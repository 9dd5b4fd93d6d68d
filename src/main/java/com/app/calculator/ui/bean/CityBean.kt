package com.app.calculator.ui.bean

import java.io.Serializable

/**
 * A city's social insurance rates, personal and unit for each item, as text.
 */
data class CityBean(
    val id: Int,
    val cityName: String,
    val personalPension: String,
    val unitPension: String,
    val personalTreatment: String,
    val unitTreatment: String,
    val personalUnemployment: String,
    val unitUnemployment: String,
    val personalInjury: String,
    val unitInjury: String,
    val personalFertility: String,
    val unitFertility: String,
    val personalProvidentFund: String,
    val unitProvidentFund: String
) : Serializable
