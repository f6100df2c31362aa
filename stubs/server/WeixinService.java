// Micro-shop requests of the backend stand-in (server.RetailServer): the shop's micro-shop record, its settings and its orders.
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

/**
 * Keeps the micro-shop data in memory, in concurrent maps and copy-on-write lists keyed or tagged
 * by shop id, and answers each request path with a handler that reads the request's parameters and
 * changes those collections. The constructor seeds sample orders, returns, delivery settings and
 * basic settings for every shop, and opens micro-shops for shops 100001 and 100003 and for each
 * organization whose parentId is "0". register has to run before any handler, because it picks up
 * the goods, settings and reports parts from the RetailServer, seeds the micro-shop styles and
 * theme sale packs from the goods catalogue, and routes the paths. Most handlers first check the
 * session, and edits that carry lastVer are refused when it no longer matches; each change then
 * raises that version. List handlers return at most 20 rows, newest first, and give back the last
 * row's time or id to use as the cursor for the next page.
 */
public class WeixinService {
    private static final int PAGE_SIZE = 20;

    /** Micro-shop records (MicroShopVo fields) by shop id. */
    public final Map<String, JsonObject> microShops = new ConcurrentHashMap<String, JsonObject>();
    /** Micro-shop basic settings (MicroBasicSetVo values) by shop id, then by setting code. */
    public final Map<String, Map<String, String>> basicSets = new ConcurrentHashMap<String, Map<String, String>>();
    /** Micro-shop names by shop id. */
    public final Map<String, String> microNames = new ConcurrentHashMap<String, String>();
    /** The settings of MicroBasicSetVoResult: its field and the setting code it holds. */
    private static final String[][] BASIC_SET_FIELDS = {
            {"startVirturlStockVo", "CONFIG_START_VIRTURL_STOCK"},
            {"salesQuantitySettingStrategyVo", "CONFIG_SALES_QUANTITY_SETTING_STRATEGY"},
            {"salesProportionVo", "CONFIG_SALES_PROPORTION"},
            {"allowReturnGoodVo", "CONFIG_ALLOW_RETURN_GOOD"},
            {"startMemberCardPayVo", "CONFIG_START_MEMBER_CARD_PAY"},
            {"startIntegralConvertVo", "CONFIG_START_INTEGRAL_CONVERT"},
            {"exchangeWarehouseVo", "CONFIG_EXCHANGE_WAREHOUSE"},
            {"startCashOnThingVo", "CONFIG_START_CASH_ON_THING"},
            {"autoConfirmGoodVo", "CONFIG_AUTO_CONFIRM_GOOD"},
            {"startThemePackageVo", "CONFIG_START_THEMEPACKAGE"},
            {"startDistributeVo", "CONFIG_START_DISTRIBUTE"}};
    /**
     * Styles sold in the micro-shop: the styleId of a style of the goods catalogue (GoodsService.styles), the
     * shopId and the micro-shop fields (weixinPrice, weixinDiscountRate, salesStrategy, microShelveStatus,
     * createTime: when it was put on sale, details, colour, detail and main images, colourPrices: the micro-shop
     * price of each colour of its goods by colour name).
     */
    public final List<JsonObject> microStyles = new CopyOnWriteArrayList<JsonObject>();
    /**
     * Return orders (RetailSellReturnVo fields). status: 1 to review, 2 refunded, 3 return agreed, 4 returning,
     * 5 to refund, 6 return refused, 7 refund refused, 8 cancelled.
     */
    public final List<JsonObject> sellReturns = new CopyOnWriteArrayList<JsonObject>();
    /** Orders (OrderInfoVo fields); points-exchange orders carry orderKind 3. */
    public final List<JsonObject> orders = new CopyOnWriteArrayList<JsonObject>();

    /** Delivery settings (ExpressVo fields) by shop id (a chain login's by its organization's id). */
    public final Map<String, JsonObject> expresses = new ConcurrentHashMap<String, JsonObject>();
    /** Refuse reasons (name by resonId) by brand entity id. */
    public final Map<String, Map<String, String>> refuseReasons = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * Goods sold in the micro-shop (non-apparel shops): the goodsId of the goods catalogue (GoodsService.goods),
     * the shopId and the micro-shop fields (weixinPrice, weixinDiscountRate, salesStrategy, microShelveStatus,
     * createTime, detail images).
     */
    public final List<JsonObject> microGoods = new CopyOnWriteArrayList<JsonObject>();
    /**
     * Home page blocks (MicroShopHomepageVo fields) by shop id: setType 1 carousel images, 2-5 the picture,
     * single-goods and category blocks, 6 the double-goods rows; relevanceType 1 goods, 2 style, 3 category.
     */
    public final Map<String, List<JsonObject>> homepages = new ConcurrentHashMap<String, List<JsonObject>>();
    /** The picture files the screens uploaded (type "shop", "goods" ...: type + ":" + fileName). */
    public final java.util.Set<String> images = ConcurrentHashMap.newKeySet();
    private RetailServer server;
    /**
     * Theme sale packs (SalePackListBean fields, with the styleIds of the catalogue styles they hold) by
     * shop id, oldest first.
     */
    public final Map<String, List<JsonObject>> salePacks = new ConcurrentHashMap<String, List<JsonObject>>();
    /** Shops and warehouses that handle the micro-shop's orders (MicroOrderDealVo fields) by shop id. */
    public final Map<String, List<JsonObject>> orderDeals = new ConcurrentHashMap<String, List<JsonObject>>();

    /** Return addresses (ShopReturnInfoVo fields) the shops gave last, by shop id. */
    public final Map<String, JsonObject> returnInfos = new ConcurrentHashMap<String, JsonObject>();
    /** The areas (ProvinceVo list) and shop details held by the settings part. */
    private JsonArray areas = new JsonArray();
    private SettingService settings;
    private GoodsService goods;
    private ReportService reports;

    private final ServerData data;

    public WeixinService(ServerData data) {
        this.data = data;
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        for (ServerData.Shop shop : data.shops.values()) {
            orders.add(order(shop, "POI20261201001", "李四", "13900000001", 15, 3, now - 2 * day, "积分兑换 保温杯", 1));
            orders.add(order(shop, "POI20261202002", "王五", "13900000002", 20, 3, now - day, "积分兑换 帆布包", 2));
            orders.add(order(shop, "POI20261203003", "赵六", "13900000003", 21, 3, now - 3 * day, "积分兑换 雨伞", 1));
            orders.add(order(shop, "ROW202612030000004", "孙七", "13900000004", 15, 1, now - day / 2, "纯棉T恤", 2));
            orders.add(order(shop, "ROW202612040000005", "周八", "13900000005", 15, 2, now - day / 3, "修身牛仔裤", 1));
            orders.add(order(shop, "ROW202612040000006", "吴九", "13900000006", 15, 4, now - day / 4, "羊毛针织开衫", 1));
            for (ServerData.Organization head : data.organizations.values()) {
                // a chain's micro-shop orders wait at its headquarters (the list's shopId) to be assigned (13)
                if ("0".equals(head.parentId) && head.entityId.equals(shop.entityId)) {
                    JsonObject delivery = order(shop, "ROW202612050000007", "郑十", "13900000007", 13, 2, now - day / 5, "纯棉T恤", 1);
                    JsonObject pickUp = order(shop, "ROW202612050000008", "钱十一", "13900000008", 13, 4, now - day / 6, "修身牛仔裤", 1);
                    for (JsonObject o : new JsonObject[]{delivery, pickUp}) {
                        o.addProperty("shopId", head.id);
                        o.addProperty("outType", "weixin");
                        orders.add(o);
                    }
                    for (ServerData.Shop branch : data.shops.values()) {
                        if (head.id.equals(branch.orgId)) {
                            pickUp.addProperty("isPickUpShopName", branch.name);
                        }
                    }
                    pickUp.addProperty("sendTimeRange", "09:00~12:00");
                }
            }
            JsonObject express = new JsonObject();
            express.addProperty("isSelfPickUp", 1);
            express.addProperty("reservationTime", "09:00~12:00,14:00~18:00");
            express.addProperty("isSendHome", 1);
            express.addProperty("sendStartMoney", 0);
            express.addProperty("sendRange", "3");
            express.addProperty("sendStrategy", 1);
            express.addProperty("sendStrategyName", "就近配送");
            express.addProperty("sendType", 2);
            express.addProperty("sendTypeName", "第三方配送");
            express.addProperty("logisticsCompany", 1);
            express.addProperty("logisticsCompanyName", "顺丰速运");
            express.addProperty("isFreeShipping", 1);
            express.addProperty("isFreeShippingName", "卖家承担运费");
            express.addProperty("sendCost", 0);
            expresses.put(shop.shopId, express);
            Map<String, String> sets = new ConcurrentHashMap<String, String>();
            sets.put("CONFIG_START_VIRTURL_STOCK", "2");
            sets.put("CONFIG_SALES_QUANTITY_SETTING_STRATEGY", "1");
            sets.put("CONFIG_SALES_PROPORTION", "100");
            sets.put("CONFIG_ALLOW_RETURN_GOOD", "1");
            sets.put("CONFIG_START_MEMBER_CARD_PAY", "1");
            sets.put("CONFIG_START_INTEGRAL_CONVERT", "0");
            sets.put("CONFIG_EXCHANGE_WAREHOUSE", "");
            sets.put("CONFIG_START_CASH_ON_THING", "2");
            sets.put("CONFIG_AUTO_CONFIRM_GOOD", "7");
            sets.put("CONFIG_START_THEMEPACKAGE", shop.entityModel == 2 ? "1" : "2");
            sets.put("CONFIG_START_DISTRIBUTE", "2");
            basicSets.put(shop.shopId, sets);
            microNames.put(shop.shopId, shop.name + "微店");
            sellReturns.add(sellReturn(shop, 1001, "李四", "13900000001", 1, now - 3 * day, "89.00", "尺码不合适"));
            sellReturns.add(sellReturn(shop, 1002, "王五", "13900000002", 1, now - 2 * day, "199.00", "颜色与图片不符"));
            sellReturns.add(sellReturn(shop, 1003, "赵六", "13900000003", 5, now - day, "329.00", "质量问题"));
            sellReturns.add(sellReturn(shop, 1004, "孙七", "13900000004", 5, now - day / 2, "89.00", "不想要了"));
            sellReturns.add(sellReturn(shop, 1005, "周八", "13900000005", 2, now - 4 * day, "199.00", "尺码不合适"));
        }
        // the opened micro-shops: the ready shops 100001 and 100003, and the chains' headquarters
        for (String code : new String[]{"100001", "100003"}) {
            ServerData.Shop shop = data.shops.get(code);
            microShops.put(shop.shopId, microShop(shop.shopId, shop.entityId, shop.code, shop.name, shop.linkman, shop.phone, shop.address));
        }
        for (ServerData.Organization head : data.organizations.values()) {
            if ("0".equals(head.parentId)) {
                microShops.put(head.id, microShop(head.id, head.entityId, head.code, head.name, head.linkman, head.mobile, head.address));
                // a head office holds its default delivery settings as a shop does
                data.shops.values().stream().filter(shop -> shop.entityId.equals(head.entityId)).findFirst()
                        .ifPresent(shop -> expresses.put(head.id, expresses.get(shop.shopId).deepCopy()));
            }
        }
    }

    /** An opened micro-shop's record (status 2) of a shop or a chain's headquarters. */
    private static JsonObject microShop(String shopId, String entityId, String code, String name, String contact,
                                        String mobile, String address) {
        JsonObject shop = new JsonObject();
        shop.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        shop.addProperty("shopId", shopId);
        shop.addProperty("entityId", entityId);
        shop.addProperty("shopCode", code);
        shop.addProperty("shopName", name);
        shop.addProperty("contact", contact);
        shop.addProperty("mobile", mobile);
        shop.addProperty("address", address);
        shop.addProperty("status", 2);
        return shop;
    }

    /** The micro-shop status of a shop or a chain's organization: its record's (1 applying, 2 opened), 0 before it applied. */
    public int microShopStatus(String shopId) {
        JsonObject shop = shopId == null ? null : microShops.get(shopId);
        return shop != null && shop.has("status") ? shop.get("status").getAsInt() : 0;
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
        o.addProperty("payMode", kind == 3 ? 99 : 6);
        o.addProperty("isDivide", 0);
        o.addProperty("sourceAmount", 89 * count);
        o.addProperty("recieveAmount", 89 * count);
        o.addProperty("outFee", 0);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("originalGoodsName", goods);
        item.addProperty("accountNum", count);
        item.addProperty("shopId", shop.shopId);
        items.add(item);
        o.addProperty("instanceVoJsonList", items.toString());
        return o;
    }

    private static JsonObject microStyle(String shopId, String styleId, String price, long createTime) {
        JsonObject o = new JsonObject();
        o.addProperty("styleId", styleId);
        o.addProperty("shopId", shopId);
        o.addProperty("weixinPrice", price);
        o.addProperty("weixinDiscountRate", "100");
        o.addProperty("salesStrategy", 1);
        o.addProperty("microShelveStatus", "1");
        o.addProperty("createTime", createTime);
        return o;
    }

    /** The micro-shop style as StyleVo: the catalogue style's fields with the micro-shop's over them. */
    private JsonObject styleVo(JsonObject micro) {
        JsonObject style = goods.styles.get(micro.get("styleId").getAsString());
        JsonObject vo = style == null ? new JsonObject() : style.deepCopy();
        for (Map.Entry<String, JsonElement> e : micro.entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        vo.addProperty("microSaleStatus", "2");
        return vo;
    }

    private static JsonObject sellReturn(ServerData.Shop shop, int code, String customer, String mobile, int status,
                                         long createTime, String amount, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("shopId", shop.shopId);
        o.addProperty("code", code);
        o.addProperty("globalCode", "RBW2026120" + code);
        o.addProperty("customerName", customer);
        o.addProperty("customerMobile", mobile);
        o.addProperty("status", status);
        o.addProperty("createTime", createTime);
        o.addProperty("totalAmount", amount);
        o.addProperty("resultAmount", amount);
        o.addProperty("discountAmount", amount);
        o.addProperty("totalCount", "1");
        o.addProperty("returnReason", reason);
        o.addProperty("returnType", "退货退款");
        o.addProperty("lastVer", 1);
        o.addProperty("payMode", 6);
        o.addProperty("isCashOnDelivery", 0);
        o.addProperty("linkeMan", customer);
        o.addProperty("phone", mobile);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("originalGoodsName", reason.isEmpty() ? "" : "退货商品");
        item.addProperty("accountNum", 1);
        item.addProperty("salesPrice", new java.math.BigDecimal(amount));
        item.addProperty("price", new java.math.BigDecimal(amount));
        items.add(item);
        o.add("instanceList", items);
        return o;
    }

    public void register(RetailServer server) {
        this.server = server;
        areas = server.settings.areas;
        goods = server.goods;
        reports = server.reports;
        server.route(RetailServer.BASE + "refund/exporttoexcel", this::refundExport);
        long day = 24L * 3600 * 1000;
        for (ServerData.Shop shop : data.shops.values()) {
            // a chain's micro-shop styles are its headquarters' (the organization its screens send), as its micro-shop is
            String holder = shop.shopId;
            for (ServerData.Organization head : data.organizations.values()) {
                if ("0".equals(head.parentId) && head.entityId.equals(shop.entityId) && shop.orgId == null) {
                    holder = head.id;
                }
            }
            int i = 0;
            for (JsonObject style : goods.styles.values()) {
                if (i < 3) {
                    microStyles.add(microStyle(holder, style.get("styleId").getAsString(),
                            style.get("retailPrice").getAsString(), System.currentTimeMillis() - (3 - i) * day));
                }
                i++;
            }
        }
        String[] styleIds = goods.styles.keySet().toArray(new String[0]);
        for (ServerData.Shop shop : data.shops.values()) {
            List<JsonObject> packs = new CopyOnWriteArrayList<JsonObject>();
            packs.add(salePack(1, "TP2026001", "2026春季新品", styleIds.length > 1 ? new String[]{styleIds[0], styleIds[1]} : styleIds));
            packs.add(salePack(2, "TP2026002", "2026夏季主推", styleIds.length > 2 ? new String[]{styleIds[2]} : new String[0]));
            salePacks.put(shop.shopId, packs);
        }
        server.route(RetailServer.BASE + "microstyle/salepacklist", this::salePackList);
        server.route(RetailServer.BASE + "microstyle/salepackstylelist", this::salePackStyles);
        server.route(RetailServer.BASE + "microstyle/searchstylesalepack", this::salePackStyles);
        server.route(RetailServer.BASE + "microstyle/addselectstyletopack", this::salePackAdd);
        server.route(RetailServer.BASE + "microstyle/addstyletosalepackbycondition", this::salePackAddByCondition);
        server.route(RetailServer.BASE + "microstyle/deletestylefrompack", this::salePackRemove);
        server.route(RetailServer.BASE + "microstyle/savesalepackstylelist", this::salePackSave);
        server.route(RetailServer.BASE + "microstyleaddsalepacktosale", this::salePacksOnSale);
        server.route(RetailServer.BASE + "microstyle/styleimageinfo", this::styleMainImages);
        server.route(RetailServer.BASE + "microstyle/savemainimagelist", r -> microStyleImagesSave(r, "mainImageVoList"));
        server.route(RetailServer.BASE + "select/homepageImage", r -> homepageList(r, null));
        server.route(RetailServer.BASE + "select/carouseImagelist", r -> homepageList(r, 1));
        server.route(RetailServer.BASE + "selsct/doubleList", r -> homepageList(r, 6));
        server.route(RetailServer.BASE + "update/carouseImage", r -> homepageListSave(r, 1));
        server.route(RetailServer.BASE + "save/doubleList", r -> homepageListSave(r, 6));
        server.route(RetailServer.BASE + "select/homepageDetail", this::homepageDetail);
        server.route(RetailServer.BASE + "microshop/homepageSave", this::homepageSave);
        server.route(RetailServer.BASE + "microshop/homepageDelete", this::homepageDelete);
        server.route(RetailServer.BASE + "upload/image", this::imageUpload);
        server.route(RetailServer.BASE + "microgoodssalecount", this::microGoodsCount);
        server.route(RetailServer.BASE + "microgoodslist", this::microGoodsList);
        server.route(RetailServer.BASE + "microgoodssavebatch", this::microGoodsAdd);
        server.route(RetailServer.BASE + "microgoodssetnotsale", this::microGoodsNotSale);
        server.route(RetailServer.BASE + "micro/goodsBatchstyleprice", this::microGoodsPrice);
        server.route(RetailServer.BASE + "set/upDownStatus", this::microGoodsShelve);
        server.route(RetailServer.BASE + "microgoodsinfoimage", this::microGoodsImages);
        server.route(RetailServer.BASE + "microgoodssaveimage", this::microGoodsImagesSave);
        server.route(RetailServer.BASE + "weixin/goodsQuickSetCount", r -> quickSet(r, false));
        server.route(RetailServer.BASE + "weixin/goodsQuickSetSale", r -> quickSet(r, true));
        server.route(RetailServer.BASE + "microshop/styledetail", this::microStyleDetail);
        server.route(RetailServer.BASE + "microshop/save", this::microStyleSave);
        server.route(RetailServer.BASE + "microstyle/savebatch", this::microStyleAdd);
        server.route(RetailServer.BASE + "microshop/colorimagelist", r -> microStyleImages(r, "colorImageVoList"));
        server.route(RetailServer.BASE + "microshop/infoimagelist", r -> microStyleImages(r, "infoImageVoList"));
        server.route(RetailServer.BASE + "microshop/savecolorimagelist", r -> microStyleImagesSave(r, "colorImageVoList"));
        server.route(RetailServer.BASE + "microshop/saveinfoimagelist", r -> microStyleImagesSave(r, "infoImageVoList"));
        settings = server.settings;
        server.route(RetailServer.BASE + "sellreturn/detail", this::sellReturnDetail);
        server.route(RetailServer.BASE + "sellreturn/dealsellreturn", this::sellReturnDeal);
        server.route(RetailServer.BASE + "sellreturn/shopreturninfo", this::shopReturnInfo);
        server.route(RetailServer.BASE + "addresslist", this::addressList);
        server.route(RetailServer.BASE + "integralorder/list", this::pointOrderList);
        server.route(RetailServer.BASE + "order/listUrlMicro", this::microOrderList);
        server.route(RetailServer.BASE + "order/detail", this::orderDetail);
        server.route(RetailServer.BASE + "order/statusupdate", this::orderStatusUpdate);
        server.route(RetailServer.BASE + "sell/orderOperate", this::orderOperate);
        server.route(RetailServer.BASE + "sellreturn/logistics", this::logistics);
        server.route(RetailServer.BASE + "micro/shopSelectExpress", this::expressDetail);
        server.route(RetailServer.BASE + "micro/shopSelectDiclist", this::expressOptions);
        server.route(RetailServer.BASE + "micro/shopEditExpress", this::expressSave);
        server.route(RetailServer.BASE + "microshop/addRefusereson", this::refuseReasonAdd);
        server.route(RetailServer.BASE + "microOrderDeal/list", this::orderDealList);
        server.route(RetailServer.BASE + "microOrderDeal/delete", this::orderDealDelete);
        server.route(RetailServer.BASE + "microorderdeal/save", this::orderDealSave);
        server.route(RetailServer.BASE + "micro/infoDetail", this::microShopDetail);
        server.route(RetailServer.BASE + "micro/shopSavae", this::microShopSave);
        server.route(RetailServer.BASE + "microBasicSet/selectByCode", this::basicSetByCode);
        server.route(RetailServer.BASE + "microbascset/selectbucode", this::basicSetByCode);
        server.route(RetailServer.BASE + "microbasicset/list", this::basicSetList);
        server.route(RetailServer.BASE + "microbasicset/save", this::basicSetSave);
        server.route(RetailServer.BASE + "sellreturn/list", this::sellReturnList);
        server.route(RetailServer.BASE + "refund/managementList", this::refundList);
        server.route(RetailServer.BASE + "refund/batchdealrefund", this::refundDone);
        server.route(RetailServer.BASE + "microstylesalecount", this::microStyleCount);
        server.route(RetailServer.BASE + "microstyle/list", this::microStyleList);
        server.route(RetailServer.BASE + "microstylesetupdown", this::microStyleShelve);
        server.route(RetailServer.BASE + "microstylesetnotsale", this::microStyleNotSale);
        server.route(RetailServer.BASE + "micro/styleBatchstyleprice", this::microStylePrice);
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
        // the points screen sends "phone" or "code", the micro-shop orders 1 (mobile) or 2 (order number)
        boolean byPhone = "phone".equals(request.get("searchType")) || "1".equals(request.get("searchType"));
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
        detail.add("instances", JsonParser.parseString(order.get("instanceVoJsonList").getAsString()));
        JsonObject reply = RetailServer.success();
        reply.add("orderDetailVo", detail);
        return reply;
    }

    private List<JsonObject> orderDeals(ServerData.Session session) {
        return orderDeals.computeIfAbsent(session.user.shop.shopId, id -> new CopyOnWriteArrayList<JsonObject>());
    }

    /**
     * MicroOrderDealResult out: a page of the shops handling the orders whose name or code holds keyWord,
     * in the order added, after the dealId lastDateTime (the first page when absent); lastDateTime in the
     * reply is the page's last dealId.
     */
    JsonElement orderDealList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String key = request.get("keyWord");
        long after = number(request.get("lastDateTime"), 0);
        JsonArray list = new JsonArray();
        for (JsonObject o : orderDeals(session)) {
            if (list.size() < PAGE_SIZE && o.get("dealId").getAsLong() > after && (key == null || key.isEmpty()
                    || o.get("name").getAsString().contains(key) || o.get("code").getAsString().contains(key))) {
                list.add(o);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("microOrderDealVoList", list);
        if (list.size() > 0) {
            reply.addProperty("lastDateTime", list.get(list.size() - 1).getAsJsonObject().get("dealId").getAsLong());
        }
        return reply;
    }

    /** Removes the handling shop of orderDealId. */
    JsonElement orderDealDelete(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("orderDealId");
        return orderDeals(session).removeIf(o -> o.get("dealId").getAsString().equals(id)) ? RetailServer.success()
                : RetailServer.fail("处理门店不存在");
    }

    /** Adds each posted shop of microOrderDealVoList (AllShopVo fields) that does not handle the orders yet. */
    JsonElement orderDealSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microOrderDealVoList");
        if (json == null) {
            return RetailServer.fail("请选择门店");
        }
        List<JsonObject> deals = orderDeals(session);
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject shop = e.getAsJsonObject();
            String shopId = shop.get("shopId").getAsString();
            if (deals.stream().anyMatch(o -> o.get("shopId").getAsString().equals(shopId))) {
                continue;
            }
            JsonObject deal = new JsonObject();
            deal.addProperty("dealId", deals.stream().mapToInt(o -> o.get("dealId").getAsInt()).max().orElse(0) + 1);
            deal.addProperty("shopId", shopId);
            deal.addProperty("name", shop.has("shopName") ? shop.get("shopName").getAsString() : "");
            deal.addProperty("code", shop.has("code") ? shop.get("code").getAsString() : "");
            deal.addProperty("type", shop.has("shopType") ? shop.get("shopType").getAsInt() : 1);
            deals.add(deal);
        }
        return RetailServer.success();
    }

    /** The order of orderId at the version lastVer, or null (then the reply is the fail). */
    private JsonObject lockOrder(RetailServer.Request request, JsonObject[] fail) {
        JsonObject order = findOrder(request.get("orderId"));
        if (order == null) {
            fail[0] = RetailServer.fail("订单不存在");
        } else if (request.get("lastVer") != null && !request.get("lastVer").equals(order.get("lastVer").getAsString())) {
            fail[0] = RetailServer.fail("订单已被修改，请刷新后重试");
            order = null;
        }
        return order;
    }

    private static JsonObject handled(JsonObject order) {
        order.addProperty("lastVer", String.valueOf(order.get("lastVer").getAsLong() + 1));
        JsonObject reply = RetailServer.success();
        reply.addProperty("code", order.get("code").getAsString());
        reply.addProperty("lastVer", order.get("lastVer").getAsLong());
        reply.addProperty("updateCount", 1);
        return reply;
    }

    /** An order in delivery (20) is done: delivered, or picked up by the customer; status 21 (trade done). */
    JsonElement orderStatusUpdate(RetailServer.Request request) {
        JsonObject[] fail = new JsonObject[1];
        JsonObject order = lockOrder(request, fail);
        if (order == null) {
            return fail[0];
        }
        if (order.get("status").getAsInt() != 20) {
            return RetailServer.fail("订单不在配送中");
        }
        order.addProperty("status", 21);
        return handled(order);
    }

    /**
     * operateType confirm: a pending (15) or to-assign (13) order goes out for delivery (20), with the
     * delivery details of expansion (logistics_name, send_man or logistics_no, shop_freight) in its
     * orderInfoExpansion and a first trace; a to-assign pick-up order is dealt with by its pick-up shop.
     */
    JsonElement orderOperate(RetailServer.Request request) {
        if (!"confirm".equals(request.get("operateType"))) {
            return RetailServer.fail("不支持的操作");
        }
        JsonObject[] fail = new JsonObject[1];
        JsonObject order = lockOrder(request, fail);
        if (order == null) {
            return fail[0];
        }
        int status = order.get("status").getAsInt();
        if (status != 15 && status != 13) {
            return RetailServer.fail("订单已处理");
        }
        JsonObject expansion = order.has("orderInfoExpansion") ? order.getAsJsonObject("orderInfoExpansion") : new JsonObject();
        String sent = request.get("expansion");
        if (sent != null && !sent.isEmpty()) {
            JsonObject e = JsonParser.parseString(sent).getAsJsonObject();
            String[][] keys = {{"logistics_name", "logisticsName"}, {"send_man", "sendMan"}, {"logistics_no", "logisticsNo"},
                    {"shop_freight", "shopFreight"}, {"consume_points", "consumePoints"}};
            for (String[] key : keys) {
                if (e.has(key[0])) {
                    expansion.addProperty(key[1], e.get(key[0]).getAsString());
                }
            }
            order.addProperty("expansion", sent);
        }
        order.add("orderInfoExpansion", expansion);
        if (request.get("outFee") != null) {
            order.addProperty("outFee", new java.math.BigDecimal(request.get("outFee")));
        }
        JsonArray traces = new JsonArray();
        JsonObject trace = new JsonObject();
        trace.addProperty("scanDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        trace.addProperty("desc", (expansion.has("logisticsName") ? expansion.get("logisticsName").getAsString() : "") + " 已发货");
        traces.add(trace);
        order.add("traces", traces);
        if (status == 13 && order.has("isPickUpShopName")) {
            order.addProperty("dealShopName", order.get("isPickUpShopName").getAsString());
        }
        order.addProperty("status", 20);
        return handled(order);
    }

    /** TracesVosResult out: the traces of the order shipped under billCode (none for another bill). */
    JsonElement logistics(RetailServer.Request request) {
        String bill = request.get("billCode");
        JsonObject reply = RetailServer.success();
        reply.addProperty("logisticsName", request.get("logisticsName"));
        JsonObject vos = new JsonObject();
        JsonArray traces = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject e = o.has("orderInfoExpansion") ? o.getAsJsonObject("orderInfoExpansion") : null;
            if (bill != null && e != null && e.has("logisticsNo") && bill.equals(e.get("logisticsNo").getAsString())
                    && o.has("traces")) {
                traces.addAll(o.getAsJsonArray("traces"));
            }
        }
        vos.add("traces", traces);
        reply.add("tracesVos", vos);
        return reply;
    }

    /** DistributionStrategyBo out: the shop's delivery settings in express. */
    JsonElement expressDetail(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        JsonObject reply = RetailServer.success();
        if (expresses.containsKey(shopId)) {
            reply.add("express", expresses.get(shopId));
        }
        return reply;
    }

    private static JsonArray dics(String... names) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject dic = new JsonObject();
            dic.addProperty("val", i + 1);
            dic.addProperty("name", names[i]);
            list.add(dic);
        }
        return list;
    }

    /** DistributionStrategyBo out: the options of the delivery settings. */
    JsonElement expressOptions(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.add("distributionStrategyList", dics("就近配送", "指定门店配送", "系统自动分单"));
        reply.add("distributionTypeList", dics("店家配送", "第三方配送"));
        reply.add("logisticsCompanyList", dics("顺丰速运", "圆通速递", "中通快递", "申通快递", "韵达快递", "邮政EMS", "其他"));
        reply.add("isFreeShippingList", dics("卖家承担运费", "不包邮", "指定条件包邮"));
        reply.add("freeShippingConditionList", dics("件数", "金额", "件数或金额"));
        return reply;
    }

    /** Stores the posted express as the delivery settings of the session's shop, or of a chain login's organization. */
    JsonElement expressSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("express");
        if (json == null) {
            return RetailServer.fail("配送设置不能为空");
        }
        String shopId = session.user.organization != null ? session.user.organization.id : session.user.shop.shopId;
        expresses.put(shopId, JsonParser.parseString(json).getAsJsonObject());
        JsonObject reply = RetailServer.success();
        reply.addProperty("microShopId", shopId);
        return reply;
    }

    /** ReasonAddBo out: adds the refuse reason resonName for the brand entityId (names are unique). */
    JsonElement refuseReasonAdd(RetailServer.Request request) {
        String name = request.get("resonName");
        if (name == null || name.trim().isEmpty()) {
            return RetailServer.fail("请输入拒绝原因");
        }
        Map<String, String> reasons = refuseReasons.computeIfAbsent(String.valueOf(request.get("entityId")),
                id -> new java.util.LinkedHashMap<String, String>());
        if (reasons.containsValue(name.trim())) {
            return RetailServer.fail("该原因已存在");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        reasons.put(id, name.trim());
        JsonObject reply = RetailServer.success();
        reply.addProperty("resonId", id);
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
        // an application waits for review (1); an edit keeps the record's status
        shop.addProperty("status", old != null ? microShopStatus(shopId) : 1);
        microShops.put(shopId, shop);
        JsonObject reply = RetailServer.success();
        reply.addProperty("microShopId", id);
        return reply;
    }

    /** The settings of the session's shop, or null when the session is over. */
    private Map<String, String> basicSets(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return session == null ? null : basicSets.computeIfAbsent(session.user.shop.shopId,
                id -> new ConcurrentHashMap<String, String>());
    }

    private static JsonObject basicSet(String code, String value) {
        JsonObject vo = new JsonObject();
        vo.addProperty("code", code);
        vo.addProperty("value", value);
        return vo;
    }

    /** The shop's setting of the code, in microBasicSetVo (no value when it was never set). */
    JsonElement basicSetByCode(RetailServer.Request request) {
        Map<String, String> sets = basicSets(request);
        if (sets == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String code = request.get("code");
        JsonObject reply = RetailServer.success();
        reply.add("microBasicSetVo", basicSet(code, code == null ? null : sets.get(code)));
        return reply;
    }

    /** MicroBasicSetVoResult out: the micro-shop name and each setting the shop holds. */
    JsonElement basicSetList(RetailServer.Request request) {
        Map<String, String> sets = basicSets(request);
        if (sets == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        ServerData.Session session = data.session(request);
        JsonObject reply = RetailServer.success();
        reply.addProperty("microName", microNames.get(session.user.shop.shopId));
        for (String[] field : BASIC_SET_FIELDS) {
            if (sets.containsKey(field[1])) {
                reply.add(field[0], basicSet(field[1], sets.get(field[1])));
            }
        }
        return reply;
    }

    /** Stores each posted setting of microBasicSetVoList (code, value) and the new microName if sent. */
    JsonElement basicSetSave(RetailServer.Request request) {
        Map<String, String> sets = basicSets(request);
        if (sets == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String list = request.get("microBasicSetVoList");
        if (list != null) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("code") && e.getAsJsonObject().has("value")) {
                    sets.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("value").getAsString());
                }
            }
        }
        String name = request.get("microName");
        if (name != null) {
            microNames.put(data.session(request).user.shop.shopId, name);
        }
        return RetailServer.success();
    }

    private List<JsonObject> shopStyles(String shopId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : microStyles) {
            if (o.get("shopId").getAsString().equals(shopId)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The number of styles the shop sells in the micro-shop; quickSetStatus 0: no quick listing running. */
    JsonElement microStyleCount(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("count", shopStyles(request.get("shopId")).size());
        reply.addProperty("quickSetStatus", 0);
        return reply;
    }

    /**
     * StyleResult out: the shop's micro-shop styles whose code or name holds searchCode, of the season
     * (seasonValId, or its name season), year, categoryId (or a category under it), applySex and hang-tag price
     * band (minHangTagPrice to maxHangTagPrice) given, created before createTime (the page cursor), newest
     * first; createTime is the last one's.
     */
    JsonElement microStyleList(RetailServer.Request request) {
        String key = request.get("searchCode");
        String seasonName = request.get("season");
        long before = number(request.get("createTime"), Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject micro : shopStyles(request.get("shopId"))) {
            JsonObject o = styleVo(micro);
            if (o.get("createTime").getAsLong() < before && (key == null || key.isEmpty()
                    || o.get("styleCode").getAsString().contains(key) || o.get("styleName").getAsString().contains(key))
                    && (seasonName == null || seasonName.isEmpty() || seasonName.equals(MemberService.str(o, "season")))
                    && goods.chosen(o, request)) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonObject reply = RetailServer.success();
        if (rows.isEmpty()) {
            return reply;
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            list.add(o);
        }
        reply.add("styleVoList", list);
        reply.addProperty("createTime", list.get(list.size() - 1).getAsJsonObject().get("createTime").getAsLong());
        return reply;
    }

    private List<JsonObject> chosenStyles(RetailServer.Request request) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        String ids = request.get("styleIdList");
        if (ids == null) {
            return rows;
        }
        List<String> chosen = new ArrayList<String>();
        for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) {
            chosen.add(e.getAsString());
        }
        for (JsonObject o : shopStyles(request.get("shopId"))) {
            if (chosen.contains(o.get("styleId").getAsString())) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** Puts the chosen styles on shelf (isShelve 1) or off it (2). */
    JsonElement microStyleShelve(RetailServer.Request request) {
        String shelve = request.get("isShelve");
        if (!"1".equals(shelve) && !"2".equals(shelve)) {
            return RetailServer.fail("上下架状态不正确");
        }
        for (JsonObject o : chosenStyles(request)) {
            o.addProperty("microShelveStatus", shelve);
        }
        return RetailServer.success();
    }

    /** The chosen styles are no longer sold in the micro-shop. */
    JsonElement microStyleNotSale(RetailServer.Request request) {
        microStyles.removeAll(chosenStyles(request));
        return RetailServer.success();
    }

    /** The chosen styles' micro-shop price: the retail price (saleStrategy 1) or it times microDiscountRate % (2). */
    JsonElement microStylePrice(RetailServer.Request request) {
        String strategy = request.get("saleStrategy");
        java.math.BigDecimal rate = new java.math.BigDecimal(request.get("microDiscountRate") == null ? "100"
                : request.get("microDiscountRate"));
        if ("2".equals(strategy) && rate.compareTo(new java.math.BigDecimal(100)) > 0) {
            return RetailServer.fail("折扣率不能超过100%");
        }
        for (JsonObject o : chosenStyles(request)) {
            java.math.BigDecimal retail = styleVo(o).get("retailPrice").getAsBigDecimal();
            o.addProperty("salesStrategy", Integer.parseInt(strategy));
            o.addProperty("weixinDiscountRate", "2".equals(strategy) ? rate.toPlainString() : "100");
            o.addProperty("weixinPrice", ("2".equals(strategy) ? retail.multiply(rate).divide(new java.math.BigDecimal(100))
                    : retail).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
        return RetailServer.success();
    }

    private JsonObject microStyle(String shopId, String styleId) {
        for (JsonObject o : shopStyles(shopId)) {
            if (o.get("styleId").getAsString().equals(styleId)) {
                return o;
            }
        }
        return null;
    }

    /**
     * MicroStyleVoResult out: the micro-shop style of styleId as MicroStyleVo (none when the shop does not
     * sell it in the micro-shop).
     */
    JsonElement microStyleDetail(RetailServer.Request request) {
        JsonObject micro = microStyle(request.get("shopId"), request.get("styleId"));
        JsonObject reply = RetailServer.success();
        if (micro != null) {
            JsonObject style = styleVo(micro);
            JsonObject vo = new JsonObject();
            String[][] fields = {{"styleId", "styleId"}, {"styleName", "styleName"}, {"styleCode", "styleCode"},
                    {"brandName", "brandName"}, {"hangTagPrice", "hangTagPrice"}, {"retailPrice", "retailPrice"},
                    {"categoryId", "categoryId"}, {"lastVer", "lastVer"}, {"microPrice", "weixinPrice"},
                    {"microDiscountRate", "weixinDiscountRate"}, {"saleStrategy", "salesStrategy"},
                    {"upDownStatus", "microShelveStatus"}, {"saleStatus", "microSaleStatus"}, {"details", "details"},
                    {"saleType", "salesType"}, {"colorImageVoList", "colorImageVoList"},
                    {"infoImageVoList", "infoImageVoList"}};
            for (String[] f : fields) {
                if (style.has(f[1])) {
                    vo.add(f[0], style.get(f[1]));
                }
            }
            if (!vo.has("saleType")) {
                vo.addProperty("saleType", 1);
            }
            vo.add("mainImageVoList", pictures(micro.get("mainImageVoList")));
            vo.add("attributeValVoList", styleColours(request.get("shopId"), micro.get("styleId").getAsString()));
            vo.add("goodsVoList", new JsonArray());
            reply.add("microStyleVo", vo);
        }
        return reply;
    }

    /** The pictures held, each named (fileName) with the address (filePath) the image server answers it at. */
    private JsonArray pictures(JsonElement held) {
        JsonArray out = new JsonArray();
        for (JsonElement e : held == null ? new JsonArray() : held.getAsJsonArray()) {
            JsonObject picture = e.getAsJsonObject().deepCopy();
            if (picture.has("fileName") && !picture.get("fileName").isJsonNull()) {
                picture.addProperty("filePath", "http://" + server.getHost() + "/" + picture.get("fileName").getAsString());
            }
            out.add(picture);
        }
        return out;
    }

    /**
     * AttributeValVo list: the colours of the style's goods (attributeVal), in the catalogue's order, each with the
     * micro-shop price the shop holds for it (microGoodPrice, none until set).
     */
    public JsonArray styleColours(String shopId, String styleId) {
        JsonObject micro = microStyle(shopId, styleId);
        JsonObject prices = micro != null && micro.has("colourPrices") ? micro.getAsJsonObject("colourPrices") : new JsonObject();
        JsonArray out = new JsonArray();
        for (JsonObject g : colourGoods(styleId)) {
            String colour = g.get("goodsColor").getAsString();
            JsonObject vo = new JsonObject();
            vo.addProperty("attributeVal", colour);
            if (prices.has(colour)) {
                vo.add("microGoodPrice", prices.get(colour));
            }
            out.add(vo);
        }
        return out;
    }

    /** The first goods of each colour of the style, in the catalogue's order. */
    private List<JsonObject> colourGoods(String styleId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        List<String> seen = new ArrayList<String>();
        for (JsonObject g : goods.goodsOfStyle(styleId)) {
            if (!seen.contains(g.get("goodsColor").getAsString())) {
                seen.add(g.get("goodsColor").getAsString());
                out.add(g);
            }
        }
        return out;
    }

    /**
     * Saves the posted microStyleVo: its style (of the catalogue) is sold in the micro-shop with the sale
     * strategy (1 retail price, 2 retail price times microDiscountRate %, 3 its own microPrice), shelved or not
     * (upDownStatus), its details, its main pictures (mainImageVoList, by fileName) and each colour's price
     * (attributeValVoList: attributeVal, microGoodPrice); saleStatus 1 takes it out of the micro-shop.
     */
    JsonElement microStyleSave(RetailServer.Request request) {
        String json = request.get("microStyleVo");
        if (json == null) {
            return RetailServer.fail("款式信息不能为空");
        }
        JsonObject vo = JsonParser.parseString(json).getAsJsonObject();
        String styleId = vo.has("styleId") ? vo.get("styleId").getAsString() : null;
        JsonObject style = styleId == null ? null : goods.styles.get(styleId);
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        String shopId = request.get("shopId");
        JsonObject micro = microStyle(shopId, styleId);
        if (vo.has("saleStatus") && "1".equals(vo.get("saleStatus").getAsString())) {
            if (micro != null) {
                microStyles.remove(micro);
            }
            return RetailServer.success();
        }
        if (micro == null) {
            micro = microStyle(shopId, styleId, style.get("retailPrice").getAsString(), System.currentTimeMillis());
            microStyles.add(micro);
        }
        int strategy = vo.has("saleStrategy") ? vo.get("saleStrategy").getAsInt() : 1;
        java.math.BigDecimal retail = style.get("retailPrice").getAsBigDecimal();
        java.math.BigDecimal rate = vo.has("microDiscountRate") ? vo.get("microDiscountRate").getAsBigDecimal()
                : new java.math.BigDecimal(100);
        java.math.BigDecimal price = strategy == 3 && vo.has("microPrice") ? vo.get("microPrice").getAsBigDecimal()
                : strategy == 2 ? retail.multiply(rate).divide(new java.math.BigDecimal(100)) : retail;
        micro.addProperty("salesStrategy", strategy);
        micro.addProperty("weixinDiscountRate", strategy == 2 ? rate.toPlainString() : "100");
        micro.addProperty("weixinPrice", price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        if (vo.has("upDownStatus") && !vo.get("upDownStatus").isJsonNull()) {
            micro.addProperty("microShelveStatus", vo.get("upDownStatus").getAsString());
        }
        if (vo.has("details") && !vo.get("details").isJsonNull()) {
            micro.addProperty("details", vo.get("details").getAsString());
        }
        if (vo.has("saleType") && !vo.get("saleType").isJsonNull()) {
            micro.addProperty("salesType", vo.get("saleType").getAsInt());
        }
        if (vo.has("mainImageVoList") && vo.get("mainImageVoList").isJsonArray()) {
            JsonArray held = new JsonArray();
            for (JsonElement e : vo.getAsJsonArray("mainImageVoList")) {
                JsonObject picture = new JsonObject();
                picture.add("fileName", e.getAsJsonObject().get("fileName"));
                held.add(picture);
            }
            micro.add("mainImageVoList", held);
        }
        if (vo.has("attributeValVoList") && vo.get("attributeValVoList").isJsonArray()) {
            JsonObject prices = micro.has("colourPrices") ? micro.getAsJsonObject("colourPrices") : new JsonObject();
            for (JsonElement e : vo.getAsJsonArray("attributeValVoList")) {
                JsonObject colour = e.getAsJsonObject();
                if (colour.has("attributeVal") && colour.has("microGoodPrice") && !colour.get("microGoodPrice").isJsonNull()) {
                    prices.addProperty(colour.get("attributeVal").getAsString(), colour.get("microGoodPrice").getAsBigDecimal()
                            .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                }
            }
            micro.add("colourPrices", prices);
        }
        return RetailServer.success();
    }

    /** The chosen styles of the catalogue (styleIdList) not yet sold in the micro-shop are put on sale there at their retail price. */
    JsonElement microStyleAdd(RetailServer.Request request) {
        String ids = request.get("styleIdList");
        if (ids == null) {
            return RetailServer.fail("请选择款式");
        }
        String shopId = request.get("shopId");
        for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) {
            JsonObject style = goods.styles.get(e.getAsString());
            if (style != null && microStyle(shopId, e.getAsString()) == null) {
                microStyles.add(microStyle(shopId, e.getAsString(), style.get("retailPrice").getAsString(),
                        System.currentTimeMillis()));
            }
        }
        return RetailServer.success();
    }

    /**
     * ColorImageVoListResult / InfoImageVoListResult out: the images of the field held for the micro-shop style, each
     * with its address; the colour images one per colour of the style's goods (color, colorId its number), with the
     * picture held for that colour, if any.
     */
    JsonElement microStyleImages(RetailServer.Request request, String field) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        JsonObject micro = microStyle(shopId, request.get("styleId"));
        JsonArray held = pictures(micro != null && micro.has(field) ? micro.get(field) : null);
        if ("colorImageVoList".equals(field)) {
            JsonArray colours = new JsonArray();
            for (JsonObject g : colourGoods(request.get("styleId"))) {
                String colour = g.get("goodsColor").getAsString();
                JsonObject vo = new JsonObject();
                for (JsonElement picture : held) {
                    if (colour.equals(picture.getAsJsonObject().get("color").getAsString())) {
                        vo = picture.getAsJsonObject();
                    }
                }
                vo.addProperty("color", colour);
                vo.add("colorId", g.get("colorNumber"));
                colours.add(vo);
            }
            held = colours;
        }
        JsonObject reply = RetailServer.success();
        reply.add(field, held);
        return reply;
    }

    /** Stores the images of the field in the posted microStyleVo for its micro-shop style. */
    JsonElement microStyleImagesSave(RetailServer.Request request, String field) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microStyleVo");
        JsonObject vo = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        String styleId = vo != null && vo.has("styleId") ? vo.get("styleId").getAsString() : request.get("styleId");
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        JsonObject micro = microStyle(shopId, styleId);
        if (micro == null) {
            return RetailServer.fail("该款式未在微店中销售");
        }
        micro.add(field, vo != null && vo.has(field) ? vo.get(field) : new JsonArray());
        // a picture sent with its file (as the theme pack's screen sends them) is held by the image server under its name
        for (JsonElement e : micro.get(field).isJsonArray() ? micro.getAsJsonArray(field) : new JsonArray()) {
            JsonObject picture = e.getAsJsonObject();
            if (picture.has("file") && picture.get("file").isJsonArray() && picture.has("fileName")) {
                JsonArray file = picture.getAsJsonArray("file");
                byte[] bytes = new byte[file.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = file.get(i).getAsByte();
                }
                server.settings.hold(picture.get("fileName").getAsString(), new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1));
                picture.remove("file");
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add(field, micro.get(field));
        return reply;
    }

    private static JsonObject salePack(int id, String code, String name, String[] styleIds) {
        JsonObject o = new JsonObject();
        o.addProperty("salePackId", id);
        o.addProperty("packCode", code);
        o.addProperty("packName", name);
        o.addProperty("applyYear", "2026");
        o.addProperty("lastVer", 1);
        JsonArray ids = new JsonArray();
        for (String styleId : styleIds) {
            ids.add(styleId);
        }
        o.add("styleIds", ids);
        return o;
    }

    private List<JsonObject> salePacks(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return salePacks.computeIfAbsent(session.user.shop.shopId, id -> new CopyOnWriteArrayList<JsonObject>());
    }

    private JsonObject salePack(RetailServer.Request request) {
        for (JsonObject pack : salePacks(request)) {
            if (pack.get("salePackId").getAsString().equals(request.get("salePackId"))) {
                return pack;
            }
        }
        return null;
    }

    /** The styles the session added to the pack and has not saved yet, kept as a pack (styleIds, lastVer) of its drafts. */
    private JsonObject draft(JsonObject pack, RetailServer.Request request) {
        if (!pack.has("drafts")) {
            pack.add("drafts", new JsonObject());
        }
        JsonObject drafts = pack.getAsJsonObject("drafts");
        if (!drafts.has(data.session(request).id)) {
            drafts.add(data.session(request).id, salePack(0, "", "", new String[0]));
        }
        return drafts.getAsJsonObject(data.session(request).id);
    }

    /** SalePackListResult out: the session shop's theme sale packs whose name or code holds searchCode. */
    JsonElement salePackList(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String key = request.get("searchCode");
        JsonArray list = new JsonArray();
        for (JsonObject pack : salePacks(request)) {
            if (key == null || key.isEmpty() || pack.get("packName").getAsString().contains(key)
                    || pack.get("packCode").getAsString().contains(key)) {
                JsonObject row = pack.deepCopy();
                row.remove("styleIds");
                row.remove("drafts");
                list.add(row);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("salePackList", list);
        return reply;
    }

    /**
     * StyleListResult out: the catalogue styles in the pack salePackId or added to it by the session and not yet
     * saved, whose code or name holds searchCode, newest first, created before createTime (the page cursor; none or
     * "null" for the first page); createTime is the last one's.
     */
    JsonElement salePackStyles(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject pack = salePack(request);
        if (pack == null) {
            return RetailServer.fail("销售包不存在");
        }
        String key = request.get("searchCode");
        String cursor = request.get("createTime");
        long before = cursor == null || "null".equals(cursor) ? Long.MAX_VALUE : Long.parseLong(cursor);
        List<String> held = new ArrayList<String>();
        pack.getAsJsonArray("styleIds").forEach(e -> held.add(e.getAsString()));
        draft(pack, request).getAsJsonArray("styleIds").forEach(e -> held.add(e.getAsString()));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject style : goods.styles.values()) {
            if (held.contains(style.get("styleId").getAsString()) && (key == null || key.isEmpty()
                    || style.get("styleCode").getAsString().contains(key) || style.get("styleName").getAsString().contains(key))) {
                rows.add(style);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonObject reply = RetailServer.success();
        JsonArray list = new JsonArray();
        rows.stream().filter(o -> o.get("createTime").getAsLong() < before).limit(PAGE_SIZE).forEach(list::add);
        reply.add("styleVoList", list);
        if (list.size() > 0) {
            reply.addProperty("createTime", list.get(list.size() - 1).getAsJsonObject().get("createTime").getAsLong());
        }
        reply.addProperty("lastVer", pack.get("lastVer").getAsInt());
        reply.addProperty("styleCount", rows.size());
        return reply;
    }

    private JsonElement addToPack(JsonObject pack, List<String> styleIds) {
        JsonArray held = pack.getAsJsonArray("styleIds");
        for (String id : styleIds) {
            if (goods.styles.containsKey(id) && !held.contains(new com.google.gson.JsonPrimitive(id))) {
                held.add(id);
            }
        }
        pack.addProperty("lastVer", pack.get("lastVer").getAsInt() + 1);
        return RetailServer.success();
    }

    /** Adds the chosen styles (styleVoList) to the pack salePackId until saved (the session's draft). */
    JsonElement salePackAdd(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject pack = salePack(request);
        String json = request.get("styleVoList");
        if (pack == null || json == null) {
            return RetailServer.fail("请选择款式");
        }
        List<String> ids = new ArrayList<String>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            ids.add(e.getAsJsonObject().get("styleId").getAsString());
        }
        return addToPack(draft(pack, request), ids);
    }

    /**
     * Adds to the pack salePackId the catalogue styles of categoryId, applySex, year, season (its name; 全部 for
     * any) and hang-tag price range given, until saved (the session's draft).
     */
    JsonElement salePackAddByCondition(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject pack = salePack(request);
        if (pack == null) {
            return RetailServer.fail("销售包不存在");
        }
        String category = request.get("categoryId");
        String sex = request.get("applySex");
        String year = request.get("year");
        String season = request.get("season");
        String min = request.get("minHangTagPrice");
        String max = request.get("maxHangTagPrice");
        List<String> ids = new ArrayList<String>();
        for (JsonObject style : goods.styles.values()) {
            java.math.BigDecimal price = style.get("hangTagPrice").getAsBigDecimal();
            if ((category == null || category.isEmpty() || goods.inCategory(style.get("categoryId").getAsString(), category))
                    && (sex == null || sex.isEmpty() || sex.equals(style.get("applySex").getAsString()))
                    && (year == null || year.isEmpty() || year.equals(style.get("year").getAsString()))
                    && (season == null || season.isEmpty() || "全部".equals(season) || season.equals(MemberService.str(style, "season")))
                    && (min == null || min.isEmpty() || price.compareTo(new java.math.BigDecimal(min)) >= 0)
                    && (max == null || max.isEmpty() || price.compareTo(new java.math.BigDecimal(max)) <= 0)) {
                ids.add(style.get("styleId").getAsString());
            }
        }
        return addToPack(draft(pack, request), ids);
    }

    /** Saves the pack salePackId: it holds the styles listed on the screen (styleIdList) besides those it held. */
    JsonElement salePackSave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject pack = salePack(request);
        return pack == null ? RetailServer.fail("销售包不存在") : addToPack(pack, ids(request, "styleIdList"));
    }

    /** Takes the chosen styles (styleIdList) out of the pack salePackId at version lastVer (a negative one marks none given), and out of the session's draft of it. */
    JsonElement salePackRemove(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject pack = salePack(request);
        if (pack == null) {
            return RetailServer.fail("销售包不存在");
        }
        if (request.get("lastVer") != null && !request.get("lastVer").startsWith("-")
                && !request.get("lastVer").equals(pack.get("lastVer").getAsString())) {
            return RetailServer.fail("销售包已被修改，请刷新后重试");
        }
        List<String> ids = ids(request, "styleIdList");
        for (JsonObject held : new JsonObject[] {pack, draft(pack, request)}) {
            JsonArray kept = new JsonArray();
            held.getAsJsonArray("styleIds").forEach(e -> {
                if (!ids.contains(e.getAsString())) {
                    kept.add(e);
                }
            });
            held.add("styleIds", kept);
        }
        pack.addProperty("lastVer", pack.get("lastVer").getAsInt() + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("lastVer", pack.get("lastVer").getAsInt());
        return reply;
    }

    /** The styles of the chosen packs (salePackIdList) not yet sold in the shop's micro-shop are put on sale there. */
    JsonElement salePacksOnSale(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        List<String> chosen = new ArrayList<String>();
        String json = request.get("salePackIdList");
        if (json != null) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                chosen.add(e.isJsonObject() ? e.getAsJsonObject().get("salePackId").getAsString() : e.getAsString());
            }
        }
        String shopId = request.get("shopId");
        for (JsonObject pack : salePacks(request)) {
            if (chosen.contains(pack.get("salePackId").getAsString())) {
                for (JsonElement e : pack.getAsJsonArray("styleIds")) {
                    JsonObject style = goods.styles.get(e.getAsString());
                    if (style != null && microStyle(shopId, e.getAsString()) == null) {
                        microStyles.add(microStyle(shopId, e.getAsString(), style.get("retailPrice").getAsString(),
                                System.currentTimeMillis()));
                    }
                }
            }
        }
        return RetailServer.success();
    }

    /** MicroStyleVoResult out: the catalogue style of styleId with the main images held for it in the micro-shop, each with its address. */
    JsonElement styleMainImages(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject style = goods.styles.get(request.get("styleId"));
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        JsonObject micro = microStyle(request.get("shopId"), request.get("styleId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("styleId", style.get("styleId").getAsString());
        vo.addProperty("styleName", style.get("styleName").getAsString());
        vo.addProperty("styleCode", style.get("styleCode").getAsString());
        vo.add("mainImageVoList", pictures(micro != null ? micro.get("mainImageVoList") : null));
        JsonObject reply = RetailServer.success();
        reply.add("microStyleVo", vo);
        return reply;
    }

    private List<JsonObject> homepage(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        return homepages.computeIfAbsent(shopId, id -> new CopyOnWriteArrayList<JsonObject>());
    }

    /** The block with the names, codes and micro-shop price of what it relates to (goods, style or category of the catalogue). */
    private JsonObject homepageVo(JsonObject block) {
        JsonObject vo = block.deepCopy();
        if (block.has("fileName") && !block.get("fileName").isJsonNull()) {
            vo.addProperty("filePath", "http://" + server.getHost() + "/" + block.get("fileName").getAsString());
        }
        String id = block.has("relevanceId") && !block.get("relevanceId").isJsonNull() ? block.get("relevanceId").getAsString() : null;
        int type = block.has("relevanceType") && !block.get("relevanceType").isJsonNull() ? block.get("relevanceType").getAsInt() : 0;
        if (id != null && type == 1 && goods.goods.containsKey(id)) {
            JsonObject g = goods.goods.get(id);
            vo.addProperty("goodsName", g.get("goodsName").getAsString());
            vo.addProperty("goodsBarCode", g.get("barCode").getAsString());
            vo.addProperty("relevanceWeixinPrice", g.get("petailPrice").getAsBigDecimal());
        } else if (id != null && type == 2 && goods.styles.containsKey(id)) {
            JsonObject st = goods.styles.get(id);
            vo.addProperty("styleName", st.get("styleName").getAsString());
            vo.addProperty("styleCode", st.get("styleCode").getAsString());
            vo.addProperty("relevanceWeixinPrice", st.get("retailPrice").getAsBigDecimal());
        }
        // a hot-category block's link (relevanceType 3) named by its category
        if (vo.has("microShopHomepageDetail") && vo.get("microShopHomepageDetail").isJsonArray()) {
            for (JsonElement e : vo.getAsJsonArray("microShopHomepageDetail")) {
                JsonObject d = e.getAsJsonObject();
                GoodsService.Category c = d.has("relevanceId") && !d.get("relevanceId").isJsonNull()
                        ? goods.categories.get(d.get("relevanceId").getAsString()) : null;
                if (c != null && d.has("relevanceType") && !d.get("relevanceType").isJsonNull() && d.get("relevanceType").getAsInt() == 3) {
                    d.addProperty("cateGoryName", c.name);
                }
            }
        }
        return vo;
    }

    /** InfoImageVoListResult out: the shop's home page blocks of setType (all when null), in their sort order. */
    JsonElement homepageList(RetailServer.Request request, Integer setType) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject block : homepage(request)) {
            if (setType == null || block.get("setType").getAsInt() == setType) {
                rows.add(block);
            }
        }
        rows.sort(Comparator.comparingInt(o -> o.has("sortCode") && !o.get("sortCode").isJsonNull() ? o.get("sortCode").getAsInt() : 0));
        JsonArray list = new JsonArray();
        rows.forEach(o -> list.add(homepageVo(o)));
        JsonObject reply = RetailServer.success();
        reply.add("microShopHomepageList", list);
        return reply;
    }

    private static JsonObject newBlock(JsonObject sent, int setType) {
        JsonObject block = sent.deepCopy();
        block.remove("file");
        if (!block.has("homePageId") || block.get("homePageId").isJsonNull() || block.get("homePageId").getAsString().isEmpty()) {
            block.addProperty("homePageId", UUID.randomUUID().toString().replace("-", ""));
        }
        block.addProperty("setType", setType);
        block.addProperty("lastVer", block.has("lastVer") && !block.get("lastVer").isJsonNull() ? block.get("lastVer").getAsInt() + 1 : 1);
        block.addProperty("opTime", System.currentTimeMillis());
        return block;
    }

    /** The posted microShopHomepageList is the shop's blocks of setType (carousel images, double-goods rows) from now on. */
    JsonElement homepageListSave(RetailServer.Request request, int setType) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microShopHomepageList");
        if (json == null) {
            return RetailServer.fail("请设置首页内容");
        }
        List<JsonObject> blocks = homepage(request);
        blocks.removeIf(o -> o.get("setType").getAsInt() == setType);
        int sort = 1;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject block = newBlock(e.getAsJsonObject(), setType);
            block.addProperty("sortCode", sort++);
            blocks.add(block);
        }
        return RetailServer.success();
    }

    /** InfoImageVoListResult out: the block of homePageId in microShopHomepageVo (none for a new one). */
    JsonElement homepageDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        for (JsonObject block : homepage(request)) {
            if (block.get("homePageId").getAsString().equals(request.get("homePageId"))) {
                reply.add("microShopHomepageVo", homepageVo(block));
            }
        }
        return reply;
    }

    /** Adds the posted microShopHomepageVo to the shop's home page, or replaces the block of its homePageId. */
    JsonElement homepageSave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microShopHomepageVo");
        if (json == null) {
            return RetailServer.fail("请设置首页内容");
        }
        JsonObject sent = JsonParser.parseString(json).getAsJsonObject();
        if (!sent.has("setType") || sent.get("setType").isJsonNull()) {
            return RetailServer.fail("请设置首页内容");
        }
        JsonObject block = newBlock(sent, sent.get("setType").getAsInt());
        List<JsonObject> blocks = homepage(request);
        blocks.removeIf(o -> o.get("homePageId").getAsString().equals(block.get("homePageId").getAsString()));
        blocks.add(block);
        JsonObject reply = RetailServer.success();
        reply.add("microShopHomepageVo", homepageVo(block));
        return reply;
    }

    /** Records the uploadVo's pictures: opType 1 added (its file sent in the part of that name, its address answers from now on), 2 deleted (its address answers no more). */
    JsonElement imageUpload(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("uploadVo");
        for (JsonElement e : json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject vo = e.getAsJsonObject();
            String image = vo.get("type").getAsString() + ":" + vo.get("fileName").getAsString();
            if (vo.get("opType").getAsInt() == 1 && request.get(vo.get("fileName").getAsString()) != null) {
                images.add(image);
                // held by the image server, whose addresses answer with what it holds
                String fileName = vo.get("fileName").getAsString();
                server.settings.images.put(fileName, request.get(fileName));
                server.file("/" + fileName, () -> server.settings.imageFile(fileName));
            } else if (vo.get("opType").getAsInt() == 2) {
                images.remove(image);
                server.settings.images.remove(vo.get("fileName").getAsString());
            }
        }
        return RetailServer.success();
    }

    /** Removes the home page block of homePageId. */
    JsonElement homepageDelete(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("homePageId");
        for (List<JsonObject> blocks : homepages.values()) {
            if (blocks.removeIf(o -> o.get("homePageId").getAsString().equals(id))) {
                return RetailServer.success();
            }
        }
        return RetailServer.fail("首页内容不存在");
    }

    private List<JsonObject> shopGoods(String shopId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : microGoods) {
            if (o.get("shopId").getAsString().equals(shopId)) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JsonObject microGoodsOf(String shopId, String goodsId, String price) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", goodsId);
        o.addProperty("shopId", shopId);
        o.addProperty("weixinPrice", price);
        o.addProperty("weixinDiscountRate", "100");
        o.addProperty("salesStrategy", 1);
        o.addProperty("microShelveStatus", "1");
        o.addProperty("createTime", System.currentTimeMillis());
        return o;
    }

    /** The micro-shop goods as GoodsVoNew: the catalogue goods' fields with the micro-shop's over them. */
    private JsonObject goodsVo(JsonObject micro) {
        JsonObject g = goods.goods.get(micro.get("goodsId").getAsString());
        JsonObject vo = g == null ? new JsonObject() : g.deepCopy();
        for (Map.Entry<String, JsonElement> e : micro.entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        vo.addProperty("microIsSale", true);
        return vo;
    }

    private List<String> ids(RetailServer.Request request, String name) {
        List<String> ids = new ArrayList<String>();
        String json = request.get(name);
        if (json != null) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    /** SaleCountResult out: the number of goods the shop sells in the micro-shop. */
    JsonElement microGoodsCount(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("count", shopGoods(request.get("shopId")).size());
        reply.addProperty("quickSetStatus", 0);
        return reply;
    }

    /**
     * GoodsVoResult out: the shop's micro-shop goods whose name, code or bar code holds searchCode (or whose
     * bar code is barcode), of categoryId, put on sale before createTime (the page cursor), newest first.
     */
    JsonElement microGoodsList(RetailServer.Request request) {
        String key = request.get("searchCode");
        String barcode = request.get("barcode");
        String category = request.get("categoryId");
        long before = number(request.get("createTime"), Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject micro : shopGoods(request.get("shopId"))) {
            JsonObject o = goodsVo(micro);
            if (o.get("createTime").getAsLong() < before
                    && (key == null || key.isEmpty() || o.get("goodsName").getAsString().contains(key)
                    || o.get("barCode").getAsString().contains(key))
                    && (barcode == null || barcode.isEmpty() || barcode.equals(o.get("barCode").getAsString()))
                    && (category == null || category.isEmpty() || category.equals(o.get("categoryId").getAsString()))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        JsonObject reply = RetailServer.success();
        if (!rows.isEmpty()) {
            JsonArray list = new JsonArray();
            rows.subList(0, Math.min(PAGE_SIZE, rows.size())).forEach(list::add);
            reply.add("goodsVoList", list);
            reply.addProperty("createTime", list.get(list.size() - 1).getAsJsonObject().get("createTime").getAsLong());
        }
        return reply;
    }

    /** The chosen catalogue goods (goodsIdList) not yet sold in the micro-shop are put on sale there at their retail price. */
    JsonElement microGoodsAdd(RetailServer.Request request) {
        String shopId = request.get("shopId");
        List<String> chosen = ids(request, "goodsIdList");
        if (chosen.isEmpty()) {
            return RetailServer.fail("请选择商品");
        }
        for (String id : chosen) {
            JsonObject g = goods.goods.get(id);
            if (g != null && shopGoods(shopId).stream().noneMatch(o -> o.get("goodsId").getAsString().equals(id))) {
                microGoods.add(microGoodsOf(shopId, id, g.get("petailPrice").getAsString()));
            }
        }
        return RetailServer.success();
    }

    private List<JsonObject> chosenGoods(RetailServer.Request request) {
        List<String> chosen = ids(request, "goodsIdList");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : shopGoods(request.get("shopId"))) {
            if (chosen.contains(o.get("goodsId").getAsString())) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The chosen goods are no longer sold in the micro-shop. */
    JsonElement microGoodsNotSale(RetailServer.Request request) {
        microGoods.removeAll(chosenGoods(request));
        return RetailServer.success();
    }

    /** Puts the chosen micro-shop goods on shelf (status 1) or off it (2). */
    JsonElement microGoodsShelve(RetailServer.Request request) {
        String status = request.get("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return RetailServer.fail("上下架状态不正确");
        }
        for (JsonObject o : chosenGoods(request)) {
            o.addProperty("microShelveStatus", status);
        }
        return RetailServer.success();
    }

    /** The chosen goods' micro-shop price: the retail price (saleStrategy 1) or it times microDiscountRate % (2). */
    JsonElement microGoodsPrice(RetailServer.Request request) {
        String strategy = request.get("saleStrategy");
        java.math.BigDecimal rate = new java.math.BigDecimal(request.get("microDiscountRate") == null
                || request.get("microDiscountRate").isEmpty() ? "100" : request.get("microDiscountRate"));
        if ("2".equals(strategy) && rate.compareTo(new java.math.BigDecimal(100)) > 0) {
            return RetailServer.fail("折扣率不能超过100%");
        }
        for (JsonObject o : chosenGoods(request)) {
            java.math.BigDecimal retail = goodsVo(o).get("petailPrice").getAsBigDecimal();
            o.addProperty("salesStrategy", Integer.parseInt(strategy));
            o.addProperty("weixinDiscountRate", "2".equals(strategy) ? rate.toPlainString() : "100");
            o.addProperty("weixinPrice", ("2".equals(strategy) ? retail.multiply(rate).divide(new java.math.BigDecimal(100))
                    : retail).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("microShopId", request.get("shopId"));
        return reply;
    }

    private JsonObject sessionGoods(RetailServer.Request request, String goodsId) {
        ServerData.Session session = data.session(request);
        String shopId = request.get("shopId") != null ? request.get("shopId") : session.user.shop.shopId;
        for (JsonObject o : shopGoods(shopId)) {
            if (o.get("goodsId").getAsString().equals(goodsId)) {
                return o;
            }
        }
        return null;
    }

    /** InfoGoodImageVoListResult out: the detail images held for the micro-shop goods of goodsId. */
    JsonElement microGoodsImages(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject micro = sessionGoods(request, request.get("goodsId"));
        JsonObject reply = RetailServer.success();
        reply.add("infoImageVoList", micro != null && micro.has("infoImageVoList") ? micro.get("infoImageVoList") : new JsonArray());
        return reply;
    }

    /** Stores the detail images of the posted microGoodsVo for its micro-shop goods. */
    JsonElement microGoodsImagesSave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microGoodsVo");
        JsonObject vo = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        JsonObject micro = vo == null || !vo.has("goodsId") ? null : sessionGoods(request, vo.get("goodsId").getAsString());
        if (micro == null) {
            return RetailServer.fail("该商品未在微店中销售");
        }
        micro.add("infoImageVoList", vo.has("infoImageVoList") ? vo.get("infoImageVoList") : new JsonArray());
        return RetailServer.success();
    }

    /**
     * QuickSetSaleVo out: the number of catalogue goods (styles for apparel shops) of the categories
     * categoryIdList (all when absent) that the session's shop does not sell in the micro-shop yet; with sale,
     * they are all put on sale there at their retail price (and the count is what was put on sale).
     */
    JsonElement quickSet(RetailServer.Request request, boolean sale) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = session.user.shop.shopId;
        List<String> categories = ids(request, "categoryIdList");
        boolean apparel = session.user.shop.industryKind == 101;
        int count = 0;
        for (JsonObject g : (apparel ? goods.styles : goods.goods).values()) {
            String id = g.get(apparel ? "styleId" : "goodsId").getAsString();
            boolean selling = apparel ? microStyle(shopId, id) != null
                    : shopGoods(shopId).stream().anyMatch(o -> o.get("goodsId").getAsString().equals(id));
            if (selling || !categories.isEmpty() && !categories.contains(g.get("categoryId").getAsString())) {
                continue;
            }
            count++;
            if (sale && apparel) {
                microStyles.add(microStyle(shopId, id, g.get("retailPrice").getAsString(), System.currentTimeMillis()));
            } else if (sale) {
                microGoods.add(microGoodsOf(shopId, id, g.get("petailPrice").getAsString()));
            }
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("count", count);
        reply.addProperty("quickSetStatus", 0);
        return reply;
    }

    /**
     * The session shop's returns of the status (0 or none: all), whose code holds keywords, whose customer's
     * mobile is mobile, made on returnTime (yyyy-MM-dd) and before lastDateTime (the page cursor, 1 for the
     * first page), newest first.
     */
    private List<JsonObject> returns(RetailServer.Request request, String mobile) {
        ServerData.Session session = data.session(request);
        String status = request.get("status");
        String key = request.get("keywords");
        String day = request.get("returnTime");
        long before = number(request.get("lastDateTime"), 1);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject o : sellReturns) {
            long time = o.get("createTime").getAsLong();
            if (o.get("shopId").getAsString().equals(session.user.shop.shopId)
                    && (status == null || "0".equals(status) || status.equals(o.get("status").getAsString()))
                    && (key == null || key.isEmpty() || o.get("globalCode").getAsString().contains(key))
                    && (mobile == null || mobile.isEmpty() || mobile.equals(o.get("customerMobile").getAsString()))
                    && (day == null || day.isEmpty() || day.equals(format.format(new java.util.Date(time))))
                    && (before == 1 || time < before)) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return rows.subList(0, Math.min(PAGE_SIZE, rows.size()));
    }

    /** RetailSellReturnVoResult out: the returns (see returns) each in sellReturn, and the page cursor. */
    JsonElement sellReturnList(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonArray list = new JsonArray();
        List<JsonObject> rows = returns(request, request.get("mobile"));
        for (JsonObject o : rows) {
            JsonObject row = new JsonObject();
            row.add("sellReturn", o);
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("sellReturnList", list);
        if (!rows.isEmpty()) {
            reply.addProperty("lastDateTime", rows.get(rows.size() - 1).get("createTime").getAsLong());
        }
        return reply;
    }

    /** The returns to refund (see returns), searched by code (searchType 2) or by the customer's mobile (1). */
    JsonElement refundList(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        boolean byMobile = "1".equals(request.get("searchType"));
        String key = request.get("keywords");
        if (byMobile) {
            request.params.remove("keywords");
        }
        List<JsonObject> rows = returns(request, byMobile ? key : null);
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        reply.add("sellReturnList", list);
        reply.addProperty("lastDateTime", rows.isEmpty() ? number(request.get("lastDateTime"), 1)
                : rows.get(rows.size() - 1).get("createTime").getAsLong());
        return reply;
    }

    /** Mails the returns of the refund list's search (see refundList) to email: kept with the report part's exports. */
    JsonElement refundExport(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String email = request.get("email");
        if (email == null || !email.contains("@")) {
            return RetailServer.fail("请输入正确的邮箱地址");
        }
        boolean byMobile = "1".equals(request.get("searchType"));
        String key = request.get("keywords");
        if (byMobile) {
            request.params.remove("keywords");
        }
        JsonObject export = new JsonObject();
        export.addProperty("report", "refund");
        export.addProperty("email", email);
        export.addProperty("shopId", data.session(request).user.shop.shopId);
        export.addProperty("rows", returns(request, byMobile ? key : null).size());
        reports.exports.add(export);
        return RetailServer.success();
    }

    /**
     * The posted returns (retailSellReturnVoList, by id) that wait for their refund are marked refunded, each
     * keeping the refund's account (customerReturnPayVo) where one is posted.
     */
    JsonElement refundDone(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("retailSellReturnVoList");
        if (json == null) {
            return RetailServer.fail("请选择退货单");
        }
        Map<String, JsonObject> posted = new java.util.HashMap<String, JsonObject>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            posted.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonObject o : sellReturns) {
            JsonObject vo = posted.get(o.get("id").getAsString());
            if (vo != null && o.get("status").getAsInt() == 5) {
                o.addProperty("status", 2);
                if (vo.has("customerReturnPayVo")) {
                    o.add("customerReturnPayVo", vo.get("customerReturnPayVo"));
                }
            }
        }
        return RetailServer.success();
    }

    private JsonObject sellReturn(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        for (JsonObject o : sellReturns) {
            if (o.get("id").getAsString().equals(request.get("sellReturnId"))
                    && o.get("shopId").getAsString().equals(session.user.shop.shopId)) {
                return o;
            }
        }
        return null;
    }

    /** RetailSellReturnResult out: the return of sellReturnId, with the id of its customer's latest order. */
    JsonElement sellReturnDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject o = sellReturn(request);
        if (o == null) {
            return RetailServer.fail("退货单不存在");
        }
        JsonObject vo = o.deepCopy();
        vo.addProperty("organizationShopSellReturnId", o.get("id").getAsString());
        for (JsonObject order : orders) {
            if (order.get("shopId").equals(o.get("shopId")) && order.get("customerMobile").equals(o.get("customerMobile"))) {
                vo.addProperty("orignId", order.get("id").getAsString());
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("sellReturn", vo);
        return reply;
    }

    /**
     * Handles the return of sellReturnId at version lastVer: opType 1 refuses the return (to review -> 6),
     * 2 agrees and gives the return address (-> 3), 3 refuses the refund (agreed or returning -> 7), 4 agrees
     * to refund returnAmount (-> 5, to refund), 6 refunds a failed refund again (9 -> 5).
     */
    JsonElement sellReturnDeal(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject o = sellReturn(request);
        if (o == null) {
            return RetailServer.fail("退货单不存在");
        }
        if (!o.get("lastVer").getAsString().equals(request.get("lastVer"))) {
            return RetailServer.fail("退货单已被修改，请刷新后重试");
        }
        int status = o.get("status").getAsInt();
        String op = String.valueOf(request.get("opType"));
        String reason = request.get("refuseReason");
        if (("1".equals(op) || "2".equals(op)) && status != 1 || ("3".equals(op) || "4".equals(op)) && status != 3 && status != 4
                || "6".equals(op) && status != 9) {
            return RetailServer.fail("退货单状态已改变");
        }
        switch (op) {
            case "1":
            case "3":
                if (reason == null || reason.trim().isEmpty()) {
                    return RetailServer.fail("请输入拒绝原因");
                }
                o.addProperty("status", "1".equals(op) ? 6 : 7);
                o.addProperty("refuseReason", reason.trim());
                break;
            case "2":
                JsonObject info = new JsonObject();
                info.addProperty("linkMan", request.get("linkman"));
                info.addProperty("phone", request.get("phone"));
                info.addProperty("address", request.get("address"));
                info.addProperty("zipcode", request.get("zipCode"));
                info.addProperty("provinceid", request.get("provinceId"));
                info.addProperty("cityid", request.get("cityId"));
                info.addProperty("countyid", request.get("countyId"));
                returnInfos.put(session.user.shop.shopId, info);
                o.addProperty("status", 3);
                o.addProperty("address", request.get("address"));
                o.addProperty("discountAmount", new java.math.BigDecimal(request.get("returnAmount")));
                break;
            case "4":
            case "6":
                o.addProperty("status", 5);
                if (request.get("returnAmount") != null) {
                    o.addProperty("discountAmount", new java.math.BigDecimal(request.get("returnAmount")));
                }
                break;
            default:
                return RetailServer.fail("不支持的操作");
        }
        o.addProperty("lastVer", o.get("lastVer").getAsLong() + 1);
        return RetailServer.success();
    }

    /** ShopInitBo out: the return address the shop gave last, else the shop's own contact and address. */
    JsonElement shopReturnInfo(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        ServerData.Shop shop = session.user.shop;
        JsonObject info = returnInfos.get(shop.shopId);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("linkMan", shop.linkman);
            info.addProperty("phone", shop.phone);
            info.addProperty("address", shop.address);
            SettingService.ShopDetail detail = settings.shopDetails.get(shop.shopId);
            if (detail != null) {
                info.addProperty("provinceid", String.valueOf(detail.provinceId));
                info.addProperty("cityid", String.valueOf(detail.cityId));
                info.addProperty("countyid", String.valueOf(detail.countyId));
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("shopReturnInfoVo", info);
        return reply;
    }

    /** ShopInitBo out: the provinces, cities and districts to choose an address from. */
    JsonElement addressList(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.add("addressList", areas);
        return reply;
    }

    private static long number(String value, long otherwise) {
        return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
    }
}
