/*
 * Declares four callbacks an implementer receives for location fixes, GPS status and provider
 * status changes.
 */
package com.cyvaza.education.util;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface LocationHelper {

    void UpdateLastLocation(Location location);

    void UpdateGPSStatus(GpsStatus gpsStatus);

    void UpdateStatus(String provider, int status, Bundle extras);

    void UpdateLocation(Location location);


}
