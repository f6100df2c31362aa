// Logistics requests of the backend stand-in (server.RetailServer): purchase orders with suppliers, stock-in and supplier return bills, the bill status lists and the order goods of a style.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LogisticsService {
    static final int PAGE = 20;
    static final String[] ORDER_STATUS_NAMES = {"全部", "待确认", "已确认", "已取消", "未提交", "拒绝配送"};

    private final ServerData data;
    /** Purchase orders (OrderGoodsVo / OrderGoodsDetailBo fields) by orderGoodsId. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
    /** The goods lines (OrderGoodsDetailVo fields) of each order, by orderGoodsId. */
    public final Map<String, List<JsonObject>> orderLines = new LinkedHashMap<String, List<JsonObject>>();
    /** Bill status dictionaries (DicVo: val, name) by dictionary code. */
    public final Map<String, JsonArray> dictionaries = new LinkedHashMap<String, JsonArray>();
    /** The catalogue of GoodsService: the styles that can be ordered and their goods. */
    private final GoodsService catalogue;
    /** The order made for each request token, so a resent request does not make a second order. */
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private int nextNo = 1;
    static final String[] RECEIPT_STATUS_NAMES = {"全部", "待确认", "已收货", "已拒绝", "未提交"};
    static final String[] RETURN_STATUS_NAMES = {"全部", "待确认", "已完成", "已拒绝", "未提交"};
    /** Stock-in bills (StockInVo fields) by stockInId. */
    public final Map<String, JsonObject> stockIns = new LinkedHashMap<String, JsonObject>();
    /** Supplier return bills (ReturnGoodsVo fields) by returnGoodsId, with their goods lines (goodsId, goodsSum...). */
    public final Map<String, JsonObject> returns = new LinkedHashMap<String, JsonObject>();
    public final Map<String, List<JsonObject>> returnLines = new LinkedHashMap<String, List<JsonObject>>();
    private int nextBillNo = 1;
    /** Supplier types (typeVal to typeName), which a warehouse that is also a supplier takes as its supplyTypeVal. */
    public final Map<String, String> supplyTypes = new LinkedHashMap<String, String>();

    public LogisticsService(ServerData data, GoodsService catalogue) {
        this.data = data;
        this.catalogue = catalogue;
        for (ServerData.Shop shop : data.shops.values()) {
            shop.purchaseSupplies.add(new String[] {"SP001", "杭州华纺服饰有限公司", "陈经理", "13700000001"});
            shop.purchaseSupplies.add(new String[] {"SP002", "宁波织造厂", "周师傅", "13700000002"});
        }
        supplyTypes.put("1", "成衣厂商");
        supplyTypes.put("2", "面辅料供应商");
        JsonArray orderStatus = new JsonArray();
        for (int val = 0; val < ORDER_STATUS_NAMES.length; val++) {
            JsonObject dic = new JsonObject();
            dic.addProperty("val", val);
            dic.addProperty("name", ORDER_STATUS_NAMES[val]);
            orderStatus.add(dic);
        }
        dictionaries.put("DIC_CALL_ORDER_STATUS", orderStatus);

        ServerData.Shop shop = data.shops.values().iterator().next();
        dictionaries.put("DIC_SINGLE_RECEIPT_STATUS", dictionary(RECEIPT_STATUS_NAMES));
        dictionaries.put("DIC_CHAIN_RECEIPT_STATUS", dictionary(RECEIPT_STATUS_NAMES));
        dictionaries.put("DIC_SINGLE_RETURN_STATUS", dictionary(RETURN_STATUS_NAMES));
        dictionaries.put("DIC_CHAIN_RETURN_STATUS", dictionary(RETURN_STATUS_NAMES));
        newStockIn(shop.shopId, "SP001", "杭州华纺服饰有限公司", System.currentTimeMillis() - 5L * 86400000L, 2);
        newStockIn(shop.shopId, "SP002", "宁波织造厂", System.currentTimeMillis() - 2L * 86400000L, 2);
        newReturn(shop.shopId, "1", "SP002", "宁波织造厂", System.currentTimeMillis() - 86400000L, 2);
        JsonObject order = newOrder(shop, "1", "SP002", "宁波织造厂", System.currentTimeMillis() - 3L * 86400000L, "秋装补货");
        order.addProperty("billStatus", 2);
        List<JsonObject> lines = orderLines.get(order.get("orderGoodsId").getAsString());
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", "WY2002-01-M");
        line.addProperty("goodsName", "圆领卫衣");
        line.addProperty("styleCode", "WY2002");
        line.addProperty("goodsSum", 10);
        line.addProperty("goodsPrice", "60.00");
        line.addProperty("retailPrice", "159.00");
        line.addProperty("goodsTotalPrice", "600.00");
        line.addProperty("orderGoodsDetailId", order.get("orderGoodsId").getAsString() + "-WY2002-01-M");
        lines.add(line);
    }

    public void register(RetailServer server) {
        String base = RetailServer.BASE;
        server.route(base + "order/list", this::orderList);
        server.route(base + "order/goodsDetail", this::orderDetail);
        server.route(base + "order/goodsSaveAdd", this::orderSave);
        server.route(base + "order/goodsSave", this::orderSave);
        server.route(base + "order/checkGoods", this::checkGoods);
        server.route(base + "order/historyImport", this::historyImport);
        server.route(base + "logistics/stockStatuslist", this::statusList);
        server.route(base + "logistics/stockGoods", this::styleGoods);
        server.route(base + "purchase/list", this::stockInList);
        server.route(base + "purchase/historyImport", r -> billImport(r, stockIns, false));
        server.route(base + "purchase/historyFromReturn", r -> billImport(r, stockIns, true));
        server.route(base + "return/goodsList", this::returnList);
        server.route(base + "return/goodsHistoryImport", r -> billImport(r, returns, true));
        server.route(base + "return/goodsSave", this::returnSave);
        server.route(base + "costPriceChangeLog/export", r -> costChangeExport(r, server));
        server.route(base + "supply/infoManageGetType", this::supplyTypeList);
    }

    /** StockAdjustReasonBo out: the supplier types as typeVal/typeName maps (listMap), after the "-1" entry for all. */
    JsonElement supplyTypeList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        Map<String, String> all = new LinkedHashMap<String, String>();
        all.put("-1", "全部");
        all.putAll(supplyTypes);
        for (Map.Entry<String, String> e : all.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("typeVal", e.getKey());
            type.addProperty("typeName", e.getValue());
            list.add(type);
        }
        JsonObject reply = RetailServer.success();
        reply.add("listMap", list);
        return reply;
    }

    /**
     * ExportStockChangeParams in (email, shopId, goodsId, startTime..endTime): the cost-price changes of that goods
     * in the span (held by StockService) to be mailed, kept in server.reports.exports.
     */
    JsonElement costChangeExport(RetailServer.Request request, RetailServer server) {
        Long from = number(request.get("startTime"));
        Long to = number(request.get("endTime"));
        int rows = 0;
        for (JsonObject c : server.stock.costChanges) {
            long time = c.get("time").getAsLong();
            if (c.get("goodsId").getAsString().equals(request.get("goodsId")) && c.get("shopId").getAsString().equals(request.get("shopId"))
                    && (from == null || time >= from) && (to == null || to == 0 || time <= to)) {
                rows++;
            }
        }
        return server.reports.export(request, "costPriceChangeLog", rows);
    }

    /** The catalogue's style of the code as a SkcGoodsStyleVo: its goods by colour (skcList) and size (sizeList); null when unknown. */
    private JsonObject style(String code) {
        JsonObject held = code == null ? null : catalogue.styleOfCode(code);
        if (held == null) {
            return null;
        }
        JsonObject style = new JsonObject();
        for (String key : new String[] {"styleId", "styleCode", "styleName", "hangTagPrice"}) {
            style.add(key, held.get(key));
        }
        style.add("stylePrice", held.get("purchasePrice"));
        Map<String, JsonObject> colours = new LinkedHashMap<String, JsonObject>();
        for (JsonObject g : catalogue.goodsOfStyle(held.get("styleId").getAsString())) {
            JsonObject skc = colours.get(g.get("goodsColor").getAsString());
            if (skc == null) {
                skc = new JsonObject();
                skc.add("colorVal", g.get("goodsColor"));
                skc.add("colorNumber", g.get("colorNumber"));
                skc.add("purchasePrice", g.get("costPrice"));
                skc.add("hangTagPrice", g.get("hangTagPrice"));
                skc.add("sizeList", new JsonArray());
                colours.put(g.get("goodsColor").getAsString(), skc);
            }
            JsonObject size = new JsonObject();
            size.add("goodsId", g.get("goodsId"));
            size.add("sizeVal", g.get("goodsSize"));
            size.addProperty("hasStore", 1);
            skc.getAsJsonArray("sizeList").add(size);
        }
        JsonArray skcList = new JsonArray();
        for (JsonObject skc : colours.values()) {
            skcList.add(skc);
        }
        style.add("skcList", skcList);
        return style;
    }

    private JsonObject newOrder(ServerData.Shop shop, String type, String supplyId, String supplyName, Long sendEndTime,
                                String memo) {
        String id = "OG" + (1000 + nextNo);
        JsonObject order = new JsonObject();
        order.addProperty("orderGoodsId", id);
        order.addProperty("orderGoodsNo", "CG" + String.format("%08d", nextNo++));
        order.addProperty("shopId", shop.shopId);
        order.addProperty("shopName", shop.name);
        order.addProperty("type", type);
        order.addProperty("supplyId", supplyId);
        order.addProperty("supplyName", supplyName);
        order.addProperty("sendEndTime", sendEndTime);
        order.addProperty("memo", memo);
        order.addProperty("billStatus", 4);
        order.addProperty("lastVer", 1L);
        orders.put(id, order);
        orderLines.put(id, new ArrayList<JsonObject>());
        return order;
    }

    private static String supplyName(ServerData.Shop shop, String supplyId) {
        for (String[] supply : shop.purchaseSupplies) {
            if (supply[0].equals(supplyId)) {
                return supply[1];
            }
        }
        return null;
    }

    private static Long number(String value) {
        return value == null || value.isEmpty() ? null : Long.valueOf(value);
    }

    /** OrderGoodsListBo out: the shop's orders of the type, supplier, status (0 all) and arrival day, newest first, a page at a time. */
    JsonElement orderList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        String supplyId = request.get("supplyId");
        String status = request.get("billStatus");
        Long day = number(request.get("sendEndTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : orders.values()) {
            long sendEndTime = order.get("sendEndTime").getAsLong();
            if (order.get("shopId").getAsString().equals(shopId)
                    && (request.get("type") == null || request.get("type").equals(order.get("type").getAsString()))
                    && (supplyId == null || supplyId.isEmpty() || supplyId.equals(order.get("supplyId").getAsString()))
                    && (status == null || "0".equals(status) || status.equals(order.get("billStatus").getAsString()))
                    && (day == null || (sendEndTime >= day && sendEndTime < day + 86400000L))) {
                rows.add(0, order);
            }
        }
        int page = request.get("currentPage") == null ? 1 : Integer.parseInt(request.get("currentPage"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("billStatusName", ORDER_STATUS_NAMES[row.get("billStatus").getAsInt()]);
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("orderGoodsList", list);
        reply.addProperty("pageSize", (rows.size() + PAGE - 1) / PAGE);
        return reply;
    }

    /** OrderGoodsDetailBo out: the order with its goods lines. */
    JsonElement orderDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject order = orders.get(request.get("orderGoodsId"));
        if (order == null) {
            return RetailServer.fail("单据不存在");
        }
        JsonObject reply = RetailServer.success();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        reply.addProperty("billstatus", order.get("billStatus").getAsInt());
        JsonArray lines = new JsonArray();
        for (JsonObject line : orderLines.get(order.get("orderGoodsId").getAsString())) {
            lines.add(priced(line));
        }
        reply.add("orderGoodsDetailList", lines);
        return reply;
    }

    /** The line with its goods' style and name from the catalogue and its amounts at the purchase (cost) and hang-tag prices. */
    private JsonObject priced(JsonObject line) {
        JsonObject row = line.deepCopy();
        JsonObject g = catalogue.goods.get(line.get("goodsId").getAsString());
        java.math.BigDecimal count = line.has("goodsSum") && !line.get("goodsSum").isJsonNull()
                ? line.get("goodsSum").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        if (g != null) {
            for (String key : new String[] {"styleId", "styleCode", "goodsName"}) {
                if (!row.has(key) && g.has(key)) {
                    row.add(key, g.get(key));
                }
            }
            java.math.BigDecimal price = line.has("goodsPrice") && !line.get("goodsPrice").isJsonNull()
                    ? line.get("goodsPrice").getAsBigDecimal() : g.get("costPrice").getAsBigDecimal();
            java.math.BigDecimal hangTag = g.has("hangTagPrice") ? g.get("hangTagPrice").getAsBigDecimal() : price;
            row.addProperty("goodsPurchaseTotalPrice", price.multiply(count));
            row.addProperty("goodsHangTagTotalPrice", hangTag.multiply(count));
            if (!row.has("goodsTotalPrice") || row.get("goodsTotalPrice").isJsonNull()) {
                row.addProperty("goodsTotalPrice", price.multiply(count));
            }
        }
        return row;
    }

    /**
     * OrderGoodsSaveBo out. operateType add makes an order of the session's shop; edit saves the
     * fields and lines sent (a line of operateType del is removed, one of "" is left as it is,
     * others replace the line of their goods); submit, config, refuse and reapply also move the status; del removes the order.
     */
    JsonElement orderSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String operateType = request.get("operateType");
        String token = request.get("token");
        JsonObject order;
        if ("add".equals(operateType)) {
            if (token != null && tokens.containsKey(token)) {
                order = orders.get(tokens.get(token));
            } else {
                ServerData.Shop shop = session.user.shop;
                String supplyId = request.get("supplyId");
                if (supplyName(shop, supplyId) == null) {
                    return RetailServer.fail("请选择供应商");
                }
                order = newOrder(shop, request.get("type"), supplyId, supplyName(shop, supplyId),
                        number(request.get("sendEndTime")), request.get("memo"));
                if (token != null) {
                    tokens.put(token, order.get("orderGoodsId").getAsString());
                }
            }
        } else {
            order = orders.get(request.get("orderGoodsId"));
            if (order == null) {
                return RetailServer.fail("单据不存在");
            }
            if ("del".equals(operateType)) {
                orders.remove(order.get("orderGoodsId").getAsString());
                return RetailServer.success();
            }
            if (request.get("memo") != null) {
                order.addProperty("memo", request.get("memo"));
            }
            if (number(request.get("sendEndTime")) != null) {
                order.addProperty("sendEndTime", number(request.get("sendEndTime")));
            }
            int status = order.get("billStatus").getAsInt();
            if ("submit".equals(operateType) || "reapply".equals(operateType)) {
                status = 1;
            } else if ("config".equals(operateType)) {
                status = 2;
            } else if ("refuse".equals(operateType)) {
                status = 5;
            }
            order.addProperty("billStatus", status);
            order.addProperty("lastVer", order.get("lastVer").getAsLong() + 1);
        }
        JsonElement sent = request.params.get("orderGoodsList");
        if (sent != null && sent.isJsonArray()) {
            List<JsonObject> lines = orderLines.get(order.get("orderGoodsId").getAsString());
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                String goodsId = line.get("goodsId").getAsString();
                String op = line.has("operateType") && !line.get("operateType").isJsonNull()
                        ? line.get("operateType").getAsString() : "add";
                if (op.isEmpty()) {
                    // a line left as it was
                    continue;
                }
                lines.removeIf(l -> l.get("goodsId").getAsString().equals(goodsId));
                if (!"del".equals(op)) {
                    line.addProperty("orderGoodsDetailId", order.get("orderGoodsId").getAsString() + "-" + goodsId);
                    line.addProperty("operateType", "edit");
                    lines.add(line);
                }
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("orderGoodsId", order.get("orderGoodsId"));
        reply.add("orderGoodsNo", order.get("orderGoodsNo"));
        reply.add("lastVer", order.get("lastVer"));
        return reply;
    }

    /** LogisticsCheckGoodsBo out: code MS_MSI_000004 when none of the lines' goods is held any more, MS_MSI_000005 when some are not. */
    JsonElement checkGoods(RetailServer.Request request) {
        JsonElement sent = request.params.get("orderGoodsList");
        int lines = 0;
        int gone = 0;
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                lines++;
                if (!heldGoods(e.getAsJsonObject().get("goodsId").getAsString())) {
                    gone++;
                }
            }
        }
        JsonObject reply = RetailServer.success();
        if (gone > 0) {
            reply.addProperty("code", gone == lines ? "MS_MSI_000004" : "MS_MSI_000005");
        }
        return reply;
    }

    private boolean heldGoods(String goodsId) {
        return catalogue.goods.containsKey(goodsId);
    }

    /** OrderGoodsSaveBo out: a new unsubmitted order copied from the historyId order, with its lines. */
    JsonElement historyImport(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject history = orders.get(request.get("historyId"));
        if (history == null) {
            return RetailServer.fail("单据不存在");
        }
        JsonObject order = newOrder(session.user.shop, history.get("type").getAsString(),
                history.get("supplyId").getAsString(), history.get("supplyName").getAsString(),
                history.get("sendEndTime").getAsLong(), history.get("memo").getAsString());
        for (JsonObject line : orderLines.get(history.get("orderGoodsId").getAsString())) {
            orderLines.get(order.get("orderGoodsId").getAsString()).add(line.deepCopy());
        }
        JsonObject reply = RetailServer.success();
        reply.add("orderGoodsId", order.get("orderGoodsId"));
        reply.add("orderGoodsNo", order.get("orderGoodsNo"));
        reply.add("lastVer", order.get("lastVer"));
        return reply;
    }

    /** PurchaseStatusBo out: configList, the statuses of the dictionary code. */
    JsonElement statusList(RetailServer.Request request) {
        JsonArray list = dictionaries.get(request.get("code"));
        JsonObject reply = RetailServer.success();
        reply.add("configList", list == null ? new JsonArray() : list);
        return reply;
    }

    /** SkcGoodsStyleBo out: the style of styleCode, each size with the count that the sourceId order holds of it. */
    JsonElement styleGoods(RetailServer.Request request) {
        JsonObject style = style(request.get("styleCode"));
        JsonObject reply = RetailServer.success();
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        List<JsonObject> lines = orderLines.containsKey(request.get("sourceId")) ? orderLines.get(request.get("sourceId"))
                : returnLines.get(request.get("sourceId"));
        for (JsonElement skc : style.getAsJsonArray("skcList")) {
            for (JsonElement size : skc.getAsJsonObject().getAsJsonArray("sizeList")) {
                JsonObject goods = size.getAsJsonObject();
                for (int i = 0; lines != null && i < lines.size(); i++) {
                    if (lines.get(i).get("goodsId").getAsString().equals(goods.get("goodsId").getAsString())) {
                        goods.add("count", lines.get(i).get("goodsSum"));
                        goods.add("detailId", lines.get(i).get("orderGoodsDetailId"));
                    }
                }
            }
        }
        reply.add("skcGoodsStyleVo", style);
        return reply;
    }

    private static JsonArray dictionary(String[] names) {
        JsonArray list = new JsonArray();
        for (int val = 0; val < names.length; val++) {
            JsonObject dic = new JsonObject();
            dic.addProperty("val", val);
            dic.addProperty("name", names[val]);
            list.add(dic);
        }
        return list;
    }

    private JsonObject newStockIn(String shopId, String supplyId, String supplyName, long sendEndTime, int billStatus) {
        JsonObject bill = new JsonObject();
        String id = "SI" + (1000 + nextBillNo);
        bill.addProperty("stockInId", id);
        bill.addProperty("stockInNo", "SH" + String.format("%08d", nextBillNo++));
        bill.addProperty("shopId", shopId);
        bill.addProperty("supplyId", supplyId);
        bill.addProperty("supplyName", supplyName);
        bill.addProperty("sendEndTime", sendEndTime);
        bill.addProperty("billStatus", billStatus);
        bill.addProperty("supplyCheck", false);
        stockIns.put(id, bill);
        return bill;
    }

    private JsonObject newReturn(String shopId, String type, String supplyId, String supplyName, long sendEndTime, int billStatus) {
        JsonObject bill = new JsonObject();
        String id = "RG" + (1000 + nextBillNo);
        bill.addProperty("returnGoodsId", id);
        bill.addProperty("returnGoodsNo", "TH" + String.format("%08d", nextBillNo++));
        bill.addProperty("shopId", shopId);
        bill.addProperty("type", type);
        bill.addProperty("supplyId", supplyId);
        bill.addProperty("supplyName", supplyName);
        bill.addProperty("sendEndTime", sendEndTime);
        bill.addProperty("billStatus", billStatus);
        bill.addProperty("supplyCheck", false);
        returns.put(id, bill);
        return bill;
    }

    /** The bills of the shop, supplier, status (0 all) and day, newest first, the page asked for, with their status names. */
    private static List<JsonObject> page(RetailServer.Request request, Map<String, JsonObject> bills, String shopId,
                                         String[] statusNames, int[] pages) {
        String supplyId = request.get("supplyId");
        String status = request.get("billStatus");
        Long day = number(request.get("sendEndTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject bill : bills.values()) {
            long sendEndTime = bill.get("sendEndTime").getAsLong();
            if (bill.get("shopId").getAsString().equals(shopId)
                    && (request.get("type") == null || !bill.has("type") || request.get("type").equals(bill.get("type").getAsString()))
                    && (supplyId == null || supplyId.isEmpty() || supplyId.equals(bill.get("supplyId").getAsString()))
                    && (status == null || "0".equals(status) || status.equals(bill.get("billStatus").getAsString()))
                    && (day == null || (sendEndTime >= day && sendEndTime < day + 86400000L))) {
                rows.add(0, bill);
            }
        }
        int page = request.get("currentPage") == null ? 1 : Integer.parseInt(request.get("currentPage"));
        pages[0] = (rows.size() + PAGE - 1) / PAGE;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("billStatusName", statusNames[row.get("billStatus").getAsInt()]);
            out.add(row);
        }
        return out;
    }

    /**
     * GoodsSaveReturnCommonBo out: the goods lines sent (returnGoodsDetailList: goodsId, goodsSum, operateType
     * add/edit/del) saved on the return bill of returnGoodsId, or on a new unsubmitted bill of the session's shop
     * to the supplier (supplyId) when there is none; the bill's lastVer.
     */
    JsonElement returnSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("returnGoodsId");
        JsonObject bill = id == null ? null : returns.get(id);
        if (bill == null) {
            if (id != null && !id.isEmpty()) {
                return RetailServer.fail("单据不存在");
            }
            String name = supplyName(session.user.shop, request.get("supplyId"));
            if (name == null) {
                return RetailServer.fail("请选择供应商");
            }
            Long time = number(request.get("sendendtime"));
            bill = newReturn(session.user.shop.shopId, request.get("type") == null ? "1" : request.get("type"),
                    request.get("supplyId"), name, time == null ? System.currentTimeMillis() : time, 4);
            bill.addProperty("lastVer", 0L);
        }
        if (request.get("memo") != null) {
            bill.addProperty("memo", request.get("memo"));
        }
        String billId = bill.get("returnGoodsId").getAsString();
        if (!returnLines.containsKey(billId)) {
            returnLines.put(billId, new ArrayList<JsonObject>());
        }
        JsonElement sent = request.params.get("returnGoodsDetailList");
        if (sent != null && sent.isJsonPrimitive()) {
            sent = com.google.gson.JsonParser.parseString(sent.getAsString());
        }
        if (sent != null && sent.isJsonArray()) {
            List<JsonObject> lines = returnLines.get(billId);
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                if (!line.has("goodsId") || line.get("goodsId").isJsonNull()) {
                    continue;
                }
                String goodsId = line.get("goodsId").getAsString();
                if (!catalogue.goods.containsKey(goodsId)) {
                    return RetailServer.fail("商品不存在");
                }
                String op = line.has("operateType") && !line.get("operateType").isJsonNull() ? line.get("operateType").getAsString() : "add";
                lines.removeIf(l -> l.get("goodsId").getAsString().equals(goodsId));
                if (!"del".equals(op)) {
                    line.addProperty("operateType", "edit");
                    lines.add(line);
                }
            }
        }
        bill.addProperty("lastVer", (bill.has("lastVer") ? bill.get("lastVer").getAsLong() : 0L) + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("returnGoodsId", billId);
        reply.add("lastVer", bill.get("lastVer"));
        return reply;
    }

    /** PurchaseListvBo out: stockInList and pageSize. */
    JsonElement stockInList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        int[] pages = new int[1];
        JsonArray list = new JsonArray();
        for (JsonObject row : page(request, stockIns, shopId, RECEIPT_STATUS_NAMES, pages)) {
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("stockInList", list);
        reply.addProperty("pageSize", pages[0]);
        return reply;
    }

    /** ReturnGoodsListBo out: returnGoodsList and pageSize. */
    JsonElement returnList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        int[] pages = new int[1];
        JsonArray list = new JsonArray();
        for (JsonObject row : page(request, returns, shopId, RETURN_STATUS_NAMES, pages)) {
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("returnGoodsList", list);
        reply.addProperty("pageSize", pages[0]);
        return reply;
    }

    /**
     * PurchaseSaveReturnBo out: a new unsubmitted bill of the session's shop copied from the historyId
     * bill of the map (a stock-in or return bill); a return bill when toReturn, else a stock-in bill.
     */
    JsonElement billImport(RetailServer.Request request, Map<String, JsonObject> from, boolean toReturn) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject history = from.get(request.get("historyId"));
        if (history == null) {
            return RetailServer.fail("单据不存在");
        }
        String shopId = session.user.shop.shopId;
        String supplyId = history.get("supplyId").getAsString();
        String supplyName = history.get("supplyName").getAsString();
        JsonObject reply = RetailServer.success();
        if (toReturn) {
            String type = history.has("type") ? history.get("type").getAsString() : "1";
            reply.add("returnGoodsId", newReturn(shopId, type, supplyId, supplyName, System.currentTimeMillis(), 4).get("returnGoodsId"));
        } else {
            reply.add("stockInId", newStockIn(shopId, supplyId, supplyName, System.currentTimeMillis(), 4).get("stockInId"));
        }
        return reply;
    }
}
