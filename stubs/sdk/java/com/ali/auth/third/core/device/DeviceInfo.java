/* Stand-in for the Alibaba auth SDK's DeviceInfo, which no registry serves: only the member the app reads. */
package com.ali.auth.third.core.device;

import java.util.UUID;

public class DeviceInfo {
    /** An id of this install, the same for the life of the process. */
    public static String deviceId = UUID.randomUUID().toString();
}
