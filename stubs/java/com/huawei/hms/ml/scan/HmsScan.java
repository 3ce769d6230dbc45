package com.huawei.hms.ml.scan;

/*
 * Stand-in for the Huawei HMS Scan Kit (com.huawei.hms), which no registry here serves: one code
 * read by a scan.
 */
public class HmsScan {
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
