/*
 * Describes a place read from JSON: coordinates under the short keys "lat" and "long", a numeric
 * data source with its own source id, a name and an address.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Place {
    @JsonProperty("id")
    public final PlaceId id = null;
    @JsonProperty("lat")
    public final double latitude;
    @JsonProperty("long")
    public final double longitude;
    @JsonProperty("dataSource")
    public final int dataSource;
    @JsonProperty("dataSourceId")
    public final String dataSourceId;
    @JsonProperty("name")
    public final String name;
    @JsonProperty("address")
    public final String address;

    // No-arg constructor for Jackson compatibility.
    public Place(){
        // Coordinates and source start at 0 and the text fields start at null, until JSON values
        // replace them.
        this.latitude = 0;
        this.longitude = 0;
        this.dataSource = 0;
        this.dataSourceId = null;
        this.name = null;
        this.address = null;
    }
}
