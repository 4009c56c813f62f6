/*
 * Holds a file's location and filename, both public fields set by the constructor.
 */
package com.obmenix.ma.android.api.objects;

public class TransientFileResponse {
    public String location;
    public String filename;

    public TransientFileResponse(String location, String filename) {
        this.location = location;
        this.filename = filename;
    }
}
