/*
 * Immutable latitude and longitude pair with value equality. copy builds a new instance from the
 * given values and leaves this one unchanged.
 */
package app.geo;

public final class MapCoordinates {


    public final double latitude;
    public final double longitude;


    public MapCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final MapCoordinates copy(double latitude, double longitude) {
        return new MapCoordinates(latitude, longitude);
    }


    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return "MapUiState(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public int hashCode() {
        // Mixes the two Double hashes with the multiplier 31; it agrees with equals because both
        // use the same two doubles.
        int result = Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MapCoordinates)) {
            return false;
        } else {
            MapCoordinates that = (MapCoordinates)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which matches Double.hashCode.
            if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, that.longitude) == 0;
            }
        }
    }

}
