package com.dorromex.jjfans.ui.shopneed.shopnet;

import com.dorromex.jjfans.MyApplication;
import com.dorromex.jjfans.net.ServerUrl;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The shop requests' transport: a form POST to {@code index.php?m=Api&c=<controller>&a=<action>}
 * on the shop host (through ServerUrl.resolve), answered by {@code {"status","msg","data"}}.
 * Status 1 goes to the success listener with what the request's Parser makes of the reply; any
 * other status, and a failed connection, go to the failure listener with a non-null msg. Both are
 * called on the thread that sent the request (the main thread).
 */
public final class SPHttpRequest {

    private static final String HOST = "https://shop.example/";

    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static final Gson gson = new Gson();

    /** Makes the success listener's response out of a reply whose status is 1. */
    public interface Parser {
        Object parse(JSONObject reply) throws Exception;
    }

    /** The parser whose answer is the reply's data as it stands. */
    public static final Parser DATA = new Parser() {
        @Override
        public Object parse(JSONObject reply) {
            return reply.opt("data");
        }
    };

    /** A parser's answer meaning "call the success listener with this msg and a null response". */
    public static final class Empty {
        final String msg;

        public Empty(String msg) {
            this.msg = msg;
        }
    }

    private SPHttpRequest() {
    }

    /** Form params from key/value pairs; null values are left out. */
    public static RequestParams params(Object... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return params;
    }

    /** The stored shop token ("" when nobody is logged in). */
    public static String token() {
        String token = PreferencesUtils.getString(MyApplication.context, "token");
        return token == null ? "" : token;
    }

    public static void post(String controller, String action, RequestParams params,
                            final SPSuccessListener ok, final SPFailuredListener fail, final Parser parser) {
        if (!params.has("token")) {
            params.put("token", token());
        }
        String url = ServerUrl.resolve(HOST + "index.php?m=Api&c=" + controller + "&a=" + action);
        client.post(url, params, new TextHttpResponseHandler("UTF-8") {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                Object response;
                String msg;
                try {
                    JSONObject reply = new JSONObject(body);
                    msg = reply.optString("msg");
                    if (reply.optInt("status") != 1) {
                        fail.onRespone(msg, reply.optInt("status"));
                        return;
                    }
                    response = parser.parse(reply);
                } catch (Exception e) {
                    fail.onRespone("数据解析失败", -1);
                    return;
                }
                if (response instanceof Empty) {
                    ok.onRespone(((Empty) response).msg, null);
                } else {
                    ok.onRespone(msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                fail.onRespone("网络连接失败", statusCode);
            }
        });
    }

    /** The reply's data array as a list of T (empty when there is none). */
    public static <T> List<T> list(JSONObject reply, Class<T> type) {
        Object result = reply.opt("data");
        if (result == null || result == JSONObject.NULL) {
            return new ArrayList<>();
        }
        return gson.fromJson(result.toString(), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** The reply's data object as a T. */
    public static <T> T object(JSONObject reply, Class<T> type) throws JSONException {
        return gson.fromJson(reply.get("data").toString(), type);
    }

    /** Any JSON text as a T. */
    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return gson.fromJson(json, type);
    }
}
