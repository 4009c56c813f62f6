/*
 * A runtime-retained qualifier that separates one binding from others of the same type.
 */
package com.obmenix.ma.android.dagger.common.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalMetrics
{

}
