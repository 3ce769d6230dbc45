/*
 * Adds a fixed vertical gap between RecyclerView items by giving every item but the first a top
 * offset of the given size.
 */
package app.contact.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * The height goes straight into the offset Rect, so it is in pixels; zero adds no gap.
     */
    public SpaceItemDecoration(int height) {
        this.spacing = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // every item except the first gets the spacing above it
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing;
        }
    }
}
