/* Stand-in for the Kepler (JD) SDK, which no registry serves: only the members the app calls. */
package com.kepler.jd.sdk.bean;

/** Extra values that go with an opened JD page; the app sets none. */
public class KeplerAttachParameter {
}
