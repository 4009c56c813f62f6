/*
 * Fetches the current Firebase instance ID asynchronously and, once that succeeds, uploads its
 * token together with a device description through the injected service. The outcome of the upload
 * is only logged: nothing is retried and nothing is returned to the caller. No failure listener is
 * attached to the token fetch, so a failed fetch ends without any upload or log. Each call to
 * registerPushEndpoint starts a new fetch and a new upload.
 */
package com.obmenix.ma.android.pushNotification;

import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obmenix.ma.android.api.SCFService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers this device's Firebase token with the server (POST scf/v1/user_push_endpoint, form
 * fields device_token and device_description).
 */
public class SCFServicePushTokenManager implements PushTokenManager {
    private final SCFService scfService;

    public SCFServicePushTokenManager(SCFService scfService) {
        this.scfService = scfService;
    }

    @Override
    public void registerPushEndpoint() {
        // The description is the manufacturer and the model joined by one space; the upload is
        // queued only inside the success listener, so it always carries a token that was actually
        // obtained.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result ->
                scfService.registerPushEndpoint(result.getToken(), Build.MANUFACTURER + " " + Build.MODEL)
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // Retrofit also delivers non-2xx answers to onResponse, so they
                                // are checked here; only the status code is kept.
                                if (!response.isSuccessful()) {
                                    Log.w("PushTokenManager", "push endpoint not registered: " + response.code());
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                // Network and conversion errors arrive here instead of onResponse
                                // and are logged with their exception.
                                Log.w("PushTokenManager", "push endpoint not registered", t);
                            }
                        }));
    }
}
