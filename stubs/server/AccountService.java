// Account and micro-distribution requests of the backend stand-in (server.RetailServer): the shop's micro-shop account with its money flows, and its partners.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountService {
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24L * 3600 * 1000;

    /** A shop's micro-shop account: the balance not yet settled and its money flows, newest first. */
    public static class Account {
        public BigDecimal tempBalance = BigDecimal.ZERO;
        public final List<JsonObject> flows = new CopyOnWriteArrayList<JsonObject>();
    }

    /** Accounts by shop id. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    /** Partners by shop id: BigCompanionVo / SmallPartnerDetailBean fields, companionType 1 (big) or 3 (small). */
    public final Map<String, List<JsonObject>> partners = new ConcurrentHashMap<String, List<JsonObject>>();

    private final ServerData data;
    private final AtomicInteger nextCompanionId = new AtomicInteger(1001);

    public AccountService(ServerData data) {
        this.data = data;
        long now = System.currentTimeMillis();
        for (ServerData.Shop shop : data.shops.values()) {
            Account account = new Account();
            account.tempBalance = new BigDecimal("56.00");
            account.flows.add(flow(4, "微店销售收入", "128.00", now - DAY));
            account.flows.add(flow(5, "提现", "100.00", now - 2 * DAY));
            account.flows.add(flow(4, "微店销售收入", "260.50", now - 3 * DAY));
            account.flows.add(flow(6, "退款", "39.00", now - 4 * DAY));
            accounts.put(shop.shopId, account);

            List<JsonObject> list = new CopyOnWriteArrayList<JsonObject>();
            JsonObject big = partner(1, "李明", "13811110001", "330106198501011234", now - 10 * DAY);
            list.add(big);
            list.add(partner(1, "王芳", "13811110002", "330106199002021235", now - 8 * DAY));
            JsonObject small = partner(3, "陈静", "13811110003", "330106199203031236", now - 5 * DAY);
            small.addProperty("parentId", big.get("companionId").getAsInt());
            list.add(small);
            partners.put(shop.shopId, list);
        }
    }

    private static JsonObject flow(int action, String opName, String fee, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("moneyFlowId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("action", action);
        o.addProperty("opName", opName);
        o.addProperty("fee", new BigDecimal(fee));
        o.addProperty("opTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return o;
    }

    private JsonObject partner(int type, String name, String mobile, String identityNO, long joined) {
        JsonObject o = new JsonObject();
        int id = nextCompanionId.getAndIncrement();
        o.addProperty("companionId", id);
        o.addProperty("companionType", type);
        o.addProperty("status", 1);
        o.addProperty("name", name);
        o.addProperty("mobile", mobile);
        o.addProperty("username", mobile);
        o.addProperty("sex", 1);
        o.addProperty("identityType", 1);
        o.addProperty("identityNO", identityNO);
        o.addProperty("rebatePattern", 1);
        o.addProperty("rebateType", 2);
        o.addProperty("rebateRate", new BigDecimal("10"));
        o.addProperty("formalBalance", BigDecimal.ZERO);
        o.addProperty("tempBalance", BigDecimal.ZERO);
        o.addProperty("hasBidingShop", 0);
        o.addProperty("hasDistributionShop", 0);
        o.addProperty("createTime", joined);
        o.addProperty("joinDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(joined)));
        o.addProperty("userId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("customerId", o.get("userId").getAsString());
        o.addProperty("lastVer", 1);
        o.addProperty("userLastVer", joined);
        o.addProperty("customerLastVer", joined);
        return o;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "find/shopInfor", this::shopInfor);
        server.route(RetailServer.BASE + "moneyflow/list", this::moneyFlowList);
    }

    /** The shop of the request's session, or null when the session is over. */
    private ServerData.Shop shop(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return session == null ? null : session.user.shop;
    }

    /**
     * ShopInforBo out: the signed-in user and shop, the withdrawable balance (the sum of the money
     * flows: incomes in, withdrawals and refunds out) and the balance not yet settled.
     */
    JsonElement shopInfor(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Account account = accounts.computeIfAbsent(shop.shopId, id -> new Account());
        BigDecimal withdraw = BigDecimal.ZERO;
        for (JsonObject f : account.flows) {
            int action = f.get("action").getAsInt();
            BigDecimal fee = f.get("fee").getAsBigDecimal();
            withdraw = action == 5 || action == 6 ? withdraw.subtract(fee) : withdraw.add(fee);
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("name", data.session(request).user.name);
        reply.addProperty("shopId", shop.shopId);
        reply.addProperty("shopCode", shop.code);
        reply.addProperty("buildingShopName", shop.name);
        reply.addProperty("withdrawBalance", withdraw);
        reply.addProperty("tempBalance", account.tempBalance);
        reply.addProperty("ytxBalance", BigDecimal.ZERO);
        return reply;
    }

    /**
     * BalanceLogResult out: the money flows of companionAccountId (a shop id) of the action type (all
     * when 0 or absent) and of the day createTime (yyyy-MM-dd, any when absent), newest first, page
     * lastTime (1 the first); lastTime in the reply is the next page.
     */
    JsonElement moneyFlowList(RetailServer.Request request) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Account account = accounts.get(String.valueOf(request.get("companionAccountId")));
        int type = request.get("type") == null ? 0 : Integer.parseInt(request.get("type"));
        String day = request.get("createTime");
        int page = request.get("lastTime") == null ? 1 : Math.max(1, Integer.parseInt(request.get("lastTime")));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (account != null) {
            for (JsonObject f : account.flows) {
                if ((type == 0 || f.get("action").getAsInt() == type)
                        && (day == null || day.isEmpty() || f.get("opTime").getAsString().startsWith(day))) {
                    rows.add(f);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = RetailServer.success();
        reply.add("balanceLogVoList", list);
        reply.addProperty("lastTime", list.size() == 0 ? page : page + 1);
        return reply;
    }
}
