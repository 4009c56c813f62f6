/*
 * Builds multipart upload parts for files and resolves MIME types and file extensions for them. A
 * content Uri is first copied to a temporary file named with an extension derived from its MIME
 * type, while a plain path is uploaded directly. MIME resolution asks the ContentResolver first,
 * then falls back to the extension via MimeTypeMap, and finally to "application/octet-stream".
 * getExtension works the other way round: it maps a MIME type to an extension and falls back to
 * the Uri's path. The counting variant wraps the body so upload progress reaches a
 * FlowableEmitter.
 */
package com.obmenix.ma.android.net.retrofit.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.obmenix.ma.android.api.objects.TransientFileResponse;
import com.obmenix.ma.android.util.FileUtil;
import com.obmenix.ma.android.util.StringUtils;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FilenameUtils;

public class SCFServiceUtils {
    public static final String ISSUES_PER_PAGE = "25";


    /**
     * Copies the Uri's content into a temporary file through FileUtil, giving it an extension
     * derived from the resolved MIME type. The form-data filename is then the temporary file's
     * name, not the original one.
     */
    public static  MultipartBody.Part getImageMultipartBody(String name, Uri uri, Context context)
            throws IOException {
        String mimeType = getMimeType(context, uri);
        File fileToUpload = FileUtil.createTempFile(context, uri, getExtension(uri, mimeType));

        RequestBody videoBody = RequestBody.create(MediaType.parse(mimeType), fileToUpload);

        return MultipartBody.Part.createFormData(name, fileToUpload.getName(), videoBody);
    }

    /**
     * Get's multipart body for retrofit attachment
     */
    public static MultipartBody.Part getImageMultipartBody(String name, String filePath, Context context)
            throws IOException {
        File file = new File(filePath);

        RequestBody videoBody = RequestBody.create(MediaType.parse(getMimeTypeFromFilename(filePath)), file);

        // Unlike the Uri overload, the form-data filename here is the full filePath as given, not
        // just the last path segment.
        return MultipartBody.Part.createFormData(name, filePath, videoBody);
    }

    public static MultipartBody.Part getCountingImageMultipartBody(String name, String filePath, FlowableEmitter<Pair<Double, TransientFileResponse>> emitter )
            throws IOException {

        File file = new File(filePath);

        RequestBody videoBody = RequestBody.create(MediaType.parse(getMimeTypeFromFilename(filePath)), file);

        // The extra true argument and the exact callback timing belong to CountingRequestBody. The
        // lambda only turns byte counts into a fraction for the emitter.
        CountingRequestBody countingRequestBody = new CountingRequestBody(
                videoBody, true,
                (bytesWritten, contentLength) -> {
                    // Multiplying by 1.0 forces floating-point division. For example, 512 bytes
                    // written of 2048 gives 0.25.
                    double progress = (1.0 * bytesWritten) / contentLength;
                    // Only progress is reported here; the second slot of the pair stays null
                    // because no TransientFileResponse exists during the upload.
                    emitter.onNext(new Pair<>(progress, null));

                });

        return MultipartBody.Part.createFormData(name, filePath, countingRequestBody);
    }

    public static String getMimeTypeFromFilename(String filePath) {
        // FilenameUtils takes the text after the last dot in the final name segment, e.g.
        // "dir/photo.jpg" gives "jpg"; a name without a dot gives an empty string, which ends in
        // the octet-stream default.
        String extention = FilenameUtils.getExtension(filePath);
        return getMimeTypeFromExtension(extention);

    }

    public static String getMimeType(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();

        String mimeType = contentResolver.getType(uri);

        // A blank or null type from the ContentResolver, as can happen for file Uris, falls back
        // to guessing from the Uri itself.
        return StringUtils.isBlank(mimeType) ? getMimeTypeFromUri(uri) : mimeType;
    }

    public static String getMimeTypeFromUri(Uri uri) {
        // The generic type is passed as the MIME hint. The path-based extension is used only when
        // MimeTypeMap knows no extension for that type.
        return getMimeTypeFromExtension(getExtension(uri, "application/octet-stream"));
    }

    public static String getMimeTypeFromExtension(String extension) {
        // A blank extension skips the lookup entirely. An unknown extension also yields null, and
        // both cases end in "application/octet-stream".
        String mimeType = !StringUtils.isBlank(extension) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        return StringUtils.isBlank(mimeType) ? "application/octet-stream" : mimeType;
    }

    public static String getExtension(Uri uri, String mime) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);

        if (StringUtils.isBlank(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }

    public static String getExtension(Uri uri, Context context) {
        return getExtension(uri, getMimeType(context, uri));
    }
}
