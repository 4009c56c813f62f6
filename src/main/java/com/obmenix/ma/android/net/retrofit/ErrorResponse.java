package com.obmenix.ma.android.net.retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a failed request: {"errors": ["message", ...]}.
 */
public class ErrorResponse {
    @SerializedName("errors")
    private List<String> errors;

    public List<String> errorList() {
        return errors == null ? new ArrayList<>() : errors;
    }

    /**
     * The messages, one a line.
     */
    public String errorMessages() {
        return String.join("\n", errorList());
    }
}
