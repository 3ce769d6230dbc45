package shared.common.core.base.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvoto.doctor.common.widget.viewloader.MyItemView;

/**
 * Fills a layout with menu rows from parallel text and icon arrays. Each row carries its position
 * as its view id, so one click listener can tell the rows apart.
 */
public class ItemViewLoader {
    public int[] textIds;
    public int[] iconIds;
    public boolean showNext;
    public MyItemView[] itemViews;

    public void load(Context context, LinearLayout layout, int count, View.OnClickListener listener) {
        itemViews = new MyItemView[count];
        for (int i = 0; i < count; i++) {
            MyItemView item = new MyItemView(context);
            item.setId(i);
            item.setLeftText(context.getString(textIds[i]));
            item.setLeftImage(iconIds[i]);
            item.setNext(showNext);
            item.setOnClickListener(listener);
            layout.addView(item);
            itemViews[i] = item;
        }
    }
}
