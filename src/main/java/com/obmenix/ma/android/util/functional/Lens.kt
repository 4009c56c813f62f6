package com.obmenix.ma.android.util.functional

/**
 * Reads a part B of a whole A, and writes it back by building a new A.
 */
data class Lens<A, B>(
    val get: (A) -> B,
    val set: (A, B) -> A
) {
    /**
     * Focuses further, from B on to its part C.
     */
    infix fun <C> compose(other: Lens<B, C>): Lens<A, C> = Lens(
        get = { a -> other.get(get(a)) },
        set = { a, c -> set(a, other.set(get(a), c)) }
    )
}
