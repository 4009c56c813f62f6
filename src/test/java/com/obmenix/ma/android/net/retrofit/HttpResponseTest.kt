/*
 * Checks how API failures reach callers. With the stub server running, an unauthenticated
 * currentUser call yields an Either.Error carrying the server's text. Once the server is stopped,
 * getIssues yields an Either.Error with the disconnected warning resource rather than throwing
 * from blockingGet.
 */
package com.obmenix.ma.android.net.retrofit

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.dagger.common.modules.StubNetwork
import com.obmenix.ma.android.util.Either
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A refused call reaches the caller as an Either error with the server's text; no answer as a disconnected message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpResponseTest {

    @Test
    fun errorsBecomeMessages() {
        val network = StubNetwork(StubServer.start(0))
        assertEquals(Either.Error(Message(text = "sign in required")), network.apiV2.currentUser().blockingGet())

        // Stopping the server first leaves the next request with nothing to answer it.
        network.server.stop()
        assertEquals(Either.Error(Message(textId = R.string.err_disconnected_warning)),
            network.apiV2.getIssues(1, LatLng(41.24, -81.44), mapOf("page" to "1")).blockingGet())
    }
}
