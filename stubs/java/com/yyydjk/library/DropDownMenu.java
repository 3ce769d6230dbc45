package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for DropDownMenu (com.yyydjk.library), which no registry here serves: the members this
 * app calls, written from its callers.
 * A row of tabs above the content; tapping a tab opens its panel over the content (tapping it
 * again, or the shade below the panel, closes it). The menu listener hears every tab tap before
 * the panel opens or closes.
 */
public class DropDownMenu extends FrameLayout {
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View shade;
    private final FrameLayout panelBox;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> panels = new ArrayList<>();
    private OnMenuClickListener menuClickListener;
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(-1, dp(44)));
        container = new FrameLayout(context);
        LayoutParams below = new LayoutParams(-1, -1);
        below.topMargin = dp(44);
        addView(container, below);
        shade = new View(context);
        shade.setBackgroundColor(0x88888888);
        shade.setVisibility(GONE);
        shade.setOnClickListener(v -> closeMenu());
        panelBox = new FrameLayout(context);
        panelBox.setBackgroundColor(Color.WHITE);
        panelBox.setVisibility(GONE);
    }

    /** One tab per text, each opening the panel at the same index; content goes below the tabs. */
    public void setDropDownMenu(List<String> tabTexts, List<View> panelViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(0xFF333333);
            tab.setOnClickListener(v -> {
                if (menuClickListener != null) menuClickListener.onMenuClick();
                if (current == index) closeMenu();
                else open(index);
            });
            tabs.add(tab);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
            View panel = panelViews.get(i);
            panel.setVisibility(GONE);
            panels.add(panel);
            panelBox.addView(panel, new FrameLayout.LayoutParams(-1, -2));
        }
        container.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        container.addView(shade, new FrameLayout.LayoutParams(-1, -1));
        container.addView(panelBox, new FrameLayout.LayoutParams(-1, -2));
    }

    private void open(int index) {
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setTextColor(i == index ? 0xFF2D7CF6 : 0xFF333333);
        }
        current = index;
        shade.setVisibility(VISIBLE);
        panelBox.setVisibility(VISIBLE);
    }

    /** Text of the tab whose panel is open. */
    public void setTabText(String text) {
        if (current != -1) tabs.get(current).setText(text);
    }

    public void closeMenu() {
        if (current == -1) return;
        tabs.get(current).setTextColor(0xFF333333);
        current = -1;
        shade.setVisibility(GONE);
        panelBox.setVisibility(GONE);
    }

    public boolean isShowing() {
        return current != -1;
    }

    public void setOnclickMenu(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
