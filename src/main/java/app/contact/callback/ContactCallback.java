package app.contact.callback;

/**
 * Fills a view from the item t, typed by T.
 */
public interface ContactCallback<T> {
    public void bindData(T t);
}
