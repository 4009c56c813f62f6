/*
 * Holds the whole screen state as one immutable value made of four sub-states, and builds the
 * reducer that updates it. Each lens pairs a getter with a setter that returns a copied
 * ObmenixState. A machine handed a lens therefore reads and replaces only its own slice, while the
 * other slices are carried over unchanged.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.data.LabelRepository
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.util.functional.Lens
import com.obmenix.ma.android.util.machine.LabelMachine

/**
 * Every field has a default, so ObmenixState() gives a full starting state, and all fields are
 * val, so every update goes through copy.
 */
data class ObmenixState(
    val base: CoreMachine.CoreState =
        CoreMachine.CoreState(),
    val obmenixState: ObmenixMachine.ObmenixActivityState =
        ObmenixMachine.ObmenixActivityState(),
    val authState: AuthMachine.AuthState =
        AuthMachine.AuthState(),
    val labelState: LabelMachine.LabelState =
        LabelMachine.LabelState()

) {
    companion object {
        val obmenixLens = Lens(
            { a: ObmenixState -> a.obmenixState },
            { a: ObmenixState, x: ObmenixMachine.ObmenixActivityState -> a.copy(obmenixState = x) }
        )

        val authMachineLens = Lens(
            { a: ObmenixState -> a.authState },
            { a: ObmenixState, x: AuthMachine.AuthState ->
                a.copy(authState = x)
            }
        )

        val labelMachineLens = Lens(
            { a: ObmenixState -> a.labelState },
            { a: ObmenixState, x: LabelMachine.LabelState ->
                a.copy(labelState = x)
            }
        )

        /**
         * Reaches two levels down: the setter first copies base with the new busy count and then
         * copies the outer state. For example, setting 3 yields a new ObmenixState whose base.busy
         * is 3 and whose other three sub-states are the same references as before.
         */
        val busyLens = Lens(
            { a: ObmenixState -> a.base.busy },
            { a: ObmenixState, b: Int ->
                a.copy(base = a.base.copy(busy = b))
            }
        )

        val baseLens = Lens(
            { f: ObmenixState -> f.base },
            { a: ObmenixState, b: CoreMachine.CoreState -> a.copy(base = b) }
        )

        /**
         * Chains four machines with compose, starting from CoreMachine on the base slice and then
         * adding AuthMachine, ObmenixMachine and LabelMachine, each built with its own lens. The
         * parameters are only handed on to these constructors. Adding a new sub-state means adding
         * a field, a lens and another compose step.
         */
        fun reducer(
            authManagerHelper: AuthManagerHelper,
            searchFilterRepository: SearchFilterRepository,
            placeProvider: PlaceProvider,
            labelRepository: LabelRepository,
            geocoderRepository: GeocoderRepository,
            eventTracker: EventTracker,
            scfService: SCFService,
            oAuthService: OAuthService
        ): ReduxMachine<ObmenixState, PresenterAction> = CoreMachine(baseLens)
            .compose(
                AuthMachine(
                    authMachineLens,
                    scfService,
                    oAuthService,
                    placeProvider,
                    searchFilterRepository,
                    authManagerHelper
                )
            )
            .compose(
                ObmenixMachine(
                    placeProvider,
                    geocoderRepository,
                    eventTracker,
                    obmenixLens
                )
            )
            .compose(
                LabelMachine(
                    geocoderRepository,
                    labelRepository,
                    labelMachineLens
                )
            )
    }
}
