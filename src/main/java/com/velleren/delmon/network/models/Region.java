/*
 * Holds a region's id, name and charge as strings. Two regions are equal when their ids match, so
 * sets and maps keyed on Region keep one entry per id whatever the name or charge.
 */
package com.velleren.delmon.network.models;

public class Region {

    private String region_id;
    private String region_name;
    private String charge;

    public void setName(String name) {
        this.region_name = name;
    }

    public void setId(String id) {
        this.region_id = id;
    }

    /**
     * setDisplay and getDisplay write and read the charge field, so the display value is the
     * charge.
     */
    public void setDisplay(String display) {
        this.charge = display;
    }


    public String getName() {
        return region_name;
    }

    public String getId() {
        return region_id;
    }

    public String getDisplay() {
        return charge;
    }

    /**
     * Equality uses the id only, as hashCode does, so hashed collections treat equal regions as one.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Region)) {
            return false;
        } else {
            Region r = (Region) obj;
            return r.getId().equals(region_id);
        }

    }

    /**
     * A null id hashes to 0 instead of throwing.
     */
    @Override
    public int hashCode() {
        return region_id == null ? 0 : region_id.hashCode();
    }
}
