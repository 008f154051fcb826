// Stand-in for com.qiniu.android's storage.UpCompletionHandler (not served by any registry): told on
// the main thread how an UploadManager.put ended: the stored key, the ResponseInfo, and the
// server's JSON answer (null when there was none).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
