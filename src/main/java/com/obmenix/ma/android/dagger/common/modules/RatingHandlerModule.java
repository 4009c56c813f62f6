/*
 * Dagger module with one binding: a RatingHandler backed by ObmeNixRatingHandler, built from the
 * "ratings" SharedPreferences and BuildInfo.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.rating.RatingHandler;
import com.obmenix.ma.android.rating.ObmeNixRatingHandler;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class RatingHandlerModule {

    public RatingHandlerModule() {
    }

    @Provides
    @Singleton
    public RatingHandler provideRatingHandler(@Named("ratings") SharedPreferences sharedPreferences, BuildInfo buildInfo) {
        return new ObmeNixRatingHandler(sharedPreferences, buildInfo);
    }
}
