package com.sytenix.internal.io

/**
 * An extension property allowing characters from the [String] to be dropped until the first alphanumeric
 * character is reached. Once encountered, no additional characters are dropped. It will also attempt to remove
 * all non-alphanumeric characters from the end of the [String].
 */
internal val String.droppingSurroundingText: String
	get() {
		// Int.MAX_VALUE marks that no alphanumeric character was found; the length check below
		// then leaves an empty string.
		var firstAlfaNumericIndex = Int.MAX_VALUE
		for (i in this.indices) {
			val isAlphanumeric = this[i].isLetterOrDigit()
			if (isAlphanumeric) {
				firstAlfaNumericIndex = i
				break
			}
		}
		var startDropped = ""
		startDropped = if (firstAlfaNumericIndex < this.length) {
			substring(firstAlfaNumericIndex)
		} else startDropped

		var break2lastAlfaNumericIndex = -1
		for (i in startDropped.indices.reversed()) {
			if (startDropped[i].isLetterOrDigit()) {
				// Stores the exclusive end index, one past the last alphanumeric character.
				// Example: "  (abc-1) " becomes "abc-1".
				break2lastAlfaNumericIndex = i + 1
				break
			}
		}
		var endDropped = ""
		endDropped = if (break2lastAlfaNumericIndex > -1) {
			startDropped.substring(0, break2lastAlfaNumericIndex)
		} else endDropped
		return endDropped
	}

/**
 * A higher-order function that applies the given [action] to the object instances of the direct sealed
 * subclasses of class [T], filtering out null results and returning the non-null results. Subclasses
 * that are not objects are skipped.
 */
internal inline fun <reified T : Any, S> sealedClassMapNotNull(action: (T) -> S): Iterable<S> = T::class.sealedSubclasses
	.mapNotNull { it.objectInstance?.let(action) }
