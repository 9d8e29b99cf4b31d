/*
 * Volley string request that sends a parameter map either as a POST body or as a GET query string,
 * chosen by the static requestMethod when each request is built.
 */
package cn.melvirio.risenameword.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.Set;

public class ZmStringRequest extends StringRequest {

    private Map<String, String> mParams;

    // 0: GET with params spliced into the URL, otherwise POST
    public static int requestMethod = 1;

    public ZmStringRequest(String url, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // requestMethod is read once per construction, so changing it only affects requests
        // created afterwards.
        super(requestMethod == 0 ? Method.GET : Method.POST, requestMethod == 0 ? splicingMap(url,
                params) : url, listener, errorListener);
        mParams = params;
    }

    public ZmStringRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * Keys follow the map's iteration order; {a=1,b=2} on "u" gives "u?a=1&b=2", and an empty map
     * gives "u" because the final character is cut.
     */
    public static String splicingMap(String url, Map<String, String> paramsMap) {
        url += "?";
        Set<String> set = paramsMap.keySet();
        for (String key : set) {
            url = url + key + "=" + paramsMap.get(key) + "&";
        }
        return url.substring(0, url.length() - 1);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The URL-only constructor leaves mParams null, so Volley's default parameters apply.
        return mParams == null ? super.getParams() : mParams;
    }

}
