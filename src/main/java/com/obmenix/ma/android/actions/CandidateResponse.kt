/*
 * Presenter action that carries a list of address candidates.
 */
package com.obmenix.ma.android.actions

data class CandidateResponse(
    val candidates : List<Candidate>
) : PresenterAction()
