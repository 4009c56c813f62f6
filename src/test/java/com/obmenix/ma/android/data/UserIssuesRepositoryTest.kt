/*
 * Tests the user-issues repository against a fresh stub server for each test, through the app's
 * own Retrofit wiring from StubNetwork. The result helper turns the repository's callback API into
 * a single value: a success response or the RetrofitException. One test signs in, creates reports,
 * pages through them and checks caching. The other calls without signing in and expects an HTTP
 * error.
 */
package com.obmenix.ma.android.data

import android.app.Application
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.dagger.common.modules.StubNetwork
import com.obmenix.ma.android.net.retrofit.RetrofitException
import com.obmenix.ma.android.start.Drive
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** My reports, a page at a time: the next page holds the rest, the first is kept until invalidated, a refusal is an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserIssuesRepositoryTest {

    private lateinit var network: StubNetwork
    private lateinit var repository: UserIssuesRepository

    @Before
    fun setUp() {
        // A new server per test, stopped in tearDown, so reports created by one test are not seen
        // by the next.
        network = StubNetwork(StubServer.start(0))
        // Both arguments come from the same StubNetwork, so the repository's calls use the client
        // whose authentication is fed by network.signIn.
        repository = UserIssuesRepositoryImpl(network.serviceV2, network.retrofit)
    }

    @After
    fun tearDown() = network.server.stop()

    /** What the repository hands its callback: a page, or the error. */
    private fun result(load: (UserIssuesRepository.Callback) -> Unit): Any {
        // Completed by whichever callback fires first; later completions are ignored.
        val done = CompletableFuture<Any>()
        load(object : UserIssuesRepository.Callback {
            override fun onLoadIssuesSuccess(response: IssuesResponse) { done.complete(response) }
            override fun onLoadMoreIssuesSuccess(response: IssuesResponse) { done.complete(response) }
            override fun onError(retrofitException: RetrofitException) { done.complete(retrofitException) }
        })
        // done.get() runs only after waitFor has seen the future complete, so it returns at once
        // instead of blocking.
        Drive.waitFor("the answer on the main thread") { done.isDone }
        return done.get()
    }

    private fun report(summary: String) {
        val fields = mapOf("request_type_id" to "100", "lat" to "41.2419", "lng" to "-81.4395",
            "summary" to summary, "pothole_size" to "small")
        // Created through the service directly, not the repository, so the repository's cache is
        // not touched. Each call must answer 201.
        assertEquals(201, network.serviceV2.createIssueFromMap(fields).blockingGet().code())
    }

    @Test
    fun pagesThroughMyReports() {
        network.signIn("pat@example.org", "pat-pass")
        // The counts below expect 3 reports by this user already on the server: 23 new ones make
        // 26, split into a 25-item first page and a 1-item second page.
        repeat(23) { report("Pothole $it") }

        val first = result { repository.loadIssues("1", it) } as IssuesResponse
        val second = result { repository.loadMoreIssues("2", it) } as IssuesResponse

        assertEquals(25, first.issues.size)
        assertEquals(2, first.pagination.nextPage)
        assertEquals(1, second.issues.size)
        // The id set checks that the two pages do not overlap: 25 + 1 distinct ids gives 26.
        assertEquals(26, (first.issues + second.issues).map { it.id }.toSet().size)

        report("One more")
        // The repository must return the very same cached object, so the report created above is
        // not yet counted.
        assertSame(first, result { repository.loadIssues("1", it) })
        repository.invalidateCache()
        // After invalidation the repository fetches again and sees 26 + 1 = 27 entries.
        assertEquals(27, (result { repository.loadIssues("1", it) } as IssuesResponse).pagination.entries)
    }

    @Test
    fun aRefusedCallIsAnHttpError() {
        // No signIn here, so the stub server refuses the call.
        val error = result { repository.loadIssues("1", it) } as RetrofitException

        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        assertEquals(401, error.response.code())
        assertTrue(error.errorMessages.contains("sign in required"))
    }
}
