package common

/**
 * Holds the Unit value that the navigation panel's callbacks return.
 */
object CityPickerDialog {
    @JvmField
    val unitValue: Any = Unit
}
