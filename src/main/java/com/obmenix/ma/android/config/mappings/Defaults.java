/*
 * Holds drawable resource ids used as image fallbacks; the load-error id and the downloading-card
 * id point to the same drawable.
 */
package com.obmenix.ma.android.config.mappings;

import com.obmenix.ma.android.R;

public class Defaults {

    public static final int NO_IMAGE_RES_ID = R.drawable.sfic_no_image_available;
    public static final int IMAGE_LOAD_ERROR_RES_ID = R.drawable.sfic_downloading_image;
    public static final int IMAGE_DOWNLOADING_CARD = R.drawable.sfic_downloading_image;


}
