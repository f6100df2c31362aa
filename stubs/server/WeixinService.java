// Micro-shop requests of the backend stand-in (server.RetailServer): the shop's micro-shop record and its orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeixinService {
    private static final int PAGE_SIZE = 20;

    /** Micro-shop records (MicroShopVo fields) by shop id. */
    public final Map<String, JsonObject> microShops = new ConcurrentHashMap<String, JsonObject>();
    /** Orders (OrderInfoVo fields); points-exchange orders carry orderKind 3. */
    public final List<JsonObject> orders = new CopyOnWriteArrayList<JsonObject>();

    public WeixinService(ServerData data) {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        for (ServerData.Shop shop : data.shops.values()) {
            orders.add(order(shop, "POI20261201001", "李四", "13900000001", 15, 3, now - 2 * day, "积分兑换 保温杯", 1));
            orders.add(order(shop, "POI20261202002", "王五", "13900000002", 20, 3, now - day, "积分兑换 帆布包", 2));
            orders.add(order(shop, "POI20261203003", "赵六", "13900000003", 21, 3, now - 3 * day, "积分兑换 雨伞", 1));
            orders.add(order(shop, "ORD20261203004", "孙七", "13900000004", 15, 1, now - day / 2, "纯棉T恤", 2));
        }
    }

    private static JsonObject order(ServerData.Shop shop, String code, String customer, String mobile, int status,
                                    int kind, long openTime, String goods, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("shopId", shop.shopId);
        o.addProperty("shopName", shop.name);
        o.addProperty("code", code);
        o.addProperty("customerName", customer);
        o.addProperty("customerMobile", mobile);
        o.addProperty("receiverName", customer);
        o.addProperty("mobile", mobile);
        o.addProperty("address", shop.address);
        o.addProperty("status", status);
        o.addProperty("orderKind", kind);
        o.addProperty("openTime", openTime);
        o.addProperty("createTime", openTime);
        o.addProperty("lastVer", "1");
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("originalGoodsName", goods);
        item.addProperty("accountNum", count);
        item.addProperty("shopId", shop.shopId);
        items.add(item);
        o.addProperty("instanceVoJsonList", items.toString());
        return o;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "integralorder/list", this::pointOrderList);
        server.route(RetailServer.BASE + "order/listUrlMicro", this::microOrderList);
        server.route(RetailServer.BASE + "order/detail", this::orderDetail);
        server.route(RetailServer.BASE + "micro/infoDetail", this::microShopDetail);
        server.route(RetailServer.BASE + "micro/shopSavae", this::microShopSave);
    }

    /**
     * OrderServiceListBo out: the shop's points-exchange orders of the status (all when absent),
     * opened in [lessDateTime, lastDateTime) (the page cursor), matching searchKey by code or phone, newest first.
     */
    JsonElement pointOrderList(RetailServer.Request request) {
        return orderList(request, true);
    }

    /** OrderServiceListBo out: the same query over the shop's micro-shop orders (all but points-exchange ones). */
    JsonElement microOrderList(RetailServer.Request request) {
        return orderList(request, false);
    }

    private JsonElement orderList(RetailServer.Request request, boolean points) {
        String shopId = request.get("shopId");
        String status = request.get("status");
        String key = request.get("searchKey");
        boolean byPhone = "phone".equals(request.get("searchType"));
        long from = number(request.get("lessDateTime"), 0);
        long to = number(request.get("lastDateTime"), Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            long open = o.get("openTime").getAsLong();
            if ((o.get("orderKind").getAsInt() == 3) == points && o.get("shopId").getAsString().equals(shopId)
                    && (status == null || status.equals(o.get("status").getAsString()))
                    && open >= from && open < to
                    && (key == null || key.isEmpty()
                    || o.get(byPhone ? "customerMobile" : "code").getAsString().contains(key))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("openTime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        if (list.size() > 0) {
            reply.add("orderInfoVoList", list);
            reply.addProperty("lastDateTime", list.get(list.size() - 1).getAsJsonObject().get("openTime").getAsLong());
        }
        return reply;
    }

    /** OrderServiceDetailBo out: the order of orderId in orderDetailVo.orderInfo. */
    JsonElement orderDetail(RetailServer.Request request) {
        JsonObject order = findOrder(request.get("orderId"));
        if (order == null) {
            return RetailServer.fail("订单不存在");
        }
        JsonObject detail = new JsonObject();
        detail.add("orderInfo", order);
        JsonObject reply = RetailServer.success();
        reply.add("orderDetailVo", detail);
        return reply;
    }

    private JsonObject findOrder(String id) {
        for (JsonObject o : orders) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** MicroShopSelectBo out: the micro-shop record of shopId, none before the shop applied. */
    JsonElement microShopDetail(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        String shopId = request.get("shopId");
        JsonObject shop = shopId == null ? null : microShops.get(shopId);
        if (shop != null) {
            reply.add("microShop", shop);
        }
        return reply;
    }

    /** MicroShopSaveBo out: stores the posted microShop ("add" applies, "save" edits the record). */
    JsonElement microShopSave(RetailServer.Request request) {
        String json = request.get("microShop");
        if (json == null) {
            return RetailServer.fail("微店信息不能为空");
        }
        JsonObject shop = JsonParser.parseString(json).getAsJsonObject();
        String shopId = shop.has("shopId") ? shop.get("shopId").getAsString() : null;
        if (shopId == null) {
            return RetailServer.fail("微店信息不能为空");
        }
        JsonObject old = microShops.get(shopId);
        if ("add".equals(request.get("operateType")) && old != null) {
            return RetailServer.fail("微店已申请");
        }
        if (!"add".equals(request.get("operateType")) && old == null) {
            return RetailServer.fail("微店不存在");
        }
        String id = old != null ? old.get("id").getAsString() : UUID.randomUUID().toString().replace("-", "");
        shop.addProperty("id", id);
        microShops.put(shopId, shop);
        JsonObject reply = RetailServer.success();
        reply.addProperty("microShopId", id);
        return reply;
    }

    private static long number(String value, long otherwise) {
        return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
    }
}
