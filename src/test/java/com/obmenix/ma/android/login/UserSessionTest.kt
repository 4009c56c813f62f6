/*
 * Checks the session state after sign-in against a stub server started with port 0 before each
 * test and stopped after it. signInAndLoadProfile signs in through the stub network, fetches the
 * current user from the v2 API and gives it to the auth manager. The tests then read the session
 * from the auth manager's session observable. They check that a membership pick is required, made,
 * persisted and cleared on logout, and that a resident is not asked to pick.
 */
package com.obmenix.ma.android.login

import android.app.Application
import com.obmenix.ma.android.dagger.common.modules.StubNetwork
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.util.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** After signing in, a staff member picks one of their memberships; the choice is kept across restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {

    private lateinit var network: StubNetwork

    @Before
    fun setUp() {
        network = StubNetwork(StubServer.start(0))
    }

    @After
    fun tearDown() = network.server.stop()

    private fun signInAndLoadProfile(email: String, password: String): User {
        network.signIn(email, password)
        // The cast to Either.Value throws a ClassCastException when the call yields an error, so a
        // failed profile fetch stops the test here.
        val user = (network.apiV2.currentUser().blockingGet() as Either.Value).value
        network.authManager.setUser(user)
        return user
    }

    @Test
    fun aStaffMemberPicksAMembershipThatOutlivesTheProcess() {
        val user = signInAndLoadProfile("sam@example.org", "sam-pass")
        assertTrue(network.authManager.isAuthenticated())
        assertTrue(network.authManager.userSessionObservable.blockingFirst().isMembershipSelectionRequired)

        network.authManager.setMembership(user.memberships[0])

        val session = network.authManager.userSessionObservable.blockingFirst()
        assertFalse(session.isMembershipSelectionRequired)
        assertEquals("City of Hudson", session.currentOrganization!!.name)
        // A fresh controller over the same preferences reads back what setMembership stored, so
        // this checks the persisted copy, not the live session.
        val kept = UserProfileController(network.profilePreferences).getMembershipIfAvail()!!
        assertEquals(user.memberships[0].id, kept.id)
        assertEquals("City of Hudson", kept.organization.name)

        network.authManager.logout()
        assertEquals(null, UserProfileController(network.profilePreferences).getMembershipIfAvail())
    }

    @Test
    fun aResidentWithoutMembershipsNeedsNoPick() {
        signInAndLoadProfile("pat@example.org", "pat-pass")

        val session = network.authManager.userSessionObservable.blockingFirst()
        assertEquals("Pat Resident", session.currentUser!!.name)
        assertFalse(session.isMembershipSelectionRequired)
    }
}
