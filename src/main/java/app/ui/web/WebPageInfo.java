/*
 * Mutable holder for a single page URL, set in the constructor.
 */
package app.ui.web;

public class WebPageInfo {

    public WebPageInfo(String url) {
        this.url = url;
    }

    public String url;

}
