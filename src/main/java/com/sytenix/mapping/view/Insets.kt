package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInsets
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents inset distances from the left, right, bottom, and top.
 */
public class Insets internal constructor(
  /** An internal handler for native insets object. */
  internal val coreInsets: CoreInsets
) {

  /**
   * A convenience wrapper for the bottom inset of the view.
   */
  public var bottom: Double
    get() = coreInsets.bottom
    set(value) {
      // Each setter writes straight to the native object. Nothing is cached here, so the getters
      // always read the native value.
      coreInsets.bottom = value
    }

  /**
   * A convenience wrapper for the left inset of the view.
   */
  public var left: Double
    get() = coreInsets.left
    set(value) {
      coreInsets.left = value
    }

  /**
   * A convenience wrapper for the right inset of the view.
   */
  public var right: Double
    get() = coreInsets.right
    set(value) {
      coreInsets.right = value
    }

  /**
   * A convenience wrapper for the top inset of the view.
   */
  public var top: Double
    get() = coreInsets.top
    set(value) {
      // Setting all four sides to zero is the case [isEmpty] is named for, but that check is made
      // by the native object.
      coreInsets.top = value
    }

  /** Creates [Insets] with the given left, right, top and bottom distances. */
  public constructor(left: Double, right: Double, top: Double, bottom: Double) :
    this(CoreInsets(left, top, right, bottom))

  /** Whether the insets are empty. */
  @get:JvmName("getIsEmpty")
  public val isEmpty: Boolean
      get() = coreInsets.isEmpty

  /**
   * Wraps an existing native insets object. Changes made through this wrapper change that shared
   * native object.
   */
  internal object Factory : WrappingFactory<CoreInsets, Insets>(
    { coreInsets -> Insets(coreInsets) }
  )
}
