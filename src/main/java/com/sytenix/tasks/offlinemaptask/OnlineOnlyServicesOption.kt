package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOnlineOnlyServicesOption

/**
 * The constructor is private, so the three objects below are the only instances. Each option is a
 * singleton that can be compared by identity.
 */
public sealed class OnlineOnlyServicesOption private constructor(
    internal val coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption
) {
    /**
     * Always exclude online-only services from the generated offline map, regardless of layer authoring definition.
     */
    public object Exclude : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.EXCLUDE)

    /**
     * Always include online-only services in the generated offline map, regardless of layer authoring definition.
     */
    public object Include : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.INCLUDE)

    /**
     * Use the online-only service settings as configured by the portal item author.
     */
    public object UseAuthoredSettings : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS)

    internal object Factory {
        /**
         * Maps a core value back to its shared object, so a converted value is always the same
         * instance as Exclude, Include or UseAuthoredSettings.
         */
        fun convertToPublic(coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption): OnlineOnlyServicesOption {
            // There is no else branch, so every core value must be listed. A new core value with
            // no case here stops this compiling.
            return when (coreOnlineOnlyServicesOption) {
                CoreOnlineOnlyServicesOption.EXCLUDE -> Exclude
                CoreOnlineOnlyServicesOption.INCLUDE -> Include
                CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS -> UseAuthoredSettings
            }
        }
    }
}
