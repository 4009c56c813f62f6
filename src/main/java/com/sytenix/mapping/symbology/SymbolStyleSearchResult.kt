package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSymbolStyleSearchResult
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Holds a symbol style search result and its symbol attributes as result of searching
 * a [SymbolStyle] with a [SymbolStyleSearchParameters].
 *
 * @see [SymbolStyle]
 * @see [SymbolStyleSearchParameters]
 */
public class SymbolStyleSearchResult internal constructor(
    internal val coreSymbolStyleSearchResult: CoreSymbolStyleSearchResult
) {

    /**
     * The category associated with the symbol search result.
     */
    public val category: String
        get() = coreSymbolStyleSearchResult.category

    /**
     * The key associated with the symbol search result.
     */
    public val key: String
        get() = coreSymbolStyleSearchResult.key

    /**
     * The name associated with the symbol search result.
     */
    public val name: String
        get() = coreSymbolStyleSearchResult.name

    /**
     * The symbol class associated with the symbol search result.
     */
    public val symbolClass: String
        get() = coreSymbolStyleSearchResult.symbolClass

    /**
     * The tags associated with the search result.
     */
    public val tags: List<String>
        get() = coreSymbolStyleSearchResult.tags.convertToPublic()

    /**
     * Retrieves the symbol related to the searched result.
     *
     * Returns Result.success([Symbol]) if successful, or Result.failure([Throwable]) on error.
     * A cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun getSymbol(): Result<Symbol> {
        // runCatching also catches CancellationException, so the check below rethrows it. Without
        // that, a cancelled caller would get an ordinary failure and keep running.
        return kotlin.runCatching {
            // If the task or the symbol is null, !! throws a NullPointerException, which comes
            // back as Result.failure.
            CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyleSearchResult.symbolAsync)!!
                .await { coreElement: CoreElement ->
                    Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
                }
        }.also { result ->
            val exception = result.exceptionOrNull()
            // On the JVM, the coroutine CancellationException is this same class, so coroutine
            // cancellation is caught here.
            if (exception is CancellationException) {
                throw exception
            }
        }
    }

    /**
     * Builds the public wrapper around an existing core result through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchResult, SymbolStyleSearchResult>(
            ::SymbolStyleSearchResult
        )
}
