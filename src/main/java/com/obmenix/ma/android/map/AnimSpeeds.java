/*
 * Two int values for how fast the map camera updates, with and without animation.
 */
package com.obmenix.ma.android.map;

public class AnimSpeeds {

    public static final int CAM_UPDATE_SPEED = 1200;
    public static final int CAM_UPDATE_SPEED_NO_ANIM = 1;
}
