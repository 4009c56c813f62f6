/*
 * Lets OkHttp send another request body while counting the bytes that pass through. writeTo wraps
 * the given sink in a ForwardingSink that forwards each write and then reports the running total
 * with the delegate's length; type and length come from the delegate.
 */
package com.obmenix.ma.android.net.retrofit.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written so far while it is sent.
 */
public class CountingRequestBody extends RequestBody {

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final boolean isOneShot;
    private final Listener listener;

    /**
     * isOneShot is passed in rather than read from the delegate, so the caller decides whether
     * OkHttp may write the body again.
     */
    public CountingRequestBody(RequestBody delegate, boolean isOneShot, Listener listener) {
        this.delegate = delegate;
        this.isOneShot = isOneShot;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public boolean isOneShot() {
        return isOneShot;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo; a delegate of unknown length gives -1, which the listener
        // receives as the total.
        final long contentLength = contentLength();
        Sink counting = new ForwardingSink(sink) {
            // A new counter for each writeTo, so a body written again counts from zero.
            private long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Called on the writing thread after the bytes are passed on; e.g. writes of 8192
                // then 4096 bytes report 8192 and then 12288.
                listener.onRequestProgress(bytesWritten, contentLength);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        delegate.writeTo(bufferedSink);
        // Flushes bytes still buffered so they reach the real sink, and are counted, before
        // writeTo returns.
        bufferedSink.flush();
    }
}
