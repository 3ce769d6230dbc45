package com.briletec.model.city;

import java.io.Serializable;
import java.util.List;

/**
 * One region of the city picker (province, city, district). child holds the next level and is
 * null or empty at the last one.
 */
public class AddressCityInfo implements Serializable {

    private String id;
    private String name;
    private List<AddressCityInfo> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddressCityInfo> getChild() {
        return child;
    }
}
