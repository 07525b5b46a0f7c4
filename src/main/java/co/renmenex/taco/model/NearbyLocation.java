/*
 * Holds a latitude and longitude pair that Jackson reads and writes under the keys "latitude" and
 * "longitude". Both values are final, so they cannot change once the object is built.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NearbyLocation {
    @JsonProperty("latitude")
    public final double latitude;
    @JsonProperty("longitude")
    public final double longitude;

    // No-arg constructor for Jackson compatibility.
    public NearbyLocation(){
        this.latitude = 0;
        this.longitude = 0;
    }

    public NearbyLocation(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
