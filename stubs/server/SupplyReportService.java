// Stock change log and supply report requests of the backend stand-in (server.RetailServer): goods' stock changes, supply orders, the supply daily report.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SupplyReportService {
    private static final int PAGE_SIZE = 20;

    /**
     * Supply orders sent to the shops (supplyGoodsId, supplyGoodsNo, shopId, createTime in ms, freight,
     * lines of catalogue goods: goodsId, goodsName, innerCode, skuInfo, goodsPrice, costPrice, sum).
     */
    public final List<JsonObject> supplyOrders = new CopyOnWriteArrayList<JsonObject>();

    /** Summary attributes of the catalogue goods by goodsId: MIDDLE_CATEGORY and YEAR of the catalogue, SEX, SEASON (absent: unknown). */
    public final Map<String, JsonObject> goodsAttributes = new LinkedHashMap<String, JsonObject>();

    private final ReportService reports;

    public SupplyReportService(ServerData data, ReportService reports) {
        this.reports = reports;
        String shop = data.shops.values().iterator().next().shopId;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        long hour = 3600000L;
        JsonObject coat = reports.catalogue.goods.get(ReportService.COAT);
        JsonObject shirt = reports.catalogue.goods.get(ReportService.SHIRT);
        JsonObject trousers = reports.catalogue.goods.get(ReportService.TROUSERS);
        supplyOrders.add(supplyOrder(1001, "PS20240001", shop, today + 9 * hour, "20.00",
                line(coat, "150.00", 5), line(shirt, "65.00", 10)));
        supplyOrders.add(supplyOrder(1002, "PS20240002", shop, today + 11 * hour, "10.00",
                line(trousers, "120.00", 6)));
        supplyOrders.add(supplyOrder(1003, "PS20240003", shop, today - 20 * hour, "15.00",
                line(shirt, "65.00", 8)));
        supplyOrders.add(supplyOrder(1004, "PS20240004", shop, today - 22 * hour, "25.00",
                line(coat, "150.00", 2), line(shirt, "65.00", 4), line(trousers, "120.00", 3)));
        // every catalogue goods has its category; the goods of the coat's, the shirt's and the trousers' styles their sex and season
        Map<String, String[]> kinds = new LinkedHashMap<String, String[]>();
        kinds.put(coat.get("styleId").getAsString(), new String[] {"女", "春季"});
        kinds.put(shirt.get("styleId").getAsString(), new String[] {"男", "春季"});
        kinds.put(trousers.get("styleId").getAsString(), new String[] {"男", null});
        for (JsonObject goods : reports.catalogue.goods.values()) {
            String[] kind = goods.has("styleId") ? kinds.getOrDefault(goods.get("styleId").getAsString(), new String[2]) : new String[2];
            goodsAttributes.put(goods.get("goodsId").getAsString(), attributes(goods, kind[0], kind[1]));
        }
    }

    /** The goods' attributes: its catalogue category's name, its style's year, and the sex and season given (none: unknown). */
    private JsonObject attributes(JsonObject goods, String sex, String season) {
        JsonObject o = new JsonObject();
        o.add("MIDDLE_CATEGORY", goods.get("categoryName"));
        if (sex != null) {
            o.addProperty("SEX", sex);
        }
        if (goods.has("styleId")) {
            o.add("YEAR", reports.catalogue.styles.get(goods.get("styleId").getAsString()).get("year"));
        }
        if (season != null) {
            o.addProperty("SEASON", season);
        }
        return o;
    }

    /** A line of sum of the catalogue goods at that supply price, with the goods' cost price. */
    private static JsonObject line(JsonObject goods, String price, int sum) {
        JsonObject o = new JsonObject();
        o.add("goodsId", goods.get("goodsId"));
        o.add("goodsName", goods.get("goodsName"));
        o.add("innerCode", goods.get("innerCode"));
        o.addProperty("skuInfo", goods.get("goodsColor").getAsString() + " " + goods.get("goodsSize").getAsString());
        o.addProperty("goodsPrice", new BigDecimal(price));
        o.add("costPrice", goods.get("costPrice"));
        o.addProperty("sum", sum);
        return o;
    }

    private static JsonObject supplyOrder(int id, String no, String shopId, long time, String freight, JsonObject... lines) {
        JsonObject o = new JsonObject();
        o.addProperty("supplyGoodsId", id);
        o.addProperty("supplyGoodsNo", no);
        o.addProperty("shopId", shopId);
        o.addProperty("createTime", time);
        o.addProperty("freight", new BigDecimal(freight));
        JsonArray list = new JsonArray();
        for (JsonObject l : lines) {
            list.add(l);
        }
        o.add("lines", list);
        return o;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "stockChangeLog/getStockChangeLogGoods", this::changedGoods);
        server.route(RetailServer.BASE + "stockChangeLog/getStockLogGoodsDetail", this::goodsChanges);
        server.route(RetailServer.BASE + "orderSupplyReport/list", this::supplyList);
        server.route(RetailServer.BASE + "orderSupplyReport/detail", this::supplyDetail);
        server.route(RetailServer.BASE + "supplyDayReport/getSupplyReportData", this::supplyDaily);
        server.route(RetailServer.BASE + "stockCollect/list", this::stockCollect);
        server.route(RetailServer.BASE + "stockChangeLog/getStockLogReport", r -> export(r, "stockChangeLog",
                moves(r.get("shopId"), r.get("goodsId"), number(r, "starttime", 0), number(r, "endtime", Long.MAX_VALUE)).size()));
        server.route(RetailServer.BASE + "orderSupplyReport/export", r -> export(r, "orderSupply",
                orders(r, number(r, "startTime", 0), number(r, "lastTime", Long.MAX_VALUE)).size()));
        server.route(RetailServer.BASE + "supplyDayReport/exportExcel", r -> export(r, "supplyDay",
                orders(r, number(r, "startTime", 0), number(r, "endTime", Long.MAX_VALUE - 1) + 1).size()));
        server.route(RetailServer.BASE + "stockCollect/export", this::stockCollectExport);
        server.route(RetailServer.BASE + "supplyDayReport/manuallyGenerateReportCheck", reports::generateCheck);
        server.route(RetailServer.BASE + "supplyDayReport/manuallyGenerateReport", reports::generate);
    }

    private static long number(RetailServer.Request request, String name, long none) {
        String v = request.get(name);
        return v == null || v.isEmpty() ? none : Long.parseLong(v);
    }

    /** The shop's stock moves within [starttime, endtime], oldest first. */
    private List<JsonObject> moves(String shopId, String goodsId, long from, long to) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject m : reports.stockMoves) {
            long t = m.get("time").getAsLong();
            if (m.get("shopId").getAsString().equals(shopId) && t >= from && t <= to
                    && (goodsId == null || m.get("goodsId").getAsString().equals(goodsId))) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparingLong(m -> m.get("time").getAsLong()));
        return rows;
    }

    /** The goods' stock after all its moves up to that time. */
    private BigDecimal stockAt(String shopId, String goodsId, long time) {
        BigDecimal n = BigDecimal.ZERO;
        for (JsonObject m : moves(shopId, goodsId, Long.MIN_VALUE, time)) {
            n = n.add(m.get("num").getAsBigDecimal());
        }
        return n;
    }

    /**
     * shopId, starttime, endtime (ms), findParameter, findType (innerCode/barCode/styleCode/spellCode), lastTime
     * (1 the first page, else the cursor given back): the goods whose stock changed in the span, latest change first.
     */
    private JsonElement changedGoods(RetailServer.Request request) {
        String shop = request.get("shopId");
        String find = request.get("findParameter");
        String type = request.get("findType");
        long cursor = number(request, "lastTime", 1);
        Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
        for (JsonObject m : moves(shop, null, number(request, "starttime", 0), number(request, "endtime", Long.MAX_VALUE))) {
            String code = "barCode".equals(type) ? "barCode" : "innerCode";
            if (find == null || find.isEmpty() || m.get(code).getAsString().contains(find)
                    || m.get("goodsName").getAsString().contains(find)) {
                latest.remove(m.get("goodsId").getAsString());
                latest.put(m.get("goodsId").getAsString(), m);
            }
        }
        List<JsonObject> goods = new ArrayList<JsonObject>(latest.values());
        java.util.Collections.reverse(goods);
        JsonArray list = new JsonArray();
        Long last = null;
        for (JsonObject m : goods) {
            long t = m.get("time").getAsLong();
            if ((cursor == 1 || t < cursor) && list.size() < PAGE_SIZE) {
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", m.get("goodsId").getAsString());
                o.addProperty("goodsName", m.get("goodsName").getAsString());
                o.addProperty("innerCode", m.get("innerCode").getAsString());
                o.addProperty("barCode", m.get("barCode").getAsString());
                o.add("goodsColor", m.get("colorName"));
                o.add("goodsSize", m.get("sizeName"));
                o.addProperty("nowStore", stockAt(shop, m.get("goodsId").getAsString(), Long.MAX_VALUE));
                list.add(o);
                last = t;
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("stockChangeLogGoods", list);
        if (last != null) {
            reply.addProperty("lastTime", last);
        }
        return reply;
    }

    /** shopId, goodsId, starttime, endtime (ms), lastTime: the goods and its changes in the span, newest first. */
    private JsonElement goodsChanges(RetailServer.Request request) {
        String shop = request.get("shopId");
        String goodsId = request.get("goodsId");
        long cursor = number(request, "lastTime", 1);
        List<JsonObject> rows = moves(shop, goodsId, number(request, "starttime", 0), number(request, "endtime", Long.MAX_VALUE));
        java.util.Collections.reverse(rows);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        Long last = null;
        for (JsonObject m : rows) {
            long t = m.get("time").getAsLong();
            if ((cursor == 1 || t < cursor) && list.size() < PAGE_SIZE) {
                BigDecimal num = m.get("num").getAsBigDecimal();
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", goodsId);
                o.addProperty("operationType", num.signum() > 0 ? "入库" : "出库");
                o.addProperty("adjustNum", num);
                o.addProperty("stockBalance", stockAt(shop, goodsId, t));
                o.addProperty("opTime", format.format(new Date(t)));
                o.addProperty("businessTime", t);
                list.add(o);
                last = t;
            }
        }
        JsonObject reply = RetailServer.success();
        for (JsonObject m : reports.stockMoves) {
            if (m.get("goodsId").getAsString().equals(goodsId)) {
                JsonObject goods = new JsonObject();
                goods.addProperty("name", m.get("goodsName").getAsString());
                goods.addProperty("innercode", m.get("innerCode").getAsString());
                goods.add("colorName", m.get("colorName"));
                goods.add("sizeName", m.get("sizeName"));
                goods.addProperty("barcode", m.get("barCode").getAsString());
                reply.add("goods", goods);
                break;
            }
        }
        reply.add("stockChangeLogGoods", list);
        if (last != null) {
            reply.addProperty("lastTime", last);
        }
        return reply;
    }

    /** The order's goods amount (without freight). */
    private static BigDecimal goodsAmount(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement l : order.getAsJsonArray("lines")) {
            total = total.add(l.getAsJsonObject().get("goodsPrice").getAsBigDecimal()
                    .multiply(l.getAsJsonObject().get("sum").getAsBigDecimal()));
        }
        return total;
    }

    /** The supply orders of the request's shop or organization (see ReportService.inScope) made in [from, to), newest first. */
    private List<JsonObject> orders(RetailServer.Request request, long from, long to) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : supplyOrders) {
            long t = o.get("createTime").getAsLong();
            if (reports.inScope(o.get("shopId").getAsString(), request) && t >= from && t < to) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return rows;
    }

    /**
     * shopId, startTime, lastTime (ms; the span's end on the first page, then the cursor given back), isAll (the first
     * page: with the span's count and amount): the shop's supply orders, newest first.
     */
    private JsonElement supplyList(RetailServer.Request request) {
        List<JsonObject> rows = orders(request, number(request, "startTime", 0),
                number(request, "lastTime", Long.MAX_VALUE));
        JsonObject reply = RetailServer.success();
        if ("true".equals(request.get("isAll"))) {
            BigDecimal all = BigDecimal.ZERO;
            for (JsonObject o : rows) {
                all = all.add(goodsAmount(o));
            }
            reply.addProperty("count", rows.size());
            reply.addProperty("allMoney", all);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            JsonObject row = new JsonObject();
            row.add("supplyGoodsId", o.get("supplyGoodsId"));
            row.add("supplyGoodsNo", o.get("supplyGoodsNo"));
            row.add("createTime", o.get("createTime"));
            row.add("freight", o.get("freight"));
            row.addProperty("totalPrice", goodsAmount(o));
            list.add(row);
            reply.add("lastTime", o.get("createTime"));
        }
        reply.add("supplyGoodsList", list);
        return reply;
    }

    /** supplyGoodsId: the order's goods lines (goods shown from extendFields). */
    private JsonElement supplyDetail(RetailServer.Request request) {
        for (JsonObject o : supplyOrders) {
            if (o.get("supplyGoodsId").getAsString().equals(request.get("supplyGoodsId"))) {
                JsonArray list = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject goods = new JsonObject();
                    goods.add("goodsName", l.get("goodsName"));
                    goods.add("innerCode", l.get("innerCode"));
                    goods.add("skuInfo", l.get("skuInfo"));
                    JsonObject row = new JsonObject();
                    row.add("goodsPrice", l.get("goodsPrice"));
                    row.add("sum", l.get("sum"));
                    row.addProperty("totalPrice", l.get("goodsPrice").getAsBigDecimal().multiply(l.get("sum").getAsBigDecimal()));
                    row.addProperty("extendFields", goods.toString());
                    list.add(row);
                }
                JsonObject reply = RetailServer.success();
                reply.add("supplyGoodsDetailList", list);
                return reply;
            }
        }
        return RetailServer.fail("配送单不存在");
    }

    /** shopId, startTime, endTime (ms): the span's supply orders summed (goods amount, freight, profit over cost). */
    private JsonElement supplyDaily(RetailServer.Request request) {
        List<JsonObject> rows = orders(request, number(request, "startTime", 0),
                number(request, "endTime", Long.MAX_VALUE - 1) + 1);
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal profit = BigDecimal.ZERO;
        for (JsonObject o : rows) {
            amount = amount.add(goodsAmount(o));
            freight = freight.add(o.get("freight").getAsBigDecimal());
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                profit = profit.add(l.get("goodsPrice").getAsBigDecimal().subtract(l.get("costPrice").getAsBigDecimal())
                        .multiply(l.get("sum").getAsBigDecimal()));
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("supplyAmount", amount);
        vo.addProperty("freight", freight);
        vo.addProperty("totalSupplyAmount", amount.add(freight));
        vo.addProperty("totalProfit", profit);
        vo.addProperty("supplyOrderNumber", rows.size());
        JsonObject reply = RetailServer.success();
        reply.add("supplyReportVo", vo);
        return reply;
    }

    /**
     * shopId, findType (MIDDLE_CATEGORY/SEX/YEAR/SEASON), lastTime (a time on the first page, then the position
     * given back) or yearSort (9999 first, then the last year given back): the shop's stock summed by that
     * attribute, goods without it under 未知 last (hasUnknown once given).
     */
    private JsonElement stockCollect(RetailServer.Request request) {
        String type = request.get("findType");
        int[] total = {0};
        List<String[]> rows = collect(request.get("shopId"), type, total);
        boolean anyUnknown = !rows.isEmpty() && "未知".equals(rows.get(rows.size() - 1)[0]);
        int start;
        if ("YEAR".equals(type)) {
            String before = request.get("yearSort");
            start = 0;
            while (before != null && !"9999".equals(before) && start < rows.size()
                    && !rows.get(start)[0].equals(before)) {
                start++;
            }
            start = before == null || "9999".equals(before) ? 0 : start + 1;
        } else {
            long cursor = number(request, "lastTime", 0);
            start = cursor > rows.size() ? 0 : (int) cursor;
        }
        JsonArray list = new JsonArray();
        int end = Math.min(rows.size(), start + PAGE_SIZE);
        for (int i = start; i < end; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", rows.get(i)[0]);
            o.addProperty("num", rows.get(i)[1]);
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        reply.add("stockCollectList", list);
        reply.addProperty("stockCollectSum", total[0]);
        reply.addProperty("hasUnknown", anyUnknown && end == rows.size());
        reply.addProperty("lastTime", end);
        if (end > start) {
            reply.addProperty("yearSort", rows.get(end - 1)[0]);
        }
        return reply;
    }

    /** The shop's stock summed by the attribute (findType), goods without it under 未知 last; total[0] the sum of all. */
    private List<String[]> collect(String shop, String type, int[] total) {
        Map<String, Integer> groups = new java.util.TreeMap<String, Integer>("YEAR".equals(type)
                ? java.util.Collections.reverseOrder() : null);
        int unknown = 0;
        boolean anyUnknown = false;
        for (JsonObject m : reports.stockMoves) {
            if (!m.get("shopId").getAsString().equals(shop)) {
                continue;
            }
            JsonObject a = goodsAttributes.get(m.get("goodsId").getAsString());
            int num = m.get("num").getAsInt();
            total[0] += num;
            if (a == null || !a.has(type)) {
                unknown += num;
                anyUnknown = true;
            } else {
                groups.merge(a.get(type).getAsString(), num, Integer::sum);
            }
        }
        List<String[]> rows = new ArrayList<String[]>();
        for (Map.Entry<String, Integer> e : groups.entrySet()) {
            rows.add(new String[] {e.getKey(), String.valueOf(e.getValue())});
        }
        if (anyUnknown) {
            rows.add(new String[] {"未知", String.valueOf(unknown)});
        }
        return rows;
    }

    /** email, shopId, findType: the stock summary to be mailed (kept with the export requests of the report stand-in). */
    private JsonElement stockCollectExport(RetailServer.Request request) {
        String email = request.get("email");
        if (email == null || !email.contains("@")) {
            return RetailServer.fail("邮箱格式不正确");
        }
        JsonObject export = new JsonObject();
        export.addProperty("report", "stockCollect");
        export.addProperty("email", email);
        export.addProperty("shopId", request.get("shopId"));
        export.addProperty("findType", request.get("findType"));
        export.addProperty("rows", collect(request.get("shopId"), request.get("findType"), new int[1]).size());
        reports.exports.add(export);
        return RetailServer.success();
    }

    /** email, shopId, the span: the report of those rows to be mailed (kept with the export requests of the report stand-in). */
    private JsonElement export(RetailServer.Request request, String report, int rows) {
        String email = request.get("email");
        if (email == null || !email.contains("@")) {
            return RetailServer.fail("邮箱格式不正确");
        }
        JsonObject export = new JsonObject();
        export.addProperty("report", report);
        export.addProperty("email", email);
        export.addProperty("shopId", request.get("shopId"));
        export.addProperty("rows", rows);
        reports.exports.add(export);
        return RetailServer.success();
    }
}
