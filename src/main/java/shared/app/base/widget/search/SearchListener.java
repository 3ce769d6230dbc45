package shared.app.base.widget.search;

/**
 * What a BNSearchView reports: the text to search (null once the field is emptied), a tap on
 * cancel, and a tap on the view while search is disabled.
 */
public interface SearchListener {

    void onSearch(String keyword);

    void onCancel();

    void onRootClick();
}
