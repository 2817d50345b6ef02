/* Stand-in for the Kepler (JD) SDK, which no registry serves: only the members the app calls. */
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
