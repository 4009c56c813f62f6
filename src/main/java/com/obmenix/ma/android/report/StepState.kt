package com.obmenix.ma.android.report

/**
 * The status of one step of the report, with the messages telling what is wrong in it.
 */
data class StepState(
    val status: StepStatus = StepStatus.INCOMPLETE,
    val messages: List<String> = emptyList()
) {
    val isReady: Boolean get() = status == StepStatus.VALID
}
