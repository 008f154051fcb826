// Stand-in for com.qiniu.android's storage.UpCancellationSignal (not served by any registry): asked
// between chunks of an upload whether to stop it.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
