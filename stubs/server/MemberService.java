// Member requests of the backend stand-in (server.RetailServer): members, their cards and card types, and what is done with them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the member data of the server as in-memory lists and maps of Gson JsonObject rows, seeded
 * in the constructor, and serves member, card, card type, points, SMS and count-card requests over
 * them once register has tied each route of the RetailServer to a handler. Each row carries an
 * entityId, and handlers reach rows through mine and own, which keep the rows whose entityId
 * equals that of the session's shop, or the entityId parameter when there is no session. Changing
 * handlers such as charge, cancelCharge, returnCard, lost, changeCard and exchange also append
 * dealings, money or points flows and report rows (recharges, cardOperations, pointExchanges), so
 * later list and report requests see them. Replies come from ok and refuse, which carry both the
 * RetailServer envelope and a success flag. The constructor reads the shops of ServerData,
 * including 200102, to build report rows and per-shop SMS counters, so those shops must already be
 * filled.
 */
public class MemberService {
    /*
     * Every row belongs to one shop: its entityId is the entityId of the shop of the session that
     * made it, and each request sees the rows of its session's shop only.
     */
    /** Customer rows (Customer fields). */
    public final List<JsonObject> customers = new CopyOnWriteArrayList<JsonObject>();
    /** Card rows (Card fields; customerId and kindCardId name their owner and type; isDeleted 1 once the member removed it). */
    public final List<JsonObject> cards = new CopyOnWriteArrayList<JsonObject>();
    /** Card types (KindCard fields). */
    public final List<JsonObject> kindCards = new CopyOnWriteArrayList<JsonObject>();
    /** Card dealings (DealRecordVo fields plus cardId and customerId), newest last. */
    public final List<JsonObject> deals = new CopyOnWriteArrayList<JsonObject>();
    /** Recharge promotions (MoneyRule fields: kindCardId, condition, rule in cents, giftDegree). */
    public final List<JsonObject> moneyRules = new CopyOnWriteArrayList<JsonObject>();
    /** Gifts that points buy (GoodsGiftVo fields: id, goodsId, name, point, giftStore). */
    public final List<JsonObject> gifts = new CopyOnWriteArrayList<JsonObject>();
    /** Money flows of the cards (MoneyFlowResultVo: moneyFlowVo with MoneyFlowVo fields, payModeStr; plus cardId), oldest first. */
    public final List<JsonObject> moneyFlows = new CopyOnWriteArrayList<JsonObject>();
    /** SMS templates (SmsTemplateListVo fields plus type: 1 marketing, 3 birthday). */
    public final List<JsonObject> smsTemplates = new CopyOnWriteArrayList<JsonObject>();
    /** Messages sent (code, content, mobiles). */
    public final List<JsonObject> sentSms = new CopyOnWriteArrayList<JsonObject>();
    /** The birthday reminder of each shop entityId (BirthNotifySearchResult fields); status 0 while off. */
    public final Map<String, JsonObject> birthdayNotifies = new ConcurrentHashMap<String, JsonObject>();
    /** Count cards (AccountCardVo fields with their accountGoodsVoList, plus createTime), oldest first. */
    public final List<JsonObject> accountCards = new CopyOnWriteArrayList<JsonObject>();
    /** Count cards the members bought (AccountCardVo fields with the times left of each goods, plus cardId, createTime), oldest first. */
    public final List<JsonObject> memberAccountCards = new CopyOnWriteArrayList<JsonObject>();
    /** SMS messages each shop (entityId) has left to send. */
    public final Map<String, AtomicInteger> smsLeft = new ConcurrentHashMap<String, AtomicInteger>();
    /** Points flows of the cards (DegreeFlowVo fields: id, action 1 spent 2 gift undone 3 gift 4 exchange, status, num, degree, consumeDate; plus cardId). */
    public final List<JsonObject> degreeFlows = new CopyOnWriteArrayList<JsonObject>();
    /** SMS packages on sale (SmsPackageVo: id, name, count, price) and the orders made for them (orderId, smsPackageId, count, price, paid). */
    public final List<JsonObject> smsPackages = new CopyOnWriteArrayList<JsonObject>();
    public final List<JsonObject> smsOrders = new CopyOnWriteArrayList<JsonObject>();
    /** The system's card covers (CardSysCover: attachmentId, filePath; no picture is held). */
    public final List<JsonObject> cardCovers = new CopyOnWriteArrayList<JsonObject>();
    /**
     * Card recharges, their reversals and card refunds as the recharge report lists them (SelectRechargeRecordListVo fields,
     * plus shopId, shopName, orderSrc, the detail's giftMoney, giftIntegral, balance, staffName, staffId, and time in ms).
     */
    public final List<JsonObject> recharges = new CopyOnWriteArrayList<JsonObject>();
    /** Card operations (CustomerOpLogVo fields, action 2 lost, 3 found, 8 changed, 12 returned; plus shopId and time in ms). */
    public final List<JsonObject> cardOperations = new CopyOnWriteArrayList<JsonObject>();
    /** Point redemptions (ExchangeCustomerFlowVo fields, plus shopId, shopName, orderSrc, giftNumber and time in ms). */
    public final List<JsonObject> pointExchanges = new CopyOnWriteArrayList<JsonObject>();
    /** System dictionaries by code (DicSysItem: id, name, val). */
    public final Map<String, List<JsonObject>> dictionaries = new ConcurrentHashMap<String, List<JsonObject>>();
    private final ServerData data;
    private final AtomicInteger ids = new AtomicInteger(100);

    public MemberService(ServerData data) {
        this.data = data;
        kindCards.add(kindCard(SHOP, "KC01", "金卡", 3, 90));
        kindCards.add(kindCard(SHOP, "KC02", "银卡", 3, 95));
        JsonObject li = customer(SHOP, "C01", "李明", 1, "13900000001");
        JsonObject wang = customer(SHOP, "C02", "王芳", 2, "13900000002");
        JsonObject zhao = customer(SHOP, "C03", "赵强", 1, "13900000003");
        customers.add(li);
        customers.add(wang);
        customers.add(zhao);
        JsonObject sun = customer(SHOP, "C04", "孙丽", 2, "13900000004");
        JsonObject zhou = customer(SHOP, "C05", "周杰", 1, "13900000005");
        customers.add(sun);
        customers.add(zhou);
        cards.add(card("CD01", li, kindCards.get(0), "8001", 500, 120));
        gifts.add(gift(SHOP, "G01", "GD01", "保温杯", 50, 20));
        gifts.add(gift(SHOP, "G02", "GD02", "环保购物袋", 10, 100));
        moneyRules.add(moneyRule("MR01", kindCards.get(0), 500, 5000, 50));
        moneyRules.add(moneyRule("MR02", kindCards.get(0), 30000, 3000, 0));
        cards.add(card("CD02", wang, kindCards.get(1), "8002", 200, 50));
        cards.add(card("CD03", sun, kindCards.get(1), "8003", 80, 10));
        cards.add(card("CD04", zhou, kindCards.get(0), "8004", 300, 60));
        JsonObject wu = customer(SHOP, "C06", "吴刚", 1, "13900000006");
        JsonObject zheng = customer(SHOP, "C07", "郑敏", 2, "13900000007");
        customers.add(wu);
        customers.add(zheng);
        cards.add(card("CD05", wu, kindCards.get(1), "8005", 150, 30));
        cards.add(card("CD06", zheng, kindCards.get(1), "8006", 400, 80));
        addMoneyFlow(cards.get(5), 1, 100, 100, 10, "[现金]");
        // a card that 钱多 removed himself: the member detail offers to issue it again
        JsonObject qian = customer(SHOP, "C08", "钱多", 1, "13900000008");
        customers.add(qian);
        JsonObject removed = card("CD07", qian, kindCards.get(0), "8007", 0, 0);
        removed.addProperty("isDeleted", 1);
        cards.add(removed);
        // 李明 was born on this day, 王芳 in 40 days; 吴刚 and 郑敏 joined yesterday
        long day = 24 * 3600000L;
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.set(java.util.Calendar.YEAR, 1990);
        li.addProperty("birthday", born.getTimeInMillis());
        born.add(java.util.Calendar.DATE, 40);
        wang.addProperty("birthday", born.getTimeInMillis());
        wu.addProperty("createTime", System.currentTimeMillis() - day);
        zheng.addProperty("createTime", System.currentTimeMillis() - day);
        addDegreeFlow(cards.get(0), 1, 100, null).addProperty("consumeDate", flowDate(System.currentTimeMillis() - 2 * day));
        addDegreeFlow(cards.get(0), 3, 20, null);
        // the other ready shop (100003) keeps its own card type and member
        JsonObject market = kindCard(MARKET, "KC31", "会员卡", 3, 98);
        kindCards.add(market);
        JsonObject chen = customer(MARKET, "C31", "陈晨", 2, "13900000031");
        customers.add(chen);
        cards.add(card("CD31", chen, market, "9001", 100, 10));
        smsPackages.add(smsPackage("SP01", "100条短信 10元", 100, 10));
        smsPackages.add(smsPackage("SP02", "500条短信 45元", 500, 45));
        smsPackages.add(smsPackage("SP03", "1000条短信 80元", 1000, 80));
        List<JsonObject> styles = new ArrayList<JsonObject>();
        styles.add(dicItem("D01", "白色", "200,255,255,255"));
        styles.add(dicItem("D02", "黑色", "200,0,0,0"));
        styles.add(dicItem("D03", "金色", "200,255,215,0"));
        dictionaries.put("CARD_STYLE", styles);
        for (String cover : new String[] {"CV01", "CV02"}) {
            JsonObject c = new JsonObject();
            c.addProperty("id", cover);
            c.addProperty("attachmentId", cover);
            cardCovers.add(c);
        }
        smsTemplates.add(smsTemplate(1, "SMS101", "优惠活动", "尊敬的会员：${content}，欢迎光临！${shopname}",
                "content", "优惠内容"));
        smsTemplates.add(smsTemplate(1, "SMS102", "新品上市", "${name}新品上市：${content}，敬请选购。${shopname}",
                "name", "新品名称", "content", "新品介绍"));
        smsTemplates.add(smsTemplate(3, "SMS301", "生日祝福", "亲爱的会员，祝您生日快乐！${content}${shopname}",
                "content", "生日优惠"));
        for (ServerData.Shop shop : data.shops.values()) {
            JsonObject off = new JsonObject();
            off.addProperty("status", 0);
            birthdayNotifies.put(shop.entityId, off);
            smsLeft.put(shop.entityId, new AtomicInteger(200));
        }
        JsonObject washing = new JsonObject();
        washing.addProperty("ID", "AC01");
        washing.addProperty("accountCardName", "洗车十次卡");
        washing.addProperty("price", 300);
        washing.addProperty("expiryDate", 365);
        washing.addProperty("isReturn", 0);
        washing.addProperty("returnDays", -1);
        washing.addProperty("createTime", System.currentTimeMillis() - 24 * 3600000L);
        washing.addProperty("entityId", MARKET);
        JsonArray washGoods = new JsonArray();
        JsonObject wash = new JsonObject();
        wash.addProperty("goodsId", "AG01");
        wash.addProperty("goodsName", "标准洗车");
        wash.addProperty("barCode", "6900000000101");
        wash.addProperty("consumeTime", 10);
        washGoods.add(wash);
        washing.add("accountGoodsVoList", washGoods);
        accountCards.add(washing);
        // 陈晨 (shop 100003) bought it a month ago and has used 3 of its washes
        JsonObject bought = washing.deepCopy();
        bought.addProperty("ID", "MAC01");
        bought.addProperty("cardId", "CD31");
        bought.addProperty("createTime", System.currentTimeMillis() - 30 * 24 * 3600000L);
        bought.addProperty("expiryDate", System.currentTimeMillis() + 335 * 24 * 3600000L);
        bought.addProperty("shopEntityName", "城东超市");
        bought.getAsJsonArray("accountGoodsVoList").get(0).getAsJsonObject().addProperty("consumeTime", 7);
        memberAccountCards.add(bought);
        addDeal(cards.get(1), 1, 150, "entity");
        deals.get(0).addProperty("createTime", System.currentTimeMillis() - 3 * 24 * 3600000L);
        addDeal(cards.get(0), 1, 268, "entity");
        addDeal(cards.get(1), 1, 99.5, "weixin");
        addDeal(cards.get(0), 1, 45, "entity");
        // the history of the reports: today's and yesterday's recharges, card operations and redemptions
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long hour = 3600000L;
        cardOperation(cards.get(3), 2, "张三", "0001", today - 9 * hour);
        cardOperation(cards.get(3), 3, "张三", "0001", today + 9 * hour);
        cardOperation(cards.get(1), 8, "李四", "0002", today + 14 * hour);
        pointExchange(cards.get(0), gifts.get(0), 1, 50, "门店兑换", "张三", "0001", today + 10 * hour);
        pointExchange(cards.get(1), gifts.get(1), 1, 10, "微店兑换", null, null, today + 13 * hour);
        pointExchange(cards.get(3), gifts.get(0), 1, 50, "门店兑换", "李四", "0002", today - 8 * hour);
        recharge(cards.get(0), "充值", 1000, 1, "现金", "张三", "0001", today + 9 * hour);
        recharge(cards.get(1), "充值", 500, 0, "微信支付", "李四", "0002", today + 11 * hour);
        recharge(cards.get(1), "红冲", 500, 1, "微信支付", "李四", "0002", today + 12 * hour);
        recharge(cards.get(3), "充值", 2000, 1, "微店充值", null, null, today + 7 * hour);
        // a member of the chain 200001 (entity E0004: its members are the chain's) recharged today at its 优衣城北店 (200102)
        kindCards.add(kindCard("E0004", "KC41", "会员卡", 3, 95));
        customers.add(customer("E0004", "C41", "何佳", 2, "13900000041"));
        cards.add(card("CD41", customers.get(customers.size() - 1), kindCards.get(kindCards.size() - 1), "7001", 600, 0));
        JsonObject north = recharge(cards.get(cards.size() - 1), "充值", 600, 1, "现金", "孙琳", "0201", today + 10 * hour);
        north.addProperty("shopId", data.shops.get("200102").shopId);
        north.addProperty("shopName", data.shops.get("200102").name);
    }

    /** The seeded shop of that entityId. */
    ServerData.Shop shopOf(String entityId) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.entityId.equals(entityId)) {
                return shop;
            }
        }
        return null;
    }

    /**
     * A row of the recharge report for the card, done by that staff (none: in the micro-shop): action 充值, 红冲 or 退卡;
     * status 0 once a recharge is reversed; the card's balance after it; orderSrc 1 shop / 2 micro-shop.
     */
    JsonObject recharge(JsonObject card, String action, double money, int status, String payType, String staffName, String staffId, long time) {
        ServerData.Shop shop = shopOf(str(card, "entityId"));
        JsonObject o = new JsonObject();
        o.addProperty("shopId", shop.shopId);
        o.addProperty("shopName", shop.name);
        o.addProperty("orderSrc", "微店充值".equals(payType) ? 2 : 1);
        o.addProperty("id", newId("RC"));
        o.addProperty("customerName", str(card, "customerName"));
        o.addProperty("mobile", str(card, "mobile"));
        o.addProperty("kindCardName", str(card, "kindCardName"));
        o.addProperty("cardCode", str(card, "code"));
        o.addProperty("action", action);
        o.addProperty("payMoney", java.math.BigDecimal.valueOf(money));
        o.addProperty("status", status);
        o.addProperty("payType", payType);
        o.addProperty("giftMoney", 0);
        o.addProperty("giftIntegral", 0);
        o.add("balance", card.get("balance"));
        o.addProperty("staffName", staffName);
        o.addProperty("staffId", staffId);
        o.addProperty("moneyFlowCreatetime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)));
        o.addProperty("time", time);
        recharges.add(o);
        return o;
    }

    /** A row of the recharge report done now by the user of the request's session. */
    JsonObject recharge(JsonObject card, String action, double money, int status, String payType, RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return recharge(card, action, money, status, payType, session == null ? null : session.user.name,
                session == null ? null : session.user.staffId, System.currentTimeMillis());
    }

    /** A row of the card operation report for the card, done by that staff. */
    JsonObject cardOperation(JsonObject card, int action, String staffName, String staffId, long time) {
        ServerData.Shop shop = shopOf(str(card, "entityId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", newId("L"));
        o.addProperty("customerName", str(card, "customerName"));
        o.addProperty("customerMobile", str(card, "mobile"));
        o.addProperty("kindCardName", str(card, "kindCardName"));
        o.addProperty("cardCode", str(card, "code"));
        o.addProperty("action", action);
        o.addProperty("staffName", staffName);
        o.addProperty("staffId", staffId);
        o.addProperty("shopId", shop.shopId);
        o.addProperty("ownerShopName", shop.name);
        o.addProperty("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)));
        o.addProperty("time", time);
        cardOperations.add(o);
        return o;
    }

    /** A card operation done now by the user of the request's session. */
    void cardOperation(JsonObject card, int action, RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        cardOperation(card, action, session == null ? null : session.user.name, session == null ? null : session.user.staffId,
                System.currentTimeMillis());
    }

    /**
     * A row of the point redemption report: the card paid points for count of the gift (its name and type), done by that
     * staff (none: in the micro-shop); orderSrc 1 shop / 2 micro-shop.
     */
    JsonObject pointExchange(JsonObject card, JsonObject gift, int count, int points, String type, String staffName, String staffId,
            long time) {
        ServerData.Shop shop = shopOf(str(card, "entityId"));
        JsonObject o = new JsonObject();
        o.addProperty("shopId", shop.shopId);
        o.addProperty("shopName", shop.name);
        o.addProperty("orderSrc", "微店兑换".equals(type) ? 2 : 1);
        o.addProperty("giftexchangeid", newId("X"));
        o.addProperty("customername", str(card, "customerName"));
        o.addProperty("mobile", str(card, "mobile"));
        o.addProperty("kindCardName", str(card, "kindCardName"));
        o.addProperty("cardCode", str(card, "code"));
        o.addProperty("name", str(gift, "name"));
        o.add("giftType", gift.get("type"));
        o.addProperty("giftNumber", count);
        o.addProperty("totalpoint", points);
        o.addProperty("exchangetype", type);
        o.addProperty("staffName", staffName);
        o.addProperty("staffId", staffId);
        o.addProperty("createtime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)));
        o.addProperty("time", time);
        pointExchanges.add(o);
        return o;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "accountcard/entityAccountCardList", this::accountCardList);
        server.route(RetailServer.BASE + "accountcard/entityGoodsList", this::accountCardGoods);
        server.route(RetailServer.BASE + "accountcard/save", this::saveAccountCard);
        server.route(RetailServer.BASE + "accountcard/memberAccountCardList", this::memberAccountCardList);
        server.route(RetailServer.BASE + "accountcard/memberGoodsList", this::memberAccountGoods);
        server.route(RetailServer.BASE + "accountcard/memberRachargeList", request -> memberAccountRecharges(server, request));
        server.route(RetailServer.BASE + "accountcard/delete", this::deleteAccountCard);
        server.route(RetailServer.BASE + "goods/checkGoodsInGoodsHandle", request -> goodsHandled(server, request));
        server.route(RetailServer.API + "card/v2/queryCustomerInfoByMobileOrCode", this::customerSearch);
        server.route(RetailServer.API + "card/v2/queryCustomerInfo", this::customerSearch);
        server.route(RetailServer.BASE + "customer/v1/queryCustomerCard", this::customerCards);
        server.route(RetailServer.BASE + "customerDeal/dealList", this::dealList);
        server.route(RetailServer.API + "memberstat/getMemberInfoStatisticsByDay", this::dayStatistics);
        server.route(RetailServer.API + "memberstat/getMemberStatisticsByDate", this::dateStatistics);
        server.route(RetailServer.API + "memberstat/getMemberStatisticsMonth", this::monthStatistics);
        server.route(RetailServer.BASE + "customer/v1/giftList", this::giftList);
        server.route(RetailServer.BASE + "customer/v1/exchange", this::exchange);
        server.route(RetailServer.BASE + "gift/goodsGiftListForSet", this::giftListForSet);
        server.route(RetailServer.BASE + "customer/giftCashSave", request -> saveCardGift(request, true));
        server.route(RetailServer.BASE + "customer/giftCashUpdate", request -> saveCardGift(request, false));
        server.route(RetailServer.BASE + "customer/v1/removeGiftSet", this::removeCardGift);
        server.route(RetailServer.API + "kindCard/v2/list", this::kindCardList);
        server.route(RetailServer.BASE + "kindCard/list", this::kindCardVoList);
        server.route(RetailServer.BASE + "customer/v1/saveCard", this::saveCard);
        server.route(RetailServer.BASE + "customer/changeCard", this::changeCard);
        server.route(RetailServer.BASE + "sms/smsNumber", this::smsNumber);
        server.route(RetailServer.BASE + "sms/v2/templateList", this::smsTemplateList);
        server.route(RetailServer.BASE + "sms/v3/send", this::sendSms);
        server.route(RetailServer.BASE + "sms/v2/birthdayNotify", this::birthdayNotify);
        server.route(RetailServer.BASE + "sms/v2/saveBirthdayNotify", this::saveBirthdayNotify);
        server.route(RetailServer.API + "moneyRule/v2/queryKindCardMoneyRule", this::kindCardMoneyRules);
        server.route(RetailServer.BASE + "customer/v1/querySmsNumAndKindCardAndQueryCard", this::smsNum);
        server.route(RetailServer.API + "moneyRule/v2/queryMoneyRules", this::cardMoneyRules);
        server.route(RetailServer.API + "moneyRule/v2/getGift", this::gift);
        server.route(RetailServer.BASE + "customer/chargeCard", this::charge);
        server.route(RetailServer.BASE + "customer/getMoneyFlow", this::moneyFlowList);
        server.route(RetailServer.API + "card/v2/cancelChargeCard", this::cancelCharge);
        server.route(RetailServer.BASE + "customer/degreeSend", this::giveDegree);
        server.route(RetailServer.BASE + "customer/delCard", this::returnCard);
        server.route(RetailServer.API + "card/v2/reset_card_pwd", this::resetPassword);
        server.route(RetailServer.API + "card/v2/lost", request -> lost(request, 2));
        server.route(RetailServer.API + "card/v2/cancelLost", request -> lost(request, 1));
        server.route(RetailServer.API + "customer/v2/updateCustomer", this::updateCustomer);
        server.route(RetailServer.API + "customer/del_customer", this::deleteCustomer);
        server.route(RetailServer.BASE + "customer/restoreCard", this::restoreCard);
        server.route(RetailServer.API + "card/v2/queryCustomerList", this::customerList);
        server.route(RetailServer.API + "card/v2/get_degree_flow", this::degreeFlowList);
        server.route(RetailServer.API + "card/v2/degree_change", this::undoDegreeGift);
        server.route(RetailServer.API + "memberstat/v1/getMemberInfo", this::dayMembers);
        server.route(RetailServer.BASE + "sms/v1/selectSmsPackage", this::smsPackageList);
        server.route(RetailServer.BASE + "sms/v1/smsPreRecharge", this::smsOrder);
        server.route(RetailServer.BASE + "sms/v1/smsRechargeConfirm", this::smsOrderConfirm);
        server.route(RetailServer.API + "kindCard/queryDicSysItemByDicCode", this::dictionary);
        server.route(RetailServer.API + "kindCard/v2/save", request -> saveKindCard(request, true));
        server.route(RetailServer.API + "kindCard/v2/update", request -> saveKindCard(request, false));
        server.route(RetailServer.API + "kindCard/v2/delete", this::deleteKindCard);
        server.route(RetailServer.API + "kindCard/v2/queryCardSysCovers", request -> {
            JsonArray list = new JsonArray();
            cardCovers.forEach(cover -> list.add(cover.deepCopy()));
            return ok(list);
        });
        server.route(RetailServer.API + "moneyRule/v2/save", request -> saveMoneyRule(request, true));
        server.route(RetailServer.API + "moneyRule/v2/update", request -> saveMoneyRule(request, false));
        server.route(RetailServer.API + "moneyRule/delete", this::deleteMoneyRule);
        server.route(RetailServer.BASE + "customer/v1/notGiftGoodsList", request -> notGiftGoods(server, request));
        server.route(RetailServer.BASE + "gift/giftSet", request -> setGoodsGift(server, request));
        server.route(RetailServer.BASE + "customer/v1/cancelGiftSet", this::cancelGoodsGift);
        server.route(RetailServer.BASE + "gift/batchSetGiftStock", this::batchGiftStock);
    }

    /** The seeded shops' entityIds: 100001 and 100003. */
    static final String SHOP = "E0001";
    static final String MARKET = "E0003";

    private JsonObject kindCard(String entityId, String id, String name, int mode, double ratio) {
        JsonObject k = new JsonObject();
        k.addProperty("entityId", entityId);
        k.addProperty("id", id);
        k.addProperty("name", name);
        k.addProperty("kindCardName", name);
        k.addProperty("mode", mode);
        k.addProperty("modeStr", mode == 3 ? "使用折扣率" : mode == 1 ? "使用会员价" : "使用批发价");
        k.addProperty("ratio", ratio);
        // points per yuan, in hundredths as the card types screen reads them
        k.addProperty("exchangeDegree", 100);
        k.addProperty("ratioExchangeDegree", 100);
        k.addProperty("isApply", 1);
        k.addProperty("isNext", 0);
        return k;
    }

    private JsonObject customer(String entityId, String id, String name, int sex, String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("sex", sex);
        c.addProperty("mobile", mobile);
        c.addProperty("entityId", entityId);
        c.addProperty("createTime", System.currentTimeMillis());
        return c;
    }

    private JsonObject card(String id, JsonObject customer, JsonObject kindCard, String code, double balance, double degree) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("customerId", customer.get("id").getAsString());
        c.addProperty("customerName", customer.get("name").getAsString());
        c.addProperty("mobile", customer.get("mobile").getAsString());
        c.addProperty("kindCardId", kindCard.get("id").getAsString());
        c.addProperty("kindCardName", kindCard.get("name").getAsString());
        c.add("mode", kindCard.get("mode"));
        c.add("ratio", kindCard.get("ratio"));
        c.addProperty("code", code);
        c.addProperty("balance", balance);
        c.addProperty("realBalance", balance);
        c.addProperty("giftBalance", 0);
        c.addProperty("degree", degree);
        c.addProperty("payAmount", 0);
        c.addProperty("consumeAmount", 0);
        c.addProperty("status", 1);
        c.addProperty("activeDate", System.currentTimeMillis());
        c.addProperty("entityId", str(customer, "entityId"));
        return c;
    }

    private JsonObject moneyRule(String id, JsonObject kindCard, double condition, double rule, int giftDegree) {
        JsonObject r = new JsonObject();
        r.addProperty("entityId", str(kindCard, "entityId"));
        r.addProperty("id", id);
        r.addProperty("kindCardId", str(kindCard, "id"));
        r.addProperty("kindCardName", str(kindCard, "name"));
        r.addProperty("condition", condition);
        r.addProperty("rule", rule);
        r.addProperty("giftDegree", giftDegree);
        return r;
    }

    private JsonObject gift(String entityId, String id, String goodsId, String name, int point, int store) {
        JsonObject g = new JsonObject();
        g.addProperty("entityId", entityId);
        g.addProperty("id", id);
        g.addProperty("goodsId", goodsId);
        g.addProperty("name", name);
        g.addProperty("point", point);
        g.addProperty("giftStore", store);
        g.addProperty("type", 2);
        g.addProperty("barCode", "69" + goodsId.substring(2) + "0001");
        g.addProperty("limitedGiftStore", true);
        g.addProperty("limitedWXGiftStore", false);
        return g;
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Success in both envelopes the app reads: returnCode (BaseRemoteBo) and success (MemberBaseResponse). */
    static JsonObject ok() {
        JsonObject reply = RetailServer.success();
        reply.addProperty("success", true);
        return reply;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    static JsonObject refuse(String message) {
        JsonObject reply = RetailServer.fail(message);
        reply.addProperty("success", false);
        reply.addProperty("errorCode", message);
        reply.addProperty("message", message);
        return reply;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    /** The entityId of the shop of the request's session (without a session, the entityId sent). */
    String entity(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return session != null ? session.user.shop.entityId : request.get("entityId");
    }

    /** The rows of the request's shop. */
    List<JsonObject> mine(List<JsonObject> rows, RetailServer.Request request) {
        String entity = entity(request);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            if (entity != null && entity.equals(str(row, "entityId"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The row of that id among the rows of the request's shop. */
    JsonObject own(List<JsonObject> rows, String id, RetailServer.Request request) {
        return find(mine(rows, request), id);
    }

    AtomicInteger smsLeft(RetailServer.Request request) {
        return smsLeft.computeIfAbsent(String.valueOf(entity(request)), e -> new AtomicInteger(0));
    }

    public static JsonObject find(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) {
            if (id != null && id.equals(str(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    JsonObject kindCardOf(JsonObject card) {
        return find(kindCards, str(card, "kindCardId"));
    }

    List<JsonObject> cardsOf(String customerId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject card : cards) {
            if (customerId != null && customerId.equals(str(card, "customerId"))) {
                out.add(card);
            }
        }
        return out;
    }

    /** CustomerInfoVo of a customer row: the customer, its card codes and card type names. */
    JsonObject customerInfo(JsonObject customer) {
        JsonObject info = new JsonObject();
        info.add("customer", customer.deepCopy());
        info.addProperty("customerId", str(customer, "id"));
        info.addProperty("name", str(customer, "name"));
        info.addProperty("customerName", str(customer, "name"));
        info.addProperty("mobile", str(customer, "mobile"));
        JsonArray codes = new JsonArray();
        StringBuilder kinds = new StringBuilder();
        for (JsonObject card : cardsOf(str(customer, "id"))) {
            codes.add(str(card, "code"));
            kinds.append(kinds.length() > 0 ? "," : "").append(str(card, "kindCardName"));
        }
        info.add("cardNames", codes);
        info.addProperty("kindCardNames", kinds.toString());
        info.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(customer.get("createTime").getAsLong())));
        // the member's own registration, which the card screens show the name and mobile of
        JsonObject register = new JsonObject();
        register.addProperty("name", str(customer, "name"));
        register.addProperty("mobile", str(customer, "mobile"));
        register.addProperty("sex", str(customer, "sex"));
        register.add("birthday", customer.get("birthday"));
        JsonObject party = new JsonObject();
        party.addProperty("customerRegisterId", "R" + str(customer, "id"));
        party.add("customerRegisterPojo", register);
        info.add("customerRegisterThirdPartyPojo", party);
        info.addProperty("customerRegisterId", "R" + str(customer, "id"));
        return info;
    }

    /** A customer matches a keyword by its mobile, its name or one of its card codes. */
    boolean matches(JsonObject customer, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        if (keyword.equals(str(customer, "mobile")) || str(customer, "name").contains(keyword)) {
            return true;
        }
        for (JsonObject card : cardsOf(str(customer, "id"))) {
            if (keyword.equals(str(card, "code"))) {
                return true;
            }
        }
        return false;
    }

    /** queryCustomerInfo(ByMobileOrCode): data.customerList of the customers matching customerId or keyword. */
    JsonElement customerSearch(RetailServer.Request request) {
        String customerId = request.get("customerId");
        String keyword = request.get("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject customer : mine(customers, request)) {
            boolean hit = customerId != null && !customerId.isEmpty() ? customerId.equals(str(customer, "id"))
                    : matches(customer, keyword);
            if (hit) {
                list.add(customerInfo(customer));
            }
        }
        JsonObject data = new JsonObject();
        data.add("customerList", list);
        return ok(data);
    }

    /** CardAndKindCardVo of a card row, with the number of valid count cards bought on it. */
    JsonObject cardAndKind(JsonObject card) {
        JsonObject vo = new JsonObject();
        vo.add("card", card.deepCopy());
        int bought = 0;
        for (JsonObject account : memberAccountCards) {
            long expiry = account.get("expiryDate").getAsLong();
            if (str(card, "id").equals(str(account, "cardId")) && (expiry < 0 || expiry > System.currentTimeMillis())) {
                bought++;
            }
        }
        vo.addProperty("accountcardnum", bought);
        JsonObject kind = kindCardOf(card);
        if (kind != null) {
            vo.add("kindCard", kind.deepCopy());
        }
        return vo;
    }

    /** CustomerCardResult: the cards of the customer. */
    JsonElement customerCards(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject card : mine(cardsOf(request.get("customerId")), request)) {
            list.add(cardAndKind(card));
        }
        return ok(list);
    }

    void addDeal(JsonObject card, int orderKind, double cost, String outType) {
        JsonObject deal = new JsonObject();
        deal.addProperty("orderId", newId("O"));
        deal.addProperty("orderKind", orderKind);
        deal.addProperty("createTime", System.currentTimeMillis());
        deal.addProperty("customerName", str(card, "customerName"));
        deal.addProperty("kindCardName", str(card, "kindCardName"));
        deal.addProperty("cardCode", str(card, "code"));
        deal.add("code", deal.get("orderId"));
        deal.addProperty("mobile", str(card, "mobile"));
        deal.addProperty("cost", cost);
        deal.addProperty("outType", outType);
        deal.addProperty("cardId", str(card, "id"));
        deal.addProperty("customerId", str(card, "customerId"));
        deal.addProperty("entityId", str(card, "entityId"));
        deals.add(deal);
    }

    /**
     * CardTranRecordsSearchResult: the dealings of the customer or card, of the mobile/card code (keyword),
     * source (outType: weixin, entity = all others) and dates sent, older than lastTime, newest first, 20 a page.
     */
    JsonElement dealList(RetailServer.Request request) {
        String customerId = request.get("customerId");
        String last = request.get("lastTime");
        long lastTime = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        JsonArray list = new JsonArray();
        Long end = null;
        List<JsonObject> deals = mine(this.deals, request);
        for (int i = deals.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject deal = deals.get(i);
            long time = deal.get("createTime").getAsLong();
            if ((customerId == null || customerId.equals(str(deal, "customerId"))) && time < lastTime
                    && dealMatches(deal, request)) {
                list.add(deal);
                end = time;
            }
        }
        JsonObject reply = ok();
        reply.add("dealRecordList", list);
        if (end != null) {
            reply.addProperty("lastTime", end);
        }
        return reply;
    }

    private static boolean dealMatches(JsonObject deal, RetailServer.Request request) {
        String keyword = request.get("keyword");
        String cardId = request.get("cardId");
        String outType = request.get("outType");
        long time = deal.get("createTime").getAsLong();
        boolean weixin = "weixin".equals(str(deal, "outType")) || "weiPlatform".equals(str(deal, "outType"));
        return (keyword == null || keyword.isEmpty() || keyword.equals(str(deal, "mobile")) || keyword.equals(str(deal, "cardCode")))
                && (cardId == null || cardId.isEmpty() || cardId.equals(str(deal, "cardId")))
                && (outType == null || ("weixin".equals(outType) ? weixin : !weixin))
                && (num(request.get("dateFrom")) <= 0 || time >= num(request.get("dateFrom")))
                && (num(request.get("dateTo")) <= 0 || time <= num(request.get("dateTo")));
    }

    /** MemberInfoStatisticsDayVo of the date (yyyyMMdd): totals, and what that day added. */
    JsonElement dayStatistics(RetailServer.Request request) {
        return ok(statistics(request, request.get("date"), "yyyyMMdd"));
    }

    /** MemberInfoStatisticsDayVo of each day from startDate to endDate (yyyyMMdd). */
    JsonElement dateStatistics(RetailServer.Request request) {
        return ok(statistics(request, request.get("startDate"), request.get("endDate"), "yyyyMMdd", java.util.Calendar.DATE));
    }

    /** MemberInfoStatisticsMonthVo of each month from startMonth to endMonth (yyyyMM). */
    JsonElement monthStatistics(RetailServer.Request request) {
        return ok(statistics(request, request.get("startMonth"), request.get("endMonth"), "yyyyMM", java.util.Calendar.MONTH));
    }

    private JsonArray statistics(RetailServer.Request request, String start, String end, String pattern, int step) {
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.setTime(format.parse(start));
            for (String value = start; value.compareTo(end) <= 0; at.add(step, 1), value = format.format(at.getTime())) {
                list.add(statistics(request, value, pattern));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            // no dates sent: no rows
        }
        return list;
    }

    /** The figures of one day (yyyyMMdd) or month (yyyyMM): totals, and what that period added. */
    private JsonObject statistics(RetailServer.Request request, String period, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        List<JsonObject> customers = mine(this.customers, request);
        List<JsonObject> cards = mine(this.cards, request);
        int newCustomers = 0;
        for (JsonObject customer : customers) {
            if (format.format(new Date(customer.get("createTime").getAsLong())).equals(period)) {
                newCustomers++;
            }
        }
        double balance = 0;
        int newCards = 0;
        for (JsonObject card : cards) {
            balance += card.get("balance").getAsDouble();
            if (format.format(new Date(card.get("activeDate").getAsLong())).equals(period)) {
                newCards++;
            }
        }
        double recharge = 0;
        for (JsonObject deal : mine(deals, request)) {
            if (deal.get("orderKind").getAsInt() == 1
                    && format.format(new Date(deal.get("createTime").getAsLong())).equals(period)) {
                recharge += deal.get("cost").getAsDouble();
            }
        }
        String suffix = pattern.length() == 8 ? "Day" : "Month";
        JsonObject vo = new JsonObject();
        vo.addProperty(pattern.length() == 8 ? "date" : "month", period);
        vo.addProperty("customerNum", customers.size());
        vo.addProperty("cardNum", cards.size());
        vo.addProperty("cardBalance", balance);
        vo.addProperty("customerNum" + suffix, newCustomers);
        vo.addProperty("newCardNum", newCards);
        vo.addProperty("rechargeMoney" + suffix, recharge);
        return vo;
    }

    /** The shop may send SMS notices (code 1); data: the mobile's customer and cards, the card types, the SMS left. */
    JsonElement smsNum(RetailServer.Request request) {
        JsonObject query = new JsonObject();
        String mobile = request.get("mobile");
        for (JsonObject customer : mine(customers, request)) {
            if (mobile != null && mobile.equals(str(customer, "mobile"))) {
                query.add("customer", customer.deepCopy());
                JsonArray owned = new JsonArray();
                for (JsonObject card : cardsOf(str(customer, "id"))) {
                    owned.add(card.deepCopy());
                }
                query.add("cards", owned);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cardQueryVo", query);
        JsonArray kinds = new JsonArray();
        for (JsonObject kind : mine(kindCards, request)) {
            kinds.add(kind.deepCopy());
        }
        data.add("kindCardList", kinds);
        data.addProperty("smsNum", String.valueOf(smsLeft(request).get()));
        JsonObject reply = ok(data);
        reply.addProperty("code", 1);
        return reply;
    }

    /** cardAndMoneyFlowVoStr (JSON: card, customer): a new card of the customer (a new one for an unknown mobile). */
    JsonElement saveCard(RetailServer.Request request) {
        JsonObject vo = object(request, "cardAndMoneyFlowVoStr");
        JsonObject sent = vo.has("card") ? vo.getAsJsonObject("card") : new JsonObject();
        JsonObject who = vo.has("customer") ? vo.getAsJsonObject("customer") : new JsonObject();
        String code = str(sent, "code");
        JsonObject kind = own(kindCards, str(sent, "kindCardId"), request);
        if (code == null || code.isEmpty() || kind == null) {
            return refuse("请输入卡号并选择卡类型");
        }
        for (JsonObject card : mine(cards, request)) {
            if (code.equals(str(card, "code"))) {
                return refuse("卡号已存在");
            }
        }
        JsonObject customer = null;
        for (JsonObject c : mine(customers, request)) {
            if (str(c, "mobile").equals(str(who, "mobile"))) {
                customer = c;
            }
        }
        if (customer == null) {
            customer = customer(entity(request), newId("C"), str(who, "name") == null ? "" : str(who, "name"),
                    who.has("sex") ? who.get("sex").getAsInt() : 1, str(who, "mobile"));
            // the other details typed into the issue screen (address, e-mail...)
            merge(customer, who);
            customers.add(customer);
        }
        JsonObject card = card(newId("CD"), customer, kind, code, 0, 0);
        card.addProperty("pwd", str(sent, "pwd"));
        cards.add(card);
        return ok();
    }

    /** cardAndMoneyFlowVoStr (JSON: card with the changed card's id, its new type and code): the card changed. */
    JsonElement changeCard(RetailServer.Request request) {
        JsonObject sent = object(request, "cardAndMoneyFlowVoStr").getAsJsonObject("card");
        JsonObject card = sent == null ? null : own(cards, str(sent, "id"), request);
        JsonObject kind = sent == null ? null : own(kindCards, str(sent, "kindCardId"), request);
        if (card == null || kind == null) {
            return refuse("请选择要更换的卡和新卡类型");
        }
        String code = str(sent, "code");
        for (JsonObject other : mine(cards, request)) {
            if (other != card && code != null && code.equals(str(other, "code"))) {
                return refuse("卡号已存在");
            }
        }
        card.addProperty("kindCardId", str(kind, "id"));
        card.addProperty("kindCardName", str(kind, "name"));
        card.add("mode", kind.get("mode"));
        card.add("ratio", kind.get("ratio"));
        if (code != null && !code.isEmpty()) {
            card.addProperty("code", code);
        }
        card.addProperty("pwd", str(sent, "pwd"));
        cardOperation(card, 8, request);
        return ok();
    }

    List<JsonObject> rulesOf(String kindCardId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rule : moneyRules) {
            if (kindCardId != null && kindCardId.equals(str(rule, "kindCardId"))) {
                out.add(rule);
            }
        }
        return out;
    }

    /** data: the recharge promotions of the card type. */
    JsonElement cardMoneyRules(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject rule : rulesOf(request.get("kindCardId"))) {
            list.add(rule);
        }
        return ok(list);
    }

    /** The promotion of the card type with the highest condition (cents) that the money (cents) reaches, or null. */
    JsonObject bestRule(String kindCardId, double money) {
        JsonObject best = null;
        for (JsonObject rule : rulesOf(kindCardId)) {
            if (rule.get("condition").getAsDouble() <= money
                    && (best == null || rule.get("condition").getAsDouble() > best.get("condition").getAsDouble())) {
                best = rule;
            }
        }
        return best;
    }

    /** data.gift (cents) and data.giftDegree of the best promotion that the charge (yuan) reaches. */
    JsonElement gift(RetailServer.Request request) {
        JsonObject best = bestRule(request.get("kindCardId"), num(request.get("chargeMoney")) * 100);
        JsonObject data = new JsonObject();
        data.addProperty("gift", best == null ? 0 : best.get("rule").getAsDouble());
        data.addProperty("giftDegree", best == null ? 0 : best.get("giftDegree").getAsInt());
        return ok(data);
    }

    /** Adds pay (yuan) and the promotion's gift to the card's balance and num points to its degree. */
    JsonElement charge(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        if (card.get("status").getAsInt() == 2) {
            return refuse("会员卡已挂失");
        }
        double pay = num(request.get("pay"));
        JsonObject kind = kindCardOf(card);
        // the promotion that the recharge screen showed (getGift)
        JsonObject best = bestRule(kind == null ? null : str(kind, "id"), pay * 100);
        double gift = best == null ? 0 : best.get("rule").getAsDouble() / 100;
        card.addProperty("balance", card.get("balance").getAsDouble() + pay + gift);
        card.addProperty("realBalance", card.get("realBalance").getAsDouble() + pay);
        card.addProperty("giftBalance", card.get("giftBalance").getAsDouble() + gift);
        card.addProperty("payAmount", card.get("payAmount").getAsDouble() + pay);
        card.addProperty("degree", card.get("degree").getAsDouble() + num(request.get("num")));
        addDeal(card, 1, pay, request.get("payMode"));
        JsonObject flow = addMoneyFlow(card, 1, pay, pay + gift, (int) num(request.get("num")), payModeStr(request.get("payMode")));
        String payType = payModeStr(request.get("payMode"));
        JsonObject recharged = recharge(card, "充值", pay, 1, payType == null ? null : payType.substring(1, payType.length() - 1), request);
        recharged.addProperty("giftMoney", gift);
        recharged.addProperty("giftIntegral", (int) num(request.get("num")));
        flow.addProperty("rechargeId", str(recharged, "id"));
        return ok();
    }

    /** The shown name of a pay mode (payTyleVal of the payment types), in brackets. */
    static String payModeStr(String payMode) {
        String[] names = {"现金", "银行卡", "储值卡"};
        int i = payMode == null || !payMode.matches("[1-3]") ? -1 : Integer.parseInt(payMode) - 1;
        return i < 0 ? null : "[" + names[i] + "]";
    }

    /** A money flow of the card: action 1 charge, 3 charge undone; pay paid, fee put on the card. */
    JsonObject addMoneyFlow(JsonObject card, int action, double pay, double fee, int giftDegree, String payModeStr) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", newId("MF"));
        vo.addProperty("pay", pay);
        vo.addProperty("fee", fee);
        vo.addProperty("consumeDate", System.currentTimeMillis());
        vo.addProperty("giftDegree", giftDegree);
        vo.addProperty("balance", card.get("balance").getAsDouble());
        vo.addProperty("action", action);
        vo.addProperty("isChanged", 0);
        vo.addProperty("status", 1);
        JsonObject flow = new JsonObject();
        flow.add("moneyFlowVo", vo);
        flow.addProperty("payModeStr", payModeStr);
        flow.addProperty("cardId", str(card, "id"));
        flow.addProperty("entityId", str(card, "entityId"));
        moneyFlows.add(flow);
        return flow;
    }

    /** list: the card's money flows, newest first, page (from 1) of pageSize. */
    JsonElement moneyFlowList(RetailServer.Request request) {
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject flow : mine(moneyFlows, request)) {
            if (str(flow, "cardId").equals(request.get("cardId"))) {
                own.add(0, flow);
            }
        }
        int size = (int) Math.max(1, num(request.get("pageSize")));
        int from = (int) Math.max(0, num(request.get("page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < own.size() && i < from + size; i++) {
            list.add(own.get(i).deepCopy());
        }
        JsonObject reply = ok();
        reply.add("list", list);
        return reply;
    }

    /** Undoes the charge of the money flow moneyFlowId: its money and points leave the card, a flow of action 3 records it. */
    JsonElement cancelCharge(RetailServer.Request request) {
        JsonObject flow = null;
        for (JsonObject f : mine(moneyFlows, request)) {
            flow = str(f.getAsJsonObject("moneyFlowVo"), "id").equals(request.get("moneyFlowId")) ? f : flow;
        }
        JsonObject vo = flow == null ? null : flow.getAsJsonObject("moneyFlowVo");
        if (vo == null || vo.get("action").getAsInt() != 1 || vo.get("isChanged").getAsInt() == 1) {
            return refuse("该充值记录不能红冲");
        }
        JsonObject card = own(cards, str(flow, "cardId"), request);
        double pay = vo.get("pay").getAsDouble();
        double fee = vo.get("fee").getAsDouble();
        if (card == null || card.get("balance").getAsDouble() < fee) {
            return refuse("卡内余额不足，不能红冲");
        }
        card.addProperty("balance", card.get("balance").getAsDouble() - fee);
        card.addProperty("realBalance", card.get("realBalance").getAsDouble() - pay);
        card.addProperty("giftBalance", card.get("giftBalance").getAsDouble() - (fee - pay));
        card.addProperty("payAmount", card.get("payAmount").getAsDouble() - pay);
        card.addProperty("degree", card.get("degree").getAsDouble() - vo.get("giftDegree").getAsInt());
        vo.addProperty("isChanged", 1);
        addMoneyFlow(card, 3, pay, fee, vo.get("giftDegree").getAsInt(), str(flow, "payModeStr"));
        JsonObject recharged = find(recharges, str(flow, "rechargeId"));
        if (recharged != null) {
            recharged.addProperty("status", 0);
            JsonObject reversal = recharge(card, "红冲", pay, 1, str(recharged, "payType"), request);
            reversal.add("giftMoney", recharged.get("giftMoney"));
            reversal.add("giftIntegral", recharged.get("giftIntegral"));
        }
        return ok();
    }

    /** The JSON object sent under that name (a JSON body's member or a form field holding JSON). */
    static JsonObject object(RetailServer.Request request, String name) {
        JsonElement e = request.params.get(name);
        if (e != null && e.isJsonPrimitive()) {
            e = com.google.gson.JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Adds num points to the card's degree. */
    JsonElement giveDegree(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        double num = num(request.get("num"));
        card.addProperty("degree", card.get("degree").getAsDouble() + num);
        addDeal(card, 4, 0, null);
        addDegreeFlow(card, 3, (int) num, null);
        return ok();
    }

    /** Closes the card: it leaves the member's cards, paying back realPay. */
    JsonElement returnCard(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        double realPay = num(request.get("realPay"));
        if (realPay > card.get("balance").getAsDouble()) {
            return refuse("退卡金额不能大于卡内余额");
        }
        cards.remove(card);
        // a refund (kind 2): the money paid back goes out of the shop
        addDeal(card, 2, -realPay, null);
        cardOperation(card, 12, request);
        // the record carries the balance after the return: none is left on the closed card
        recharge(card, "退卡", realPay, 1, null, request).addProperty("balance", 0);
        return ok();
    }

    /** data.id names the card, data.customKey is its new password's MD5. */
    JsonElement resetPassword(RetailServer.Request request) {
        JsonObject data = object(request, "data");
        JsonObject card = own(cards, str(data, "id"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        card.addProperty("pwd", str(data, "customKey"));
        return ok();
    }

    /** Sets the card's status: 2 lost, 1 in use again. */
    JsonElement lost(RetailServer.Request request, int status) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        if (card.get("status").getAsInt() == status) {
            return refuse(status == 2 ? "该卡已挂失" : "该卡未挂失");
        }
        card.addProperty("status", status);
        cardOperation(card, status == 2 ? 2 : 3, request);
        return ok();
    }

    /** data: the card types. */
    JsonElement kindCardList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject kind : mine(kindCards, request)) {
            list.add(kind);
        }
        return ok(list);
    }

    /** GetCardTypesResult.kindCardList: the card types (KindCardVo: kindCardId, kindCardName). */
    JsonElement kindCardVoList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject kind : mine(kindCards, request)) {
            JsonObject vo = new JsonObject();
            vo.addProperty("kindCardId", str(kind, "id"));
            vo.addProperty("kindCardName", str(kind, "name"));
            list.add(vo);
        }
        JsonObject reply = ok();
        reply.add("kindCardList", list);
        return reply;
    }

    /** PointExchangeResult.goodsGiftList: the gifts. */
    JsonElement giftList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject gift : mine(gifts, request)) {
            list.add(gift.deepCopy());
        }
        JsonObject reply = ok();
        reply.add("goodsGiftList", list);
        return reply;
    }

    /** GiftExchangeResults.goodsGiftList: the gifts of giftType (1 card balance, 2 goods), code or name and stock range. */
    JsonElement giftListForSet(RetailServer.Request request) {
        String code = request.get("searchCode");
        String type = request.get("giftType");
        String min = request.get("minGiftStore");
        String max = request.get("maxGiftStore");
        JsonArray list = new JsonArray();
        for (JsonObject gift : mine(gifts, request)) {
            double store = gift.has("giftStore") ? gift.get("giftStore").getAsDouble() : Double.MAX_VALUE;
            if ((type == null || type.equals(gift.get("type").getAsString()))
                    && (code == null || code.isEmpty() || code.equals(str(gift, "barCode")) || str(gift, "name").contains(code))
                    && (min == null || store >= num(min)) && (max == null || store <= num(max))) {
                JsonObject row = gift.deepCopy();
                // the list marks the first goods row as its section's title
                row.addProperty("titleVisible", false);
                list.add(row);
            }
        }
        JsonObject reply = ok();
        reply.add("goodsGiftList", list);
        return reply;
    }

    /** giftStr (GiftPojo JSON: id when updating, name, cardFee, quantity in points): a card-balance gift saved. */
    JsonElement saveCardGift(RetailServer.Request request, boolean add) {
        JsonObject sent = object(request, "giftStr");
        JsonObject gift = add ? new JsonObject() : own(gifts, str(sent, "id"), request);
        if (gift == null) {
            return refuse("该兑换设置已不存在");
        }
        if (!sent.has("cardFee") || !sent.has("quantity")) {
            return refuse("请输入卡余额和所需积分");
        }
        if (add) {
            gift.addProperty("id", newId("G"));
            gift.addProperty("entityId", entity(request));
            gift.addProperty("type", 1);
            gifts.add(gift);
        }
        gift.addProperty("name", str(sent, "name"));
        gift.addProperty("cardFee", sent.get("cardFee").getAsDouble());
        gift.addProperty("point", (int) sent.get("quantity").getAsDouble());
        return ok();
    }

    /** Removes the card-balance gift id. */
    JsonElement removeCardGift(RetailServer.Request request) {
        JsonObject gift = own(gifts, request.get("id"), request);
        if (gift == null) {
            return refuse("该兑换设置已不存在");
        }
        gifts.remove(gift);
        return ok();
    }

    /** goodsGiftList (JSON: id, number, point) taken from stock and paid with the card's points. */
    JsonElement exchange(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null) {
            return refuse("会员卡不存在");
        }
        JsonArray wanted = com.google.gson.JsonParser.parseString(request.get("goodsGiftList")).getAsJsonArray();
        double points = 0;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject gift = own(gifts, str(w, "id"), request);
            if (gift == null || gift.has("giftStore") && gift.get("giftStore").getAsInt() < w.get("number").getAsInt()) {
                return refuse("礼品库存不足");
            }
            points += gift.get("point").getAsDouble() * w.get("number").getAsInt();
        }
        if (points > card.get("degree").getAsDouble()) {
            return refuse("积分不足");
        }
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject gift = own(gifts, str(w, "id"), request);
            if (gift.has("giftStore")) {
                gift.addProperty("giftStore", gift.get("giftStore").getAsInt() - w.get("number").getAsInt());
            }
        }
        addDeal(card, 5, 0, null);
        ServerData.Session session = data.session(request);
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject gift = own(gifts, str(w, "id"), request);
            // each gift's flow carries the balance after that gift
            card.addProperty("degree", card.get("degree").getAsDouble() - gift.get("point").getAsDouble() * w.get("number").getAsInt());
            addDegreeFlow(card, 4, gift.get("point").getAsInt() * w.get("number").getAsInt(), str(gift, "name"));
            pointExchange(card, gift, w.get("number").getAsInt(), gift.get("point").getAsInt() * w.get("number").getAsInt(), "门店兑换",
                    session == null ? null : session.user.name, session == null ? null : session.user.staffId, System.currentTimeMillis());
        }
        JsonObject reply = ok();
        reply.add("goodsGiftList", wanted);
        return reply;
    }

    /** data: each card type (kindCardId, kindCardName) with its recharge promotions (moneyRuleList). */
    JsonElement kindCardMoneyRules(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject kind : mine(kindCards, request)) {
            JsonObject vo = kind.deepCopy();
            vo.addProperty("kindCardId", str(kind, "id"));
            JsonArray rules = new JsonArray();
            for (JsonObject rule : rulesOf(str(kind, "id"))) {
                rules.add(rule.deepCopy());
            }
            if (rules.size() > 0) {
                vo.add("moneyRuleList", rules);
            }
            list.add(vo);
        }
        return ok(list);
    }

    /** MessageLeftResult: the messages left. */
    JsonElement smsNumber(RetailServer.Request request) {
        JsonObject reply = ok();
        reply.addProperty("number", String.valueOf(smsLeft(request).get()));
        return reply;
    }

    /** A template: its text with ${key} fields, the keys with their labels (key, label, ...), then the shop's signature. */
    private JsonObject smsTemplate(int type, String code, String title, String content, String... fields) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("code", code);
        t.addProperty("title", title);
        t.addProperty("content", content);
        JsonArray maps = new JsonArray();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            JsonObject field = new JsonObject();
            field.addProperty(fields[i], fields[i + 1]);
            maps.add(field);
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("shopname", "【青柠零售】");
        maps.add(shop);
        t.add("fieldsMapList", maps);
        return t;
    }

    /** MessageTemplateResult.smsTemplateListVos: the templates of the type. */
    JsonElement smsTemplateList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject t : smsTemplates) {
            if (t.get("type").getAsString().equals(request.get("type"))) {
                list.add(t.deepCopy());
            }
        }
        JsonObject reply = ok();
        reply.add("smsTemplateListVos", list);
        return reply;
    }

    /** The template's text with its fields filled from params (JSON of key: value). */
    String smsContent(JsonObject template, String params) {
        String content = str(template, "content");
        JsonObject values = params == null || params.isEmpty() ? new JsonObject()
                : com.google.gson.JsonParser.parseString(params).getAsJsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : values.entrySet()) {
            content = content.replace("${" + e.getKey() + "}", e.getValue().getAsString());
        }
        return content;
    }

    /**
     * Sends the template (code) filled with params to each member of the shop with a mobile, paid from the
     * messages left: with kindCardId only the holders of a live card of that type, with dateFrom/dateTo only
     * those whose birthday (month and day) falls in that span.
     */
    JsonElement sendSms(RetailServer.Request request) {
        JsonObject template = null;
        for (JsonObject t : smsTemplates) {
            template = str(t, "code").equals(request.get("code")) ? t : template;
        }
        if (template == null) {
            return refuse("请选择短信模板");
        }
        String kindCardId = request.get("kindCardId");
        Date from = date(request.get("dateFrom"));
        Date to = date(request.get("dateTo"));
        SimpleDateFormat monthDay = new SimpleDateFormat("MMdd");
        JsonArray mobiles = new JsonArray();
        for (JsonObject customer : mine(customers, request)) {
            boolean holds = kindCardId == null || kindCardId.isEmpty();
            for (JsonObject card : cardsOf(str(customer, "id"))) {
                holds |= kindCardId.equals(str(card, "kindCardId")) && (!card.has("isDeleted") || card.get("isDeleted").getAsInt() != 1);
            }
            boolean born = from == null || to == null;
            if (!born && customer.has("birthday") && !customer.get("birthday").isJsonNull()) {
                String day = monthDay.format(new Date(customer.get("birthday").getAsLong()));
                String first = monthDay.format(from);
                String last = monthDay.format(to);
                born = first.compareTo(last) <= 0 ? day.compareTo(first) >= 0 && day.compareTo(last) <= 0
                        : day.compareTo(first) >= 0 || day.compareTo(last) <= 0;
            }
            if (str(customer, "mobile") != null && holds && born) {
                mobiles.add(str(customer, "mobile"));
            }
        }
        AtomicInteger left = smsLeft(request);
        if (left.get() < mobiles.size()) {
            return refuse("短信余额不足，请先充值");
        }
        left.addAndGet(-mobiles.size());
        JsonObject sent = new JsonObject();
        sent.addProperty("code", str(template, "code"));
        sent.addProperty("content", smsContent(template, request.get("params")));
        sent.add("mobiles", mobiles);
        sent.addProperty("entityId", entity(request));
        sentSms.add(sent);
        return ok();
    }

    /** BirthNotifySearchResult: the birthday reminder kept. */
    JsonElement birthdayNotify(RetailServer.Request request) {
        JsonObject reply = ok();
        JsonObject birthdayNotify = birthdayNotifies.get(String.valueOf(entity(request)));
        for (java.util.Map.Entry<String, JsonElement> e : birthdayNotify == null ? new JsonObject().entrySet() : birthdayNotify.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    /** Keeps the birthday reminder: status, and while on its days ahead, send time, template and filled text. */
    JsonElement saveBirthdayNotify(RetailServer.Request request) {
        JsonObject notify = new JsonObject();
        notify.addProperty("status", (int) num(request.get("status")));
        if (notify.get("status").getAsInt() == 1) {
            JsonObject template = null;
            for (JsonObject t : smsTemplates) {
                template = str(t, "code").equals(request.get("code")) ? t : template;
            }
            if (template == null) {
                return refuse("请选择短信模板");
            }
            notify.addProperty("aheadDays", (int) num(request.get("aheadDays")));
            notify.addProperty("sendTime", request.get("sendTime"));
            notify.addProperty("code", str(template, "code"));
            notify.addProperty("templateName", str(template, "title"));
            notify.addProperty("params", request.get("params"));
            notify.addProperty("showContent", smsContent(template, request.get("params")));
        }
        birthdayNotifies.put(String.valueOf(entity(request)), notify);
        return ok();
    }

    /** accountCardList: the count cards older than lastDateTime, newest first, 20 a page, and the page's lastDateTime. */
    JsonElement accountCardList(RetailServer.Request request) {
        String last = request.get("lastDateTime");
        long lastTime = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        JsonArray list = new JsonArray();
        JsonObject reply = ok();
        List<JsonObject> accountCards = mine(this.accountCards, request);
        for (int i = accountCards.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject card = accountCards.get(i);
            if (card.get("createTime").getAsLong() < lastTime) {
                JsonObject vo = card.deepCopy();
                vo.remove("accountGoodsVoList");
                vo.addProperty("goodsKindCount", card.getAsJsonArray("accountGoodsVoList").size());
                list.add(vo);
                reply.addProperty("lastDateTime", card.get("createTime").getAsLong());
            }
        }
        // past the last card the reply holds no list, and the screen keeps its cursor
        if (list.size() > 0 || lastTime == Long.MAX_VALUE) {
            reply.add("accountCardList", list);
        }
        return reply;
    }

    /** AccountGoodsResult.goodsList: the goods of the count card accountCardId. */
    JsonElement accountCardGoods(RetailServer.Request request) {
        JsonObject card = find(mine(accountCards, request), request.get("accountCardId"), "ID");
        if (card == null) {
            return refuse("该计次服务已不存在");
        }
        JsonObject reply = ok();
        reply.add("goodsList", card.getAsJsonArray("accountGoodsVoList").deepCopy());
        return reply;
    }

    /** accountCardVo (name, price, expiryDate, isReturn, returnDays, accountGoodsList): a new count card. */
    JsonElement saveAccountCard(RetailServer.Request request) {
        JsonObject sent = object(request, "accountCardVo");
        String name = str(sent, "accountCardName");
        JsonArray goods = sent.has("accountGoodsList") ? sent.getAsJsonArray("accountGoodsList") : new JsonArray();
        if (name == null || name.isEmpty() || goods.size() == 0) {
            return refuse("请输入计次服务名称并添加计次商品");
        }
        for (JsonObject other : mine(accountCards, request)) {
            if (name.equals(str(other, "accountCardName"))) {
                return refuse("计次服务名称已存在");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("ID", newId("AC"));
        card.addProperty("entityId", entity(request));
        card.addProperty("accountCardName", name);
        card.addProperty("price", num(str(sent, "price")));
        card.addProperty("expiryDate", (long) num(str(sent, "expiryDate")));
        card.addProperty("isReturn", (int) num(str(sent, "isReturn")));
        card.addProperty("returnDays", (int) num(str(sent, "returnDays")));
        card.addProperty("createTime", System.currentTimeMillis());
        card.add("accountGoodsVoList", goods.deepCopy());
        accountCards.add(card);
        return ok();
    }

    /** Removes the count card id. */
    JsonElement deleteAccountCard(RetailServer.Request request) {
        JsonObject card = find(mine(accountCards, request), request.get("id"), "ID");
        if (card == null) {
            return refuse("该计次服务已不存在");
        }
        accountCards.remove(card);
        return ok();
    }

    private JsonObject smsPackage(String id, String name, int count, double price) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("count", count);
        p.addProperty("price", price);
        return p;
    }

    private JsonObject dicItem(String id, String name, String val) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("val", val);
        return d;
    }

    /** A time as the points flow screen reads it (java.util.Date's own parse). */
    static String flowDate(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time));
    }

    /** A date the app sent as Gson writes java.util.Date, or null. */
    static Date date(String value) {
        return value == null || value.isEmpty() ? null
                : new com.google.gson.Gson().fromJson(new com.google.gson.JsonPrimitive(value), Date.class);
    }

    /** A points flow of the card, after its degree changed by num: action 1 spent, 2 gift undone, 3 gift, 4 exchange. */
    JsonObject addDegreeFlow(JsonObject card, int action, int num, String giftName) {
        JsonObject flow = new JsonObject();
        flow.addProperty("id", newId("DF"));
        flow.addProperty("entityId", str(card, "entityId"));
        flow.addProperty("cardId", str(card, "id"));
        flow.addProperty("action", action);
        flow.addProperty("status", 1);
        flow.addProperty("num", num);
        flow.addProperty("degree", card.get("degree").getAsDouble());
        flow.addProperty("consumeDate", flowDate(System.currentTimeMillis()));
        flow.addProperty("giftName", giftName);
        degreeFlows.add(flow);
        return flow;
    }

    /** Copies the plain values sent onto the row, leaving its id, shop and creation time. */
    static void merge(JsonObject row, JsonObject sent) {
        for (java.util.Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !"id".equals(e.getKey()) && !"entityId".equals(e.getKey())
                    && !"createTime".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue());
            }
        }
    }

    /** customerJson (Customer): the member's details changed; the cards carry the new name. */
    JsonElement updateCustomer(RetailServer.Request request) {
        JsonObject sent = object(request, "customerJson");
        JsonObject customer = own(customers, str(sent, "id"), request);
        if (customer == null) {
            return refuse("该会员已不存在");
        }
        if (str(sent, "name") == null || str(sent, "name").trim().isEmpty()) {
            return refuse("会员名不能为空");
        }
        sent.remove("mobile");
        merge(customer, sent);
        for (JsonObject card : cardsOf(str(customer, "id"))) {
            card.addProperty("customerName", str(customer, "name"));
        }
        return ok();
    }

    /** data.customKey: the member and its cards removed. */
    JsonElement deleteCustomer(RetailServer.Request request) {
        JsonObject customer = own(customers, str(object(request, "data"), "customKey"), request);
        if (customer == null) {
            return refuse("该会员已不存在");
        }
        customers.remove(customer);
        cards.removeAll(cardsOf(str(customer, "id")));
        return ok();
    }

    /** cardId: a card that the member removed is in use again. */
    JsonElement restoreCard(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        if (card == null || !card.has("isDeleted") || card.get("isDeleted").getAsInt() != 1) {
            return refuse("该会员卡未被删除");
        }
        card.addProperty("isDeleted", 0);
        card.addProperty("status", 1);
        return ok();
    }

    /** data: the members matching the keyword (all for none), newest first, page (from 1) of pageSize. */
    JsonElement customerList(RetailServer.Request request) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject customer : mine(customers, request)) {
            if (matches(customer, request.get("keyword"))) {
                hits.add(customer);
            }
        }
        hits.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        int size = (int) Math.max(1, num(request.get("pageSize")));
        int from = (int) Math.max(0, num(request.get("page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            list.add(customerInfo(hits.get(i)));
        }
        return ok(list);
    }

    /** list: the points flows of the card cardId, newest first, page (from 1) of pageSize. */
    JsonElement degreeFlowList(RetailServer.Request request) {
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject flow : mine(degreeFlows, request)) {
            if (str(flow, "cardId").equals(request.get("cardId"))) {
                own.add(0, flow);
            }
        }
        int size = (int) Math.max(1, num(request.get("pageSize")));
        int from = (int) Math.max(0, num(request.get("page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < own.size() && i < from + size; i++) {
            list.add(own.get(i).deepCopy());
        }
        JsonObject reply = ok();
        reply.add("list", list);
        return reply;
    }

    /** degreeFlowId: the points gift of that flow leaves the card again; a flow of action 2 records it. */
    JsonElement undoDegreeGift(RetailServer.Request request) {
        JsonObject flow = own(degreeFlows, request.get("degreeFlowId"), request);
        if (flow == null || flow.get("action").getAsInt() != 3 || flow.get("status").getAsInt() != 1) {
            return refuse("该赠分记录不能红冲");
        }
        JsonObject card = own(cards, str(flow, "cardId"), request);
        int num = flow.get("num").getAsInt();
        if (card == null || card.get("degree").getAsDouble() < num) {
            return refuse("卡内积分不足，不能红冲");
        }
        card.addProperty("degree", card.get("degree").getAsDouble() - num);
        flow.addProperty("status", 2);
        addDegreeFlow(card, 2, num, null);
        return ok();
    }

    /** data: the members (MemberInfoVo) who joined on data.customKey (yyyyMMdd), page pageIndex of pageSize. */
    JsonElement dayMembers(RetailServer.Request request) {
        JsonObject sent = object(request, "data");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        List<JsonObject> joined = new ArrayList<JsonObject>();
        for (JsonObject customer : mine(customers, request)) {
            if (format.format(new Date(customer.get("createTime").getAsLong())).equals(str(sent, "customKey"))) {
                joined.add(customer);
            }
        }
        int size = (int) Math.max(1, num(str(sent, "pageSize")));
        int from = (int) Math.max(0, num(str(sent, "pageIndex")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < joined.size() && i < from + size; i++) {
            JsonObject customer = joined.get(i);
            JsonObject vo = customerInfo(customer);
            vo.addProperty("cardNum", cardsOf(str(customer, "id")).size());
            vo.addProperty("cardNames", str(vo, "kindCardNames"));
            list.add(vo);
        }
        return ok(list);
    }

    /** MessageLeftResult.smsPackageVoList: the SMS packages on sale. */
    JsonElement smsPackageList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject p : smsPackages) {
            list.add(p.deepCopy());
        }
        JsonObject reply = ok();
        reply.add("smsPackageVoList", list);
        return reply;
    }

    /** smsPackage (SmsPackageVo JSON), data.orderId: an order for that package; it stays unpaid (no payment is taken here). */
    JsonElement smsOrder(RetailServer.Request request) {
        JsonObject sent = object(request, "smsPackage");
        JsonObject smsPackage = find(smsPackages, str(sent, "id"));
        if (smsPackage == null) {
            return refuse("请选择短信套餐");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", newId("SO"));
        order.addProperty("entityId", entity(request));
        order.addProperty("smsPackageId", str(smsPackage, "id"));
        order.add("count", sent.get("count"));
        order.add("price", sent.get("price"));
        order.addProperty("paid", false);
        smsOrders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", str(order, "orderId"));
        return ok(data);
    }

    /** orderId: an unpaid order adds no messages. */
    JsonElement smsOrderConfirm(RetailServer.Request request) {
        JsonObject order = find(mine(smsOrders, request), request.get("orderId"), "orderId");
        if (order == null) {
            return refuse("订单不存在");
        }
        return refuse("订单未支付");
    }

    /** data: the items of the dictionary code. */
    JsonElement dictionary(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject item : dictionaries.getOrDefault(String.valueOf(request.get("code")), new ArrayList<JsonObject>())) {
            list.add(item.deepCopy());
        }
        return ok(list);
    }

    /** kindCardStr (KindCard; id when updating): a card type of the shop saved; its cards carry the new name, mode and ratio. */
    JsonElement saveKindCard(RetailServer.Request request, boolean add) {
        JsonObject sent = object(request, "kindCardStr");
        JsonObject kind = add ? new JsonObject() : own(kindCards, str(sent, "id"), request);
        String name = str(sent, "name");
        if (kind == null) {
            return refuse("该卡类型已不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return refuse("卡类型名称不能为空");
        }
        for (JsonObject other : mine(kindCards, request)) {
            if (other != kind && name.equals(str(other, "name"))) {
                return refuse("卡类型名称已存在");
            }
        }
        merge(kind, sent);
        kind.addProperty("kindCardName", name);
        // points per yuan are kept in hundredths, as the card types screen reads them
        double exchange = num(str(sent, "exchangeDegree")) * 100;
        kind.addProperty("exchangeDegree", exchange);
        kind.addProperty("ratioExchangeDegree", exchange);
        if (add) {
            kind.addProperty("id", newId("KC"));
            kind.addProperty("entityId", entity(request));
            kindCards.add(kind);
        }
        for (JsonObject card : mine(cards, request)) {
            if (str(kind, "id").equals(str(card, "kindCardId"))) {
                card.addProperty("kindCardName", name);
                card.add("mode", kind.get("mode"));
                card.add("ratio", kind.get("ratio"));
            }
        }
        return ok();
    }

    /** kindCardId: a card type that no card is of removed, with its recharge promotions. */
    JsonElement deleteKindCard(RetailServer.Request request) {
        JsonObject kind = own(kindCards, request.get("kindCardId"), request);
        if (kind == null) {
            return refuse("该卡类型已不存在");
        }
        for (JsonObject card : mine(cards, request)) {
            if (str(kind, "id").equals(str(card, "kindCardId"))) {
                return refuse("该卡类型已有会员领卡，不能删除");
            }
        }
        kindCards.remove(kind);
        moneyRules.removeAll(rulesOf(str(kind, "id")));
        return ok();
    }

    /** moneyRuleStr (MoneyRule in yuan; id when updating): a recharge promotion of a card type, kept in cents. */
    JsonElement saveMoneyRule(RetailServer.Request request, boolean add) {
        JsonObject sent = object(request, "moneyRuleStr");
        JsonObject rule = add ? new JsonObject() : own(moneyRules, str(sent, "id"), request);
        JsonObject kind = own(kindCards, add ? str(sent, "kindCardId") : rule == null ? null : str(rule, "kindCardId"), request);
        if (rule == null || kind == null) {
            return refuse("该充值优惠已不存在");
        }
        if (num(str(sent, "condition")) <= 0) {
            return refuse("请输入充值金额");
        }
        if (add) {
            rule.addProperty("id", newId("MR"));
            rule.addProperty("entityId", entity(request));
            rule.addProperty("kindCardId", str(kind, "id"));
            rule.addProperty("kindCardName", str(kind, "name"));
            moneyRules.add(rule);
        }
        rule.addProperty("condition", num(str(sent, "condition")) * 100);
        rule.addProperty("rule", num(str(sent, "rule")) * 100);
        rule.addProperty("giftDegree", (int) num(str(sent, "giftDegree")));
        return ok();
    }

    /** id: the recharge promotion removed. */
    JsonElement deleteMoneyRule(RetailServer.Request request) {
        JsonObject rule = own(moneyRules, request.get("id"), request);
        if (rule == null) {
            return refuse("该充值优惠已不存在");
        }
        moneyRules.remove(rule);
        return ok();
    }

    /** The shop's points gift of the goods goodsId. */
    JsonObject goodsGift(String goodsId, RetailServer.Request request) {
        for (JsonObject gift : mine(gifts, request)) {
            if (gift.get("type").getAsInt() == 2 && goodsId != null && goodsId.equals(str(gift, "goodsId"))) {
                return gift;
            }
        }
        return null;
    }

    /** ExchangeGoodsSearchResults.goodsGiftList: the goods not yet a gift whose code or name holds searchCode, 20 a page (currentPage). */
    JsonElement notGiftGoods(RetailServer server, RetailServer.Request request) {
        String code = request.get("searchCode");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject goods : server.goods.goods.values()) {
            if (goodsGift(str(goods, "goodsId"), request) == null && (code == null || code.isEmpty()
                    || code.equals(str(goods, "barCode")) || code.equals(str(goods, "innerCode"))
                    || str(goods, "goodsName").contains(code))) {
                hits.add(goods);
            }
        }
        int from = (int) Math.max(0, num(request.get("currentPage")) - 1) * 20;
        JsonArray list = new JsonArray();
        for (int i = from; i < hits.size() && i < from + 20; i++) {
            JsonObject goods = hits.get(i);
            JsonObject vo = new JsonObject();
            vo.addProperty("goodsId", str(goods, "goodsId"));
            vo.addProperty("name", str(goods, "goodsName"));
            vo.addProperty("barCode", str(goods, "barCode"));
            vo.addProperty("innerCode", str(goods, "innerCode"));
            vo.add("price", goods.get("petailPrice"));
            vo.addProperty("limitedGiftStore", false);
            vo.addProperty("limitedWXGiftStore", false);
            list.add(vo);
        }
        JsonObject reply = ok();
        reply.add("goodsGiftList", list);
        reply.addProperty("pageSize", 20);
        return reply;
    }

    /** Sets the gift's shop and micro-shop stock: a number when limited, none (any amount) when not. */
    static void setStock(JsonObject gift, RetailServer.Request request) {
        if (request.get("limitedGiftStore") != null) {
            boolean limited = Boolean.parseBoolean(request.get("limitedGiftStore"));
            gift.addProperty("limitedGiftStore", limited);
            gift.remove("giftStore");
            if (limited) {
                gift.addProperty("giftStore", (int) num(request.get("giftStore")));
            }
        }
        if (request.get("limitedWXGiftStore") != null) {
            boolean limited = Boolean.parseBoolean(request.get("limitedWXGiftStore"));
            gift.addProperty("limitedWXGiftStore", limited);
            gift.remove("weixinGiftStore");
            if (limited) {
                gift.addProperty("weixinGiftStore", (int) num(request.get("weixinGiftStore")));
            }
        }
    }

    /** goodsId, operateType (add, edit), point and stock: the goods as a points gift of the shop. */
    JsonElement setGoodsGift(RetailServer server, RetailServer.Request request) {
        String goodsId = request.get("goodsId");
        JsonObject gift = goodsGift(goodsId, request);
        boolean add = "add".equals(request.get("operateType"));
        JsonObject goods = server.goods.goods.get(String.valueOf(goodsId));
        if (add ? gift != null || goods == null : gift == null) {
            return refuse(add ? "该商品不能设为兑换商品" : "该兑换商品已不存在");
        }
        if (num(request.get("point")) <= 0) {
            return refuse("请输入兑换所需积分");
        }
        if (add) {
            gift = new JsonObject();
            gift.addProperty("id", newId("G"));
            gift.addProperty("entityId", entity(request));
            gift.addProperty("goodsId", goodsId);
            gift.addProperty("name", str(goods, "goodsName"));
            gift.addProperty("barCode", str(goods, "barCode"));
            gift.addProperty("type", 2);
            gift.addProperty("limitedGiftStore", false);
            gift.addProperty("limitedWXGiftStore", false);
            gifts.add(gift);
        }
        gift.addProperty("point", (int) num(request.get("point")));
        setStock(gift, request);
        return ok();
    }

    /** goodsId: the goods is no points gift of the shop any more. */
    JsonElement cancelGoodsGift(RetailServer.Request request) {
        JsonObject gift = goodsGift(request.get("goodsId"), request);
        if (gift == null) {
            return refuse("该兑换商品已不存在");
        }
        gifts.remove(gift);
        return ok();
    }

    /** goodsGiftList (JSON of the gifts: id or goodsId): each gets the stock sent. */
    JsonElement batchGiftStock(RetailServer.Request request) {
        JsonElement sent = request.params.get("goodsGiftList");
        JsonArray chosen = sent == null ? new JsonArray()
                : sent.isJsonArray() ? sent.getAsJsonArray() : com.google.gson.JsonParser.parseString(sent.getAsString()).getAsJsonArray();
        if (chosen.size() == 0) {
            return refuse("请选择兑换商品");
        }
        for (JsonElement e : chosen) {
            JsonObject vo = e.getAsJsonObject();
            JsonObject gift = own(gifts, str(vo, "id"), request);
            gift = gift != null ? gift : goodsGift(str(vo, "goodsId"), request);
            if (gift != null) {
                setStock(gift, request);
            }
        }
        return ok();
    }

    /**
     * accountCardList: the count cards bought on the card cardId that are still valid (isExpiry 1) or
     * expired (0), older than lastDateTime, newest first, 20 a page, and the page's lastDateTime.
     */
    JsonElement memberAccountCardList(RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        String last = request.get("lastDateTime");
        long lastTime = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        boolean valid = num(request.get("isExpiry")) == 1;
        JsonArray list = new JsonArray();
        JsonObject reply = ok();
        for (int i = memberAccountCards.size() - 1; card != null && i >= 0 && list.size() < 20; i--) {
            JsonObject bought = memberAccountCards.get(i);
            long expiry = bought.get("expiryDate").getAsLong();
            if (str(card, "id").equals(str(bought, "cardId")) && bought.get("createTime").getAsLong() < lastTime
                    && valid == (expiry < 0 || expiry > System.currentTimeMillis())) {
                JsonObject vo = bought.deepCopy();
                vo.remove("accountGoodsVoList");
                list.add(vo);
                reply.addProperty("lastDateTime", bought.get("createTime").getAsLong());
            }
        }
        reply.add("accountCardList", list);
        return reply;
    }

    /** AccountGoodsResult.goodsList: the goods of the bought count card customerAccountCardId with the times left. */
    JsonElement memberAccountGoods(RetailServer.Request request) {
        JsonObject bought = find(memberAccountCards, request.get("customerAccountCardId"), "ID");
        if (bought == null || own(cards, str(bought, "cardId"), request) == null) {
            return refuse("该计次服务已不存在");
        }
        JsonObject reply = ok();
        reply.add("goodsList", bought.getAsJsonArray("accountGoodsVoList").deepCopy());
        return reply;
    }

    /**
     * AccountRechargeRecordListResult: the count-card recharges (the reports' records) of the card cardId,
     * older than lastDateTime, newest first, 20 a page, grouped by month.
     */
    JsonElement memberAccountRecharges(RetailServer server, RetailServer.Request request) {
        JsonObject card = own(cards, request.get("cardId"), request);
        String last = request.get("lastDateTime");
        long lastTime = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : server.reports.accountRecharges) {
            if (card != null && str(card, "entityId").equals(str(o, "shopEntityId")) && str(card, "code").equals(str(o, "memberCardNo"))
                    && o.get("consumeDate").getAsLong() < lastTime) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("consumeDate").getAsLong(), a.get("consumeDate").getAsLong()));
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        JsonObject reply = ok();
        for (int i = 0; i < found.size() && i < 20; i++) {
            JsonObject o = found.get(i);
            String sortedTime = month.format(new Date(o.get("consumeDate").getAsLong()));
            if (group == null || !sortedTime.equals(str(group, "sortedTime"))) {
                group = new JsonObject();
                group.addProperty("sortedTime", sortedTime);
                group.add("accountFlowList", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("accountFlowList").add(o.deepCopy());
            reply.addProperty("lastDateTime", o.get("consumeDate").getAsLong());
        }
        reply.add("sortedTimeAccountFlowVos", groups);
        return reply;
    }

    static JsonObject find(List<JsonObject> rows, String id, String key) {
        for (JsonObject row : rows) {
            if (id != null && id.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** CheckGoodsVo.exist: whether one of goodsIds is no plain goods of the shop (unknown, or of another goods type). */
    static JsonElement goodsHandled(RetailServer server, RetailServer.Request request) {
        JsonElement sent = request.params.get("goodsIds");
        JsonArray ids = sent == null ? new JsonArray()
                : sent.isJsonArray() ? sent.getAsJsonArray() : com.google.gson.JsonParser.parseString(sent.getAsString()).getAsJsonArray();
        boolean exist = false;
        for (JsonElement id : ids) {
            JsonObject goods = server.goods.goods.get(id.getAsString());
            exist |= goods == null || goods.has("type") && goods.get("type").getAsInt() != 1;
        }
        JsonObject reply = ok();
        reply.addProperty("exist", exist);
        return reply;
    }
}
