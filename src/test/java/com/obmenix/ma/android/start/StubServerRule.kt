package com.obmenix.ma.android.start

import org.junit.rules.ExternalResource
import stubserver.StubServer

/** The stub server on the port of the app's base-URL setting, around each test. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(StartApp.PORT)
    }

    override fun after() {
        server.stop()
    }
}
