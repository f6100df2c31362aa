// Member requests of the backend stand-in (server.RetailServer): members, their cards and card types, and what is done with them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MemberService {
    /** Customer rows (Customer fields). */
    public final List<JsonObject> customers = new CopyOnWriteArrayList<JsonObject>();
    /** Card rows (Card fields; customerId and kindCardId name their owner and type). */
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
    /** The birthday reminder (BirthNotifySearchResult fields); status 0 while off. */
    public volatile JsonObject birthdayNotify = new JsonObject();
    /** Count cards (AccountCardVo fields with their accountGoodsVoList, plus createTime), oldest first. */
    public final List<JsonObject> accountCards = new CopyOnWriteArrayList<JsonObject>();
    /** SMS messages the shop has left to send. */
    public final AtomicInteger smsLeft = new AtomicInteger(200);
    private final AtomicInteger ids = new AtomicInteger(100);

    public MemberService() {
        kindCards.add(kindCard("KC01", "金卡", 3, 90));
        kindCards.add(kindCard("KC02", "银卡", 3, 95));
        JsonObject li = customer("C01", "李明", 1, "13900000001");
        JsonObject wang = customer("C02", "王芳", 2, "13900000002");
        JsonObject zhao = customer("C03", "赵强", 1, "13900000003");
        customers.add(li);
        customers.add(wang);
        customers.add(zhao);
        JsonObject sun = customer("C04", "孙丽", 2, "13900000004");
        JsonObject zhou = customer("C05", "周杰", 1, "13900000005");
        customers.add(sun);
        customers.add(zhou);
        cards.add(card("CD01", li, kindCards.get(0), "8001", 500, 120));
        gifts.add(gift("G01", "GD01", "保温杯", 50, 20));
        gifts.add(gift("G02", "GD02", "环保购物袋", 10, 100));
        moneyRules.add(moneyRule("MR01", kindCards.get(0), 500, 5000, 50));
        cards.add(card("CD02", wang, kindCards.get(1), "8002", 200, 50));
        cards.add(card("CD03", sun, kindCards.get(1), "8003", 80, 10));
        cards.add(card("CD04", zhou, kindCards.get(0), "8004", 300, 60));
        JsonObject wu = customer("C06", "吴刚", 1, "13900000006");
        JsonObject zheng = customer("C07", "郑敏", 2, "13900000007");
        customers.add(wu);
        customers.add(zheng);
        cards.add(card("CD05", wu, kindCards.get(1), "8005", 150, 30));
        cards.add(card("CD06", zheng, kindCards.get(1), "8006", 400, 80));
        addMoneyFlow(cards.get(5), 1, 100, 100, 10, "[现金]");
        smsTemplates.add(smsTemplate(1, "SMS101", "优惠活动", "尊敬的会员：${content}，欢迎光临！${shopname}",
                "content", "优惠内容"));
        smsTemplates.add(smsTemplate(1, "SMS102", "新品上市", "${name}新品上市：${content}，敬请选购。${shopname}",
                "name", "新品名称", "content", "新品介绍"));
        smsTemplates.add(smsTemplate(3, "SMS301", "生日祝福", "亲爱的会员，祝您生日快乐！${content}${shopname}",
                "content", "生日优惠"));
        birthdayNotify.addProperty("status", 0);
        JsonObject washing = new JsonObject();
        washing.addProperty("ID", "AC01");
        washing.addProperty("accountCardName", "洗车十次卡");
        washing.addProperty("price", 300);
        washing.addProperty("expiryDate", 365);
        washing.addProperty("isReturn", 0);
        washing.addProperty("returnDays", -1);
        washing.addProperty("createTime", System.currentTimeMillis() - 24 * 3600000L);
        JsonArray washGoods = new JsonArray();
        JsonObject wash = new JsonObject();
        wash.addProperty("goodsId", "AG01");
        wash.addProperty("goodsName", "标准洗车");
        wash.addProperty("barCode", "6900000000101");
        wash.addProperty("consumeTime", 10);
        washGoods.add(wash);
        washing.add("accountGoodsVoList", washGoods);
        accountCards.add(washing);
        addDeal(cards.get(1), 1, 150, "entity");
        deals.get(0).addProperty("createTime", System.currentTimeMillis() - 3 * 24 * 3600000L);
        addDeal(cards.get(0), 1, 268, "entity");
        addDeal(cards.get(1), 1, 99.5, "weixin");
        addDeal(cards.get(0), 1, 45, "entity");
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "accountcard/entityAccountCardList", this::accountCardList);
        server.route(RetailServer.BASE + "accountcard/entityGoodsList", this::accountCardGoods);
        server.route(RetailServer.BASE + "accountcard/save", this::saveAccountCard);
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
    }

    private JsonObject kindCard(String id, String name, int mode, double ratio) {
        JsonObject k = new JsonObject();
        k.addProperty("id", id);
        k.addProperty("name", name);
        k.addProperty("kindCardName", name);
        k.addProperty("mode", mode);
        k.addProperty("ratio", ratio);
        k.addProperty("exchangeDegree", 1);
        k.addProperty("isNext", 0);
        return k;
    }

    private JsonObject customer(String id, String name, int sex, String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("sex", sex);
        c.addProperty("mobile", mobile);
        c.addProperty("entityId", "E0001");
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
        c.addProperty("entityId", "E0001");
        return c;
    }

    private JsonObject moneyRule(String id, JsonObject kindCard, double condition, double rule, int giftDegree) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("kindCardId", str(kindCard, "id"));
        r.addProperty("kindCardName", str(kindCard, "name"));
        r.addProperty("condition", condition);
        r.addProperty("rule", rule);
        r.addProperty("giftDegree", giftDegree);
        return r;
    }

    private JsonObject gift(String id, String goodsId, String name, int point, int store) {
        JsonObject g = new JsonObject();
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
        for (JsonObject customer : customers) {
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

    /** CardAndKindCardVo of a card row. */
    JsonObject cardAndKind(JsonObject card) {
        JsonObject vo = new JsonObject();
        vo.add("card", card.deepCopy());
        JsonObject kind = kindCardOf(card);
        if (kind != null) {
            vo.add("kindCard", kind.deepCopy());
        }
        return vo;
    }

    /** CustomerCardResult: the cards of the customer. */
    JsonElement customerCards(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject card : cardsOf(request.get("customerId"))) {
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
        deal.addProperty("code", str(card, "code"));
        deal.addProperty("mobile", str(card, "mobile"));
        deal.addProperty("cost", cost);
        deal.addProperty("outType", outType);
        deal.addProperty("cardId", str(card, "id"));
        deal.addProperty("customerId", str(card, "customerId"));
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
        return (keyword == null || keyword.isEmpty() || keyword.equals(str(deal, "mobile")) || keyword.equals(str(deal, "code")))
                && (cardId == null || cardId.isEmpty() || cardId.equals(str(deal, "cardId")))
                && (outType == null || ("weixin".equals(outType) ? weixin : !weixin))
                && (num(request.get("dateFrom")) <= 0 || time >= num(request.get("dateFrom")))
                && (num(request.get("dateTo")) <= 0 || time <= num(request.get("dateTo")));
    }

    /** MemberInfoStatisticsDayVo of the date (yyyyMMdd): totals, and what that day added. */
    JsonElement dayStatistics(RetailServer.Request request) {
        return ok(statistics(request.get("date"), "yyyyMMdd"));
    }

    /** MemberInfoStatisticsDayVo of each day from startDate to endDate (yyyyMMdd). */
    JsonElement dateStatistics(RetailServer.Request request) {
        return ok(statistics(request.get("startDate"), request.get("endDate"), "yyyyMMdd", java.util.Calendar.DATE));
    }

    /** MemberInfoStatisticsMonthVo of each month from startMonth to endMonth (yyyyMM). */
    JsonElement monthStatistics(RetailServer.Request request) {
        return ok(statistics(request.get("startMonth"), request.get("endMonth"), "yyyyMM", java.util.Calendar.MONTH));
    }

    private JsonArray statistics(String start, String end, String pattern, int step) {
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.setTime(format.parse(start));
            for (String value = start; value.compareTo(end) <= 0; at.add(step, 1), value = format.format(at.getTime())) {
                list.add(statistics(value, pattern));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            // no dates sent: no rows
        }
        return list;
    }

    /** The figures of one day (yyyyMMdd) or month (yyyyMM): totals, and what that period added. */
    private JsonObject statistics(String period, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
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
        for (JsonObject deal : deals) {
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
        for (JsonObject customer : customers) {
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
        for (JsonObject kind : kindCards) {
            kinds.add(kind.deepCopy());
        }
        data.add("kindCardList", kinds);
        data.addProperty("smsNum", String.valueOf(smsLeft.get()));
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
        JsonObject kind = find(kindCards, str(sent, "kindCardId"));
        if (code == null || code.isEmpty() || kind == null) {
            return refuse("请输入卡号并选择卡类型");
        }
        for (JsonObject card : cards) {
            if (code.equals(str(card, "code"))) {
                return refuse("卡号已存在");
            }
        }
        JsonObject customer = null;
        for (JsonObject c : customers) {
            if (str(c, "mobile").equals(str(who, "mobile"))) {
                customer = c;
            }
        }
        if (customer == null) {
            customer = customer(newId("C"), str(who, "name") == null ? "" : str(who, "name"),
                    who.has("sex") ? who.get("sex").getAsInt() : 1, str(who, "mobile"));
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
        JsonObject card = sent == null ? null : find(cards, str(sent, "id"));
        JsonObject kind = sent == null ? null : find(kindCards, str(sent, "kindCardId"));
        if (card == null || kind == null) {
            return refuse("请选择要更换的卡和新卡类型");
        }
        String code = str(sent, "code");
        for (JsonObject other : cards) {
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

    /** data.gift (cents) and data.giftDegree of the best promotion that the charge (yuan) reaches. */
    JsonElement gift(RetailServer.Request request) {
        double money = num(request.get("chargeMoney")) * 100;
        JsonObject best = null;
        for (JsonObject rule : rulesOf(request.get("kindCardId"))) {
            if (rule.get("condition").getAsDouble() <= money
                    && (best == null || rule.get("condition").getAsDouble() > best.get("condition").getAsDouble())) {
                best = rule;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("gift", best == null ? 0 : best.get("rule").getAsDouble());
        data.addProperty("giftDegree", best == null ? 0 : best.get("giftDegree").getAsInt());
        return ok(data);
    }

    /** Adds pay (yuan) and the promotion's gift to the card's balance and num points to its degree. */
    JsonElement charge(RetailServer.Request request) {
        JsonObject card = find(cards, request.get("cardId"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        if (card.get("status").getAsInt() == 2) {
            return refuse("会员卡已挂失");
        }
        double pay = num(request.get("pay"));
        double gift = 0;
        JsonObject kind = kindCardOf(card);
        for (JsonObject rule : rulesOf(kind == null ? null : str(kind, "id"))) {
            if (rule.get("condition").getAsDouble() <= pay * 100) {
                gift = Math.max(gift, rule.get("rule").getAsDouble() / 100);
            }
        }
        card.addProperty("balance", card.get("balance").getAsDouble() + pay + gift);
        card.addProperty("realBalance", card.get("realBalance").getAsDouble() + pay);
        card.addProperty("giftBalance", card.get("giftBalance").getAsDouble() + gift);
        card.addProperty("payAmount", card.get("payAmount").getAsDouble() + pay);
        card.addProperty("degree", card.get("degree").getAsDouble() + num(request.get("num")));
        addDeal(card, 1, pay, request.get("payMode"));
        addMoneyFlow(card, 1, pay, pay + gift, (int) num(request.get("num")), payModeStr(request.get("payMode")));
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
        moneyFlows.add(flow);
        return flow;
    }

    /** list: the card's money flows, newest first, page (from 1) of pageSize. */
    JsonElement moneyFlowList(RetailServer.Request request) {
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject flow : moneyFlows) {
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
        for (JsonObject f : moneyFlows) {
            flow = str(f.getAsJsonObject("moneyFlowVo"), "id").equals(request.get("moneyFlowId")) ? f : flow;
        }
        JsonObject vo = flow == null ? null : flow.getAsJsonObject("moneyFlowVo");
        if (vo == null || vo.get("action").getAsInt() != 1 || vo.get("isChanged").getAsInt() == 1) {
            return refuse("该充值记录不能红冲");
        }
        JsonObject card = find(cards, str(flow, "cardId"));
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
        JsonObject card = find(cards, request.get("cardId"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        double num = num(request.get("num"));
        card.addProperty("degree", card.get("degree").getAsDouble() + num);
        addDeal(card, 4, num, null);
        return ok();
    }

    /** Closes the card: it leaves the member's cards, paying back realPay. */
    JsonElement returnCard(RetailServer.Request request) {
        JsonObject card = find(cards, request.get("cardId"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        double realPay = num(request.get("realPay"));
        if (realPay > card.get("balance").getAsDouble()) {
            return refuse("退卡金额不能大于卡内余额");
        }
        cards.remove(card);
        addDeal(card, 3, realPay, null);
        return ok();
    }

    /** data.id names the card, data.customKey is its new password's MD5. */
    JsonElement resetPassword(RetailServer.Request request) {
        JsonObject data = object(request, "data");
        JsonObject card = find(cards, str(data, "id"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        card.addProperty("pwd", str(data, "customKey"));
        return ok();
    }

    /** Sets the card's status: 2 lost, 1 in use again. */
    JsonElement lost(RetailServer.Request request, int status) {
        JsonObject card = find(cards, request.get("cardId"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        if (card.get("status").getAsInt() == status) {
            return refuse(status == 2 ? "该卡已挂失" : "该卡未挂失");
        }
        card.addProperty("status", status);
        return ok();
    }

    /** data: the card types. */
    JsonElement kindCardList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject kind : kindCards) {
            list.add(kind);
        }
        return ok(list);
    }

    /** PointExchangeResult.goodsGiftList: the gifts. */
    JsonElement giftList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject gift : gifts) {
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
        for (JsonObject gift : gifts) {
            double store = gift.has("giftStore") ? gift.get("giftStore").getAsDouble() : Double.MAX_VALUE;
            if ((type == null || type.equals(gift.get("type").getAsString()))
                    && (code == null || code.isEmpty() || code.equals(str(gift, "barCode")) || str(gift, "name").contains(code))
                    && (min == null || store >= num(min)) && (max == null || store <= num(max))) {
                list.add(gift.deepCopy());
            }
        }
        JsonObject reply = ok();
        reply.add("goodsGiftList", list);
        return reply;
    }

    /** giftStr (GiftPojo JSON: id when updating, name, cardFee, quantity in points): a card-balance gift saved. */
    JsonElement saveCardGift(RetailServer.Request request, boolean add) {
        JsonObject sent = object(request, "giftStr");
        JsonObject gift = add ? new JsonObject() : find(gifts, str(sent, "id"));
        if (gift == null) {
            return refuse("该兑换设置已不存在");
        }
        if (!sent.has("cardFee") || !sent.has("quantity")) {
            return refuse("请输入卡余额和所需积分");
        }
        if (add) {
            gift.addProperty("id", newId("G"));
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
        JsonObject gift = find(gifts, request.get("id"));
        if (gift == null) {
            return refuse("该兑换设置已不存在");
        }
        gifts.remove(gift);
        return ok();
    }

    /** goodsGiftList (JSON: id, number, point) taken from stock and paid with the card's points. */
    JsonElement exchange(RetailServer.Request request) {
        JsonObject card = find(cards, request.get("cardId"));
        if (card == null) {
            return refuse("会员卡不存在");
        }
        JsonArray wanted = com.google.gson.JsonParser.parseString(request.get("goodsGiftList")).getAsJsonArray();
        double points = 0;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject gift = find(gifts, str(w, "id"));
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
            JsonObject gift = find(gifts, str(w, "id"));
            if (gift.has("giftStore")) {
                gift.addProperty("giftStore", gift.get("giftStore").getAsInt() - w.get("number").getAsInt());
            }
        }
        card.addProperty("degree", card.get("degree").getAsDouble() - points);
        addDeal(card, 5, points, null);
        JsonObject reply = ok();
        reply.add("goodsGiftList", wanted);
        return reply;
    }

    /** data: each card type (kindCardId, kindCardName) with its recharge promotions (moneyRuleList). */
    JsonElement kindCardMoneyRules(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject kind : kindCards) {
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
        reply.addProperty("number", String.valueOf(smsLeft.get()));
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

    /** Sends the template (code) filled with params to each member with a mobile, paid from the messages left. */
    JsonElement sendSms(RetailServer.Request request) {
        JsonObject template = null;
        for (JsonObject t : smsTemplates) {
            template = str(t, "code").equals(request.get("code")) ? t : template;
        }
        if (template == null) {
            return refuse("请选择短信模板");
        }
        JsonArray mobiles = new JsonArray();
        for (JsonObject customer : customers) {
            if (str(customer, "mobile") != null) {
                mobiles.add(str(customer, "mobile"));
            }
        }
        if (smsLeft.get() < mobiles.size()) {
            return refuse("短信余额不足，请先充值");
        }
        smsLeft.addAndGet(-mobiles.size());
        JsonObject sent = new JsonObject();
        sent.addProperty("code", str(template, "code"));
        sent.addProperty("content", smsContent(template, request.get("params")));
        sent.add("mobiles", mobiles);
        sentSms.add(sent);
        return ok();
    }

    /** BirthNotifySearchResult: the birthday reminder kept. */
    JsonElement birthdayNotify(RetailServer.Request request) {
        JsonObject reply = ok();
        for (java.util.Map.Entry<String, JsonElement> e : birthdayNotify.entrySet()) {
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
        birthdayNotify = notify;
        return ok();
    }

    /** accountCardList: the count cards older than lastDateTime, newest first, 20 a page, and the page's lastDateTime. */
    JsonElement accountCardList(RetailServer.Request request) {
        String last = request.get("lastDateTime");
        long lastTime = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        JsonArray list = new JsonArray();
        JsonObject reply = ok();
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
        reply.add("accountCardList", list);
        return reply;
    }

    /** AccountGoodsResult.goodsList: the goods of the count card accountCardId. */
    JsonElement accountCardGoods(RetailServer.Request request) {
        JsonObject card = find(accountCards, request.get("accountCardId"), "ID");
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
        for (JsonObject other : accountCards) {
            if (name.equals(str(other, "accountCardName"))) {
                return refuse("计次服务名称已存在");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("ID", newId("AC"));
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
        JsonObject card = find(accountCards, request.get("id"), "ID");
        if (card == null) {
            return refuse("该计次服务已不存在");
        }
        accountCards.remove(card);
        return ok();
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
