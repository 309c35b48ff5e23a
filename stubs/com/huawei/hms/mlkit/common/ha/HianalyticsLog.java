// Stand-in for com.huawei.hms.mlkit.common.ha.HianalyticsLog: analytics record that records nothing.
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    public HianalyticsLog setApiName(String apiName) {
        return this;
    }

    public HianalyticsLog setModuleName(String moduleName) {
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        return this;
    }
}
