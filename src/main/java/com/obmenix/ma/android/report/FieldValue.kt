package com.obmenix.ma.android.report

/**
 * The answer to one question of the category: text, or the keys chosen for a multiple choice.
 * error is set when confirming the details found this answer missing.
 */
data class FieldValue(
    val textValue: String = "",
    val requiredField: Boolean = false,
    val multiValue: Set<String> = emptySet(),
    val error: String? = null
) {
    fun isBlank(): Boolean = textValue.isBlank() && multiValue.isEmpty()

    val isInvalid: Boolean get() = error != null || (requiredField && isBlank())

    /**
     * The value as sent with the report; choices are joined by commas.
     */
    val submitValue: String get() = if (multiValue.isEmpty()) textValue else multiValue.joinToString(",")
}
