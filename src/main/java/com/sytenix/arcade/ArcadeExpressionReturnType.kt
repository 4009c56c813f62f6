/*
 * Pairs each core Arcade return-type constant with a singleton public object and maps between the
 * two forms. Each object keeps its core value in coreArcadeExpressionReturnType, so going from
 * public to core is a field read, while Factory.convertToPublic handles going from core to public.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeExpressionReturnType

/** Arcade expression data types.
 *
 */
public sealed class ArcadeExpressionReturnType(
    internal val coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType
) {

    public object Automatic : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.AUTOMATIC)
    public object Number : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.NUMBER)
    /**
     * Inside this class, unqualified String, Number, Any and Boolean name these nested objects
     * rather than the Kotlin built-in types, which is why the branches below qualify them.
     */
    public object String : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.STRING)
    public object Dictionary : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DICTIONARY)
    public object Any : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.ANY)
    public object Boolean : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.BOOLEAN)

    public object Factory {

        public fun convertToPublic(
            coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType
        ):ArcadeExpressionReturnType {

            // With no else branch, this compiles only while every core constant is listed, so a
            // new core value needs a branch here.
            return when(coreArcadeExpressionReturnType) {
                CoreArcadeExpressionReturnType.AUTOMATIC -> ArcadeExpressionReturnType.Automatic
                CoreArcadeExpressionReturnType.NUMBER -> ArcadeExpressionReturnType.Number
                CoreArcadeExpressionReturnType.STRING -> ArcadeExpressionReturnType.String
                CoreArcadeExpressionReturnType.DICTIONARY -> ArcadeExpressionReturnType.Dictionary
                CoreArcadeExpressionReturnType.ANY -> ArcadeExpressionReturnType.Any
                CoreArcadeExpressionReturnType.BOOLEAN -> ArcadeExpressionReturnType.Boolean
            }
        }

    }

}
