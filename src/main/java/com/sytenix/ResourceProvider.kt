package com.sytenix

import android.content.Context
import android.content.res.Configuration
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGetResourceStringCallbackListener
import com.sytenix.internal.jni.CoreResourceProvider
import java.util.Locale

/**
 * Access to Resource Provider API. Supplies the core library with the translated strings
 * for user-facing messages, taken from the string resources of the application.
 *
 */
public object ResourceProvider {
  public val coreResourceProvider: CoreResourceProvider = CoreResourceProvider()

  private val coreGetResourceStringCallbackListener =
    CoreGetResourceStringCallbackListener { languageId, identifier, formatArguments: CoreArray?, stringResult ->
      var element: CoreElement? = null
      // Any exception, including a format error from the arguments, is swallowed and leaves the
      // result unset.
      try {
        // This return from the lambda still runs the finally block, so the arguments are disposed.
        if (identifier.isNullOrEmpty() || stringResult == null) return@CoreGetResourceStringCallbackListener

        // the resources requested by the core library are looked up with the prefix
        // com_sytenix_ to avoid clashing with the resource strings of the application.
        val resourceString =
          getStringResourceByName(
            "com_sytenix_$identifier", languageId, *formatArguments.convertToPublic<Any?>().toTypedArray()
          )
        element = CoreElement.fromString(resourceString)
        stringResult.value = element
      } catch (e: Throwable) {
        // failures are not reported back to the core library
      } finally {
        // All three are disposed on every path, including the early return and the caught
        // exception.
        formatArguments?.dispose()
        stringResult?.dispose()
        element?.dispose()
      }
    }

  /**
   * Kotlin initializes properties in declaration order, so supportedLanguages is still null while
   * this block runs. Nothing here may call getLocale.
   */
  init {
    coreResourceProvider.setGetResourceStringCallback(coreGetResourceStringCallbackListener)
  }

  /**
   * Map containing supported languages.
   */
  private val supportedLanguages: Map<String, Locale> = mapOf(
    "en" to Locale("en"),
    "ar" to Locale("ar"),
    "bg" to Locale("bg"),
    "bs" to Locale("bs"),
    "ca" to Locale("ca"),
    "cs" to Locale("cs"),
    "da" to Locale("da"),
    "de" to Locale("de"),
    "el" to Locale("el"),
    "es" to Locale("es"),
    "et" to Locale("et"),
    "fi" to Locale("fi"),
    "fr" to Locale("fr"),
    "he" to Locale("he"),
    "hu" to Locale("hu"),
    "iw" to Locale("iw"),
    "hr" to Locale("hr"),
    "id" to Locale("id"),
    "in" to Locale("in"),
    "it" to Locale("it"),
    "ja" to Locale("ja"),
    "ko" to Locale("ko"),
    "lt" to Locale("lt"),
    "lv" to Locale("lv"),
    "nl" to Locale("nl"),
    "no" to Locale("no"),
    "pl" to Locale("pl"),
    "pt-BR" to Locale("pt", "BR"),
    "pt-PT" to Locale("pt", "PT"),
    "ro" to Locale("ro"),
    "ru" to Locale("ru"),
    "sl" to Locale("sl"),
    "sr" to Locale("sr"),
    "sv" to Locale("sv"),
    "th" to Locale("th"),
    "tr" to Locale("tr"),
    "uk" to Locale("uk"),
    "vi" to Locale("vi"),
    "zh" to Locale("zh"),
    "zh-CN" to Locale("zh", "CN"),
    "zh-HK" to Locale("zh", "HK"),
    "zh-TW" to Locale("zh", "TW"),
  )

  /**
   * Get the string resource for the provided [resourceName] and [language].
   * If no locale can match then the default locale will be used and the string resource will be
   * fetched for this locale.
   *
   * @param resourceName the name of the resource to fetch
   * @param language the language for which to fetch the string resource
   * @param formatArguments the format arguments required for String.format, if any required
   * @return the string resource in accordance with the given [language], or an empty string
   * if there is no application context or no such resource
   */
  private fun getStringResourceByName(
    resourceName: String,
    language: String,
    vararg formatArguments: Any?
  ): String {

    // Without an application context every lookup yields an empty string instead of throwing.
    val context = ArcGISEnvironment.applicationContext ?: return ""

    // get default system resources
    val resources = context.resources

    /**
     * Since the ResourceProvider is accessible throughout the library, we need to allow
     * the client to use strings/translations of a different language/locale
     * from what the app is using as a whole.
     * This is done by creating and using a [Context] of a new [Configuration] object
     * which has access to the resources of the provided language.
     */
    val configuration = Configuration(resources.configuration)
    // Only exact keys match: "pt" without a region, or "en-US", falls back to the device default
    // locale. Both "he"/"iw" and "id"/"in" are listed to cover Java's legacy codes.
    val locale = getLocale(language)
    configuration.setLocale(locale)
    // The original context and the app's own locale are left unchanged; only the new context uses
    // the requested locale.
    val newContext = context.createConfigurationContext(configuration)
    val newResources = newContext.resources

    // Looked up by name in the application package; getIdentifier returns 0 when the resource is
    // absent.
    val id =
      newResources.getIdentifier(resourceName, "string", context.packageName)
    return if (id != 0)
      // The format arguments are applied with the requested locale's formatting rules.
      newResources.getString(id, *formatArguments)
    else
      ""
  }

  /**
   * Get the [Locale] for the [language] expected. If nothing matches the default locale is returned.
   *
   * @param language the string representation of the language, preferably BCP 47 ("en", "pt-BR"..)
   * @return the locale representation of the passed in [language]
   */
  private fun getLocale(language: String): Locale {
    return supportedLanguages[language] ?: Locale.getDefault()
  }
}
