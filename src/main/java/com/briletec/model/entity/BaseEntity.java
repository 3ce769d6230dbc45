package com.briletec.model.entity;

import java.io.Serializable;

/**
 * A node of the department tree: id and name, and checked when it may be picked.
 */
public class BaseEntity implements Serializable {
    public String id;
    public String name;
    public boolean checked;
}
