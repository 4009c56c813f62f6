/*
 * Tests the bulletin-board repository against the stub server through StubNetwork's apiV2. It
 * reads the boards at one point and checks titles, sections, items and links. A point elsewhere
 * gives no boards. Once the server is stopped, the same call gives an Either.Error instead of a
 * value.
 */
package com.obmenix.ma.android.data.board

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.dagger.common.modules.StubNetwork
import com.obmenix.ma.android.util.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The bulletin boards of a place, read as JSON:API resources; no board elsewhere; no server is a network error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardsRepositoryTest {

    @Test
    fun readsTheBoardsOfThePlace() = runBlocking {
        val network = StubNetwork(StubServer.start(0))
        val repository = BoardsRepositoryImpl(network.apiV2)

        val boards = (repository.loadBoards(LatLng(41.2401, -81.4407)) as Either.Value).value
        assertEquals(listOf("Hudson", "Hudson Parks & Recreation"), boards.map { it.title })
        val board = boards[0]
        assertEquals("1", board.id)
        assertTrue(board.getSection(0).isBanner)
        assertEquals("Welcome to Hudson", board.getSection(0).getItem(0).messageLabel)
        // The item's link is expected as an absolute URL built on the stub server's base URL.
        assertEquals(network.baseUrl + "notices/1", board.getSection(1).getItem(2).actionUrl)

        assertEquals(0, (repository.loadBoards(LatLng(40.0, -75.0)) as Either.Value).value.size)

        network.server.stop()
        // The same point that gave boards above now gives an error, so the repository asks the
        // server again instead of reusing the earlier result.
        assertEquals(Either.Error("Network Error"), repository.loadBoards(LatLng(41.2401, -81.4407)))
    }
}
