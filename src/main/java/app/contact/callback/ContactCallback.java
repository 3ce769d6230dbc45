package app.contact.callback;

/**
 * Receives the item t that was selected, typed by T.
 */
public interface ContactCallback<T> {
    public void onSelected(T t);
}
