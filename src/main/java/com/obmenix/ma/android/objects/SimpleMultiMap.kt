package com.obmenix.ma.android.objects

/**
 * Form fields in the order they were put; each entry is sent as its own part.
 */
class SimpleMultiMap<K, V> : LinkedHashMap<K, V>()
