package com.sytenix.mapping.view.internal

import android.view.MotionEvent

/**
 * A recognizer that is handed every touch event of a view, in order, and emits the gestures it
 * recognizes from them.
 */
internal interface GestureRecognizer {
  fun onTouch(event: MotionEvent)
}
