// Stand-in for cn.alien95.resthttp's request.RestHttp (not served by any registry): the app only
// calls initialize(Context) (its requests go through Volley), so this keeps the application context
// the library would send its requests from.
package cn.alien95.resthttp.request;

import android.content.Context;

public final class RestHttp {
    private static Context appContext;

    private RestHttp() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
