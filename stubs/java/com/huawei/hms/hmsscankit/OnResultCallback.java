package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/*
 * Stand-in for the Huawei HMS Scan Kit (com.huawei.hms), which no registry here serves: receives
 * what a RemoteView read.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
