/*
 * Each enqueued call sits in a shared list from enqueue until its posted answer is handled, when
 * done() removes it; cancelAll() cancels and forgets all listed calls. Both answer paths check
 * isCanceled() after posting. So a call cancelled between the network answer and the posted
 * runnable reaches neither listener.
 */
package com.obmenix.ma.android.data;

import android.os.Handler;
import android.os.Looper;

import com.obmenix.ma.android.net.retrofit.ErrorResponse;
import com.obmenix.ma.android.net.retrofit.RetrofitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs the profile list calls of the user repositories: a body on success, else a
 * RetrofitException (HTTP with the parsed error body, network, conversion or cancelled). Answers
 * arrive on the main thread (the lists' views take them), as Retrofit's Android executor gives them,
 * and none after cancelAll().
 */
class PagedCalls {
    interface OnBody<T> {
        void onBody(T body);
    }

    interface OnError {
        void onError(RetrofitException error);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Retrofit retrofit;
    /**
     * Calls started but not yet handled; every access synchronizes on the list itself.
     */
    private final List<Call<?>> running = new ArrayList<>();

    PagedCalls(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    <T> void enqueue(Call<T> call, OnBody<T> onBody, OnError onError) {
        synchronized (running) {
            running.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                main.post(() -> respond(call, response));
            }

            private void respond(Call<T> call, Response<T> response) {
                done(call);
                // Checked after done(), so a cancelled call still leaves the list.
                if (call.isCanceled()) {
                    return;
                }
                // A successful status with a null body, such as a 204, goes to onError instead of
                // onBody.
                if (response.isSuccessful() && response.body() != null) {
                    onBody.onBody(response.body());
                } else {
                    onError.onError(httpError(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                main.post(() -> fail(call, t));
            }

            private void fail(Call<T> call, Throwable t) {
                done(call);
                if (call.isCanceled()) {
                    return;
                }
                // An IOException is treated as a network failure; any other throwable becomes an
                // unexpected error.
                onError.onError(t instanceof IOException
                        ? RetrofitException.networkError((IOException) t)
                        : RetrofitException.unexpectedError(t));
            }
        });
    }

    void cancelAll() {
        synchronized (running) {
            for (Call<?> call : running) {
                call.cancel();
            }
            // Later done() calls for these calls then find nothing to remove.
            running.clear();
        }
    }

    private void done(Call<?> call) {
        synchronized (running) {
            running.remove(call);
        }
    }

    private RetrofitException httpError(Response<?> response) {
        try {
            Converter<ResponseBody, ErrorResponse> converter =
                    retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            // With no error body the ErrorResponse is null, and no parse is attempted.
            ErrorResponse error = response.errorBody() == null ? null : converter.convert(response.errorBody());
            return RetrofitException.httpError(response, error);
        } catch (IOException e) {
            return RetrofitException.parsingError(e);
        } catch (RuntimeException e) {
            return RetrofitException.httpError(response, null);
        }
    }
}
