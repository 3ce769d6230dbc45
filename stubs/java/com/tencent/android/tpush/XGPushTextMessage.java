package com.tencent.android.tpush;

/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), which no registry here serves and
 * whose push service can't be had: the members this app calls, written from its callers.
 */
public class XGPushTextMessage {
}
