/*
 * Builds an action value from a bulletin board item. The four recognized kinds keep the item's url
 * and text. A null kind, or any other kind, becomes a "none" action with an empty url and text.
 */
package com.obmenix.ma.android.board.domain;

import com.obmenix.ma.android.board.BulletinBoard;

public class Action {

    public String action;

    public String actionUrl;

    public String actionText;

    public Action(String action, String actionUrl, String actionText) {
        this.action = action;
        this.actionUrl = actionUrl;
        this.actionText = actionText;
    }

    public static Action fromItem(BulletinBoard.Item item) {
        if (item.getAction() == null) return Action.none();

        switch (item.getAction()) {
            case "url":
            case "none":
            case "phone":
            case "webview":
                return new Action(item.getAction(), item.getActionUrl(), item.getActionText());
            // An unrecognized kind such as "email" falls back to none rather than throwing.
            default:
                return none();

        }
    }

    public static Action none() {
        return new Action("none", "", "");
    }

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getActionText() {
        return actionText;
    }
}
