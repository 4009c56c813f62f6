/*
 * Declares no members, so it inherits Object's identity-based equals and hashCode.
 */
package com.obmenix.ma.android.api.objects;

public class Features {
}
