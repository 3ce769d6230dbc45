package com.briletec.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a server list: the rows in content, and last set on the final page.
 */
public class ListResponse<T> implements Serializable {

    private List<T> content;
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
