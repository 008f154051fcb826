// Stand-in for com.qiniu.android's http.ResponseInfo (not served by any registry): how an upload
// request ended. statusCode is the HTTP status, or -1 when no answer came (connection or file
// error) and -2 when the upload was cancelled; error is null only for a readable answer.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;
    private final String address;

    public ResponseInfo(int statusCode, String error, String address) {
        this.statusCode = statusCode;
        this.error = error;
        this.address = address;
    }

    /** HTTP 200 with a JSON answer. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", error:" + error + ", address:" + address + "}";
    }
}
