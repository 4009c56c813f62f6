package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a dictionary symbol style operation failed.
 */
public class SymbolDictionaryException internal constructor(coreError: CoreError) : ArcGISException(coreError)
