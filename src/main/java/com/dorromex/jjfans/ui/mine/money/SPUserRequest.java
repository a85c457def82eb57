/*
 * Wraps three calls to the shop server's User controller. Each one posts the token, plus paging
 * arguments where needed, through SPHttpRequest.post, and supplies a Parser that turns the JSON
 * reply into the object handed to the success listener. The profile and recharge calls both map
 * the reply to MeInfo, and the history call maps it to a list of OutRecord.
 */
package com.dorromex.jjfans.ui.mine.money;

import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;

import org.json.JSONObject;

import java.util.List;

import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.Empty;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.list;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.object;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.params;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.post;

/**
 * The shop user's balance requests: the balance, its history and recharges.
 */
public class SPUserRequest {

    /**
     * Fetches the current balance; the success listener receives a MeInfo.
     */
    public static void getMyInfo(String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "userInfo", params("token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return object(reply, MeInfo.class);
            }
        });
    }

    /** A page of balance changes, or ("-100", null) past the last page. */
    public static void getWithdrawList(String token, int page, String type, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "accountLog", params("token", token, "p", page, "type", type), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<OutRecord> records = list(reply, OutRecord.class);
                // An empty page becomes an Empty marker carrying "-100" instead of an empty list,
                // so callers must check the response type before casting it to a list.
                return records.isEmpty() ? new Empty("-100") : records;
            }
        });
    }

    /** Credits a paid recharge; the answer is the user's MeInfo after it. */
    public static void recharge(String token, String money, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "recharge", params("token", token, "money", money), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return object(reply, MeInfo.class);
            }
        });
    }
}
