/*
 * Contract for objects that hold a popup definition and an enabled flag.
 */
package com.sytenix.internal.jni;

public interface CorePopupSource {
    boolean getIsPopupEnabled();

    void setIsPopupEnabled(boolean value);

    CorePopupDefinition getPopupDefinition();

    void setPopupDefinition(CorePopupDefinition popupDefinition);
}
