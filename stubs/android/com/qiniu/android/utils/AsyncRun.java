// Stand-in for com.qiniu.android's utils.AsyncRun (not served by any registry): runs a task on the
// main thread by posting it to the main looper.
package com.qiniu.android.utils;

import android.os.Handler;
import android.os.Looper;

public final class AsyncRun {
    private AsyncRun() {
    }

    public static void runInMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
