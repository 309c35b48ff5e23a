// Stand-in for the Huawei hmf task success listener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    /** Receives the task's result. */
    void onSuccess(TResult result);
}
