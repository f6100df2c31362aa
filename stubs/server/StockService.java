// Stock requests of the backend stand-in (server.RetailServer): warehouses, cost-price adjustment bills, the cost-price change log, stock query and stock check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockService {
    static final int PAGE = 20;

    private final ServerData data;
    private RetailServer server;
    /** The catalogue of GoodsService (goodsId, goodsName, barCode, innerCode, styleCode, spell, costPrice...), by goodsId. */
    private final GoodsService catalogue;
    private final Map<String, JsonObject> goods;
    /** Cost-price changes: goodsId, shopId, opTime, beforeCostPrice, laterCostPrice, billsNo, opUser, staffId. */
    public final List<JsonObject> costChanges = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
    /** Cost-price bills (CostPriceAdjustVo fields) by bill number, with their lines (StockAdjustDetailVo). */
    public final Map<String, JsonObject> costBills = new LinkedHashMap<String, JsonObject>();
    public final Map<String, List<JsonObject>> costBillLines = new LinkedHashMap<String, List<JsonObject>>();
    /** Warehouses (WareHouseVo fields, with provinceId, cityId, countryId of the stand-in's areas, and the entityId of the shop or chain that holds them) by wareHouseId. */
    public final Map<String, JsonObject> wareHouses = new LinkedHashMap<String, JsonObject>();
    /** The shops (AllShopVo fields) that each warehouse supplies, by wareHouseId. */
    public final Map<String, JsonArray> wareHouseShops = new LinkedHashMap<String, JsonArray>();
    /** Cost-price adjustment reasons: typeVal to typeName. */
    public final Map<String, String> costReasons = new LinkedHashMap<String, String>();
    /** Bill numbers sent for export, by the e-mail address. */
    public final Map<String, List<String>> exports = new LinkedHashMap<String, List<String>>();
    /** Cost prices that the shop's confirmed bills set: shop id to goodsId to cost price (else the catalogue's costPrice). */
    public final Map<String, Map<String, BigDecimal>> costs = new LinkedHashMap<String, Map<String, BigDecimal>>();
    /** Stock on hand: shop or warehouse id to goodsId to count. */
    public final Map<String, Map<String, BigDecimal>> stock = new LinkedHashMap<String, Map<String, BigDecimal>>();
    /** Stock check exports asked for: kind (checkStock / checkStockRecord) and the parameters sent. */
    public final List<JsonObject> checkExports = new ArrayList<JsonObject>();
    /** Stock adjustment bills (StockAdjustVo fields) by adjustCode, with their goods lines (StockAdjustDetailVo fields). */
    public final Map<String, JsonObject> adjustBills = new LinkedHashMap<String, JsonObject>();
    public final Map<String, List<JsonObject>> adjustLines = new LinkedHashMap<String, List<JsonObject>>();
    /** The micro-shop's saleable (virtual) stock: shop id to goodsId to count. */
    public final Map<String, Map<String, BigDecimal>> virtualStock = new LinkedHashMap<String, Map<String, BigDecimal>>();
    private int nextNo = 1;
    private int nextReason = 1;

    public StockService(ServerData data, GoodsService catalogue) {
        this.data = data;
        this.catalogue = catalogue;
        this.goods = catalogue.goods;
        ServerData.Shop shop = data.shops.values().iterator().next();
        setStock(shop.shopId, "SG001", 6);
        setStock(shop.shopId, "SG003", 5);
        setStock(shop.shopId, "SG004", 12);
        setStock(shop.shopId, "SG005", 8);
        setStock(shop.shopId, "SG006", 3);
        setStock("W001", "SG001", 30);
        long now = System.currentTimeMillis();
        costChanges.add(change("SG001", shop.shopId, now - 60000L, "80.00", "85.00", "CP20000001"));
        costChanges.add(change("SG003", shop.shopId, now - 120000L, "100.00", "110.00", "CP20000001"));
        costChanges.add(change("SG002", shop.shopId, now - 40L * 86400000L, "82.00", "85.00", "CP20000000"));

        JsonObject bill = new JsonObject();
        bill.addProperty("costPriceOpNo", "CP20000001");
        bill.addProperty("billsStatus", 3);
        bill.addProperty("createTime", now - 120000L);
        bill.addProperty("opName", "张三");
        bill.addProperty("opStaffId", "0001");
        bill.addProperty("memo", "新季进价上调");
        bill.addProperty("shopId", shop.shopId);
        bill.addProperty("shopType", 1);
        bill.addProperty("lastVer", 1);
        bill.addProperty("shopName", shop.name);
        bill.addProperty("shopOrOrgId", shop.shopId);
        costBills.put("CP20000001", bill);
        List<JsonObject> lines = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
        lines.add(line(goods.get("SG001"), "80.00", "85.00"));
        lines.add(line(goods.get("SG003"), "100.00", "110.00"));
        costBillLines.put("CP20000001", lines);

        addReason("进价变动");
        addReason("供应商调价");

        addWareHouse("W001", "总仓", "CK001", shop.address, "张三", "13800000000");
        addWareHouse("W002", "城东分仓", "CK002", "杭州市上城区解放路8号", "李四", "13900000000");
        ServerData.Organization head = data.organizations.get("O0001");
        if (head != null) {
            // the chain's head office holds a warehouse of its own
            addWareHouse("W101", "总部仓", "CK100", "杭州市上城区解放路4号", "赵六", "13700000000");
            wareHouses.get("W101").addProperty("orgId", head.id);
            wareHouses.get("W101").addProperty("orgName", head.name);
            wareHouses.get("W101").addProperty("entityId", head.entityId);
        }
        JsonObject served = new JsonObject();
        served.addProperty("shopId", shop.shopId);
        served.addProperty("shopName", shop.name);
        served.addProperty("code", shop.code);
        served.addProperty("shopType", 1);
        wareHouseShops.get("W001").add(served);
    }

    public void register(RetailServer server) {
        this.server = server;
        String base = RetailServer.BASE;
        server.route(base + "costPriceChangeLog/list", this::costChangeList);
        server.route(base + "costPriceChangeLog/detail", this::costChangeDetail);
        server.route(base + "wareHouse/getOrgWareHouse", this::orgWareHouse);
        server.route(base + "costPriceOpBills/list", this::costBillList);
        server.route(base + "costPriceOpBills/detail", this::costBillDetail);
        server.route(base + "costPriceOpBills/save", this::costBillSave);
        server.route(base + "costPriceOpBills/saveCostPriceOpDetail", this::costBillOperate);
        server.route(base + "costPriceOpBills/delete", this::costBillDelete);
        server.route(base + "costPriceOpBills/costReasonList", this::costReasonList);
        server.route(base + "costPriceOpBills/addCostReason", this::costReasonAdd);
        server.route(base + "costPriceOpBills/deleteCostReason", this::costReasonDelete);
        server.route(base + "costPriceOpBills/export", this::costBillExport);
        server.route(base + "costPriceOpBills/styleCostPriceOpDetail", this::costBillStyleGoods);
        server.route(base + "costPriceOpBills/checkGoods", this::costBillCheckGoods);
        server.route(base + "warehouse/getwarehouselist", this::wareHouseList);
        server.route(base + "warehouse/detail", this::wareHouseDetail);
        server.route(base + "warehouse/delete", this::wareHouseDelete);
        server.route(base + "warehouse/save", this::wareHouseSave);
        server.route(base + "wareHouse/wareHouseExistLogistics", this::wareHouseHasRecord);
        server.route(base + "pack/queryDetail", this::styleStock);
        server.route(base + "select/stockAdjustSave", this::adjustSave);
        server.route(base + "select/stockAdjustDetail", this::adjustDetail);
        server.route(base + "select/stockAdjustSaveDetail", this::adjustOperate);
        server.route(base + "select/stockAdjustCheckGoods", this::adjustCheckGoods);
        server.route(base + "select/stockAdjustDelete", this::adjustDelete);
        server.route(base + "logistics/adjustGoods", this::adjustStyleGoods);
        server.route(base + "virtualstorelist", this::virtualList);
        server.route(base + "virtualstoredetail", this::virtualDetail);
        server.route(base + "savevirtualstore", this::virtualSave);
        server.route(base + "save/virtualStoreV1", this::virtualSave);
        server.route(base + "batchvirtualstorerange", this::virtualRange);
        server.route(base + "stock/checkDownloadGoods", this::checkGoods);
        server.route(base + "checkStock/exportExcel", this::checkExport);
        server.route(base + "checkStockRecord/exportExcel", this::checkExport);
    }

    private void setStock(String shopId, String goodsId, int count) {
        setStock(shopId, goodsId, new BigDecimal(count));
    }

    private void setStock(String shopId, String goodsId, BigDecimal count) {
        Map<String, BigDecimal> held = stock.get(shopId);
        if (held == null) {
            held = new LinkedHashMap<String, BigDecimal>();
            stock.put(shopId, held);
        }
        held.put(goodsId, count);
    }

    private JsonObject change(String goodsId, String shopId, long time, String before, String later, String billsNo) {
        JsonObject c = new JsonObject();
        c.addProperty("goodsId", goodsId);
        c.addProperty("shopId", shopId);
        c.addProperty("time", time);
        c.addProperty("opTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        c.addProperty("beforeCostPrice", new BigDecimal(before));
        c.addProperty("laterCostPrice", new BigDecimal(later));
        c.addProperty("difCostPrice", new BigDecimal(later).subtract(new BigDecimal(before)));
        c.addProperty("billsNo", billsNo);
        c.addProperty("opUser", "张三");
        c.addProperty("staffId", "0001");
        c.addProperty("changeType", "成本价调整");
        return c;
    }

    private static JsonObject line(JsonObject g, String before, String later) {
        JsonObject l = new JsonObject();
        for (String key : new String[] {"goodsId", "goodsName", "barCode", "innerCode", "styleCode"}) {
            l.add(key, g.get(key));
        }
        l.addProperty("goodsType", 1);
        l.addProperty("beforeCostPrice", new BigDecimal(before));
        l.addProperty("laterCostPrice", new BigDecimal(later));
        l.addProperty("operateType", "edit");
        return l;
    }

    private void addWareHouse(String id, String name, String code, String address, String linkMan, String mobile) {
        JsonObject w = new JsonObject();
        w.addProperty("wareHouseId", id);
        w.addProperty("wareHouseName", name);
        w.addProperty("wareHouseCode", code);
        w.addProperty("orgId", data.shops.values().iterator().next().shopId);
        w.addProperty("orgName", data.shops.values().iterator().next().name);
        w.addProperty("entityId", data.shops.values().iterator().next().entityId);
        w.addProperty("provinceId", "33");
        w.addProperty("cityId", "3301");
        w.addProperty("countryId", "330106");
        w.addProperty("address", address);
        w.addProperty("linkMan", linkMan);
        w.addProperty("mobile", mobile);
        w.addProperty("lastVer", 1);
        wareHouses.put(id, w);
        wareHouseShops.put(id, new JsonArray());
    }

    /** The goods of the keyword: findType 1 inner code, 2 bar code, 3 style code, 4 spell; else bar code or name. */
    private static boolean matches(JsonObject g, String keyWord, String findType) {
        if (keyWord == null || keyWord.isEmpty()) {
            return true;
        }
        String field = "1".equals(findType) ? "innerCode" : "2".equals(findType) ? "barCode"
                : "3".equals(findType) ? "styleCode" : "4".equals(findType) ? "spell" : null;
        if (field != null) {
            return g.has(field) && g.get(field).getAsString().toUpperCase().contains(keyWord.toUpperCase());
        }
        return g.get("barCode").getAsString().contains(keyWord) || g.get("goodsName").getAsString().contains(keyWord);
    }

    private static int page(RetailServer.Request request) {
        String page = request.get("currentPage");
        return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
    }

    private static long number(String value, long absent) {
        return value == null || value.isEmpty() ? absent : Long.parseLong(value);
    }

    private static <T> List<T> pageOf(List<T> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** The goods whose cost price changed in the shop within startTime..endTime (ms), a page of StockChangeLogVo. */
    JsonElement costChangeList(RetailServer.Request request) {
        long from = number(request.get("startTime"), 0);
        long to = number(request.get("endTime"), Long.MAX_VALUE);
        String shopId = request.get("shopId");
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<String> seen = new ArrayList<String>();
        for (JsonObject c : costChanges) {
            long time = c.get("time").getAsLong();
            JsonObject g = goods.get(c.get("goodsId").getAsString());
            if (!c.get("shopId").getAsString().equals(shopId) || time < from || time > to
                    || seen.contains(g.get("goodsId").getAsString())
                    || !matches(g, request.get("findParameter"), request.get("findType"))) {
                continue;
            }
            seen.add(g.get("goodsId").getAsString());
            found.add(costed(shopId, g));
        }
        JsonObject reply = RetailServer.success();
        reply.add("costPriceChangeLogList", array(pageOf(found, page(request))));
        return reply;
    }

    /** The cost-price changes of one goods within startTime..endTime, newest first. */
    JsonElement costChangeDetail(RetailServer.Request request) {
        long from = number(request.get("starttime"), number(request.get("startTime"), 0));
        long to = number(request.get("endtime"), number(request.get("endTime"), Long.MAX_VALUE));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : costChanges) {
            long time = c.get("time").getAsLong();
            if (c.get("goodsId").getAsString().equals(request.get("goodsId")) && time >= from && time <= to
                    && (request.get("shopId") == null || c.get("shopId").getAsString().equals(request.get("shopId")))) {
                found.add(0, c.deepCopy());
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("detailList", array(pageOf(found, page(request))));
        JsonObject g = goods.get(request.get("goodsId"));
        if (g != null) {
            reply.add("goods", costed(shopOf(request), g));
        }
        return reply;
    }

    /** The login's default warehouse (the first one the session's shop holds). */
    JsonElement orgWareHouse(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        Map<String, JsonObject> own = ownWareHouses(request);
        JsonObject w = own.isEmpty() ? null : own.values().iterator().next();
        reply.addProperty("wareHouseId", w == null ? "" : w.get("wareHouseId").getAsString());
        reply.addProperty("wareHouseName", w == null ? "" : w.get("wareHouseName").getAsString());
        return reply;
    }

    /** Bills of the shop, of billsStatus (0 all), adjustDate (yyyy-MM-dd) and bill-number part, newest first. */
    JsonElement costBillList(RetailServer.Request request) {
        String shopId = request.get("shopId");
        String status = request.get("billsStatus");
        String date = request.get("adjustDate");
        String no = request.get("costPriceOpNo");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject b : costBills.values()) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(b.get("createTime").getAsLong()));
            if ((shopId == null || shopId.isEmpty() || shopId.equals(b.get("shopId").getAsString()))
                    && (status == null || "0".equals(status) || status.equals(b.get("billsStatus").getAsString()))
                    && (date == null || date.isEmpty() || date.equals(day))
                    && (no == null || b.get("costPriceOpNo").getAsString().contains(no))) {
                found.add(0, b);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("costPriceOpBillsVoList", array(pageOf(found, page(request))));
        reply.addProperty("currentPage", page(request));
        return reply;
    }

    JsonElement costBillDetail(RetailServer.Request request) {
        JsonObject bill = costBills.get(request.get("costPriceOpNo"));
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("costPriceOpBillsVo", bill);
        reply.add("costPriceOpDetailVoList", array(costBillLines.get(bill.get("costPriceOpNo").getAsString())));
        return reply;
    }

    /** Saves a bill's header; a bill without number is created unsubmitted. AdjustSaveBo out. */
    JsonElement costBillSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        String no = request.get("costPriceOpNo");
        JsonObject bill = no == null || no.isEmpty() ? null : costBills.get(no);
        if (no != null && !no.isEmpty() && bill == null) {
            return RetailServer.fail("单据不存在");
        }
        if (bill == null) {
            no = "CP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextNo++);
            String shopId = request.get("shopId");
            bill = new JsonObject();
            bill.addProperty("costPriceOpNo", no);
            bill.addProperty("billsStatus", 1);
            bill.addProperty("createTime", System.currentTimeMillis());
            bill.addProperty("opName", session == null ? "" : session.user.name);
            bill.addProperty("opStaffId", session == null ? "" : session.user.staffId);
            bill.addProperty("shopId", shopId);
            bill.addProperty("shopOrOrgId", shopId);
            bill.addProperty("shopName", session == null ? "" : session.user.shop.name);
            bill.addProperty("lastVer", 0);
            costBills.put(no, bill);
            costBillLines.put(no, new java.util.concurrent.CopyOnWriteArrayList<JsonObject>());
        }
        bill.addProperty("memo", request.get("memo"));
        if (request.get("shopType") != null) {
            bill.addProperty("shopType", Short.parseShort(request.get("shopType")));
        }
        bill.addProperty("lastVer", bill.get("lastVer").getAsLong() + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("costPriceOpNo", no);
        reply.addProperty("costShopId", bill.get("shopId").getAsString());
        reply.addProperty("lastVer", bill.get("lastVer").getAsLong());
        reply.add("billsOpLogVoList", new JsonArray());
        return reply;
    }

    /**
     * The lines and status of a bill: opType 1 save, 2 submit (a single shop's bill is adjusted at
     * once), 3 confirm, 4 refuse (status only). Adjusting applies the later cost prices and logs them.
     */
    JsonElement costBillOperate(RetailServer.Request request) {
        JsonObject bill = costBills.get(request.get("costPriceOpNo"));
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        int opType = Integer.parseInt(request.get("opType"));
        List<JsonObject> lines = costBillLines.get(bill.get("costPriceOpNo").getAsString());
        if (!"1".equals(request.get("modifyStatusOnly")) && request.params.get("costPriceOpDetailList") != null
                && request.params.get("costPriceOpDetailList").isJsonArray()) {
            for (JsonElement e : request.params.getAsJsonArray("costPriceOpDetailList")) {
                JsonObject sent = e.getAsJsonObject();
                String goodsId = sent.get("goodsId").getAsString();
                String op = sent.has("operateType") && !sent.get("operateType").isJsonNull()
                        ? sent.get("operateType").getAsString() : "add";
                lines.removeIf(l -> l.get("goodsId").getAsString().equals(goodsId));
                if (!"del".equals(op)) {
                    JsonObject l = sent.deepCopy();
                    l.addProperty("operateType", "edit");
                    lines.add(l);
                }
            }
        }
        ServerData.Session session = data.session(request);
        int status = opType == 1 ? 1 : opType == 2 ? (session != null && session.user.shop.entityModel == 2 ? 2 : 3)
                : opType == 3 ? 3 : 4;
        bill.addProperty("billsStatus", status);
        bill.addProperty("memo", request.get("memo"));
        bill.addProperty("lastVer", bill.get("lastVer").getAsLong() + 1);
        if (status == 3) {
            for (JsonObject l : lines) {
                JsonObject g = goods.get(l.get("goodsId").getAsString());
                if (g == null || !l.has("laterCostPrice") || l.get("laterCostPrice").isJsonNull()) {
                    continue;
                }
                String shopId = bill.get("shopId").getAsString();
                String before = cost(shopId, g).toPlainString();
                String later = l.get("laterCostPrice").getAsString();
                JsonObject c = change(g.get("goodsId").getAsString(), shopId,
                        System.currentTimeMillis(), before, later, bill.get("costPriceOpNo").getAsString());
                if (session != null) {
                    c.addProperty("opUser", session.user.name);
                    c.addProperty("staffId", session.user.staffId);
                }
                costChanges.add(c);
                costs.computeIfAbsent(shopId, k -> new LinkedHashMap<String, BigDecimal>())
                        .put(g.get("goodsId").getAsString(), new BigDecimal(later));
            }
        }
        return RetailServer.success();
    }

    JsonElement costBillDelete(RetailServer.Request request) {
        String no = request.get("costPriceOpNo");
        JsonObject bill = no == null ? null : costBills.get(no);
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        if (bill.get("billsStatus").getAsInt() == 3) {
            return RetailServer.fail("已调整的单据不能删除");
        }
        costBills.remove(no);
        costBillLines.remove(no);
        return RetailServer.success();
    }

    private void addReason(String name) {
        costReasons.put(String.valueOf(nextReason++), name);
    }

    /** The reasons as typeVal/typeName maps (StockAdjustReasonBo.reasonList). */
    JsonElement costReasonList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : costReasons.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("typeVal", e.getKey());
            r.addProperty("typeName", e.getValue());
            list.add(r);
        }
        JsonObject reply = RetailServer.success();
        reply.add("reasonList", list);
        return reply;
    }

    JsonElement costReasonAdd(RetailServer.Request request) {
        String name = request.get("typeName");
        if (name == null || name.trim().isEmpty()) {
            return RetailServer.fail("请输入调整原因");
        }
        if (costReasons.containsValue(name.trim())) {
            return RetailServer.fail("调整原因已存在");
        }
        addReason(name.trim());
        return RetailServer.success();
    }

    JsonElement costReasonDelete(RetailServer.Request request) {
        return costReasons.remove(request.get("typeVal")) == null ? RetailServer.fail("调整原因不存在")
                : RetailServer.success();
    }

    /**
     * SkcGoodsStyleBo: the catalogue's style of styleCode by colour and size, each goods with its cost price
     * now (beforeCostPrice, costPriceCount) and the bill's later one (costPriceOpNo) when it holds the goods.
     */
    synchronized JsonElement costBillStyleGoods(RetailServer.Request request) {
        JsonObject known = catalogue.styleOfCode(request.get("styleCode"));
        if (known == null) {
            return RetailServer.fail("款式不存在");
        }
        List<JsonObject> lines = costBillLines.get(request.get("costPriceOpNo"));
        JsonObject bill = costBills.get(request.get("costPriceOpNo"));
        String shopId = bill == null ? shopOf(request) : bill.get("shopId").getAsString();
        JsonObject style = new JsonObject();
        for (String key : new String[] {"styleId", "styleCode", "styleName", "hangTagPrice"}) {
            style.add(key, known.get(key));
        }
        Map<String, JsonObject> colours = new LinkedHashMap<String, JsonObject>();
        for (JsonObject g : catalogue.goodsOfStyle(known.get("styleId").getAsString())) {
            JsonObject skc = colours.get(g.get("goodsColor").getAsString());
            if (skc == null) {
                skc = new JsonObject();
                skc.add("colorVal", g.get("goodsColor"));
                skc.add("colorNumber", g.get("colorNumber"));
                skc.add("sizeList", new JsonArray());
                colours.put(g.get("goodsColor").getAsString(), skc);
            }
            JsonObject size = new JsonObject();
            size.add("goodsId", g.get("goodsId"));
            size.add("sizeVal", g.get("goodsSize"));
            size.addProperty("hasStore", 1);
            size.addProperty("beforeCostPrice", cost(shopId, g));
            size.addProperty("costPriceCount", cost(shopId, g));
            size.addProperty("costPrice", cost(shopId, g));
            for (int i = 0; lines != null && i < lines.size(); i++) {
                if (lines.get(i).get("goodsId").getAsString().equals(g.get("goodsId").getAsString())) {
                    size.add("laterCostPrice", lines.get(i).get("laterCostPrice"));
                }
            }
            skc.getAsJsonArray("sizeList").add(size);
        }
        style.add("skcList", array(new ArrayList<JsonObject>(colours.values())));
        JsonObject reply = RetailServer.success();
        reply.add("skcGoodsStyleVo", style);
        return reply;
    }

    /** LogisticsCheckGoodsBo: code MS_MSI_000004 when none of the lines' goods is in the catalogue, MS_MSI_000005 when some are not. */
    synchronized JsonElement costBillCheckGoods(RetailServer.Request request) {
        JsonElement sent = request.params.get("costPriceOpDetailList");
        int lines = 0;
        int gone = 0;
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                lines++;
                if (!line.has("goodsId") || line.get("goodsId").isJsonNull() || !goods.containsKey(line.get("goodsId").getAsString())) {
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

    /** Records the bills to send to the e-mail address. */
    JsonElement costBillExport(RetailServer.Request request) {
        String email = request.get("email");
        JsonElement sent = request.params.get("costPriceOpNoList");
        if (email == null || email.isEmpty() || sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return RetailServer.fail("请选择要导出的单据");
        }
        List<String> numbers = new ArrayList<String>();
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!costBills.containsKey(e.getAsString())) {
                return RetailServer.fail("单据不存在");
            }
            numbers.add(e.getAsString());
        }
        exports.put(email, numbers);
        return RetailServer.success();
    }

    /** The warehouses of the session's shop or chain (its entityId), by wareHouseId. */
    private Map<String, JsonObject> ownWareHouses(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        Map<String, JsonObject> own = new LinkedHashMap<String, JsonObject>();
        for (JsonObject w : wareHouses.values()) {
            if (session != null && session.user.shop.entityId.equals(w.get("entityId").getAsString())) {
                own.put(w.get("wareHouseId").getAsString(), w);
            }
        }
        return own;
    }

    /** The session's warehouses whose name or code holds keyWord, a page of WareHouseVo. */
    JsonElement wareHouseList(RetailServer.Request request) {
        String keyWord = request.get("keyWord");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject w : ownWareHouses(request).values()) {
            if (keyWord == null || keyWord.isEmpty() || w.get("wareHouseName").getAsString().contains(keyWord)
                    || w.get("wareHouseCode").getAsString().contains(keyWord)) {
                found.add(w);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("wareHouseList", array(pageOf(found, page(request))));
        reply.addProperty("lastCreateTime", System.currentTimeMillis());
        return reply;
    }

    JsonElement wareHouseDetail(RetailServer.Request request) {
        JsonObject w = ownWareHouses(request).get(request.get("wareHouseId"));
        if (w == null) {
            return RetailServer.fail("仓库不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("wareHouse", w);
        reply.add("addressList", server.settings.areas);
        reply.add("allShopVoList", wareHouseShops.get(w.get("wareHouseId").getAsString()));
        return reply;
    }

    JsonElement wareHouseDelete(RetailServer.Request request) {
        if (!ownWareHouses(request).containsKey(request.get("wareHouseId"))) {
            return RetailServer.fail("仓库不存在");
        }
        wareHouseShops.remove(request.get("wareHouseId"));
        return wareHouses.remove(request.get("wareHouseId")) == null ? RetailServer.fail("仓库不存在")
                : RetailServer.success();
    }

    /** Adds (operateType add) or updates a warehouse of the session from the WareHouseVo sent; codes are unique to the shop or chain. */
    synchronized JsonElement wareHouseSave(RetailServer.Request request) {
        JsonElement sent = request.params.get("wareHouse");
        if (sent == null || !sent.isJsonObject()) {
            return RetailServer.fail("仓库信息不能为空");
        }
        JsonObject w = sent.getAsJsonObject().deepCopy();
        boolean add = "add".equals(request.get("operateType"));
        String id = add ? null : w.has("wareHouseId") && !w.get("wareHouseId").isJsonNull() ? w.get("wareHouseId").getAsString() : null;
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Map<String, JsonObject> own = ownWareHouses(request);
        JsonObject old = id == null ? null : own.get(id);
        if (!add && old == null) {
            return RetailServer.fail("仓库不存在");
        }
        String code = w.has("wareHouseCode") ? w.get("wareHouseCode").getAsString() : "";
        for (JsonObject other : own.values()) {
            if (other != old && code.equals(other.get("wareHouseCode").getAsString())) {
                return RetailServer.fail("仓库编号已存在");
            }
        }
        if (add) {
            id = "W" + String.format("%03d", wareHouses.size() + 1);
            while (wareHouses.containsKey(id)) {
                id = id + "1";
            }
            w.addProperty("lastVer", 1);
        } else {
            w.addProperty("lastVer", old.get("lastVer").getAsInt() + 1);
        }
        w.addProperty("wareHouseId", id);
        w.addProperty("entityId", session.user.shop.entityId);
        wareHouses.put(id, w);
        JsonArray shops = add ? new JsonArray() : wareHouseShops.get(id);
        JsonElement sentShops = request.params.get("allShopVoList");
        if (sentShops != null && sentShops.isJsonArray()) {
            for (JsonElement e : sentShops.getAsJsonArray()) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                String shopId = shop.get("shopId").getAsString();
                for (int i = shops.size() - 1; i >= 0; i--) {
                    if (shops.get(i).getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                        shops.remove(i);
                    }
                }
                if (!shop.has("operateType") || !"del".equals(shop.get("operateType").getAsString())) {
                    shop.remove("operateType");
                    shops.add(shop);
                }
            }
        }
        wareHouseShops.put(id, shops);
        return RetailServer.success();
    }

    /** hasRecord "1" when the warehouse holds stock, else "0". */
    synchronized JsonElement wareHouseHasRecord(RetailServer.Request request) {
        Map<String, BigDecimal> held = stock.get(request.get("wareHouseId"));
        JsonObject reply = RetailServer.success();
        reply.addProperty("hasRecord", held == null || held.isEmpty() ? "0" : "1");
        return reply;
    }

    /** One style (GoodsService's, by styleId) with its stock in a shop or warehouse, by colour and size (SkcGoodsStyleVo). */
    synchronized JsonElement styleStock(RetailServer.Request request) {
        String styleId = request.get("styleId");
        JsonObject known = catalogue.styles.get(styleId);
        if (known == null) {
            return RetailServer.fail("款式不存在");
        }
        Map<String, BigDecimal> held = stock.get(request.get("shopId"));
        Map<String, JsonObject> colours = new LinkedHashMap<String, JsonObject>();
        JsonObject style = new JsonObject();
        style.addProperty("styleId", styleId);
        style.add("styleCode", known.get("styleCode"));
        style.add("styleName", known.get("styleName"));
        style.add("hangTagPrice", known.get("hangTagPrice"));
        for (JsonObject g : catalogue.goodsOfStyle(styleId)) {
            String colour = g.get("goodsColor").getAsString();
            JsonObject skc = colours.get(colour);
            if (skc == null) {
                skc = new JsonObject();
                skc.addProperty("colorVal", colour);
                skc.add("sizeList", new JsonArray());
                skc.addProperty("totalCount", BigDecimal.ZERO);
                skc.addProperty("purchaseTotalMoney", BigDecimal.ZERO);
                skc.addProperty("powerTotalMoney", BigDecimal.ZERO);
                colours.put(colour, skc);
            }
            BigDecimal count = held == null ? null : held.get(g.get("goodsId").getAsString());
            JsonObject size = new JsonObject();
            size.add("goodsId", g.get("goodsId"));
            size.add("sizeVal", g.get("goodsSize"));
            size.addProperty("hasStore", count == null ? 0 : 1);
            size.addProperty("nowStore", count == null ? BigDecimal.ZERO : count);
            size.add("goodsHangTagPrice", g.get("hangTagPrice"));
            size.addProperty("goodsPowerPrice", cost(request.get("shopId"), g));
            skc.getAsJsonArray("sizeList").add(size);
            if (count != null) {
                skc.addProperty("totalCount", skc.get("totalCount").getAsBigDecimal().add(count));
                skc.addProperty("purchaseTotalMoney", skc.get("purchaseTotalMoney").getAsBigDecimal()
                        .add(count.multiply(g.get("hangTagPrice").getAsBigDecimal())));
                skc.addProperty("powerTotalMoney", skc.get("powerTotalMoney").getAsBigDecimal()
                        .add(count.multiply(cost(request.get("shopId"), g))));
            }
        }
        style.add("skcList", array(new ArrayList<JsonObject>(colours.values())));
        JsonObject reply = RetailServer.success();
        reply.add("skcGoodsStyleVo", style);
        return reply;
    }

    /** The shop's stock of the goods; a shop's plain goods (not of a style) start at the catalogue's nowStore, as the goods list shows them. */
    BigDecimal held(String shopId, String goodsId) {
        Map<String, BigDecimal> held = stock.get(shopId);
        BigDecimal count = held == null ? null : held.get(goodsId);
        JsonObject g = goods.get(goodsId);
        if (count == null && g != null && !g.has("styleId") && g.has("nowStore") && isShop(shopId)) {
            return g.get("nowStore").getAsBigDecimal();
        }
        return count == null ? BigDecimal.ZERO : count;
    }

    private boolean isShop(String shopId) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.shopId.equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal decimal(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty()
                ? o.get(name).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The name of the shop or warehouse of the id. */
    private String placeName(String id) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.shopId.equals(id)) {
                return shop.name;
            }
        }
        JsonObject w = id == null ? null : wareHouses.get(id);
        return w == null ? null : w.get("wareHouseName").getAsString();
    }

    /** AdjustSaveBo: a new bill of the shop or warehouse (no adjustCode), or the held bill's time and memo changed. */
    synchronized JsonElement adjustSave(RetailServer.Request request) {
        String code = request.get("adjustCode");
        JsonObject bill = code == null ? null : adjustBills.get(code);
        if (code != null && !code.isEmpty() && bill == null) {
            return RetailServer.fail("单据不存在");
        }
        if (bill == null) {
            String shopId = request.get("shopId");
            if (placeName(shopId) == null) {
                return RetailServer.fail("请选择门店或仓库");
            }
            code = "TZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextNo++);
            bill = new JsonObject();
            bill.addProperty("adjustCode", code);
            bill.addProperty("billStatus", 1);
            bill.addProperty("shopId", shopId);
            bill.addProperty("shopOrOrgId", shopId);
            bill.addProperty("shopName", placeName(shopId));
            bill.addProperty("shopType", wareHouses.containsKey(shopId) ? 2 : 1);
            bill.addProperty("lastVer", 0);
            adjustBills.put(code, bill);
            adjustLines.put(code, new ArrayList<JsonObject>());
        }
        bill.addProperty("createTime", number(request.get("adjustTime"), System.currentTimeMillis()));
        bill.addProperty("memo", request.get("memo"));
        bill.addProperty("lastVer", bill.get("lastVer").getAsLong() + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("adjustCode", code);
        reply.addProperty("adjustShopId", bill.get("shopId").getAsString());
        reply.addProperty("lastver", bill.get("lastVer").getAsLong());
        reply.add("billsOpLogVoList", new JsonArray());
        return reply;
    }

    /** StockAdjustDetailListBo: the bill and its lines, each with the stock now held and after the adjustment. */
    synchronized JsonElement adjustDetail(RetailServer.Request request) {
        JsonObject bill = adjustBills.get(request.get("adjustCode"));
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonObject l : adjustLines.get(bill.get("adjustCode").getAsString())) {
            JsonObject row = l.deepCopy();
            BigDecimal now = bill.get("billStatus").getAsInt() == 3 ? decimal(l, "nowStore")
                    : held(bill.get("shopId").getAsString(), l.get("goodsId").getAsString());
            row.addProperty("nowStore", now);
            row.addProperty("totalStore", now.add(decimal(l, "adjustStore")));
            lines.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("stockAdjustVo", bill);
        reply.add("stockAdjustDetailVoList", lines);
        reply.add("billsOpLogVoList", new JsonArray());
        return reply;
    }

    /**
     * The lines (stockAdjustDetailList: goodsId, adjustStore, operateType add/edit/del; a line of no goods
     * with del drops the style's lines) and status of a bill: opType 1 save, 2 submit (a single shop's bill
     * is adjusted at once), 3 confirm (the stock changes by each line), 4 refuse.
     */
    synchronized JsonElement adjustOperate(RetailServer.Request request) {
        JsonObject bill = adjustBills.get(request.get("adjustCode"));
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        if (bill.get("billStatus").getAsInt() == 3 || bill.get("billStatus").getAsInt() == 4) {
            return RetailServer.fail("单据已处理");
        }
        List<JsonObject> lines = adjustLines.get(bill.get("adjustCode").getAsString());
        JsonElement sent = request.params.get("stockAdjustDetailList");
        if (!"1".equals(request.get("modifyStatusOnly")) && sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                String op = line.has("operateType") && !line.get("operateType").isJsonNull() ? line.get("operateType").getAsString() : "";
                String goodsId = line.has("goodsId") && !line.get("goodsId").isJsonNull() ? line.get("goodsId").getAsString() : null;
                if (goodsId == null || goodsId.isEmpty()) {
                    String styleId = line.has("styleId") && !line.get("styleId").isJsonNull() ? line.get("styleId").getAsString() : null;
                    if ("del".equals(op) && styleId != null) {
                        lines.removeIf(l -> l.has("styleId") && styleId.equals(l.get("styleId").getAsString()));
                    }
                    continue;
                }
                JsonObject g = goods.get(goodsId);
                if (op.isEmpty() || g == null) {
                    continue;
                }
                lines.removeIf(l -> l.get("goodsId").getAsString().equals(goodsId));
                if (!"del".equals(op) && decimal(line, "adjustStore").signum() != 0) {
                    JsonObject l = new JsonObject();
                    JsonObject own = costed(bill.get("shopId").getAsString(), g);
                    for (String key : new String[] {"goodsId", "goodsName", "barCode", "styleId", "styleCode", "costPrice"}) {
                        if (own.has(key)) {
                            l.add(key, own.get(key));
                        }
                    }
                    l.add("styleName", g.get("goodsName"));
                    l.addProperty("goodsType", 1);
                    l.addProperty("adjustStore", decimal(line, "adjustStore"));
                    l.add("adjustReasonId", line.get("adjustReasonId"));
                    l.add("adjustReason", line.get("adjustReason"));
                    lines.add(l);
                }
            }
        }
        int opType = Integer.parseInt(request.get("opType"));
        ServerData.Session session = data.session(request);
        int status = opType == 1 ? 1 : opType == 2 ? (session != null && session.user.shop.entityModel == 2 ? 2 : 3)
                : opType == 3 ? 3 : 4;
        if (opType != 1 && lines.isEmpty()) {
            return RetailServer.fail("请添加调整商品");
        }
        if (request.get("memo") != null) {
            bill.addProperty("memo", request.get("memo"));
        }
        bill.addProperty("billStatus", status);
        bill.addProperty("lastVer", bill.get("lastVer").getAsLong() + 1);
        if (status == 3) {
            String shopId = bill.get("shopId").getAsString();
            for (JsonObject l : lines) {
                BigDecimal now = held(shopId, l.get("goodsId").getAsString());
                l.addProperty("nowStore", now);
                setStock(shopId, l.get("goodsId").getAsString(), now.add(decimal(l, "adjustStore")));
                server.reports.moveStock(shopId, l.get("goodsId").getAsString(), decimal(l, "adjustStore"));
            }
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("lastVer", bill.get("lastVer").getAsLong());
        return reply;
    }

    /** LogisticsCheckGoodsBo: code MS_MSI_000004 when none of the lines' goods is in the catalogue, MS_MSI_000005 when some are not. */
    synchronized JsonElement adjustCheckGoods(RetailServer.Request request) {
        JsonElement sent = request.params.get("stockAdjustDetailList");
        int lines = 0;
        int gone = 0;
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                lines++;
                if (!line.has("goodsId") || line.get("goodsId").isJsonNull() || !goods.containsKey(line.get("goodsId").getAsString())) {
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

    synchronized JsonElement adjustDelete(RetailServer.Request request) {
        JsonObject bill = adjustBills.get(request.get("adjustCode"));
        if (bill == null) {
            return RetailServer.fail("单据不存在");
        }
        if (bill.get("billStatus").getAsInt() == 3) {
            return RetailServer.fail("已调整的单据不能删除");
        }
        adjustBills.remove(bill.get("adjustCode").getAsString());
        adjustLines.remove(bill.get("adjustCode").getAsString());
        return RetailServer.success();
    }

    /** SkcGoodsStyleBo: the style of styleCode by colour and size, each goods with the stock of the shop, the bill's adjustment and the stock after it. */
    synchronized JsonElement adjustStyleGoods(RetailServer.Request request) {
        JsonObject known = catalogue.styleOfCode(request.get("styleCode"));
        if (known == null) {
            return RetailServer.fail("款式不存在");
        }
        List<JsonObject> lines = adjustLines.get(request.get("adjustCode"));
        String shopId = request.get("shopId");
        JsonObject style = new JsonObject();
        for (String key : new String[] {"styleId", "styleCode", "styleName", "hangTagPrice"}) {
            style.add(key, known.get(key));
        }
        Map<String, JsonObject> colours = new LinkedHashMap<String, JsonObject>();
        for (JsonObject g : catalogue.goodsOfStyle(known.get("styleId").getAsString())) {
            JsonObject skc = colours.get(g.get("goodsColor").getAsString());
            if (skc == null) {
                skc = new JsonObject();
                skc.add("colorVal", g.get("goodsColor"));
                skc.add("colorNumber", g.get("colorNumber"));
                skc.add("sizeList", new JsonArray());
                colours.put(g.get("goodsColor").getAsString(), skc);
            }
            BigDecimal now = held(shopId, g.get("goodsId").getAsString());
            BigDecimal adjust = BigDecimal.ZERO;
            for (int i = 0; lines != null && i < lines.size(); i++) {
                if (lines.get(i).get("goodsId").getAsString().equals(g.get("goodsId").getAsString())) {
                    adjust = decimal(lines.get(i), "adjustStore");
                }
            }
            JsonObject size = new JsonObject();
            size.add("goodsId", g.get("goodsId"));
            size.add("sizeVal", g.get("goodsSize"));
            size.addProperty("hasStore", 1);
            size.addProperty("nowStore", now);
            size.addProperty("adjustCount", adjust);
            size.addProperty("totalStore", now.add(adjust));
            skc.getAsJsonArray("sizeList").add(size);
        }
        style.add("skcList", array(new ArrayList<JsonObject>(colours.values())));
        JsonObject reply = RetailServer.success();
        reply.add("skcGoodsStyleVo", style);
        return reply;
    }

    private BigDecimal virtual(String shopId, String goodsId) {
        Map<String, BigDecimal> held = virtualStock.get(shopId);
        BigDecimal count = held == null ? null : held.get(goodsId);
        return count == null ? BigDecimal.ZERO : count;
    }

    /** The goods' cost price in the shop: the one its confirmed bills set, else the catalogue's (null when it has none). */
    public BigDecimal cost(String shopId, JsonObject g) {
        Map<String, BigDecimal> own = costs.get(shopId);
        BigDecimal set = own == null ? null : own.get(g.get("goodsId").getAsString());
        return set != null ? set : g.has("costPrice") ? g.get("costPrice").getAsBigDecimal() : null;
    }

    /** A copy of the goods with its cost price in the shop. */
    JsonObject costed(String shopId, JsonObject g) {
        JsonObject vo = g.deepCopy();
        if (cost(shopId, g) != null) {
            vo.addProperty("costPrice", cost(shopId, g));
        }
        return vo;
    }

    private String shopOf(RetailServer.Request request) {
        String shopId = request.get("shopId");
        ServerData.Session session = data.session(request);
        return shopId != null && !shopId.isEmpty() ? shopId : session == null ? null : session.user.shop.shopId;
    }

    /** A StockInfoVo row of the style or (style null) the goods with the shop's stock and saleable stock. */
    private JsonObject virtualRow(String shopId, JsonObject style, JsonObject g) {
        JsonObject row = new JsonObject();
        BigDecimal now = BigDecimal.ZERO;
        BigDecimal saleable = BigDecimal.ZERO;
        List<JsonObject> of = new ArrayList<JsonObject>();
        if (style != null) {
            of.addAll(catalogue.goodsOfStyle(style.get("styleId").getAsString()));
            for (String key : new String[] {"styleId", "styleCode", "styleName"}) {
                row.add(key, style.get(key));
            }
        } else {
            of.add(g);
            for (String key : new String[] {"goodsId", "goodsName", "barCode"}) {
                row.add(key, g.get(key));
            }
            row.add("goodsType", g.get("type"));
        }
        for (JsonObject one : of) {
            now = now.add(held(shopId, one.get("goodsId").getAsString()));
            saleable = saleable.add(virtual(shopId, one.get("goodsId").getAsString()));
        }
        row.addProperty("shopId", shopId);
        row.addProperty("nowStore", now);
        row.addProperty("virtualStore", saleable);
        row.addProperty("virtualStoreStatus", saleable.compareTo(now) > 0 ? 3 : 1);
        row.addProperty("microStrategy", 1);
        row.addProperty("microMode", 1);
        return row;
    }

    /**
     * VirtualStoreListResult: for an apparel shop (industry 101) the catalogue's styles whose code or name holds
     * keywords (of categoryId, year, applySex), else the goods whose name or bar code holds them, each with the
     * shop's stock and saleable stock, a page at a time.
     */
    synchronized JsonElement virtualList(RetailServer.Request request) {
        String shopId = shopOf(request);
        ServerData.Session session = data.session(request);
        boolean styles = session == null || session.user.shop.industryKind == 101;
        String key = request.get("keywords");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (styles) {
            for (JsonObject style : catalogue.styles.values()) {
                if ((key == null || key.isEmpty() || style.get("styleCode").getAsString().contains(key)
                        || style.get("styleName").getAsString().contains(key))
                        && same(request.get("categoryId"), style, "categoryId") && same(request.get("year"), style, "year")
                        && same(request.get("applySex"), style, "applySex")) {
                    rows.add(virtualRow(shopId, style, null));
                }
            }
        } else {
            for (JsonObject g : goods.values()) {
                if (!g.has("styleId") && (key == null || key.isEmpty() || g.get("goodsName").getAsString().contains(key)
                        || g.get("barCode").getAsString().contains(key)) && same(request.get("categoryId"), g, "categoryId")) {
                    rows.add(virtualRow(shopId, null, g));
                }
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("virtualStoreList", array(pageOf(rows, page(request))));
        reply.addProperty("currentPage", page(request));
        return reply;
    }

    private static boolean same(String sent, JsonObject o, String field) {
        return sent == null || sent.isEmpty() || o.has(field) && sent.equals(o.get(field).getAsString());
    }

    /** VirtualStoreDetailResult: the style of styleCode by colour and size (skcGoodsStyleVo), or the goods of goodsId (virtualStoreInfo). */
    synchronized JsonElement virtualDetail(RetailServer.Request request) {
        String shopId = shopOf(request);
        JsonObject reply = RetailServer.success();
        if (request.get("goodsId") != null) {
            JsonObject g = goods.get(request.get("goodsId"));
            if (g == null) {
                return RetailServer.fail("商品不存在");
            }
            reply.add("virtualStoreInfo", virtualRow(shopId, null, g));
            return reply;
        }
        JsonObject known = catalogue.styleOfCode(request.get("styleCode"));
        if (known == null) {
            return RetailServer.fail("款式不存在");
        }
        JsonObject style = new JsonObject();
        for (String key : new String[] {"styleId", "styleCode", "styleName", "hangTagPrice"}) {
            style.add(key, known.get(key));
        }
        Map<String, JsonObject> colours = new LinkedHashMap<String, JsonObject>();
        for (JsonObject g : catalogue.goodsOfStyle(known.get("styleId").getAsString())) {
            JsonObject skc = colours.get(g.get("goodsColor").getAsString());
            if (skc == null) {
                skc = new JsonObject();
                skc.add("colorVal", g.get("goodsColor"));
                skc.add("colorNumber", g.get("colorNumber"));
                skc.add("hangTagPrice", g.get("hangTagPrice"));
                skc.add("supplyPrice", g.get("hangTagPrice"));
                skc.addProperty("shopWeeksales", 0);
                skc.addProperty("microShopWeekSales", 0);
                skc.add("sizeList", new JsonArray());
                colours.put(g.get("goodsColor").getAsString(), skc);
            }
            BigDecimal now = held(shopId, g.get("goodsId").getAsString());
            JsonObject size = new JsonObject();
            size.add("goodsId", g.get("goodsId"));
            size.add("sizeVal", g.get("goodsSize"));
            size.addProperty("hasStore", 1);
            size.addProperty("nowStore", now);
            size.addProperty("virtualStore", virtual(shopId, g.get("goodsId").getAsString()));
            size.addProperty("lockStore", 0);
            size.addProperty("maxValidVirtualStore", now);
            size.addProperty("isValid", 1);
            skc.getAsJsonArray("sizeList").add(size);
        }
        // every colour lists every size of the style (sizeNameList), in that order; a size it lacks has no goods
        List<String> sizes = new ArrayList<String>();
        for (JsonObject g : catalogue.goodsOfStyle(known.get("styleId").getAsString())) {
            if (!sizes.contains(g.get("goodsSize").getAsString())) {
                sizes.add(g.get("goodsSize").getAsString());
            }
        }
        for (JsonObject skc : colours.values()) {
            JsonArray bySize = new JsonArray();
            for (String name : sizes) {
                JsonObject found = new JsonObject();
                found.addProperty("sizeVal", name);
                found.addProperty("isValid", 0);
                for (JsonElement e : skc.getAsJsonArray("sizeList")) {
                    if (name.equals(e.getAsJsonObject().get("sizeVal").getAsString())) {
                        found = e.getAsJsonObject();
                    }
                }
                bySize.add(found);
            }
            skc.add("sizeList", bySize);
        }
        JsonArray sizeNames = new JsonArray();
        sizes.forEach(sizeNames::add);
        style.add("sizeNameList", sizeNames);
        style.add("skcList", array(new ArrayList<JsonObject>(colours.values())));
        reply.add("skcGoodsStyleVo", style);
        return reply;
    }

    /** Saleable stock of the shop: goodsList rows (goodsId, virtualStore), or one virtualStore for each of goodsIdList. */
    synchronized JsonElement virtualSave(RetailServer.Request request) {
        String shopId = shopOf(request);
        Map<String, BigDecimal> set = new LinkedHashMap<String, BigDecimal>();
        JsonElement rows = request.params.get("goodsList");
        JsonElement ids = request.params.get("goodsIdList");
        if (rows != null && rows.isJsonArray()) {
            for (JsonElement e : rows.getAsJsonArray()) {
                set.put(e.getAsJsonObject().get("goodsId").getAsString(), decimal(e.getAsJsonObject(), "virtualStore"));
            }
        } else if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                set.put(e.getAsString(), decimal(request.params, "virtualStore"));
            }
        }
        if (set.isEmpty()) {
            return RetailServer.fail("请选择商品");
        }
        for (String goodsId : set.keySet()) {
            if (!goods.containsKey(goodsId)) {
                return RetailServer.fail("商品不存在");
            }
        }
        Map<String, BigDecimal> held = virtualStock.get(shopId);
        if (held == null) {
            held = new LinkedHashMap<String, BigDecimal>();
            virtualStock.put(shopId, held);
        }
        held.putAll(set);
        return RetailServer.success();
    }

    /** BatchVirtualResult: maxValidVirtualStore, the least stock the shop holds of the goods (goodsIdList or the style's). */
    synchronized JsonElement virtualRange(RetailServer.Request request) {
        String shopId = shopOf(request);
        List<String> ids = new ArrayList<String>();
        JsonElement sent = request.params.get("goodsIdList");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        for (JsonObject g : catalogue.goodsOfStyle(request.get("styleId"))) {
            ids.add(g.get("goodsId").getAsString());
        }
        BigDecimal least = null;
        for (String id : ids) {
            BigDecimal now = held(shopId, id);
            least = least == null || now.compareTo(least) < 0 ? now : least;
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("maxValidVirtualStore", least == null ? BigDecimal.ZERO : least);
        return reply;
    }

    /** The goods held in a shop or warehouse for a stock check, 200 a page; lastTime is the count already sent. */
    synchronized JsonElement checkGoods(RetailServer.Request request) {
        Map<String, BigDecimal> held = stock.get(request.get("shopId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (held != null) {
            for (String goodsId : held.keySet()) {
                JsonObject g = goods.get(goodsId);
                JsonObject row = new JsonObject();
                row.add("goodsId", g.get("goodsId"));
                row.add("goodsName", g.get("goodsName"));
                row.add("barCode", g.get("barCode"));
                rows.add(row);
            }
        }
        int from = (int) number(request.get("lastTime"), 0);
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + 200; i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("checkGoodsCount", rows.size());
        reply.addProperty("lastTime", from + list.size());
        reply.add("goodsList", list);
        return reply;
    }

    /** A stock check summary or record export to an e-mail address, kept with what was sent. */
    synchronized JsonElement checkExport(RetailServer.Request request) {
        String email = request.get("email");
        if (email == null || email.isEmpty()) {
            return RetailServer.fail("请输入邮箱");
        }
        JsonObject export = request.params.deepCopy();
        export.addProperty("kind", request.path.contains("checkStockRecord") ? "checkStockRecord" : "checkStock");
        checkExports.add(export);
        return RetailServer.success();
    }
}
