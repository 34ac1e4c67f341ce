/*
 * The map is returned live and keeps insertion order, so callers add implementations through
 * getImpls and iterate them in that order.
 */
package com.bytedance.ttgame.library.module_manager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named group of implementations, such as the share channels.
 */
public final class Component {
    private final Map<String, ImplModule> impls = new LinkedHashMap<>();

    public Map<String, ImplModule> getImpls() {
        return impls;
    }
}
