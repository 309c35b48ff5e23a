// Stand-in for the Huawei hmf task failure listener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    /** Receives the exception the task's work threw. */
    void onFailure(Exception e);
}
