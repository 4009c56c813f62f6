package com.sytenix.exceptions

import java.util.concurrent.CancellationException

/**
 * An exception thrown when an operation has been cancelled, for example by the user.
 */
public class OperationCancelledException(message: String?) : CancellationException(message)
