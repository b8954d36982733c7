/*
 * Groups position and device details as six optional strings, which Gson writes as a nested object
 * under EncryptionData's location key. Unset fields are left out, the same as in EncryptionData.
 */
package com.myapp.android.encryptionModel;

/** Where and on what device a sign-in request is made; sent inside EncryptionData. */
public class LocationInfo {
    /**
     * Coordinates are held as strings, so the caller decides their format and precision before
     * setting them.
     */
    private String lat;
    private String lng;
    private String ip;
    private String manufacturer;
    private String device_model;
    private String os_version;

    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getDevice_model() { return device_model; }
    public void setDevice_model(String device_model) { this.device_model = device_model; }
    public String getOs_version() { return os_version; }
    public void setOs_version(String os_version) { this.os_version = os_version; }
}
