/*
 * Dagger factory for DisplayService: get() and the static providesDisplayService both call the
 * module's providesDisplayService, and checkNotNullFromProvides throws if that returns null. Each
 * call runs the module method again, giving a new instance.
 */
package com.obmenix.ma.android.dagger.boot;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
	private final BootActivityModule module;

	public BootActivityModule_ProvidesDisplayServiceFactory(BootActivityModule module) {
		this.module = module;
	}

	@Override 
	public DisplayService get() {
		return providesDisplayService(module);
	}

	public static BootActivityModule_ProvidesDisplayServiceFactory create(BootActivityModule module) {
		return new BootActivityModule_ProvidesDisplayServiceFactory(module);
	}

	public static DisplayService providesDisplayService(BootActivityModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
	}
}
