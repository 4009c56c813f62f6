package com.obmenix.ma.android.util

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/** A value goes through mapRight and flatMapRight; an error skips them; fold turns either side into one result. */
class EitherTest {

    private fun describe(start: Either<String, Int>): String =
        Single.just(start)
            .mapRight { it * 10 }
            .flatMapRight { Single.just<Either<String, Int>>(if (it > 100) eitherError("too big") else eitherValue(it + 1)) }
            .fold({ "error: $it" }, { "value: $it" })
            .blockingGet()

    @Test
    fun foldsEachSide() {
        assertEquals("value: 31", describe(eitherValue(3)))
        assertEquals("error: too big", describe(eitherValue(30)))
        assertEquals("error: no network", describe(eitherError("no network")))
    }
}
