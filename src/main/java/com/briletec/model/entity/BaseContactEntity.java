/*
 * Adds public fields to BaseEntity for a tree of child contacts and per-node selected and last
 * flags.
 */
package com.briletec.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseContactEntity extends BaseEntity implements Serializable {
    public List<BaseContactEntity> children = new ArrayList<>();
    public Boolean isSelected;
    public Boolean isLast;
}
