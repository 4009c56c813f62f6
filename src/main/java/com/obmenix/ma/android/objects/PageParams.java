/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * every instance carries the same state.
 */
package com.obmenix.ma.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments handed to a top-level page under "page_params". It carries nothing yet.
 */
public class PageParams implements Parcelable {
    public PageParams() {
    }

    /**
     * This must read exactly what writeToParcel writes, in the same order, once fields are added
     * to either.
     */
    protected PageParams(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageParams> CREATOR = new Creator<PageParams>() {
        @Override
        public PageParams createFromParcel(Parcel in) {
            return new PageParams(in);
        }

        @Override
        public PageParams[] newArray(int size) {
            return new PageParams[size];
        }
    };
}
