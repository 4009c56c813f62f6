package com.obmenix.ma.android.report

/**
 * VALID: the step may be confirmed. INCOMPLETE: something is still missing or pending. INVALID:
 * confirming found faults. VOID: the step does not apply and navigation skips it.
 */
enum class StepStatus {
    VALID,
    INCOMPLETE,
    INVALID,
    VOID
}
