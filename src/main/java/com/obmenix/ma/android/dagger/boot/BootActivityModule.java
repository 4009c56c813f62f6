/*
 * Dagger module that keeps the Activity given to its constructor and uses it to build a
 * DisplayService and a SnackbarUtil, both bound to the per-activity scope.
 */
package com.obmenix.ma.android.dagger.boot;

import android.app.Activity;

import com.obmenix.ma.android.R;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.Module;
import dagger.Provides;

@Module
public class BootActivityModule {
	private final Activity activity;

	@SuppressWarnings("unused")
	public BootActivityModule(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unused")
	@Provides
	@PerActivity
	public DisplayService providesDisplayService(){
		return new DisplayService(activity);
	}

	@Provides
	@PerActivity
	public SnackbarUtil providesSnackbarUtil() {
		// Passes both the app's snackbar location id and the platform content view id along with
		// the activity.
		return new SnackbarUtil(activity, R.id.snackbarlocation, android.R.id.content);
	}
}
