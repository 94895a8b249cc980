// Stand-in for Smartlook's event Properties (com.smartlook.android.core.api.model; not served by
// any registry): string properties of one event.
package com.smartlook.android.core.api.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Properties putString(String name, String value) {
        values.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
