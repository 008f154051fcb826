// Stand-in for com.qiniu.android's storage.UploadOptions (not served by any registry): the extra
// settings of one UploadManager.put. params go to the upload address as extra query parameters,
// mimeType is the request's Content-Type (default application/octet-stream), checkCrc adds the
// file's CRC32 as a crc32 query parameter; any of them may be null.
package com.qiniu.android.storage;

import java.util.Collections;
import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params != null ? params : Collections.<String, String>emptyMap();
        this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
