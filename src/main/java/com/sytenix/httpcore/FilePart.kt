package com.sytenix.httpcore

/**
 * A file sent as a part of a multipart [Request].
 *
 * @property name the name of the form field.
 * @property contentType the content type of the file, or null if it is not known.
 * @property filename the name of the file.
 * @property data the content of the file.
 */
public class FilePart(
    public val name: String,
    public val contentType: String?,
    public val filename: String,
    public val data: ByteArray
)
