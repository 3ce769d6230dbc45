package com.briletec.model;

/**
 * Two constants, URL and MESSAGE_LIST, with ordinals 0 and 1 in declaration order.
 */
public enum EnumMessageType {
    URL,
    MESSAGE_LIST
}
