/* Stand-in for the Kepler (JD) SDK, which no registry serves: only the members the app calls. */
package com.kepler.jd.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/** Extra values that go with an opened JD page. */
public class KeplerAttachParameter {
    public final Map<String, String> values = new HashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }
}
