package com.briletec.model;

import java.io.Serializable;

/**
 * What ShareFragment shares: a title, a line of text and the link opened by the receiver.
 */
public class ShareInfo implements Serializable {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
