/*
 * Builds each option list from one value read from a reactive source. Assignees and geographies
 * use the current user session's organization URLs, and categories use the current place's
 * coordinates. When that value is missing, the code emits a Message error without calling the API.
 * Member and geography requests ask for up to PER_PAGE results per page.
 */
package com.obmenix.ma.android.issues.filter

import android.net.Uri
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import io.reactivex.Single
import javax.inject.Inject

class FilterIssuesRepositoryImpl @Inject constructor(
    val scf: SCFServiceV2,
    val authManagerHelper: AuthManagerHelper,
    val apiV2: ApiV2,
    val placeProvider: PlaceProvider
) : FilterIssuesRepository {

    /**
     * Only the first session emission is used. A missing organization, a blank URL or a source
     * that completes empty all yield "" and then the failed-to-load message. Otherwise
     * per_page=100 is appended to the URL's query.
     */
    override fun assignees(): Single<Either<Message, List<Membership>>> {
         return authManagerHelper.userSessionObservable
            .map { it.currentOrganization?.membershipsUrl ?: "" }
            .first("")
            .flatMap { membersUrl ->
                if (membersUrl.isBlank()) Single.just(
                    eitherError(Message(textId = R.string.results_failed_to_load))
                ) else {
                    apiV2.members(
                        Uri
                            .parse(membersUrl)
                            .buildUpon()
                            .appendQueryParameter("per_page", PER_PAGE).toString()
                    )
                }
            }
    }

    /**
     * Reads the first emitted place, defaulting to Place.unknown() if the flow completes empty. An
     * unknown place gives the categories error, and a known one sends its latitude and longitude
     * to the API.
     */
    override fun categories(): Single<Either<Message, List<ServiceRequestType>>> {
        return placeProvider
            .getPlaceFlow()
            .first(Place.unknown())
            .flatMap { place ->
                if (place.isUnknown()) Single.just(
                    eitherError(Message(
                        textId = R.string.unable_to_retrive_caategories
                    ))
                ) else apiV2
                    .categories(
                        place.placeLat,
                        place.placeLng
                    )
            }
    }

    /**
     * Works like assignees() but uses the organization's geographies URL, with the same blank-URL
     * error.
     */
    override fun geographies(): Single<Either<Message, List<Geography>>> {
        return authManagerHelper.userSessionObservable
            .map { it.currentOrganization?.geographiesUrl ?: "" }
            .first("")
            .flatMap { geographiesUrl ->
                if (geographiesUrl.isBlank()) Single.just(
                    eitherError(Message(textId = R.string.results_failed_to_load))
                ) else {
                    apiV2.geographies(
                        Uri
                            .parse(geographiesUrl)
                            .buildUpon()
                            .appendQueryParameter("per_page", PER_PAGE).toString()
                    )
                }
            }
    }

    companion object {
        /**
         * Kept as a string because appendQueryParameter takes string values.
         */
        const val PER_PAGE = "100"
    }

}
