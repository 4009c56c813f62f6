/*
 * Turns a core display filter definition into its public wrapper by checking the core object's
 * type and passing it to the matching subclass factory; a null input or any other type gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition
import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.wrapping.ArcGISFactory

public open class DisplayFilterDefinitionFactory :
    ArcGISFactory<CoreDisplayFilterDefinition, DisplayFilterDefinition>() {
    override fun convertToPublic(coreObject: CoreDisplayFilterDefinition?): DisplayFilterDefinition? {
        // A null coreObject makes the subject null, so it falls to the else branch.
        return when (coreObject?.objectType) {
            CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION -> {
                // The cast depends on objectType matching the core subclass.
                ManualDisplayFilterDefinition.Factory.convertToPublic(
                    coreObject as CoreManualDisplayFilterDefinition
                )!!
            }

            CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION -> {
                ScaleDisplayFilterDefinition.Factory.convertToPublic(
                    coreObject as CoreScaleDisplayFilterDefinition
                )!!
            }

            else -> null
        }
    }
}
