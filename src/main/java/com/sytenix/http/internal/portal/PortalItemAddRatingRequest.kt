package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter

/**
 * Request to add a rating to a specific portal item.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param itemId the ID of the item this request is for.
 * @param rating the rating to add to the item.
 */
internal class PortalItemAddRatingRequest(baseUrl: String, private val itemId: String, private val rating: Float) : PortalRequest(baseUrl) {
    /**
     * The HTTP operation type for this request.
     */
    override val httpOperation = HttpOperation.Post

    /**
     * The relative Portal URL to which this rating with [rating] can be added.
     */
    override val route: String
        get() = "content/items/${itemId}/addRating"

    /**
     * The request parameters to be sent with the request.
     */
    override val parameters = super.parameters.apply {
        // Float.toString ignores locale, so the separator is always a dot: 4f gives "4.0" and 3.5f
        // gives "3.5". No range check is made here.
        add(RequestParameter("rating", rating.toString()))
    }
}
