/*
 * Base type for push payloads: it wraps the key-value data map and builds the matching subclass
 * from it. fromMap picks the type by the "context" entry, and subclasses read their fields through
 * getDataField.
 */
package com.obmenix.ma.android.push;

import com.obmenix.ma.android.issues.IssuesMessage;
import com.obmenix.ma.android.notices.NoticeMessage;

import java.util.Map;

public abstract class PushMessage {

    public static final String CONTEXT_ID_ISSUE = "RequestUpdate";
    public static final String CONTEXT_ID_NOTICE = "OrganizationNotice";

    private static final String CONTEXT_KEY = "context";
    private final Map<String, String> data;

    protected PushMessage(Map<String, String> data) {
        this.data = data;
    }

    public String getContextKey(){
        return data.get(CONTEXT_KEY);
    }

    public static PushMessage fromMap(Map<String, String> data) {

        // The constants are the receivers of equals, so a missing context entry yields false and
        // falls through to InvalidMessage.
        if (CONTEXT_ID_ISSUE.equals(data.get(CONTEXT_KEY))) {
            return new IssuesMessage(data);
        } else if (CONTEXT_ID_NOTICE.equals(data.get(CONTEXT_KEY))) {
            return new NoticeMessage(data);
        }

        return new InvalidMessage(data);
    }

    protected String getDataField(String key){
        return data.get(key);
    }
}
