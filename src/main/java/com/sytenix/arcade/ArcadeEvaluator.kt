package com.sytenix.arcade

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluator
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import java.util.concurrent.CancellationException

/**
 * Enables evaluating Arcade expressions. To evaluate an Arcade expression, you first construct an
 * [ArcadeExpression] and an [ArcadeProfile]. Each profile calculates certain Arcade
 * variables for each evaluation depending on the context. Call load() and await the
 * [Loadable.load] method to ensure the ArcadeEvaluator is ready to be evaluated.
 * Then, pass any additional profile variables, which are variables whose values cannot be known
 * by the profile on its own. (You can use [getAttributes] to determine which variables
 * require input from the profile variables.)
 */
public class ArcadeEvaluator @JvmOverloads constructor(
    internal val coreArcadeEvaluator: CoreArcadeEvaluator
) : Loadable by LoadableImplWithCore(coreArcadeEvaluator) {

  /**
   * Constructs an [ArcadeEvaluator] using an [ArcadeExpression] and an [ArcadeProfile].
   *
   * @param expression The [ArcadeExpression] to evaluate.
   * @param profile The [ArcadeProfile] that calculates certain Arcade variables for each
   * evaluation depending on the context.
   */
  @JvmOverloads
  public constructor(
    expression: ArcadeExpression,
    profile: ArcadeProfile
  ) : this(CoreArcadeEvaluator(expression.coreArcadeExpression, profile.coreArcadeProfile)) {
    // This body runs after the primary constructor has already set _expression to null, so the
    // caller's own instance is kept. The getter then returns it instead of wrapping the core
    // expression again.
    _expression = expression
  }

  /**
   * When built from a core object, this stays null until expression is first read. After that it
   * holds the wrapper, so every read returns the same instance.
   */
  private var _expression: ArcadeExpression? = null

  /**
   * The [ArcadeExpression] to evaluate.
   */
  public val expression: ArcadeExpression
    get() = _expression ?: ArcadeExpression.Factory.convertToPublic(coreArcadeEvaluator.expression)!!.also {
      // The !! treats a null core expression as impossible; a null here throws
      // NullPointerException out of the getter.
      _expression = it
    }

  /**
   * Indicates whether the [ArcadeExpression] uses potentially unstable variables,
   * such as those defined by [ArcadeGeoElementProfile].
   */
  public val isStable: Boolean
    get() = coreArcadeEvaluator.isStable

  /**
   * The [ArcadeProfile] belonging to the [expression].
   */
  public val profile: ArcadeProfile
    get() = ArcadeProfile.Factory.convertToPublic(coreArcadeEvaluator.profile)

  /**
   * A list of the names of these [ArcadeProfileVariable]s in the profile that the
   * [expression] uses.
   */
  public val profileVariablesUsed: List<String>
    get() = coreArcadeEvaluator.profileVariablesUsed.convertToPublic()

  /**
   * Asynchronously evaluates the [expression] using the provided profile variables.
   *
   * Note that the `profileVariables` parameter does not need to include every
   * Arcade variable, only any variables that cannot be known by the profile on its own. You can
   * use [getAttributes] to determine which variables require input from the profile
   * variables.
   *
   * ```kotlin
   * // parse an expression to use for evaluation
   * val expression = ArcadeExpression("\$feature.STATE_NAME")
   * // create a profile to use for evaluation
   * val profile = ArcadeGeoElementProfile(Feature())
   * // an ArcadeEvaluator is constructed with an ArcadeExpression and an ArcadeProfile
   * val evaluator = ArcadeEvaluator(expression, profile)
   *
   * evaluator.load().onSuccess {
   *   // creates the profile variables map which gets passed to the ArcadeEvaluator.
   *   val profileVariables = buildMap {
   *     // the state field will be a key in this map
   *     put("state", "New Jersey")
   *   }
   *
   *   // the expression is evaluated
   *   evaluator.evaluate(profileVariables).onSuccess { result ->
   *     // the evaluation result can be processed here
   *   }.onFailure { error ->
   *     // failed to evaluate
   *     Log.e("ArcadeEvaluator", "Evaluation error: ${error.message}")
   *   }
   * }.onFailure { error ->
   *   // handle the expression failing to load
   *   Log.e("ArcadeEvaluator", "Load error: ${error.message}")
   * }
   *
   * ```
   *
   * @param profileVariables A dictionary defining values for the variables that the profile cannot
   * compute for itself.
   * @return The evaluation result.
   */
  public suspend fun evaluate(
    profileVariables: Map<String, Any?>
  ): Result<ArcadeEvaluationResult> = runCatching {
    // runCatching turns any failure, including the !! on a null task or null result, into
    // Result.failure. Only cancellation escapes, below.
    CoreTaskWrapper.Factory.convertToPublic(
      coreArcadeEvaluator.evaluateAsync(
        profileVariables.createCoreDictionary(
          CoreElementType.STRING,
          CoreElementType.VARIANT
        )
      )
    )!!.await { coreElement ->
      ArcadeEvaluationResult.Factory.convertToPublic(coreElement.valueAsArcadeEvaluationResult)!!
    }
  }.also { result ->
    // cancellation is propagated rather than returned as a failure
    val error = result.exceptionOrNull()
    // runCatching also catches CancellationException. Rethrowing it lets the calling coroutine's
    // cancellation proceed instead of reporting it as an ordinary failure the caller might ignore.
    if (error is CancellationException) throw error
  }

  /**
   * Asynchronously gets the names of variables relating to [attributeNameSource]'s
   * attributes that the expression references.
   *
   * In each element of the returned list, the return value consists of two or more parts, each
   * separated by a dot (.). The first part of the variable is the variable name as defined in the
   * expression (for example, `"\$feature"`, `"town"`, or `"\$datastore"`).
   * Subsequent parts of the variable is the path to the attribute followed by the actual attribute
   * name (for example, `"COUNTY.Name"`).
   *
   * @param variableName The name of the variable in the expression that you want to get the
   * attributes of. For attribute values, use an empty String for this parameter, otherwise use the
   * name of the dictionary you want to get attributes for (such as "history" or "neighbor").
   * @param attributeNameSource The source you want to get the attributes from.
   * @return A list containing the names of the variables or dictionary entries.
   */
  public suspend fun getAttributes(
    variableName: String,
    attributeNameSource: FeatureTable
  ): Result<List<String>> = runCatching {
    // The name and table are passed to the core call unchanged. Per the doc above, an empty
    // variableName asks for attribute values rather than a dictionary's entries.
    CoreTaskWrapper.Factory.convertToPublic(
      coreArcadeEvaluator.getAttributesUsingFeatureTableAsync(
        variableName,
        attributeNameSource.coreFeatureTable
      )
    )!!.await {
      // Converts the core array into the public List<String>. Each entry is a dotted path whose
      // first part is the variable name.
      it.valueAsArray.convertToPublic<String>()
    }
  }.also { result ->
    val error = result.exceptionOrNull()
    // Same cancellation rethrow as in evaluate, so a cancelled caller is never handed a failed
    // Result.
    if (error is CancellationException) throw error
  }

  /**
   * Asynchronously gets the names of variables relating to [attributeNameSource]'s
   * attributes that the expression references.
   *
   * In each element of the returned list, the return value consists of two or more parts, each
   * separated by a dot (.). The first part of the variable is the variable name as defined in the
   * expression (for example, `"\$feature"`, `"town"`, or `"\$datastore"`).
   * Subsequent parts of the variable is the path to the attribute followed by the actual attribute
   * name (for example, `"COUNTY.Name"`).
   *
   * @param variableName The name of the variable in the expression that you want to get the
   * attributes of. For attribute values, use an empty String for this parameter, otherwise use the
   * name of the dictionary you want to get attributes for (such as "history" or "neighbor").
   * @param attributeNameSource The source you want to get the attributes from.
   * @return A list containing the names of the variables or dictionary entries.
   */
  public suspend fun getAttributes(
    variableName: String,
    attributeNameSource: GeoElement
  ): Result<List<String>> = runCatching {
    // Same flow as the FeatureTable overload, except the core call receives the GeoElement's core
    // element.
    CoreTaskWrapper.Factory.convertToPublic(
      coreArcadeEvaluator.getAttributesUsingGeoElementAsync(
        variableName,
        attributeNameSource.coreElement
      )
    )!!.await {
      // Converts the core array into the public List<String>, as in the FeatureTable overload.
      it.valueAsArray.convertToPublic<String>()
    }
  }.also { result ->
    val error = result.exceptionOrNull()
    // Cancellation is rethrown here too rather than returned inside the Result.
    if (error is CancellationException) throw error
  }

  /**
   * Wraps a CoreArcadeEvaluator through the primary constructor, so _expression starts null and is
   * filled on the first read of expression.
   */
  public object Factory : WrappingFactory<CoreArcadeEvaluator, ArcadeEvaluator>(
    ::ArcadeEvaluator
  )
}
