/*
 * Dagger module that supplies DaggerViewModelFactory wherever a ViewModelProvider.Factory is
 * injected.
 */
package com.obmenix.ma.android.factories

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule
{
  @Binds abstract fun bindViewModelFactory(viewModelFactory: DaggerViewModelFactory): ViewModelProvider.Factory
}
