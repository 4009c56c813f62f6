/*
 * Dagger module that supplies two application-scoped wrappers: an OAuth state forwarder built with
 * no dependencies, and a location forwarder built from the graph's Context. PerApplication scope
 * means the scoped component reuses one instance of each.
 */
package com.obmenix.ma.android.dagger.common.modules

import android.content.Context

import com.obmenix.ma.android.dagger.common.scopes.PerApplication
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarderImpl
import com.obmenix.ma.android.wrappers.RxLocationForwarder
import com.obmenix.ma.android.wrappers.RxLocationForwarderImpl

import dagger.Module
import dagger.Provides

@Module
class WrappersModule {

    @PerApplication
    @Provides
    internal fun provideOAuthStateServiceForwarder(): OAuthStateServiceForwarder {
        return OAuthStateServiceForwarderImpl()
    }


    /**
     * The Context must be bound elsewhere in the component, or Dagger reports a missing binding at
     * compile time.
     */
    @PerApplication
    @Provides
    fun provideRxLocationForwarder(context: Context): RxLocationForwarder {
        return RxLocationForwarderImpl(context)
    }
}
