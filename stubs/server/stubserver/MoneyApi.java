/*
 * Part of the stand-in for the app's HTTP backend: the mine area's money endpoints (bank cards, balance and
 * its log, recharges, withdrawals). Sections:
 *   bank_cards  {bank_id, member_id, bank_name, bank_account, and from `add` bank_branch, account_name, address}
 *   money_logs  {member_id, desc, user_money (the signed change), now_money (the balance after), add_time}
 *   withdrawals {member_id, account_bank, account_name, money, add_time}
 * The balance is the user's user_money.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(StubServer s) {
        s.on("Member/MemberBankApi/index", r -> Reply.ok(Json.pickAll(
                r.store.where("bank_cards", "member_id", Json.str(MineApi.member(r, MineApi.code(r)), "id")),
                "bank_id", "bank_name", "bank_account")));

        s.on("Member/MemberBankApi/add", r -> {
            JsonObject code = MineApi.code(r);
            JsonObject card = Json.obj("bank_id", r.store.nextId(), "member_id", Json.str(MineApi.member(r, code), "id"));
            for (String f : new String[] {"bank_name", "bank_branch", "bank_account", "account_name", "address"}) {
                if (Json.str(code, f).trim().isEmpty()) return Reply.fail("缺少参数 " + f);
                card.addProperty(f, Json.str(code, f));
            }
            r.store.add("bank_cards", card);
            return Reply.ok("添加成功", null);
        });

        s.on("Member/MemberBankApi/del", r -> {
            JsonObject code = MineApi.code(r);
            JsonObject card = r.store.find("bank_cards", "bank_id", Json.str(code, "bank_id"));
            if (card == null || !Json.str(card, "member_id").equals(Json.str(MineApi.member(r, code), "id"))) {
                return Reply.fail("银行卡不存在");
            }
            r.store.remove("bank_cards", card);
            return Reply.ok("删除成功", null);
        });

        s.on("index.php?m=Api&c=User&a=userInfo", r -> Reply.ok(Json.pick(r.shopUser(), "user_money")));

        s.on("index.php?m=Api&c=User&a=accountLog", r -> {
            JsonObject me = r.shopUser();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.page(MineApi.newest(r.store.where("money_logs", "member_id", Json.str(me, "id"))))) {
                JsonObject row = Json.pick(e.getAsJsonObject(), "desc", "user_money", "now_money");
                row.addProperty("change_time", format.format(new Date((long) Json.num(e.getAsJsonObject(), "add_time") * 1000)));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        s.on("index.php?m=Api&c=User&a=recharge", r -> {
            JsonObject me = r.shopUser();
            change(r.store, me, amount(r), "充值");
            return Reply.ok("充值成功", Json.pick(me, "user_money"));
        });

        s.on("index.php?m=Api&c=User&a=withdrawals", r -> {
            JsonObject me = r.shopUser();
            String bank = r.need("account_bank");
            String name = r.need("account_name");
            BigDecimal money = amount(r);
            if (money.compareTo(new BigDecimal(Json.str(me, "user_money"))) > 0) return Reply.fail("余额不足");
            change(r.store, me, money.negate(), "提现");
            r.store.add("withdrawals", Json.obj("member_id", Json.str(me, "id"), "account_bank", bank,
                    "account_name", name, "money", money.toPlainString(), "add_time", Store.now()));
            return Reply.ok("提现申请提交成功", null);
        });
    }

    /** The `money` parameter: a positive amount, else the request ends with "请输入正确的金额". */
    private static BigDecimal amount(Req r) {
        try {
            BigDecimal money = new BigDecimal(r.param("money", "").trim()).setScale(2, RoundingMode.DOWN);
            if (money.signum() > 0) return money;
        } catch (NumberFormatException ignored) {
            // falls through to the refusal
        }
        throw Reply.fail("请输入正确的金额");
    }

    /** Changes the user's balance by the signed amount and logs it. */
    private static void change(Store store, JsonObject user, BigDecimal amount, String desc) {
        BigDecimal balance = new BigDecimal(Json.str(user, "user_money")).add(amount).setScale(2);
        user.addProperty("user_money", balance.toPlainString());
        store.add("money_logs", Json.obj("member_id", Json.str(user, "id"), "desc", desc,
                "user_money", amount.setScale(2).toPlainString(),
                "now_money", balance.toPlainString(), "add_time", Store.now()));
    }
}
