// Stand-in for the Google cast library's CastDevice: keeps every value of a cast device.
package com.google.android.gms.cast;

import java.util.List;

import unnamed.ParcelableItem;

/**
 * Offers only a public constructor and public fields; the library's CastDevice is Parcelable and
 * is read through getters such as getFriendlyName and getDeviceId.
 */
public final class CastDevice {
    public final String deviceId;
    public final String hostAddress;
    public final String deviceVersion;
    public final String friendlyName;
    public final String modelName;
    public final int type;
    public final List<ParcelableItem> images;
    public final int addSrc;
    public final int capabilities;
    public final String networkInfo;
    public final String servicesInfo;
    public final int port;
    public final String currentApp;
    public final byte[] certificate;

    public CastDevice(String deviceId, String hostAddress, String deviceVersion, String friendlyName,
                      String modelName, int type, List<ParcelableItem> images, int addSrc, int capabilities,
                      String networkInfo, String servicesInfo, int port, String currentApp, byte[] certificate) {
        this.deviceId = deviceId;
        this.hostAddress = hostAddress;
        this.deviceVersion = deviceVersion;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.type = type;
        this.images = images;
        this.addSrc = addSrc;
        this.capabilities = capabilities;
        this.networkInfo = networkInfo;
        this.servicesInfo = servicesInfo;
        this.port = port;
        this.currentApp = currentApp;
        this.certificate = certificate;
    }
}
