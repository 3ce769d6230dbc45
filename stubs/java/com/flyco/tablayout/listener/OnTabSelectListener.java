package com.flyco.tablayout.listener;

/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves: the members
 * this app calls, written from its callers.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
