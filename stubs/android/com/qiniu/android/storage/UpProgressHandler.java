// Stand-in for com.qiniu.android's storage.UpProgressHandler (not served by any registry): told on
// the main thread the share of the file sent so far, from 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
