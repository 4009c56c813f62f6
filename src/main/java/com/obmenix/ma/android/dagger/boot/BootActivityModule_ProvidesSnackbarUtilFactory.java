/*
 * Dagger factory for SnackbarUtil that sends get() to the static providesSnackbarUtil, which calls
 * the module method and rejects a null result through checkNotNullFromProvides. Nothing is cached
 * here, so each get() builds a new SnackbarUtil.
 */
package com.obmenix.ma.android.dagger.boot;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
	private final BootActivityModule module;

	public BootActivityModule_ProvidesSnackbarUtilFactory(BootActivityModule module) {
		this.module = module;
	}

	@Override 
	public SnackbarUtil get() {
		return providesSnackbarUtil(module);
	}

	public static BootActivityModule_ProvidesSnackbarUtilFactory create(BootActivityModule module) {
		return new BootActivityModule_ProvidesSnackbarUtilFactory(module);
	}

	public static SnackbarUtil providesSnackbarUtil(BootActivityModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
	}
}
