package app.contact.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a.h0;

/**
 * Puts a fixed vertical gap between list items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * height is in pixels and becomes each item's top offset.
     */
    public SpaceItemDecoration(int height) {
        this.spacing = height;
    }

    @Override
    public void getItemOffsets(@h0 Rect outRect, @h0 View view,
        @h0 RecyclerView parent, @h0 RecyclerView.State state) {
        // every item except the first gets the spacing above it
        if (parent.o0(view) != 0) {
            outRect.top = spacing;
        }
    }
}
