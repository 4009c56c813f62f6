/*
 * Maps the integer return-type codes used by native calls to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreArcadeExpressionReturnType {

    AUTOMATIC(0),
    NUMBER(1),
    STRING(2),
    DICTIONARY(3),
    ANY(4),
    BOOLEAN(5);

    private final int mValue;

    CoreArcadeExpressionReturnType(int mValue) {
        this.mValue = mValue;
    }

    /**
     * Searches the six constants linearly, so fromValue(5) gives BOOLEAN, while an unlisted code
     * such as 6 throws UnsupportedOperationException instead of returning null.
     */
    public static CoreArcadeExpressionReturnType fromValue(int value)
    {
        for(CoreArcadeExpressionReturnType objectType:CoreArcadeExpressionReturnType.values())
        {
            if(value == objectType.mValue)
                return objectType;
        }
        // Handle exceptional cases
        throw new UnsupportedOperationException("Value " + value + " not found in CoreArcadeExpressionReturnType.values()");
    }

    public int getValue()
    {
        return mValue;
    }
}
