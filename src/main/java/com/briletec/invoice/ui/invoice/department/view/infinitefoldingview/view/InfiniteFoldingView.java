/*
 * Builds two stacked lists in code, both drawn by ContactAdapter with the item controllers the
 * caller sets. A horizontal breadcrumb of BaseContactEntity levels sits on top, and the entries of
 * the current level fill the rest. A ContactBreadcrumbStack created by setRoot holds the path.
 * Each breadcrumb tap and each right-button tap changes that stack and then redraws both lists
 * through showLevel. Other entry taps go straight to the caller's ContactItemListener.
 */
package com.briletec.invoice.ui.invoice.department.view.infinitefoldingview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.model.entity.BaseContactEntity;

import java.util.ArrayList;

import app.contact.callback.ContactItemListener;
import invoice.contact.view.adapter.ContactAdapter;
import invoice.contact.view.controller.item.ContactItemViewController;
import invoice.contact.view.controller.stack.impl.ContactBreadcrumbStack;

/**
 * A tree shown one level at a time: a breadcrumb of the levels opened (a tap goes back to one)
 * above the entries of the current level. An entry's right button opens its level; a tap on the
 * entry itself goes to the item listener.
 */
public class InfiniteFoldingView extends LinearLayout {
    /**
     * The item adapter reports a tap region as a string, which is compared with the constant's
     * name, so the item controller must report exactly RIGHT_BTN for a level to open.
     */
    public enum FoldingRegion {
        CONTENT, RIGHT_BTN
    }

    private final ContactAdapter<BaseContactEntity> titleAdapter;
    private final ContactAdapter<BaseContactEntity> itemAdapter;
    /**
     * Null until setRoot. The click listeners use it, and this works only because both lists stay
     * empty until setRoot fills them, so no tap can arrive earlier.
     */
    private ContactBreadcrumbStack stack;
    private ContactItemListener itemListener;

    public InfiniteFoldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleAdapter = new ContactAdapter<>(context, new ArrayList<>());
        itemAdapter = new ContactAdapter<>(context, new ArrayList<>());
        RecyclerView titles = new RecyclerView(context);
        titles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        titles.setAdapter(titleAdapter);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView items = new RecyclerView(context);
        items.setLayoutManager(new LinearLayoutManager(context));
        items.setAdapter(itemAdapter);
        // A height of 0 with weight 1 lets the entry list take all the height left under the
        // breadcrumb.
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        titleAdapter.setClickListener((View view, int position, String region, Object data) -> {
            // The tapped breadcrumb entry becomes the level shown, and then both lists are
            // redrawn.
            stack.navigateTo((BaseContactEntity) data);
            showLevel();
        });
        itemAdapter.setClickListener((View view, int position, String region, Object data) -> {
            // Only a RIGHT_BTN tap opens a level. Its data is the entry to push, and the list then
            // shows that entry's children.
            if (FoldingRegion.RIGHT_BTN.name().equals(region)) {
                stack.push((BaseContactEntity) data);
                showLevel();
            } else if (itemListener != null) {
                itemListener.onItemAction(view, position, region, data);
            }
        });
    }

    /**
     * Returns this so both holders can be set in one chain before setRoot.
     */
    public InfiniteFoldingView setTitleHolder(ContactItemViewController holder) {
        titleAdapter.setItemController(holder);
        return this;
    }

    public InfiniteFoldingView setItemHolder(ContactItemViewController holder) {
        itemAdapter.setItemController(holder);
        return this;
    }

    public void setItemListener(ContactItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Shows the tree below root, starting at root's own level. */
    public void setRoot(BaseContactEntity root) {
        stack = new ContactBreadcrumbStack(root);
        showLevel();
    }

    private void showLevel() {
        // The breadcrumb gets a copy of the stack's levels, so that adapter keeps its own list.
        // The entry list gets the top level's children list itself.
        titleAdapter.setItems(new ArrayList<>(stack.getStack()));
        itemAdapter.setItems(stack.peek().children);
    }
}
