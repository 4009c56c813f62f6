/*
 * Collects renderers keyed by message class. The generics on addRenderer force each renderer to
 * match its key, and adding a class again replaces the earlier entry.
 */
package com.obmenix.ma.android.push;

import java.util.HashMap;
import java.util.Map;

public class PushMessageRenderers {
    Map<Class<?>, PushMessageRenderer> renderers = new HashMap<>();

    public <T extends PushMessage> void addRenderer(Class<T> clazz, PushMessageRenderer<T> renderer) {
        renderers.put(clazz, renderer);
    }

    public Map<Class<?>, PushMessageRenderer> getRenderers() {
        return renderers;
    }
}
