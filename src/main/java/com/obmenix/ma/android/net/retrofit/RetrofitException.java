/*
 * Wraps every failure of a Retrofit call in one throwable tagged with a Kind, so callers can
 * branch on an HTTP error versus a network, conversion, cancellation or unexpected failure. The
 * static factories choose the kind. Only the HTTP path keeps the Response and a parsed
 * ErrorResponse; every other path keeps the underlying exception as the cause. fromErrorResponse
 * parses the error body with the Retrofit instance's own converter, and turns the failure into a
 * CONVERSION error if that parse throws. getErrorMessages prefers the parsed server messages and
 * otherwise falls back to the Throwable message.
 */
package com.obmenix.ma.android.net.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends Throwable {
    private final Kind kind;
    private final Response response;
    private final ErrorResponse error;

    /**
     * Asks the Retrofit instance for the converter it has registered for ErrorResponse. The empty
     * annotation array means no annotation-specific converter is picked. The result is used to
     * parse the body of an unsuccessful response.
     */
    static RetrofitException fromErrorResponse(Retrofit retrofit, Response response) {
        try {
            Converter<ResponseBody, ErrorResponse> converter =
                    retrofit.<ErrorResponse>responseBodyConverter(ErrorResponse.class, new Annotation[0]);

            ErrorResponse error = converter.convert(response.errorBody());
            return httpError(response, error);
        } catch (IOException e) {
            // Missing body or malformed
            return parsingError(e);
        }

    }

    public static RetrofitException httpError(Response response, ErrorResponse error) {

        // No cause is passed here, so getMessage() stays null; getErrorMessages then depends
        // entirely on error being non-null.
        return new RetrofitException(Kind.HTTP, response, null, error);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(Kind.NETWORK, null, exception,  null);
    }

    public static RetrofitException parsingError(IOException exception) {
        return new RetrofitException(Kind.CONVERSION, null, exception,  null);
    }

    public static RetrofitException cancelledError(IOException exception) {
        return new RetrofitException(Kind.CANCELLED, null, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(Kind.UNEXPECTED, null, exception,  null);
    }

    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum Kind {
        HTTP,
        NETWORK,//IOException
        CONVERSION, //IOException
        CANCELLED, //IOException
        UNEXPECTED //Throwable
    }

    public RetrofitException(Kind type, Response response, Throwable exception, ErrorResponse error) {
        // Throwable(cause) sets the detail message to cause.toString() when the cause is non-null,
        // which is what getErrorMessages returns for the non-HTTP kinds.
        super(exception);
        this.kind = type;
        this.response = response;
        this.error = error;
    }

    /** The event kind which triggered this error. */
    public Kind getKind() {
        return kind;
    }

    public Response getResponse() {
        return response;
    }

    public ErrorResponse getError() {
        return error;
    }

    /**
     * Returns the server's messages when an ErrorResponse was parsed, otherwise the throwable's
     * own message, which may be null for an HTTP error built without a parsed body.
     */
    public String getErrorMessages(){
        if(error != null){
            return error.errorMessages();
        } else {
            return getMessage();
        }
    }
}
