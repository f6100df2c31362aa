// Settings, shop, message, help and e-pay account requests of the backend stand-in (server.RetailServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingService {
    /** Service fee rate of one payment scene of a shop. */
    public static class FeeRate {
        public String sceneDesc;
        public String feeRate;
        public long updateTime;

        FeeRate(String sceneDesc, String feeRate, long updateTime) {
            this.sceneDesc = sceneDesc;
            this.feeRate = feeRate;
            this.updateTime = updateTime;
        }
    }

    /** A help video of one screen, in the group (module) of its type code. */
    public static class HelpVideo {
        public String typeCode;
        public String vedioType;
        public String itemCode;
        public String vedioName;

        HelpVideo(String typeCode, String vedioType, String itemCode, String vedioName) {
            this.typeCode = typeCode;
            this.vedioType = vedioType;
            this.itemCode = itemCode;
            this.vedioName = vedioName;
        }
    }

    /** One e-pay takings of a shop: when, the fee paid and the shop's share of it. */
    public static class Payment {
        public long time;
        public double totalFee;
        public double shareIncome;

        Payment(long time, double totalFee, double shareIncome) {
            this.time = time;
            this.totalFee = totalFee;
            this.shareIncome = shareIncome;
        }
    }

    /** Details of a shop that the shop editors read and save besides ServerData.Shop. */
    public static class ShopDetail {
        public Integer profession;
        public Integer provinceId;
        public Integer cityId;
        public Integer countyId;
        /** The shop's other fields as its screen saved them: phone, area, opening hours, introduction. */
        public final JsonObject kept = new JsonObject();
    }

    private final ServerData data;
    /** Withdrawal requests to review (WithdrawCheckVo fields, times in seconds), with the entityId of their shop. */
    public final List<JsonObject> withdrawals = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
    /** The big companion (micro-distribution partner) each bound shop entity has. */
    public final Map<String, Integer> bigCompanions = new ConcurrentHashMap<String, Integer>();
    /** SMS settings (ConfigVo code and value, 1 send, 2 not) by shop id. */
    public final Map<String, Map<String, String>> smsConfigs = new ConcurrentHashMap<String, Map<String, String>>();
    /** SMS messages left by shop id. */
    public final Map<String, Integer> smsLeft = new ConcurrentHashMap<String, Integer>();
    /** Bill notes (DicItemVo fields) by shop id, in their order. */
    public final Map<String, List<JsonObject>> billNotes = new ConcurrentHashMap<String, List<JsonObject>>();
    /** E-pay takings by shop entity id. */
    public final Map<String, List<Payment>> payments = new ConcurrentHashMap<String, List<Payment>>();
    /** System parameters (SettingParamBo fields) by shop id. */
    public final Map<String, JsonObject> configs = new ConcurrentHashMap<String, JsonObject>();
    /** Parameters of SAVE_CONFIG_URL kept under another SettingParamBo name. */
    private static final String[][] CONFIG_NAMES = {{"shopStockConfigVal", "shopStoreCheckFlg"}, {"payTypeVal", "payModelfigVal"}};
    public final Map<String, ShopDetail> shopDetails = new ConcurrentHashMap<String, ShopDetail>();
    /** Industries: code and name. */
    public final Map<Integer, String> professions = new java.util.LinkedHashMap<Integer, String>();
    /** Areas: province id and name, its cities (id, name) and their districts (id, name). */
    public final JsonArray areas = new JsonArray();
    private String host;
    public final List<HelpVideo> helpVideos = new ArrayList<HelpVideo>();
    /** Fee rates by shop entity id. */
    public final Map<String, List<FeeRate>> feeRates = new ConcurrentHashMap<String, List<FeeRate>>();
    /** Activation codes not yet used to open a shop. */
    public final List<String> activationCodes = new java.util.concurrent.CopyOnWriteArrayList<String>();
    /** Taobao sign-ins (lst_callback/author) by the entity id they were made for, with the entity of the shop bound to them ("" none yet). */
    public final Map<String, String> aliBindings = new ConcurrentHashMap<String, String>();
    /** Images held by the image server (IMAGE_SERVER_URL): the path each was stored under, with its bytes (as ISO-8859-1 text). */
    public final Map<String, String> images = new ConcurrentHashMap<String, String>();
    /** The path of each shop's (by shopId) and chain organization's (by id) logo among the images. */
    public final Map<String, String> logos = new ConcurrentHashMap<String, String>();
    /** Screen adverts (AdvertImageVo.Data fields: id, code its place, downloadUrl its image's path) by shop entity id, in their order. */
    public final Map<String, List<JsonObject>> adverts = new ConcurrentHashMap<String, List<JsonObject>>();
    /** Payment kinds (PayMentVo fields) by shop id. */
    public final Map<String, List<JsonObject>> payWays = new ConcurrentHashMap<String, List<JsonObject>>();
    private RetailServer server;
    private int nextId = 1;

    public SettingService(ServerData data) {
        this.data = data;
        long day = 24L * 3600 * 1000;
        long time = 1780000000000L;
        List<FeeRate> rates = new ArrayList<FeeRate>();
        rates.add(new FeeRate("微信支付", "0.38", time - 30 * day));
        rates.add(new FeeRate("支付宝支付", "0.38", time - 30 * day));
        rates.add(new FeeRate("QQ钱包支付", "0.60", time - 10 * day));
        feeRates.put("E0001", rates);
        long now = System.currentTimeMillis();
        List<Payment> takings = new java.util.concurrent.CopyOnWriteArrayList<Payment>();
        takings.add(new Payment(now, 128.00, 127.51));
        takings.add(new Payment(now, 72.50, 72.22));
        takings.add(new Payment(now - 40L * day, 300.00, 298.86));
        payments.put("E0001", takings);
        bigCompanions.put("E0001", 101);
        smsLeft.put("S0001", 356);
        List<JsonObject> notes = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
        notes.add(billNote("谢谢惠顾，欢迎再次光临", 1));
        notes.add(billNote("七天内凭小票可退换", 2));
        billNotes.put("S0001", notes);
        int seconds = (int) (now / 1000);
        withdrawals.add(withdrawal(1, "E0001", "李小伙伴", "13900000011", "150.00", seconds - 2 * 86400, 1));
        withdrawals.add(withdrawal(2, "E0001", "王小伙伴", "13900000012", "80.00", seconds - 86400, 1));
        withdrawals.add(withdrawal(3, "E0001", "李小伙伴", "13900000011", "60.00", seconds - 20 * 86400, 3));
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-HYZY", "会员首页介绍"));
        professions.put(1, "服装鞋帽");
        professions.put(2, "食品饮料");
        professions.put(3, "日用百货");
        areas.add(province(33, "浙江省", city(3301, "杭州市", 330106, "西湖区", 330105, "拱墅区"),
                city(3302, "宁波市", 330203, "海曙区")));
        areas.add(province(31, "上海市", city(3101, "上海市", 310104, "徐汇区", 310105, "长宁区")));

        // the ready shops' industry and area
        shopDetails.put("S0001", detail(1, 33, 3301, 330106));
        shopDetails.put("S0003", detail(3, 33, 3301, 330105));

        // a shop just opened: its owner's first login goes to the guide
        ServerData.User owner = data.users.get(ServerData.userKey("100001", "ADMIN"));
        ServerData.Shop shop = new ServerData.Shop();
        shop.entityId = "E0002";
        shop.shopId = "S0002";
        shop.code = "100002";
        shop.name = "新开便利店";
        shop.entityModel = 1;
        shop.industryKind = 102;
        shop.needAddInfo = true;
        data.shops.put(shop.code, shop);
        ServerData.User user = new ServerData.User();
        user.userId = "U0002";
        user.staffId = "0001";
        user.name = "李四";
        user.userName = "ADMIN";
        user.password = owner.password;
        user.role = owner.role;
        user.shop = shop;
        data.users.put(ServerData.userKey(shop.code, user.userName), user);
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-HYKLX", "会员卡类型设置"));
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-DXYX", "短信营销"));

        // a single shop of industry kind 102: the screens show their help icons to it
        ServerData.Shop helped = new ServerData.Shop();
        helped.entityId = "E0102";
        helped.shopId = "S0102";
        helped.code = "100102";
        helped.name = "城南母婴店";
        helped.linkman = "赵六";
        helped.phone = "13700000000";
        helped.address = "杭州市上城区解放路5号";
        helped.entityModel = 1;
        helped.industryKind = 102;
        data.shops.put(helped.code, helped);
        shopDetails.put(helped.shopId, detail(3, 33, 3301, 330105));
        ServerData.User keeper = new ServerData.User();
        keeper.userId = "U0102";
        keeper.staffId = "0001";
        keeper.name = "赵六";
        keeper.userName = "ADMIN";
        keeper.password = owner.password;
        keeper.role = owner.role;
        keeper.shop = helped;
        data.users.put(ServerData.userKey(helped.code, keeper.userName), keeper);

        activationCodes.add("1234567812345678");
        activationCodes.add("8765432187654321");
        images.put("E0001/advertisingimg/A1.png", "A1.png");
        images.put("E0001/advertisingimg/A2.png", "A2.png");
        List<JsonObject> screens = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
        screens.add(advert("A1", "1", "E0001/advertisingimg/A1.png"));
        screens.add(advert("A2", "2", "E0001/advertisingimg/A2.png"));
        adverts.put("E0001", screens);
    }

    private static ShopDetail detail(int profession, int provinceId, int cityId, int countyId) {
        ShopDetail detail = new ShopDetail();
        detail.profession = profession;
        detail.provinceId = provinceId;
        detail.cityId = cityId;
        detail.countyId = countyId;
        return detail;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.API + "get/freeRate", this::freeRate);
        server.route(RetailServer.API + "help/video", this::helpVideo);
        server.route(RetailServer.API + "get/electronicpayment", this::electronicPayment);
        server.route(RetailServer.BASE + "companionwithdraw/list", this::withdrawList);
        server.route(RetailServer.BASE + "get/messageSetting", this::smsSettings);
        server.route(RetailServer.BASE + "billNote/list", this::billNoteList);
        server.route(RetailServer.BASE + "billNote/save", this::billNoteSave);
        server.route(RetailServer.BASE + "message/settingInfo", this::smsInfo);
        server.route(RetailServer.BASE + "message/settingSave", this::smsSave);
        server.route(RetailServer.BASE + "shopCompanion/checkShopIsBinding", this::shopBinding);
        server.route(RetailServer.BASE + "withdrawcheck/detail", this::withdrawDetail);
        server.route(RetailServer.BASE + "withdrawcheck/update", this::withdrawUpdate);
        server.route(RetailServer.API + "get/totalYearMonthPayinfo", this::monthPayInfo);
        server.route(RetailServer.BASE + "shopdetailbyid", this::shopDetail);
        server.route(RetailServer.BASE + "shopsave", this::shopSave);
        server.route(RetailServer.BASE + "get/configDetail", this::configDetail);
        server.route(RetailServer.BASE + "save/config", this::configSave);
        server.route(RetailServer.BASE + "billNote/sortBillNotes", this::billNoteSort);
        server.route(RetailServer.BASE + "billNote/del", this::billNoteDelete);
        server.route(RetailServer.BASE + "selfsetshop/save", this::openShop);
        server.route(RetailServer.BASE + "lst_callback/author", this::aliAuthor);
        server.route(RetailServer.BASE + "get/aliretailShopBindStatus", this::aliBindState);
        server.route(RetailServer.BASE + "unbind/aliRetail", this::aliUnbind);
        server.route(RetailServer.API + "set/aliretailShopBindEntityId", this::aliBindEntity);
        server.route(RetailServer.API + "customerService/getUrl", this::customerServiceUrl);
        server.route("/customerService/chat", this::customerServicePage);
        server.route(RetailServer.BASE + "shopclear/check", this::clearCheck);
        server.route(RetailServer.BASE + "shop/clearBusinessData", this::clearBusinessData);
        server.route(RetailServer.API + "get/advertImags", this::advertList);
        server.route(RetailServer.API + "add/advertImags", this::advertAdd);
        server.route(RetailServer.API + "del/advertImags", this::advertDelete);
        server.route(RetailServer.API + "sort/advertImags", this::advertSort);
        server.route(RetailServer.BASE + "receipt/getShopinfo", this::receiptShop);
        server.route(RetailServer.BASE + "payMent/list", this::payWayList);
        server.route("/upload", this::imageUpload);
        this.server = server;
        host = server.getHost();
        for (String path : images.keySet()) {
            server.file("/" + path, () -> imageFile(path));
        }
        for (HelpVideo video : helpVideos) {
            server.route(videoPath(video), request -> videoFile(video));
        }
    }

    /** PaymentSceneFreeRateBo out: the fee rate of each payment scene of the shop entity_id. */
    JsonElement freeRate(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonArray list = new JsonArray();
        List<FeeRate> rates = feeRates.get(String.valueOf(request.get("entity_id")));
        if (rates != null) {
            for (FeeRate rate : rates) {
                JsonObject row = new JsonObject();
                row.addProperty("sceneDesc", rate.sceneDesc);
                row.addProperty("feeRate", rate.feeRate);
                row.addProperty("updateTime", rate.updateTime);
                list.add(row);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("data", list);
        return reply;
    }

    private static JsonObject withdrawal(int id, String entityId, String name, String mobile, String amount,
                                         int createTime, int checkResult) {
        JsonObject o = new JsonObject();
        o.addProperty("withdrawCheckId", id);
        o.addProperty("entityId", entityId);
        o.addProperty("parentId", 101);
        o.addProperty("userName", name);
        o.addProperty("mobile", mobile);
        o.addProperty("actionAmount", amount);
        o.addProperty("withdrawalType", "银行卡");
        o.addProperty("accountName", name);
        o.addProperty("bankName", "中国工商银行");
        o.addProperty("accountNumber", "6222020200112233" + id);
        o.addProperty("proposerType", 2);
        o.addProperty("action", 1);
        o.addProperty("createTime", createTime);
        o.addProperty("checkResult", checkResult);
        return o;
    }

    /**
     * CompanionWithdrawResult out: the shop's withdrawals of check result (all when none) made in
     * [startTime, lastTime] whose name or mobile holds keyWord, newest first; lastTime is the next page's end.
     */
    JsonElement withdrawList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String result = request.get("result");
        String key = request.get("keyWord");
        String companion = request.get("companionId");
        long from = request.get("startTime") == null ? 0 : Long.parseLong(request.get("startTime"));
        long to = request.get("lastTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("lastTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : withdrawals) {
            long time = o.get("createTime").getAsLong();
            if (o.get("entityId").getAsString().equals(session.user.shop.entityId)
                    && (companion == null || companion.equals(o.get("parentId").getAsString()))
                    && (result == null || result.equals(o.get("checkResult").getAsString()))
                    && time >= from && time <= to
                    && (key == null || key.isEmpty() || o.get("userName").getAsString().contains(key)
                    || o.get("mobile").getAsString().contains(key))) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        rows = rows.subList(0, Math.min(20, rows.size()));
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        reply.add("withdrawCheckList", list);
        if (!rows.isEmpty()) {
            reply.addProperty("lastTime", rows.get(rows.size() - 1).get("createTime").getAsLong() - 1);
        }
        return reply;
    }

    private static JsonObject billNote(String name, int sortCode) {
        JsonObject o = new JsonObject();
        o.addProperty("dicItemId", java.util.UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("name", name);
        o.addProperty("sortCode", sortCode);
        o.addProperty("lastVer", 1);
        return o;
    }

    private List<JsonObject> billNotes(ServerData.Session session) {
        return billNotes.computeIfAbsent(session.user.shop.shopId, id -> new java.util.concurrent.CopyOnWriteArrayList<JsonObject>());
    }

    /** BillCommentBo out: the session shop's bill notes in dicItemList. */
    JsonElement billNoteList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : billNotes(session)) {
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        reply.add("dicItemList", list);
        return reply;
    }

    /** Adds the bill note of name after the shop's others; a name already held is refused. */
    JsonElement billNoteSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String name = request.get("name");
        List<JsonObject> notes = billNotes(session);
        for (JsonObject o : notes) {
            if (o.get("name").getAsString().equals(name)) {
                return RetailServer.fail("备注已存在");
            }
        }
        notes.add(billNote(name, notes.size() + 1));
        return RetailServer.success();
    }

    /** ConfigDetailBo out: the session shop's SMS setting of each code of configCodeList (not sent: 2). */
    JsonElement smsSettings(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Map<String, String> held = smsConfigs.computeIfAbsent(session.user.shop.shopId,
                id -> new ConcurrentHashMap<String, String>());
        JsonArray list = new JsonArray();
        String codes = request.get("configCodeList");
        for (JsonElement code : codes == null ? new JsonArray() : com.google.gson.JsonParser.parseString(codes).getAsJsonArray()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("code", code.getAsString());
            vo.addProperty("value", held.getOrDefault(code.getAsString(), "2"));
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("configVoList", list);
        return reply;
    }

    /** ShopDetailBo out: the SMS messages the shop has left, its phone and name (the messages' signature). */
    JsonElement smsInfo(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        ServerData.Shop shop = session.user.shop;
        JsonObject reply = RetailServer.success();
        reply.addProperty("number", String.valueOf(smsLeft.getOrDefault(shop.shopId, 0)));
        reply.addProperty("telephone", shop.phone);
        reply.addProperty("shopName", shop.name);
        return reply;
    }

    /** Stores each posted configVoList setting (code, value) of the session's shop. */
    JsonElement smsSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Map<String, String> held = smsConfigs.computeIfAbsent(session.user.shop.shopId,
                id -> new ConcurrentHashMap<String, String>());
        String list = request.get("configVoList");
        for (JsonElement e : list == null ? new JsonArray() : com.google.gson.JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject vo = e.getAsJsonObject();
            if (vo.has("code") && vo.has("value")) {
                held.put(vo.get("code").getAsString(), vo.get("value").getAsString());
            }
        }
        return RetailServer.success();
    }

    /** DailyResult out: the big companion the session's shop is bound to, none when it is not bound. */
    JsonElement shopBinding(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        Integer companion = bigCompanions.get(session.user.shop.entityId);
        if (companion != null) {
            JsonObject vo = new JsonObject();
            vo.addProperty("companionId", companion);
            reply.add("bigCompanionVo", vo);
        }
        return reply;
    }

    private JsonObject withdrawal(RetailServer.Request request, String id) {
        ServerData.Session session = data.session(request);
        for (JsonObject o : withdrawals) {
            if (o.get("withdrawCheckId").getAsString().equals(id)
                    && o.get("entityId").getAsString().equals(session.user.shop.entityId)) {
                return o;
            }
        }
        return null;
    }

    /** WithdrawCheckVoResult out: the withdrawal of withdrawCheckId. */
    JsonElement withdrawDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject o = withdrawal(request, request.get("withdrawCheckId"));
        if (o == null) {
            return RetailServer.fail("提现申请不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("withdrawCheck", o);
        return reply;
    }

    /** Reviews the posted withdrawCheck still to review: passed (operateType config) or refused with its reason. */
    JsonElement withdrawUpdate(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("withdrawCheck");
        JsonObject sent = json == null ? null : com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        JsonObject o = sent == null ? null : withdrawal(request, text(sent, "withdrawCheckId"));
        if (o == null) {
            return RetailServer.fail("提现申请不存在");
        }
        if (o.get("checkResult").getAsInt() != 1) {
            return RetailServer.fail("该提现申请已审核");
        }
        boolean pass = "config".equals(request.get("operateType"));
        o.addProperty("checkResult", pass ? 3 : 2);
        if (!pass) {
            o.addProperty("refuseReason", text(sent, "refuseReason"));
        }
        o.addProperty("checkUserId", text(sent, "checkUserId"));
        o.addProperty("checkUserName", text(sent, "checkUserName"));
        return RetailServer.success();
    }

    /** The shop entity of entity_id, or of the session's shop when none is sent. */
    private String entityId(RetailServer.Request request, ServerData.Session session) {
        String id = request.get("entity_id");
        return id != null && !id.isEmpty() ? id : session.user.shop.entityId;
    }

    /** PaymentAccInfoVo out: the channels shown (those the shop took payments by) and its settle account's state. */
    JsonElement electronicPayment(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        boolean paid = payments.containsKey(entityId(request, session));
        JsonObject vo = new JsonObject();
        vo.addProperty("displayWxPay", paid ? 1 : 0);
        vo.addProperty("displayAlipay", paid ? 1 : 0);
        JsonObject reply = RetailServer.success();
        reply.addProperty("code", 1);
        reply.add("data", vo);
        return reply;
    }

    /** WeixinPayInfoTotalMonth out: the takings of each day of year_month (yyyy-MM) and the month's totals. */
    JsonElement monthPayInfo(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String month = request.get("year_month");
        java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        java.text.SimpleDateFormat monthFormat = new java.text.SimpleDateFormat("yyyy-MM");
        Map<String, double[]> days = new java.util.TreeMap<String, double[]>();
        double fee = 0;
        double share = 0;
        List<Payment> list = payments.get(entityId(request, session));
        for (Payment p : list == null ? new ArrayList<Payment>() : list) {
            java.util.Date time = new java.util.Date(p.time);
            if (monthFormat.format(time).equals(month)) {
                double[] day = days.computeIfAbsent(dayFormat.format(time), d -> new double[2]);
                day[0] += p.totalFee;
                day[1] += p.shareIncome;
                fee += p.totalFee;
                share += p.shareIncome;
            }
        }
        JsonArray everyDays = new JsonArray();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", e.getKey());
            day.addProperty("totalFee", e.getValue()[0]);
            day.addProperty("shareIncome", e.getValue()[1]);
            everyDays.add(day);
        }
        JsonObject total = new JsonObject();
        total.addProperty("monthTotalFee", fee);
        total.addProperty("monthShareIncome", share);
        total.addProperty("noShareTotalFee", fee);
        total.add("everyDays", everyDays);
        JsonObject reply = RetailServer.success();
        reply.addProperty("code", 1);
        reply.add("data", total);
        return reply;
    }

    /** Member-API reply: data is the held videos grouped by type code (VideoBo[] with VideoVo items). */
    JsonElement helpVideo(RetailServer.Request request) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<String, JsonObject>();
        for (HelpVideo video : helpVideos) {
            JsonObject group = groups.get(video.typeCode);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("typeCode", video.typeCode);
                group.addProperty("vedioType", video.vedioType);
                group.add("vedioItems", new JsonArray());
                groups.put(video.typeCode, group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemCode", video.itemCode);
            item.addProperty("vedioName", video.vedioName);
            item.addProperty("vedioUrl", "http://" + host + videoPath(video));
            group.getAsJsonArray("vedioItems").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            list.add(group);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", list);
        return reply;
    }

    private static String videoPath(HelpVideo video) {
        return "/help/video/" + video.itemCode + ".mp4";
    }

    /** The video's address answers (2xx) with what is held about it. */
    JsonElement videoFile(HelpVideo video) {
        JsonObject reply = new JsonObject();
        reply.addProperty("itemCode", video.itemCode);
        reply.addProperty("vedioName", video.vedioName);
        return reply;
    }

    private static JsonObject province(int id, String name, JsonObject... cities) {
        JsonObject province = new JsonObject();
        province.addProperty("provinceId", id);
        province.addProperty("provinceName", name);
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            list.add(city);
        }
        province.add("cityVoList", list);
        return province;
    }

    /** A city and its districts, given as id, name pairs. */
    private static JsonObject city(int id, String name, Object... districts) {
        JsonObject city = new JsonObject();
        city.addProperty("cityId", id);
        city.addProperty("cityName", name);
        JsonArray list = new JsonArray();
        for (int i = 0; i < districts.length; i += 2) {
            JsonObject district = new JsonObject();
            district.addProperty("districtId", (Integer) districts[i]);
            district.addProperty("districtName", (String) districts[i + 1]);
            list.add(district);
        }
        city.add("districtVoList", list);
        return city;
    }

    private ServerData.Shop shopById(String shopId) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.shopId.equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    /** ShopInitBo out: the shop (ShopVo, its logo's address in fileName), the areas and the industries to choose from. */
    JsonElement shopDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        ServerData.Shop shop = shopById(request.get("shopId"));
        if (shop == null) {
            return RetailServer.fail("店家不存在");
        }
        ShopDetail detail = shopDetails.get(shop.shopId);
        JsonObject vo = new JsonObject();
        vo.addProperty("shopId", shop.shopId);
        vo.addProperty("code", shop.code);
        vo.addProperty("shopName", shop.name);
        vo.addProperty("entityId", shop.entityId);
        vo.addProperty("linkman", shop.linkman);
        vo.addProperty("phone1", shop.phone);
        vo.addProperty("address", shop.address);
        ServerData.Organization org = shop.orgId == null ? null : data.organizations.get(shop.orgId);
        if (org != null) {
            vo.addProperty("orgId", org.id);
            vo.addProperty("orgName", org.name);
        }
        if (detail != null) {
            vo.addProperty("profession", detail.profession);
            vo.addProperty("provinceId", detail.provinceId);
            vo.addProperty("cityId", detail.cityId);
            vo.addProperty("countyId", detail.countyId);
            detail.kept.entrySet().forEach(e -> vo.add(e.getKey(), e.getValue()));
        }
        vo.addProperty("fileName", logoAddress(shop.shopId));
        JsonArray supplies = new JsonArray();
        for (String[] supply : shop.purchaseSupplies) {
            JsonObject row = new JsonObject();
            row.addProperty("supplyOrgId", supply[0]);
            row.addProperty("supplyName", supply[1]);
            row.addProperty("linkMan", supply[2]);
            row.addProperty("phone", supply[3]);
            supplies.add(row);
        }
        vo.add("purchaseSupplyVoList", supplies);
        JsonArray professionList = new JsonArray();
        for (Map.Entry<Integer, String> e : professions.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("code", e.getKey());
            row.addProperty("name", e.getValue());
            professionList.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("shop", vo);
        reply.add("addressList", areas);
        reply.add("professionList", professionList);
        return reply;
    }

    /** The edited shop (ShopVo as JSON in "shop") saved with its logo; a shop with its details saved needs no guide. */
    JsonElement shopSave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("shop");
        JsonObject vo = json == null ? null : com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        ServerData.Shop shop = vo == null ? null : shopById(text(vo, "shopId"));
        if (shop == null) {
            return RetailServer.fail("店家不存在");
        }
        shop.name = text(vo, "shopName");
        shop.linkman = text(vo, "linkman");
        shop.phone = text(vo, "phone1");
        shop.address = text(vo, "address");
        ShopDetail detail = new ShopDetail();
        detail.profession = number(vo, "profession");
        detail.provinceId = number(vo, "provinceId");
        detail.cityId = number(vo, "cityId");
        detail.countyId = number(vo, "countyId");
        for (String field : new String[]{"phone2", "area", "startTime", "endTime", "introduce"}) {
            if (vo.has(field)) {
                detail.kept.add(field, vo.get(field));
            }
        }
        shopDetails.put(shop.shopId, detail);
        saveLogo(shop.shopId, vo);
        shop.needAddInfo = false;
        return RetailServer.success();
    }

    /** The shop's system parameters as a new shop starts with them. */
    private static JsonObject defaultConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("negativestoreStatus", 2);
        c.addProperty("remnantModel", "1");
        c.add("remnantModelList", options("1", "不处理", "2", "抹分", "3", "抹角"));
        c.addProperty("dealWithEachAmount", "1");
        c.add("dealWithEachAmountList", options("1", "四舍五入", "2", "向下取整"));
        c.addProperty("wholeDiscountconfigValFlg", "0");
        c.addProperty("singleDiscountConfigValFlg", "0");
        c.addProperty("payModelfigVal", "1");
        for (String flag : new String[]{"shopStoreCheckFlg", "pointsGoodsStockStatus", "openPackageStatus",
                "configShoppingGuideChoice", "configAllowSendingRefuse", "configAllowSendingUpdate",
                "allocateNeedConfirm", "configHandOverPrintCount"}) {
            c.addProperty(flag, "2");
        }
        c.addProperty("sameGoodsMergeNum", 2);
        c.addProperty("openScaleBarCode", 2);
        JsonArray marks = new JsonArray();
        for (int mark = 20; mark <= 29; mark++) {
            JsonObject o = new JsonObject();
            o.addProperty("val", String.valueOf(mark));
            o.addProperty("flag", mark <= 22 ? 1 : 2);
            marks.add(o);
        }
        c.add("barCodeMarkList", marks);
        return c;
    }

    private static JsonArray options(String... valueNames) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < valueNames.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("value", valueNames[i]);
            o.addProperty("name", valueNames[i + 1]);
            list.add(o);
        }
        return list;
    }

    /** SettingParamBo out: the system parameters of the session's shop. */
    JsonElement configDetail(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        for (Map.Entry<String, JsonElement> e : configs.computeIfAbsent(session.user.shop.shopId,
                id -> defaultConfig()).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    /** Stores each posted parameter of the session's shop; a discount sent empty is switched off. */
    JsonElement configSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject config = configs.computeIfAbsent(session.user.shop.shopId, id -> defaultConfig());
        for (Map.Entry<String, JsonElement> e : request.params.entrySet()) {
            String name = e.getKey();
            if ("sessionId".equals(name) || "token".equals(name)) {
                continue;
            }
            for (String[] other : CONFIG_NAMES) {
                name = other[0].equals(name) ? other[1] : name;
            }
            config.add(name, e.getValue());
        }
        for (String discount : new String[]{"wholeDiscountconfigVal", "singleDiscountConfigVal"}) {
            String value = request.get(discount);
            if (value != null) {
                config.addProperty(discount + "Flg", value.isEmpty() ? "0" : "1");
            }
        }
        return RetailServer.success();
    }

    /** The sent list parameter as a JSON array (sent as an array or as its text). */
    private static JsonArray array(RetailServer.Request request, String name) {
        String json = request.get(name);
        return json == null || json.isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(json).getAsJsonArray();
    }

    /** The shop's bill notes take the order of the posted DicItemVoList (sort codes 1..n); notes not sent follow. */
    JsonElement billNoteSort(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        List<JsonObject> notes = billNotes(session);
        List<JsonObject> sorted = new ArrayList<JsonObject>();
        for (JsonElement e : array(request, "DicItemVoList")) {
            for (JsonObject o : notes) {
                if (o.get("dicItemId").getAsString().equals(text(e.getAsJsonObject(), "dicItemId")) && !sorted.contains(o)) {
                    sorted.add(o);
                }
            }
        }
        for (JsonObject o : notes) {
            if (!sorted.contains(o)) {
                sorted.add(o);
            }
        }
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty("sortCode", i + 1);
        }
        notes.clear();
        notes.addAll(sorted);
        return RetailServer.success();
    }

    /** Removes the shop's bill note of dicItemId. */
    JsonElement billNoteDelete(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        List<JsonObject> notes = billNotes(session);
        for (JsonObject o : notes) {
            if (o.get("dicItemId").getAsString().equals(request.get("dicItemId"))) {
                notes.remove(o);
                return RetailServer.success();
            }
        }
        return RetailServer.fail("备注不存在");
    }

    /**
     * SetShopInfoVo out: a held activation code (code) opens a new single shop of shopName with an
     * ADMIN account of a new password; the code is used up.
     */
    synchronized JsonElement openShop(RetailServer.Request request) {
        String code = request.get("code");
        if (code == null || !activationCodes.remove(code)) {
            return RetailServer.fail("激活码无效");
        }
        int n = 100200 + nextId++;
        ServerData.Shop shop = new ServerData.Shop();
        shop.entityId = "E" + n;
        shop.shopId = "S" + n;
        shop.code = String.valueOf(n);
        shop.name = request.get("shopName");
        shop.phone = request.get("telephone");
        shop.entityModel = 1;
        shop.industryKind = 102;
        shop.needAddInfo = true;
        data.shops.put(shop.code, shop);
        String password = String.format("%06d", new java.util.Random().nextInt(1000000));
        ServerData.User owner = data.users.get(ServerData.userKey("100001", "ADMIN"));
        ServerData.User user = new ServerData.User();
        user.userId = "U" + n;
        user.staffId = "0001";
        user.name = shop.name;
        user.userName = "ADMIN";
        user.password = ServerData.md5(password);
        user.role = owner.role;
        user.shop = shop;
        data.users.put(ServerData.userKey(shop.code, user.userName), user);
        JsonObject vo = new JsonObject();
        vo.addProperty("shopCode", shop.code);
        vo.addProperty("name", user.userName);
        vo.addProperty("password", password);
        vo.addProperty("mobile", shop.phone);
        vo.addProperty("entityId", shop.entityId);
        vo.addProperty("shopName", shop.name);
        JsonObject reply = RetailServer.success();
        reply.add("activationCodeVo", vo);
        return reply;
    }

    /** Where the Taobao sign-in sends its user back: the sign-in made for entityId is held, no shop bound yet. */
    JsonElement aliAuthor(RetailServer.Request request) {
        String entityId = request.get("entityId");
        if (entityId == null || entityId.isEmpty()) {
            return RetailServer.fail("entityId为空");
        }
        aliBindings.putIfAbsent(entityId, "");
        return RetailServer.success();
    }

    /**
     * AliRetailShopBindVo out: shopBind 1 the sign-in of entityId is bound to a shop (or entityId is a
     * shop bound to one), 2 signed in with no shop opened, 3 not signed in.
     */
    JsonElement aliBindState(RetailServer.Request request) {
        String entityId = request.get("entityId");
        String bound = entityId == null ? null : aliBindings.get(entityId);
        JsonObject reply = RetailServer.success();
        reply.addProperty("shopBind", aliBindings.containsValue(String.valueOf(entityId)) || bound != null && !bound.isEmpty() ? 1
                : bound != null ? 2 : 3);
        return reply;
    }

    /** Drops the Taobao sign-in of entityId. */
    JsonElement aliUnbind(RetailServer.Request request) {
        aliBindings.remove(String.valueOf(request.get("entityId")));
        return RetailServer.success();
    }

    /** data {entityId, tempEntityId}: the shop just opened (entityId) takes the sign-in made for tempEntityId. */
    JsonElement aliBindEntity(RetailServer.Request request) {
        String json = request.get("data");
        JsonObject sent = json == null ? new JsonObject() : com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        String temp = text(sent, "tempEntityId");
        JsonObject reply = new JsonObject();
        if (temp == null || !aliBindings.containsKey(temp) || text(sent, "entityId") == null) {
            reply.addProperty("success", false);
            reply.addProperty("message", "未授权");
            return reply;
        }
        aliBindings.put(temp, text(sent, "entityId"));
        reply.addProperty("success", true);
        reply.addProperty("data", true);
        return reply;
    }

    /** ResponseData out: data is the URL-encoded address of the stand-in's customer service page, for a guest (is_login 0) or a user. */
    JsonElement customerServiceUrl(RetailServer.Request request) {
        String url = "http://" + host + "/customerService/chat?is_login=" + request.get("is_login")
                + "&type=" + request.get("type");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        try {
            reply.addProperty("data", java.net.URLEncoder.encode(url, "utf-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** The customer service page answers (2xx) with whom it serves. */
    JsonElement customerServicePage(RetailServer.Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("guest", !"1".equals(request.get("is_login")));
        return reply;
    }

    /** The password (MD5 of the upper-cased text) is the session user's. */
    JsonElement clearCheck(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        if (!session.user.password.equals(request.get("password"))) {
            return RetailServer.fail("密码错误");
        }
        return RetailServer.success();
    }

    /** With the user's password: the shop's (shopId) orders and takings made between dateFrom and dateTo (ms) are removed. */
    JsonElement clearBusinessData(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        if (!session.user.password.equals(request.get("password"))) {
            return RetailServer.fail("密码错误");
        }
        String shopId = request.get("shopId");
        long from = Long.parseLong(request.get("dateFrom"));
        long to = Long.parseLong(request.get("dateTo"));
        for (List<JsonObject> rows : java.util.Arrays.asList(server.reports.orders, server.reports.takings)) {
            rows.removeIf(o -> shopId.equals(text(o, "shopId")) && o.get("time").getAsLong() >= from
                    && o.get("time").getAsLong() <= to);
        }
        return RetailServer.success();
    }

    private static JsonObject advert(String id, String code, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", code);
        o.addProperty("downloadUrl", path);
        return o;
    }

    private List<JsonObject> adverts(String shopEntityId) {
        return adverts.computeIfAbsent(String.valueOf(shopEntityId), id -> new java.util.concurrent.CopyOnWriteArrayList<JsonObject>());
    }

    /** AdvertImageVo out: the shop entity's (shopEntityId) screen adverts in their order, each with its image's address. */
    JsonElement advertList(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : adverts(request.get("shopEntityId"))) {
            JsonObject shown = o.deepCopy();
            shown.addProperty("downloadUrl", "http://" + host + "/" + o.get("downloadUrl").getAsString());
            list.add(shown);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    /** UpLoadImageVo out: the image held at imgPath is added at place sort; data is its new id. */
    synchronized JsonElement advertAdd(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        if (!images.containsKey(String.valueOf(request.get("imgPath")))) {
            return RetailServer.fail("图片不存在");
        }
        JsonObject o = advert("A" + (100 + nextId++), request.get("sort"), request.get("imgPath"));
        adverts(request.get("shopEntityId")).add(o);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("data", o.get("id").getAsString());
        return reply;
    }

    /** UpLoadImageVo out: the advert of id is removed (code 1), or not found (code 0). */
    JsonElement advertDelete(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        List<JsonObject> list = adverts(request.get("shopEntityId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(request.get("id"))) {
                list.remove(o);
                reply.addProperty("code", 1);
            }
        }
        return reply;
    }

    /** data {shopEntityId, ids}: the shop's adverts take the order of ids (codes 1..n), each held once. */
    JsonElement advertSort(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject sent = com.google.gson.JsonParser.parseString(request.get("data")).getAsJsonObject();
        List<JsonObject> list = adverts(text(sent, "shopEntityId"));
        List<JsonObject> sorted = new ArrayList<JsonObject>();
        for (JsonElement id : sent.getAsJsonArray("ids")) {
            for (JsonObject o : list) {
                if (o.get("id").getAsString().equals(id.getAsString()) && !sorted.contains(o)) {
                    sorted.add(o);
                }
            }
        }
        for (JsonObject o : list) {
            if (!sorted.contains(o)) {
                sorted.add(o);
            }
        }
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty("code", String.valueOf(i + 1));
        }
        list.clear();
        list.addAll(sorted);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        return reply;
    }

    /**
     * The image server: the file sent (multipart, in the field named like the last part of path) is
     * held under path, and its address answers from now on.
     */
    JsonElement imageUpload(RetailServer.Request request) {
        String path = request.get("path");
        String file = path == null ? null : request.get(path.substring(path.lastIndexOf('/') + 1));
        if (file == null) {
            return RetailServer.fail("没有上传的图片");
        }
        hold(path, file);
        return RetailServer.success();
    }

    /** The image server holds the file (bytes as ISO-8859-1 text) under path, and its address answers from now on. */
    void hold(String path, String file) {
        images.put(path, file);
        server.file("/" + path, () -> imageFile(path));
    }

    /**
     * The logo that the screen of the shop or organization id saved with it (ShopVo / OrganizationVo): fileOperate 1 a
     * new one, the JPEG in file (Base64) named by fileName; 0 none; no fileOperate, the one it has. The old one is dropped.
     * A new one is held under the form the screens take an old name back from, a 32-character folder (the one sent, led
     * by zeros), a slash and the 32-character name sent.
     */
    void saveLogo(String id, JsonObject vo) {
        Integer operate = number(vo, "fileOperate");
        if (operate == null) {
            return;
        }
        String old = logos.remove(id);
        if (old != null) {
            images.remove(old);
        }
        if (operate == 1) {
            String name = text(vo, "fileName");
            int slash = name.lastIndexOf('/');
            String path = String.format("%32s", name.substring(0, slash)).replace(' ', '0') + name.substring(slash);
            hold(path, new String(java.util.Base64.getDecoder().decode(text(vo, "file")), java.nio.charset.StandardCharsets.ISO_8859_1));
            logos.put(id, path);
        }
    }

    /** The address of the logo of the shop or organization id, null when it has none. */
    String logoAddress(String id) {
        String path = logos.get(id);
        return path == null ? null : "http://" + host + "/" + path;
    }

    /** An image's address answers with the bytes held for it; a dropped one, null (not found). */
    byte[] imageFile(String path) {
        String held = images.get(path);
        return held == null ? null : held.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** ReceiptShopDataVo out: the address and phone of the shop (shopId) that receipts' notes can show. */
    JsonElement receiptShop(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        ServerData.Shop shop = shopById(request.get("shopId"));
        if (shop == null) {
            return RetailServer.fail("店家不存在");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("shopAddress", shop.address);
        vo.addProperty("shopTelephone", shop.phone);
        JsonObject reply = RetailServer.success();
        reply.add("receiptShopVo", vo);
        return reply;
    }

    public static JsonObject payWay(String id, String kind, String kindName, String name, int cashBox) {
        JsonObject o = new JsonObject();
        o.addProperty("payId", id);
        o.addProperty("payTyleVal", kind);
        o.addProperty("payTyleName", kindName);
        o.addProperty("payMentName", name);
        o.addProperty("isAutoOpenCashBox", cashBox);
        return o;
    }

    /** PayMentParamBo / RechargeResult out: the session shop's payment kinds (payMentVoList). */
    JsonElement payWayList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : payWays.computeIfAbsent(session.user.shop.shopId, id -> {
            List<JsonObject> ways = new java.util.concurrent.CopyOnWriteArrayList<JsonObject>();
            ways.add(payWay("P1", "1", "现金", "现金", 1));
            ways.add(payWay("P2", "2", "银行卡", "银行卡", 2));
            ways.add(payWay("P3", "3", "储值卡", "会员卡", 2));
            return ways;
        })) {
            list.add(o);
        }
        JsonObject reply = RetailServer.success();
        reply.add("payMentVoList", list);
        return reply;
    }

    private static String text(JsonObject vo, String name) {
        JsonElement e = vo.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer number(JsonObject vo, String name) {
        JsonElement e = vo.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }
}
