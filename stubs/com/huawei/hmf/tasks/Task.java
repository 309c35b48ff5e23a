// Stand-in for com.huawei.hmf.tasks.Task: the result of one piece of work, handed to listeners.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs its work once, when created, and keeps the result or the exception. Listeners are called
 * on the main thread through its message queue (never from inside the add call), like a task
 * that completes asynchronously.
 */
public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TResult result;

    public Exception exception;

    public Task(Callable<TResult> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            exception = e;
        }
    }

    /** The listener gets the result when the work succeeded. */
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    /** The listener gets the exception when the work failed. */
    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
        return this;
    }
}
