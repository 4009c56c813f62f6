/*
 * Holds push data whose context value matched no known message type.
 */
package com.obmenix.ma.android.push;

import java.util.HashMap;
import java.util.Map;

public class InvalidMessage extends PushMessage {
    public InvalidMessage() {
        super(new HashMap<>());
    }

    public InvalidMessage(Map<String, String> data) {
        super(data);
    }
}
