package circlet.common.settings

/**
 * One setting as a form shows it: its selector, typed value and description.
 */
class SettingField<T>(val selector: String, val value: T, val description: String)

/**
 * A checkbox setting holds a boolean, so its value must read as one; any other setting keeps its text.
 */
fun makeField(selector: String, value: String, description: String, checkbox: Boolean): SettingField<*>? =
    if (checkbox) value.toBooleanStrictOrNull()?.let { SettingField(selector, it, description) }
    else SettingField(selector, value, description)
