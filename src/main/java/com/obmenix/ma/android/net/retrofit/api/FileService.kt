package com.obmenix.ma.android.net.retrofit.api

import android.content.Context
import android.net.Uri
import com.obmenix.ma.android.api.objects.TransientFileResponse
import com.obmenix.ma.android.util.FileUtil
import io.reactivex.FlowableEmitter
import java.io.IOException
import kotlin.Pair
import okhttp3.MultipartBody

/**
 * Supplies the stored context to FileUtil and SCFServiceUtils, so callers pass only uris and
 * filenames. IOException is passed on to the caller, not handled here.
 */
class FileService(val context: Context) {

    /**
     * Create a temp file from [uri] and return its absolute path
     */
    @Throws(IOException::class)
    fun createTempFile(uri: Uri): String {
        // The temp file gets the extension resolved from uri. Only its absolute path is returned;
        // the File object is not kept.
        return FileUtil.createTempFile(context, uri, getExtension(uri)).absolutePath
    }

    /**
     * Delete all temp files
     */
    fun clearTempFiles() = FileUtil.deleteImageDir(context.cacheDir)

    /**
     * Get part for upload
     */
    @Throws(IOException::class)
    fun multipartBody(paramName: String, filename: String): MultipartBody.Part =
        SCFServiceUtils.getImageMultipartBody(paramName, filename, context)

    /**
     * Get part with counting request body for upload progress
     */
    @Throws(IOException::class)
    fun multipartCountingBody(
        paramName: String,
        filename: String,
        emitter: FlowableEmitter<Pair<Double, TransientFileResponse>>
    ): MultipartBody.Part = SCFServiceUtils.getCountingImageMultipartBody(paramName, filename, emitter)

    /**
     * File extension of [uri]
     */
    fun getExtension(uri: Uri): String = SCFServiceUtils.getExtension(uri, context)

}
