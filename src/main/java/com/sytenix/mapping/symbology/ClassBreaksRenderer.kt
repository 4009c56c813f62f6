package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Draws features using symbols based on the value of an attribute. The
 * ClassBreaksRenderer can check if the field value falls within a range of values
 * assigned to a symbol.
 *
 * You typically apply a renderer to define how geographic features will be drawn within a layer.
 */
public class ClassBreaksRenderer internal constructor(
  internal val coreClassBreaksRenderer: CoreClassBreaksRenderer, addToCache: Boolean
) : Renderer(coreClassBreaksRenderer) {
  /**
   * When addToCache is true, this wrapper is registered in Factory against its core renderer. The
   * public constructor always passes true.
   */
  init {
    if (addToCache) {
      Factory.cache(coreClassBreaksRenderer, this)
    }
  }

  /**
   * Returns a copy of this Renderer.
   */
  public override fun clone(): ClassBreaksRenderer {
    // The core clone is cast to CoreClassBreaksRenderer, and another type would throw
    // ClassCastException. A null conversion throws NullPointerException through !!.
    return Factory.convertToPublic(coreClassBreaksRenderer.clone() as CoreClassBreaksRenderer)!!
  }

  /**
   * The symbol for the background fill.
   */
  public var backgroundFillSymbol: Symbol?
    get() {
      // Only a non-null symbol is cached. While the core renderer has none, each read asks it
      // again.
      if (_backgroundFillSymbol == null) {
        _backgroundFillSymbol =
          Symbol.Factory.convertToPublic(coreClassBreaksRenderer.getBackgroundFillSymbol())
      }
      return _backgroundFillSymbol
    }
    set(value) {
      // The cache is set before the core renderer. Null clears the background fill on both.
      _backgroundFillSymbol = value
      coreClassBreaksRenderer.setBackgroundFillSymbol(value?.coreSymbol)
    }

  /**
   * A list of ClassBreak objects that is used to represent discrete ranges
   * of values on the data. You can apply symbols or colors to a set of breaks.
   */
  public val classBreaks: List<ClassBreak>
    get() {
      // Wrapped on first read only. Later reads return the same list instance.
      if (!::_classBreaks.isInitialized) {
        _classBreaks = coreClassBreaksRenderer.getClassBreaks().convertToPublic()
      }
      return _classBreaks
    }

  /**
   * Represents the classification method.
   */
  public val classificationMethod: RendererClassificationMethod
    get() {
      // Read-only, and converted from the core value on every read without caching.
      return RendererClassificationMethod.Factory.convertToPublic(coreClassBreaksRenderer.getClassificationMethod())
    }

  /**
   * The label for the default symbol.
   */
  public var defaultLabel: String
    get() {
      return coreClassBreaksRenderer.getDefaultLabel()
    }
    set(value) {
      coreClassBreaksRenderer.setDefaultLabel(value)
    }

  /**
   * The symbol for the default value.
   */
  public var defaultSymbol: Symbol?
    get() {
      // Only a non-null symbol is cached. While the core renderer has none, each read asks it
      // again.
      if (_defaultSymbol == null) {
        _defaultSymbol =
          Symbol.Factory.convertToPublic(coreClassBreaksRenderer.getDefaultSymbol())
      }
      return _defaultSymbol
    }
    set(value) {
      // The cache is set before the core renderer. Null clears the default symbol on both.
      _defaultSymbol = value
      coreClassBreaksRenderer.setDefaultSymbol(value?.coreSymbol)
    }

  /**
   * The name of the field used by the renderer to select the class break.
   */
  public var fieldName: String
    get() {
      return coreClassBreaksRenderer.getFieldName()
    }
    set(value) {
      coreClassBreaksRenderer.setFieldName(value)
    }

  /**
   * The minimum value for any class in the renderer.
   */
  public var minValue: Double
    get() {
      return coreClassBreaksRenderer.getMinValue()
    }
    set(value) {
      coreClassBreaksRenderer.setMinValue(value)
    }

  /**
   * The name of the normalization field that's used to normalize field values.
   */
  public var normalizationField: String
    get() {
      return coreClassBreaksRenderer.getNormalizationField()
    }
    set(value) {
      coreClassBreaksRenderer.setNormalizationField(value)
    }

  /**
   * The normalization total that's used to normalize field values.
   */
  public var normalizationTotal: Double
    get() {
      return coreClassBreaksRenderer.getNormalizationTotal()
    }
    set(value) {
      coreClassBreaksRenderer.setNormalizationTotal(value)
    }

  /**
   * The normalization type.
   */
  public var normalizationType: RendererNormalizationType
    get() {
      // Converted on every read. The setter passes the enum's core value straight through.
      return RendererNormalizationType.Factory.convertToPublic(coreClassBreaksRenderer.getNormalizationType())
    }
    set(value) {
      coreClassBreaksRenderer.setNormalizationType(value.coreRendererNormalizationType)
    }

  internal object Factory :
    WrapperCachingFactory<CoreClassBreaksRenderer, ClassBreaksRenderer>(::ClassBreaksRenderer)

  private var _backgroundFillSymbol: Symbol? = null

  private lateinit var _classBreaks: MutableListImpl<ClassBreak>

  private var _defaultSymbol: Symbol? = null

  /**
   * Creates a ClassBreaksRenderer with the specified field name and a vector
   * of class breaks.
   */
  public constructor(
    fieldName: String = "",
    classBreaks: Iterable<ClassBreak> = emptyList()
  ) : this(
    CoreClassBreaksRenderer(
      fieldName,
      classBreaks.createCoreVector(CoreElementType.CLASSBREAK)
    ), true
  )

}
