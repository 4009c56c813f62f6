package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * Quoting title and owner keeps multi-word values as single search terms.
 */
@Serializable
internal data class GroupQueryInfo(
    val title: String,
    val owner: String,
) {
    /**
     * A query string that queries a server for a group.
     */
    val queryString: String = "title:\"$title\" AND owner:\"$owner\""
}
