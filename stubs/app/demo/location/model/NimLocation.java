/*
 * Stand-in for the NetEase IM demo's location model (demo.location.model.NimLocation): a point and the
 * province, city and district it lies in, as NimGeocoder found them. Written from the app's callers.
 */
package demo.location.model;

public class NimLocation {
    private final double latitude;
    private final double longitude;
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";

    public NimLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setAddress(String provinceName, String cityName, String districtName) {
        this.provinceName = provinceName == null ? "" : provinceName;
        this.cityName = cityName == null ? "" : cityName;
        this.districtName = districtName == null ? "" : districtName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Whether the point was placed in a city. */
    public boolean hasAddress() {
        return cityName.length() > 0;
    }

    public String getFullAddr() {
        return provinceName + cityName + districtName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }
}
