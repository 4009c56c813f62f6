/*
 * Parcelable model that holds four strings: status, remote id, title and system name.
 * writeToParcel writes them in the order remoteId, title, status, system, and the Parcel
 * constructor reads them back in that same order. equals and hashCode use the same four fields.
 * getIntegrationText builds a string-resource reference formatted with the title and the remote
 * id.
 */
package com.obmenix.ma.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.util.StringRef;

import java.util.Objects;

public class RemoteIntegration implements Parcelable {
    public RemoteIntegration() {
    }

    private String status;
    @SerializedName("remote_id")
    public String remoteId;
    public String title;

    public String getStatus() {
        return status;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The read order must match writeToParcel exactly. Parcel returns strings by position, so
     * swapping two reads would silently mix up field values.
     */
    protected RemoteIntegration(Parcel in) {
        remoteId = in.readString();
        title = in.readString();
        status = in.readString();
        system = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remoteId);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(system);
    }

    /**
     * Android looks up this CREATOR field by name when it unparcels the object, which is why the
     * field appears unused in code.
     */
    @SuppressWarnings("unused")
    public static final Creator<RemoteIntegration> CREATOR = new Creator<RemoteIntegration>() {
        @Override
        public RemoteIntegration createFromParcel(Parcel in) {
            return new RemoteIntegration(in);
        }

        @Override
        public RemoteIntegration[] newArray(int size) {
            return new RemoteIntegration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


     @SerializedName("system")
    public String system;

    public String getSystem() {
        return system;
     }

     public StringRef getIntegrationText() {
          // The title is passed before the remote id, so the string resource's format arguments
          // must follow that order.
          return new StringRef(R.string.dtl_iissue_id, getTitle(), getRemoteId());
     }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoteIntegration that = (RemoteIntegration) o;
        return Objects.equals(remoteId, that.remoteId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(status, that.status) &&
                Objects.equals(system, that.system);
    }

    @Override
    public int hashCode() {
        return Objects.hash(remoteId, title, status, system);
    }
}
