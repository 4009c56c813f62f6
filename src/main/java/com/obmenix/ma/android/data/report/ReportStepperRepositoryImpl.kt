/*
 * Every read and write of the draft in this class holds one lock. updateDraft applies a plain
 * mapper, and updateDraftSingle applies an asynchronous one that reruns if the draft changed
 * meanwhile. freshDraft and submitReport replace the draft through updateDraft.
 * detailedRequestType, duplicateIssue, vote and unvote subscribe on the I/O scheduler here;
 * categories and submitReport set no scheduler.
 */
package com.obmenix.ma.android.data.report

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.net.retrofit.HttpResponse
import com.obmenix.ma.android.net.retrofit.normalize
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.DetailedServiceRequestType
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the report draft (through the draft delegate, so it outlives the screen) and talks to the
 * server for categories, duplicates, votes and the submission itself.
 */
class ReportStepperRepositoryImpl(
    private val optionsProvider: OptionsProvider,
    private val gson: Gson,
    private val scf: SCFServiceV2,
    private val apiV2: ApiV2,
    private val placeProvider: PlaceProvider,
    private val geocoderRepository: GeocoderRepository,
    draftDelegate: DraftDelegate
) : ReportStepperRepository {

    /**
     * Every get and set goes through draftDelegate; where the draft is held depends on that
     * delegate.
     */
    private var draft: Draft by draftDelegate

    private val lock = Any()

    /**
     * Gives (old draft, new draft); the new one is stored.
     */
    override fun updateDraft(mapper: (Draft) -> Draft): Single<Pair<Draft, Draft>> = Single.fromCallable {
        // Read, map and write form one step under the lock, so concurrent updates cannot overwrite
        // each other.
        synchronized(lock) {
            val old = draft
            val new = mapper(old)
            draft = new
            old to new
        }
    }

    /**
     * The lock is not held while mapper's Single runs. If the draft changed meanwhile (compared
     * with ==, so Draft's equals), the result is discarded and mapper runs again on the newer
     * draft, so mapper may run several times.
     */
    override fun updateDraftSingle(mapper: (Draft) -> Single<Draft>): Single<Pair<Draft, Draft>> =
        Single.defer {
            val old = synchronized(lock) { draft }
            mapper(old).flatMap { new ->
                val stored = synchronized(lock) {
                    if (draft == old) {
                        draft = new
                        true
                    } else {
                        false
                    }
                }
                // The retry is a new defer, which rereads the draft.
                if (stored) Single.just(old to new) else updateDraftSingle(mapper)
            }
        }

    override fun categories(latLng: LatLng): Single<Either<Message, List<ServiceRequestType>>> =
        apiV2.categories(latLng.latitude, latLng.longitude)

    /**
     * Replaces the draft by a new one, at the device's location when useGeocodeLocation, else at
     * the place's starting location.
     */
    override fun freshDraft(useGeocodeLocation: Boolean): Single<Pair<Draft, Draft>> {
        val location: Single<Geo.Point> = if (useGeocodeLocation) {
            // If the device location Maybe completes empty, the place's starting location is used.
            geocoderRepository.locationMaybe().toSingle(Geo.point(placeProvider.getStartingLocation()))
        } else {
            Single.fromCallable { Geo.point(placeProvider.getStartingLocation()) }
        }
        // The new draft carries only the location; everything else takes Draft's defaults.
        return location.flatMap { point -> updateDraft { Draft(location = point) } }
    }

    override fun detailedRequestType(requestCategory: ServiceRequestType): Maybe<DetailedServiceRequestType> =
        scf.requestType(requestCategory.url)
            .subscribeOn(Schedulers.io())
            .toMaybe()

    /**
     * The categories at the draft's location. A chosen category that is not among them is dropped
     * with its answers.
     */
    override fun refreshCategories(pendingDraft: Draft): Single<Draft> {
        // Without a location there is nothing to look up, so the draft comes back unchanged.
        val latLng = pendingDraft.latLng ?: return Single.just(pendingDraft)
        // An Either.Error also returns the draft unchanged, keeping its previous categories.
        return categories(latLng).map { either ->
            when (either) {
                is Either.Value -> {
                    val categories = either.value
                    // The chosen category is kept only if a category with the same id is still
                    // offered. For example, moving the pin to where it is not offered drops it
                    // along with its details, answers and duplicate list.
                    val keep = pendingDraft.sparseRequestCategory?.takeIf { chosen -> categories.any { it.id == chosen.id } }
                    pendingDraft.copy(
                        requestCategories = categories,
                        sparseRequestCategory = keep,
                        requestCategory = if (keep == null) null else pendingDraft.requestCategory,
                        fieldValues = if (keep == null) emptyMap() else pendingDraft.fieldValues,
                        duplicateIssues = if (keep == null) emptyList() else pendingDraft.duplicateIssues,
                        showNoCategoryWarning = categories.isEmpty()
                    )
                }
                is Either.Error -> pendingDraft
            }
        }
    }

    /**
     * Sends the draft with the uploaded photos as image, image1, ... A created issue starts a new
     * draft; a refusal keeps the draft and tells why.
     */
    override fun submitReport(attachments: List<Attachment>, token: String?): Single<IssueCreationResponse> {
        // Snapshot taken under the lock. Edits made while the request is in flight are not sent,
        // and on success the draft is replaced whatever it then holds.
        val submitted = synchronized(lock) { draft }
        return scf.createIssueFromMap(reportParams(submitted, attachments))
            .normalize()
            .flatMap { response ->
                when (response) {
                    is HttpResponse.Success -> {
                        val issue = response.response.body()
                        // The next draft keeps only the submitted location, so a new report starts
                        // at the same spot.
                        updateDraft { Draft(location = submitted.location) }
                            .map { IssueCreationResponse(issue = issue) }
                    }
                    else -> Single.just(IssueCreationResponse(error = response.toMessage(gson)))
                }
            }
    }

    private fun reportParams(draft: Draft, attachments: List<Attachment>): Map<String, String> {
        // The map iterates in insertion order: location, address, category, reporter flag,
        // answers, then photos.
        val params = LinkedHashMap<String, String>()
        draft.location?.let {
            params["lat"] = it.lat.toString()
            params["lng"] = it.lng.toString()
        }
        params["address"] = draft.address
        draft.sparseRequestCategory?.let { params["request_type_id"] = it.id }
        params["disguise_reporter"] = draft.disguiseReporter.toString()
        // Blank answers are left out; the rest are sent by their submitValue.
        draft.fieldValues.forEach { (key, value) ->
            if (!value.isBlank()) params[key] = value.submitValue
        }
        // Photos without a url are skipped before indexing, so the names stay contiguous: urls a,
        // b, c give image=a, image1=b, image2=c.
        attachments.mapNotNull { it.url }.forEachIndexed { index, url ->
            params["image" + if (index == 0) "" else index.toString()] = url
        }
        return params
    }

    override fun duplicateIssue(url: String): Single<List<Issue>> =
        scf.potentialDuplicates(url, true)
            .subscribeOn(Schedulers.io())
            .map { it.issues }

    /**
     * A failed status or a missing body completes the Maybe empty instead of erroring.
     */
    override fun vote(issue: Issue): Maybe<IssueActionResponse> =
        scf.vote(issue.id)
            .subscribeOn(Schedulers.io())
            .filter { it.isSuccessful && it.body() != null }
            .map { it.body()!! }

    /**
     * Emits whether the revoke succeeded; a network failure still errors.
     */
    override fun unvote(issue: Issue): Maybe<Boolean> =
        scf.revoke(issue.id)
            .subscribeOn(Schedulers.io())
            .map { it.isSuccessful }
            .toMaybe()
}
