/*
 * Builds one equal-width TextView tab per entity in setTabData, then updateTabs redraws every
 * title, colour and top icon whenever the current tab or a badge count changes. A tap on another
 * tab selects it and calls onTabSelect, while a tap on the current tab only calls onTabReselect.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves: the members
 * this app calls, written from its callers.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * These colours are fixed, unlike the library, which reads its selected and unselected text
     * colours from layout attributes.
     */
    private static final int SELECTED = Color.parseColor("#2D7CF6");
    private static final int UNSELECTED = Color.parseColor("#666666");
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<Integer> badges = new ArrayList<>();
    private ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> data) {
        entities = data;
        removeAllViews();
        tabs.clear();
        badges.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            badges.add(0);
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Shows a count next to the tab's title; 0 hides it. */
    public void showMsg(int position, int num) {
        if (position >= badges.size()) return;
        badges.set(position, num);
        updateTabs();
    }

    public void hideMsg(int position) {
        showMsg(position, 0);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            CustomTabEntity e = entities.get(i);
            TextView tab = tabs.get(i);
            boolean selected = i == current;
            int badge = badges.get(i);
            tab.setText(badge > 0 ? e.getTitle() + " (" + badge + ")" : e.getTitle());
            tab.setTextColor(selected ? SELECTED : UNSELECTED);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? e.getSelectedIcon() : e.getUnselectedIcon(), 0, 0);
        }
    }
}
