package com.chad.library.adapter.base.entity;

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry here serves: the members this app calls, written from its callers.
 */
public interface MultiItemEntity {
    /** The row type, matched against the types an adapter registered with addItemType. */
    int getItemType();
}
