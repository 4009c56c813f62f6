/*
 * All keys' lists live in one BehaviorSubject of AttachmentCollection. updateAttachments and the
 * lazy load in listFor are the only writers, each replacing one key's list under a lock; fetch
 * maps the subject to RefreshAttachments for one key. dispatch appends new photos up to
 * MAX_PHOTO_COUNT and runs each through process (copy, locate, upload), writing every step back
 * through updateAttachments. UploadComplete follows once the key has nothing uploading.
 */
package com.obmenix.ma.android.data.report

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obmenix.ma.android.actions.Attachments.AddCameraImage
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.Attachments.ClearAllMedia
import com.obmenix.ma.android.actions.Attachments.RefreshAttachments
import com.obmenix.ma.android.actions.Attachments.UploadComplete
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.objects.TransientFileResponse
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.net.retrofit.api.FileService
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.providers.ScopedStorageProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Photos of a report or of an issue action, kept per key. Each added photo is copied to a temp
 * file, its location (if the photo has one) is looked up as an address, and it is uploaded to the
 * transient files endpoint; the list is stored so a kept draft keeps its photos.
 */
class AttachmentRepositoryImpl(
    private val storage: ScopedStorageProvider,
    private val scf: SCFServiceV2,
    private val fileService: FileService,
    private val geocoderRepository: GeocoderRepository,
    private val locationExtractor: (String) -> Geo.Point?,
    attachments: AttachmentCollection?,
    scheduler: Scheduler?
) : AttachmentRepository {

    private val scheduler: Scheduler = scheduler ?: Schedulers.io()

    private val gson = Gson()

    /**
     * Every read-modify-publish of the subject holds this lock, so updates to two keys cannot drop
     * each other's list.
     */
    private val lock = Any()

    private val collection = BehaviorSubject.createDefault(attachments ?: AttachmentCollection())

    override fun fetch(key: String): Observable<RefreshAttachments> = Observable.defer {
        // Called for its side effect: a key's first fetch loads its stored list into the subject
        // before the map subscribes.
        listFor(key)
        // A key with no list gives an empty one; distinctUntilChanged drops consecutive equal
        // refreshes.
        collection.map { RefreshAttachments(key, AttachmentRepository.MAX_PHOTO_COUNT, it.attachments[key] ?: emptyList()) }
    }.distinctUntilChanged()

    /**
     * ClearAllMedia emits no presenter action, so the view learns of it only through fetch().
     * RetryImages starts one retry chain for each key that has a failed photo.
     */
    override fun dispatch(action: InteractorAction): Observable<PresenterAction> = when (action) {
        is AddImages -> addAll(action.cacheKey, action.images.map { Attachment(uri = it) })
        is AddCameraImage -> addAll(action.cacheKey, listOf(Attachment(filename = action.path)))
        is ClearAllMedia -> updateAttachments(action.key) { emptyList() }.toObservable().flatMap { Observable.empty<PresenterAction>() }
        is RetryImages -> Observable.fromIterable(keysWithErrors()).flatMap { retry(it) }
        else -> Observable.empty()
    }

    /**
     * Runs at subscription on the subscriber's thread and returns the key's list before and after
     * mapper. Publishing and saving both happen inside the lock, so the stored JSON follows the
     * same order as the subject.
     */
    override fun updateAttachments(
        key: String,
        mapper: (List<Attachment>) -> List<Attachment>
    ): Single<Pair<List<Attachment>, List<Attachment>>> = Single.fromCallable {
        synchronized(lock) {
            // listFor takes the same lock again; JVM monitors are reentrant, so this nests without
            // deadlock.
            val old = listFor(key)
            val current = collection.value!!
            val new = mapper(old)
            // BehaviorSubject.onNext calls fetch() subscribers synchronously, still inside the
            // lock.
            collection.onNext(current.copy(attachments = current.attachments + (key to new)))
            save(key, new)
            old to new
        }
    }

    /**
     * The list under key, read from storage the first time.
     */
    private fun listFor(key: String): List<Attachment> =
        synchronized(lock) {
            // Checked inside the lock, so two concurrent first reads of a key load from storage
            // once.
            collection.value!!.attachments[key] ?: load(key).also { loaded ->
                val now = collection.value!!
                collection.onNext(now.copy(attachments = now.attachments + (key to loaded)))
            }
        }

    private fun load(key: String): List<Attachment> = try {
        val json = storage.getString(PREFERENCE_PREFIX + key, "").get()
        if (json.isBlank()) emptyList()
        else gson.fromJson<List<Attachment>>(json, object : TypeToken<List<Attachment>>() {}.type) ?: emptyList()
    } catch (e: Exception) {
        // Any read or parse failure, such as malformed JSON, falls back to an empty list instead
        // of failing the caller.
        emptyList()
    }

    private fun save(key: String, list: List<Attachment>) {
        // Photos whose isEmpty is true stay in memory but are left out of storage.
        storage.getString(PREFERENCE_PREFIX + key, "").set(gson.toJson(list.filter { !it.isEmpty }))
    }

    /**
     * Adds as many of the photos as there is room for, then readies and uploads each.
     */
    private fun addAll(key: String, added: List<Attachment>): Observable<PresenterAction> =
        updateAttachments(key) { list ->
            list + added.take(AttachmentRepository.MAX_PHOTO_COUNT - list.size)
        }.toObservable().flatMap { (old, new) ->
            Observable.fromIterable(new.drop(old.size))
                .flatMap { process(key, it) }
                .ignoreElements()
                .andThen(uploadComplete(key))
        }

    /**
     * The keys (screens) that have a photo whose upload failed; RetryImages names none.
     */
    private fun keysWithErrors(): List<String> =
        synchronized(lock) { collection.value!!.attachments.filterValues { !it.isValid() }.keys.toList() }

    /**
     * Rewrites the list with getWithoutErrors, then runs process again for each photo still marked
     * uploading. It ends with UploadComplete if the key has nothing left uploading.
     */
    private fun retry(key: String): Observable<PresenterAction> =
        updateAttachments(key) { list -> list.getWithoutErrors() }.toObservable().flatMap { (_, new) ->
            Observable.fromIterable(new.filter { it.isUploading })
                .flatMap { process(key, it) }
                .ignoreElements()
                .andThen(uploadComplete(key))
        }

    /**
     * Read after this chain's photos finish; emits nothing while any photo of the key, including
     * one handled by another chain, is still uploading.
     */
    private fun uploadComplete(key: String): Observable<PresenterAction> = Observable.fromCallable {
        listFor(key)
    }.filter { it.isNotUploading() }.map { UploadComplete(key, it) }

    /**
     * Takes one photo from where it is to uploaded; an error on the way stays on the photo.
     */
    private fun process(key: String, start: Attachment): Observable<Attachment> {
        // current is the version of the photo now in the list. replace finds it by equality and
        // then moves current forward, so each later step matches the latest stored copy.
        var current = start
        fun replace(next: Attachment): Single<Attachment> =
            updateAttachments(key) { list -> list.map { if (it == current) next else it } }
                .map { current = next; next }

        // On any error, the photo is stored with an upload error in place of the current copy. If
        // even that write fails, the last known copy is emitted and the chain completes normally.
        return Single.fromCallable { cache(current) }
            .flatMap { replace(it) }
            .flatMap { locate(it) }
            .flatMap { replace(it) }
            .flatMapObservable { cached -> upload(cached) }
            .concatMap { replace(it).toObservable() }
            .onErrorResumeNext { e: Throwable ->
                replace(current.withUploadError(e.localizedMessage ?: e.toString()))
                    .onErrorReturnItem(current)
                    .toObservable()
            }
            .subscribeOn(scheduler)
    }

    /**
     * A picked photo is copied to a temp file first; a camera photo already is one.
     */
    private fun cache(attachment: Attachment): Attachment =
        if (attachment.filename.isNullOrBlank() && attachment.uri != null && attachment.uri != Uri.EMPTY)
            /**
             * From here on the photo is addressed by its filename.
             */
            attachment.copy(filename = fileService.createTempFile(attachment.uri))
        else attachment

    /**
     * The photo's own location, with its address, if it has one.
     */
    private fun locate(attachment: Attachment): Single<Attachment> {
        // locationExtracted stops a retry from reading the file's location again.
        if (attachment.locationExtracted || attachment.filename.isNullOrBlank()) return Single.just(attachment)
        val point = try {
            locationExtractor(attachment.filename)
        } catch (e: Exception) {
            null
        } ?: return Single.just(attachment.copy(locationExtracted = true))
        // A failed reverse geocode keeps the point without an address rather than failing the
        // upload.
        return geocoderRepository.reverseGeocode(point)
            .map { attachment.copy(locationExtracted = true, location = point, address = it.address.match_addr) }
            .onErrorReturnItem(attachment.copy(locationExtracted = true, location = point))
    }

    /**
     * Uploads the temp file, giving the photo with its progress and, at the end, its url.
     */
    private fun upload(attachment: Attachment): Observable<Attachment> {
        // A photo that already has a url skips the upload, so a retry only resends unfinished
        // ones.
        if (!attachment.url.isNullOrBlank()) return Observable.just(attachment)
        val filename = attachment.filename ?: return Observable.error(IllegalStateException("no file to upload"))
        // LATEST keeps the newest pair when downstream lags. Updates are then thinned to one per
        // tenth of progress: 0.31 and then 0.38 both truncate to 3, so 0.38 is dropped, while 0.41
        // gives 4 and passes. A changed url always passes.
        return Flowable.create<Pair<Double, TransientFileResponse>>({ emitter ->
            val part = fileService.multipartCountingBody("file", filename, emitter)
            val call = scf.uploadFile(part).subscribe(
                { response -> emitter.onNext(1.0 to response); emitter.onComplete() },
                { error -> emitter.tryOnError(error) })
            emitter.setCancellable { call.dispose() }
        }, BackpressureStrategy.LATEST)
            .toObservable()
            .map { (progress, response) ->
                val done: TransientFileResponse? = response
                // A pair carrying a response is the end, so the url is set and progress is forced
                // to 1.0; other pairs only update progress.
                if (done != null) attachment.copy(url = done.location, progress = 1.0)
                else attachment.copy(progress = progress)
            }
            .distinctUntilChanged { a, b -> a.url == b.url && (a.progress * 10).toInt() == (b.progress * 10).toInt() }
    }

    companion object {
        /**
         * Each key's list is stored as one JSON string under this prefix plus the key.
         */
        private const val PREFERENCE_PREFIX = "attachments_"
    }
}
