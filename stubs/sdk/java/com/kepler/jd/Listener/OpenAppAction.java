/* Stand-in for the Kepler (JD) SDK, which no registry serves: only the members the app calls. */
package com.kepler.jd.Listener;

/** Status of an open: OPENED, or NOT_INSTALLED (3). */
public interface OpenAppAction {
    int OPENED = 0;
    int NOT_INSTALLED = 3;

    void onStatus(int status, String url);
}
