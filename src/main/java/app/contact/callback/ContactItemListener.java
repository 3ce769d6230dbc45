package app.contact.callback;

import android.view.View;

public interface ContactItemListener {

    /**
     * Reports an action on a row: its view, position, a name and the row data.
     */
    public void onItemAction(View view, int position, String name, Object data);
}
