package com.obmenix.ma.android.report

import androidx.fragment.app.Fragment
import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.dagger.report.ReportActivityModule
import com.obmenix.ma.android.dagger.report.ReportStepperComponent

/**
 * The stepper component of the hosting report screen, through which each step is injected.
 */
internal fun Fragment.reportStepperComponent(): ReportStepperComponent =
    (requireContext().applicationContext as MyApplication).networkComponent
        .reportActivityComponent(ReportActivityModule(requireActivity()))
        .reportStepperComponent()
