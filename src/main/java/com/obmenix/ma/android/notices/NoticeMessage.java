package com.obmenix.ma.android.notices;

import com.obmenix.ma.android.push.DisplayableMessage;

import java.util.Map;

/**
 * Reads its fields from the push data map under the keys html_url, title and body.
 */
public class NoticeMessage extends DisplayableMessage {

    /**
     * Notification channel that all notice pushes are shown on.
     */
    public static final String CHANNEL_ID = "Notice";

    /**
     * Builds the message from the passed in data.
     *
     * @param data the push notification data map.
     */
    public NoticeMessage(Map<String, String> data) {
        super(data);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    public String getHtmlBodyUrl(){
        return getDataField("html_url");
    }

    @Override
    public String getTitle() {
        return getDataField("title");
    }

    @Override
    public String getBody() {
        return getDataField("body");
    }

}
