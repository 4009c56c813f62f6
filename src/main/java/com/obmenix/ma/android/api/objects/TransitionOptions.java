/*
 * Parcelable set of three optional URLs for the open, close and acknowledge transitions, plus a
 * method that lists which transitions are available. Parceling writes and reads the strings in the
 * order open, close, acknowledge. equals and hashCode cover the same three fields.
 */
package com.obmenix.ma.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Objects;

public class TransitionOptions implements Parcelable {
    public TransitionOptions() {
    }

    @SerializedName("open_url")
    public String openUrl;
    @SerializedName("close_url")
    public String closeUrl;
    @SerializedName("acknowledge_url")
    public String acknowledgeUrl;


    /**
     * The read order must mirror writeToParcel, because Parcel returns strings by position, not by
     * name.
     */
    protected TransitionOptions(Parcel in) {
        openUrl = in.readString();
        closeUrl = in.readString();
        acknowledgeUrl = in.readString();
    }

    public static final Creator<TransitionOptions> CREATOR = new Creator<TransitionOptions>() {
        @Override
        public TransitionOptions createFromParcel(Parcel in) {
            return new TransitionOptions(in);
        }

        @Override
        public TransitionOptions[] newArray(int size) {
            return new TransitionOptions[size];
        }
    };

    /**
     * Labels are added in the fixed order Open, Acknowledged, Closed, which differs from the field
     * order, and a blank URL drops its label. Example: openUrl and closeUrl set with
     * acknowledgeUrl empty gives [Open, Closed]; all three blank gives an empty list.
     */
    public ArrayList<String> codes() {
        ArrayList<String> codes = new ArrayList<>();

        if (StringUtils.isNotBlank(openUrl)) {
            codes.add("Open");
        }
        if (StringUtils.isNotBlank(acknowledgeUrl)) {
            codes.add("Acknowledged");
        }
        if (StringUtils.isNotBlank(closeUrl)) {
            codes.add("Closed");
        }
        return codes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openUrl);
        dest.writeString(closeUrl);
        dest.writeString(acknowledgeUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransitionOptions that = (TransitionOptions) o;
        return Objects.equals(openUrl, that.openUrl) &&
                Objects.equals(closeUrl, that.closeUrl) &&
                Objects.equals(acknowledgeUrl, that.acknowledgeUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(openUrl, closeUrl, acknowledgeUrl);
    }
}
