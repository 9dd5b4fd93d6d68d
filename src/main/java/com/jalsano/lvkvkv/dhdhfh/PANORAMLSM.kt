package com.jalsano.lvkvkv.dhdhfh

/** The map tab's search, route and settings buttons open the settings screen. */
typealias PANORAMLSM = SettingsActivity
