package com.obmenix.ma.android.issues;

import com.obmenix.ma.android.push.DisplayableMessage;

import java.util.Map;

/**
 * Push message shown on the "Notice" channel. Title, body and link are read from the "title",
 * "body" and "html_url" data keys.
 */
public class IssuesMessage extends DisplayableMessage {
    public static final String CHANNEL_ID = "Notice";

    public IssuesMessage(Map<String, String> data) { super(data); }

    // Field definitions
    @Override
    public String getChannelId() { return CHANNEL_ID; }
    /**
     * The result for a missing "html_url" key is whatever getDataField returns.
     */
    public String getHtmlBodyUrl() { return getDataField("html_url"); }

    // Overridden to specify which keys are used for title and body
    @Override
    public String getTitle() { return getDataField("title"); }
    @Override
    public String getBody() { return getDataField("body"); }
}
