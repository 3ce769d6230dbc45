package com.briletec.model;

/**
 * Same page shape as ListResponse (content, last); the message list is answered in it.
 */
public class BaseListResponse<T> extends ListResponse<T> {
}
