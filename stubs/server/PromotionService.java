// Promotion requests of the backend stand-in (server.RetailServer): sales activities, their rules of each type, goods and style ranges, member birthday sales.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromotionService {
    static final int PAGE_SIZE = 20;

    /** One type of rule: its request path, the Vo it sends and lists, its id field and its activities' salesType. */
    static class Kind {
        final String path;
        final String voName;
        final String listName;
        final String idName;
        final String idParam;
        final String savedIdName;
        final int salesType;

        Kind(String path, String voName, String listName, String idName, String idParam, String savedIdName, int salesType) {
            this.path = path;
            this.voName = voName;
            this.listName = listName;
            this.idName = idName;
            this.idParam = idParam;
            this.savedIdName = savedIdName;
            this.salesType = salesType;
        }
    }

    static final Kind[] KINDS = {
        new Kind("salesmatchrulesend", "salesMatchRuleSendVo", "salesMatchRuleSendVoList", "fullSendId", "fullSendId", "fullSendId", 3),
        new Kind("salesmatchruleminus", "salesMatchRuleMinusVo", "salesMatchRuleMinusVoList", "minusRuleId", "minusRuleId", "minusRuleId", 2),
        new Kind("salesbinddiscount", "salesBindDiscountVo", "salesBindDiscountVoList", "bindDiscountId", "bindDiscountId", "bindDiscountId", 4),
        new Kind("salesnpdiscount", "salesNpDiscountVo", "salesNpDisVoList", "npDiscountId", "npDiscountId", "npDiscountId", 1),
        new Kind("salescoupon", "salesCouponVo", "salesCouponVoList", "couponRuleId", "couponRuleId", "couponId", 5),
        new Kind("saleprice", "salePriceVo", "salePriceVos", "id", "salePriceId", null, 7),
    };

    /** Sales activities (SaleActVo fields, with shopId: the shop that made it, and shopSalesVoList), by saleActId. */
    public final Map<String, JsonObject> acts = new LinkedHashMap<String, JsonObject>();
    /** Rules of every type (the Vo of their type, with kind: its path), by their id. */
    public final Map<String, JsonObject> rules = new LinkedHashMap<String, JsonObject>();
    /** Goods ids and style ids in a rule's range, by discountType/discountId. */
    public final Map<String, Set<String>> goodsRanges = new LinkedHashMap<String, Set<String>>();
    public final Map<String, Set<String>> styleRanges = new LinkedHashMap<String, Set<String>>();
    /** Member birthday sales (MemberBirSaleVo fields), by shopId. */
    public final Map<String, JsonObject> birthdaySales = new LinkedHashMap<String, JsonObject>();
    /** Ranges being edited and not yet saved, by session id and discountType/discountId. */
    private final Map<String, Set<String>> goodsDrafts = new LinkedHashMap<String, Set<String>>();
    private final Map<String, Set<String>> styleDrafts = new LinkedHashMap<String, Set<String>>();

    private final ServerData data;
    private final RetailServer server;
    private int nextId = 1;

    public PromotionService(ServerData data, RetailServer server) {
        this.data = data;
        this.server = server;
    }

    public void register(RetailServer server) {
        String base = RetailServer.BASE;
        for (Kind kind : KINDS) {
            server.route(base + kind.path + "/list", request -> list(request, kind));
            server.route(base + kind.path + "/detail", request -> ruleDetail(request, kind));
            server.route(base + kind.path + "/save", request -> ruleSave(request, kind));
            server.route(base + kind.path + "/delete", request -> ruleDelete(request, kind));
        }
        server.route(base + "salepublic/saleactdetail", this::actDetail);
        server.route(base + "salepublic/savesaleact", this::actSave);
        server.route(base + "salepublic/deletesaleact", this::actDelete);
        server.route(base + "memberbirsale/detail", this::birthdayDetail);
        server.route(base + "memberbirsale/save", this::birthdaySave);
        server.route(base + "selectgoodlist", this::goodsRange);
        server.route(base + "selectstylelist", this::styleRange);
        server.route(base + "savegood", this::goodsRangeAdd);
        server.route(base + "savestyle", this::styleRangeAdd);
        server.route(base + "savestylebycondition", this::styleRangeAddByCondition);
        server.route(base + "deletegoodrange", request -> rangeDelete(request, goodsRanges, goodsDrafts, "goodIdList"));
        server.route(base + "deletestylerange", request -> rangeDelete(request, styleRanges, styleDrafts, "styleIdList"));
        server.route(base + "adddiscountgoodscore", request -> rangeSave(request, goodsRanges, goodsDrafts));
        server.route(base + "adddiscountstylescore", request -> rangeSave(request, styleRanges, styleDrafts));
        server.route(base + "microstyle/deletetempselectstyles", this::dropDrafts);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A parameter sent as a JSON object or array, or as its text. */
    private static JsonElement json(RetailServer.Request request, String name) {
        JsonElement e = request.params.get(name);
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String plain(JsonObject o, String name) {
        String s = str(o, name);
        return s == null ? "" : new BigDecimal(s).stripTrailingZeros().toPlainString();
    }

    private String shopId(RetailServer.Request request) {
        return data.session(request).user.shop.shopId;
    }

    /** 1 not started, 2 running, 3 over, 4 stopped; 0 matches all. */
    private static int status(JsonObject act, long now) {
        if (!"1".equals(str(act, "salesStatus"))) {
            return 4;
        }
        Long start = str(act, "startDate") != null ? act.get("startDate").getAsLong() : null;
        Long end = str(act, "endDate") != null ? act.get("endDate").getAsLong() : null;
        return start != null && now < start ? 1 : end != null && now > end ? 3 : 2;
    }

    /** The shop's activities of the type and the rules of the type in them, filtered by salesStatus and fitRange (2 shops, 3 micro shop). */
    synchronized JsonElement list(RetailServer.Request request, Kind kind) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String shopId = shopId(request);
        String status = request.get("salesStatus");
        String range = request.get("fitRange");
        long now = System.currentTimeMillis();
        JsonArray actList = new JsonArray();
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonObject act : acts.values()) {
            if (shopId.equals(str(act, "shopId")) && String.valueOf(kind.salesType).equals(str(act, "salesType"))
                    && (status == null || "0".equals(status) || Integer.parseInt(status) == status(act, now))
                    && (!"2".equals(range) || "1".equals(str(act, "isShop")))
                    && (!"3".equals(range) || "1".equals(str(act, "isWeixin")))) {
                actList.add(actVo(act, now));
                ids.add(str(act, "saleActId"));
            }
        }
        JsonArray ruleList = new JsonArray();
        for (JsonObject rule : rules.values()) {
            if (kind.path.equals(str(rule, "kind")) && ids.contains(str(rule, "salesId"))) {
                ruleList.add(rule);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("saleActVoList", actList);
        reply.add(kind.listName, ruleList);
        return reply;
    }

    private static JsonObject actVo(JsonObject act, long now) {
        JsonObject vo = act.deepCopy();
        vo.remove("shopSalesVoList");
        vo.addProperty("currentDay", now);
        return vo;
    }

    synchronized JsonElement ruleDetail(RetailServer.Request request, Kind kind) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject rule = ownRule(request, kind, request.get(kind.idParam));
        if (rule == null) {
            return RetailServer.fail("促销规则不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add(kind.voName, rule);
        return reply;
    }

    /** Adds or edits the rule of an activity of the shop; its name tells what it gives. */
    synchronized JsonElement ruleSave(RetailServer.Request request, Kind kind) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject sent = (JsonObject) json(request, kind.voName);
        JsonObject act = sent == null ? null : acts.get(str(sent, "salesId"));
        if (act == null || !shopId(request).equals(str(act, "shopId"))) {
            return RetailServer.fail("促销活动不存在");
        }
        JsonObject rule;
        if ("add".equals(request.get("operateType"))) {
            rule = new JsonObject();
            rule.addProperty(kind.idName, "SR" + nextId++);
            rule.addProperty("lastVer", 0);
        } else {
            rule = ownRule(request, kind, str(sent, kind.idName));
            if (rule == null) {
                return RetailServer.fail("促销规则不存在");
            }
        }
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals(kind.idName) && !e.getKey().equals("lastVer")) {
                rule.add(e.getKey(), e.getValue());
            }
        }
        JsonElement steps = json(request, "discountGoodsVoList");
        if (steps != null) {
            rule.add("discountVoList", steps);
            rule.addProperty("goodsCount", steps.getAsJsonArray().size());
        }
        rule.addProperty("lastVer", rule.get("lastVer").getAsLong() + 1);
        rule.addProperty("kind", kind.path);
        rule.addProperty("name", ruleName(kind, rule));
        String id = str(rule, kind.idName);
        rules.put(id, rule);
        JsonObject reply = RetailServer.success();
        if (kind.savedIdName != null) {
            reply.addProperty(kind.savedIdName, id);
        } else {
            reply.add(kind.voName, rule);
        }
        return reply;
    }

    private static String ruleName(Kind kind, JsonObject rule) {
        String condition = "满" + (str(rule, "goodsNumber") != null ? plain(rule, "goodsNumber") + "件"
                : plain(rule, "amountCondition") + "元");
        switch (kind.salesType) {
            case 3:
                return condition + "加" + plain(rule, "additionAmount") + "元送" + plain(rule, "giveNumber") + "件";
            case 2:
                return condition + "减" + plain(rule, "deduction") + "元";
            case 4:
            case 1:
                StringBuilder name = new StringBuilder();
                for (JsonElement e : rule.has("discountVoList") ? rule.getAsJsonArray("discountVoList") : new JsonArray()) {
                    JsonObject step = e.getAsJsonObject();
                    name.append(name.length() > 0 ? "，" : "").append(kind.salesType == 4 ? "满" : "第")
                            .append(plain(step, "count")).append("件").append(plain(step, "rate")).append("折");
                }
                return name.toString();
            case 5:
                return "满" + plain(rule, "couponUseFee") + "元用" + plain(rule, "worth") + "元券";
            default:
                return "1".equals(str(rule, "saleSchema")) ? "折扣率" + plain(rule, "discountPriceRate") + "%"
                        : "特价" + plain(rule, "discountPriceRate") + "元";
        }
    }

    synchronized JsonElement ruleDelete(RetailServer.Request request, Kind kind) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get(kind.idParam);
        if (ownRule(request, kind, id) == null) {
            return RetailServer.fail("促销规则不存在");
        }
        removeRule(id);
        return RetailServer.success();
    }

    /** The rule of that type and id in an activity of the session's shop, or null. */
    private JsonObject ownRule(RetailServer.Request request, Kind kind, String id) {
        JsonObject rule = id == null ? null : rules.get(id);
        JsonObject act = rule == null ? null : acts.get(str(rule, "salesId"));
        return act != null && kind.path.equals(str(rule, "kind")) && shopId(request).equals(str(act, "shopId")) ? rule : null;
    }

    private void removeRule(String id) {
        rules.remove(id);
        goodsRanges.keySet().removeIf(key -> key.endsWith("/" + id));
        styleRanges.keySet().removeIf(key -> key.endsWith("/" + id));
    }

    synchronized JsonElement actDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject act = acts.get(request.get("saleActId"));
        if (act == null || !shopId(request).equals(str(act, "shopId"))) {
            return RetailServer.fail("促销活动不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("saleActVo", actVo(act, System.currentTimeMillis()));
        reply.add("shopSalesVoList", act.get("shopSalesVoList"));
        return reply;
    }

    /** Adds (with a new code) or edits the activity; shopIdList names the shops it is kept to. */
    synchronized JsonElement actSave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject sent = (JsonObject) json(request, "saleActVo");
        ServerData.Shop shop = data.session(request).user.shop;
        JsonObject act;
        if ("add".equals(request.get("operateType"))) {
            act = new JsonObject();
            act.addProperty("saleActId", "SA" + nextId);
            act.addProperty("code", String.format("HD%06d", nextId++));
            act.addProperty("shopId", shop.shopId);
            act.addProperty("ownOrgName", shop.name);
            act.addProperty("isCanDeal", 1);
            act.addProperty("couponActive", 1);
            act.addProperty("lastver", 0);
        } else {
            act = acts.get(str(sent, "saleActId"));
            if (act == null || !shop.shopId.equals(str(act, "shopId"))) {
                return RetailServer.fail("促销活动不存在");
            }
        }
        for (String field : new String[] {"code", "name", "isMember", "isShop", "shopPriceScheme", "shopDoubleDiscount",
                "isWeixin", "weixinPriceScheme", "weixinDoubleDiscount", "startDate", "endDate", "salesStatus",
                "salesType", "shopFlag", "hasKindCard", "salesKindCardVos"}) {
            if (sent.has(field) && !(field.equals("code") && empty(str(sent, field)))) {
                act.add(field, sent.get(field));
            }
        }
        if (act.has("salesKindCardVos")) {
            for (JsonElement e : act.getAsJsonArray("salesKindCardVos")) {
                JsonObject kind = MemberService.find(server.member.kindCards, str(e.getAsJsonObject(), "kindCardId"));
                e.getAsJsonObject().addProperty("kindCardName", kind == null ? null : str(kind, "name"));
            }
        }
        JsonArray shops = new JsonArray();
        JsonElement ids = json(request, "shopIdList");
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            for (ServerData.Shop s : data.shops.values()) {
                if (s.shopId.equals(id.getAsString())) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("shopId", s.shopId);
                    vo.addProperty("shopName", s.name);
                    vo.addProperty("shopCode", s.code);
                    shops.add(vo);
                }
            }
        }
        act.add("shopSalesVoList", shops);
        act.addProperty("lastver", act.get("lastver").getAsLong() + 1);
        acts.put(str(act, "saleActId"), act);
        JsonObject reply = RetailServer.success();
        reply.addProperty("saleActId", str(act, "saleActId"));
        return reply;
    }

    synchronized JsonElement actDelete(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("saleActId");
        JsonObject act = acts.get(id);
        if (act == null || !shopId(request).equals(str(act, "shopId"))) {
            return RetailServer.fail("促销活动不存在");
        }
        acts.remove(id);
        for (JsonObject rule : new ArrayList<JsonObject>(rules.values())) {
            if (id.equals(str(rule, "salesId"))) {
                removeRule(str(rule, idName(str(rule, "kind"))));
            }
        }
        return RetailServer.success();
    }

    private static String idName(String path) {
        for (Kind kind : KINDS) {
            if (kind.path.equals(path)) {
                return kind.idName;
            }
        }
        return null;
    }

    synchronized JsonElement birthdayDetail(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        reply.add("memberBirSaleVo", birthdaySales.get(shopId(request)));
        return reply;
    }

    synchronized JsonElement birthdaySave(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject sale = ((JsonObject) json(request, "memberBirSaleVo")).deepCopy();
        JsonObject old = birthdaySales.get(shopId(request));
        sale.addProperty("meBirSaleId", old != null ? str(old, "meBirSaleId") : "MB" + nextId++);
        sale.addProperty("lastVer", old != null ? old.get("lastVer").getAsLong() + 1 : 1);
        birthdaySales.put(shopId(request), sale);
        JsonObject reply = RetailServer.success();
        reply.addProperty("meBirSaleId", str(sale, "meBirSaleId"));
        return reply;
    }

    private static String rangeKey(RetailServer.Request request) {
        return request.get("discountType") + "/" + request.get("discountId");
    }

    private String draftKey(RetailServer.Request request) {
        return data.session(request).id + "|" + rangeKey(request);
    }

    /** The range as it is being edited in this session, or as saved. */
    private Set<String> current(RetailServer.Request request, Map<String, Set<String>> ranges, Map<String, Set<String>> drafts) {
        Set<String> draft = drafts.get(draftKey(request));
        if (draft != null) {
            return draft;
        }
        Set<String> saved = ranges.get(rangeKey(request));
        return saved != null ? saved : new LinkedHashSet<String>();
    }

    private Set<String> draft(RetailServer.Request request, Map<String, Set<String>> ranges, Map<String, Set<String>> drafts) {
        Set<String> set = new LinkedHashSet<String>(current(request, ranges, drafts));
        drafts.put(draftKey(request), set);
        return set;
    }

    /** GoodsStyleRangeResult: the range's goods whose name or code holds keyWord, a page after lastDateTime (the count shown before). */
    synchronized JsonElement goodsRange(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String key = request.get("keyWord");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (String id : current(request, goodsRanges, goodsDrafts)) {
            JsonObject g = server.goods.goods.get(id);
            if (g != null && (key == null || key.isEmpty() || str(g, "goodsName").contains(key)
                    || str(g, "barCode").contains(key))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("goodId", id);
                vo.addProperty("goodName", str(g, "goodsName"));
                vo.addProperty("goodCode", str(g, "barCode"));
                found.add(vo);
            }
        }
        return page(request, found, "saleGoodVoList", "goodNum");
    }

    /** SelectStyleResult: the range's styles whose name or code holds keyWord. */
    synchronized JsonElement styleRange(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String key = request.get("keyWord");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (String id : current(request, styleRanges, styleDrafts)) {
            JsonObject s = server.goods.styles.get(id);
            if (s != null && (key == null || key.isEmpty() || str(s, "styleName").contains(key)
                    || str(s, "styleCode").contains(key))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("styleId", id);
                vo.addProperty("styleName", str(s, "styleName"));
                vo.addProperty("styleCode", str(s, "styleCode"));
                found.add(vo);
            }
        }
        return page(request, found, "saleStyleVoList", "styleNum");
    }

    private static JsonElement page(RetailServer.Request request, List<JsonObject> found, String listName, String countName) {
        int from = request.get("lastDateTime") == null || request.get("lastDateTime").isEmpty() ? 0
                : Integer.parseInt(request.get("lastDateTime"));
        JsonObject reply = RetailServer.success();
        reply.addProperty(countName, found.size());
        if (from < found.size()) {
            JsonArray list = new JsonArray();
            for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
                list.add(found.get(i));
            }
            reply.add(listName, list);
            reply.addProperty("lastDateTime", from + list.size());
        }
        return reply;
    }

    /** The goods picked for the range join it when the range is saved. */
    synchronized JsonElement goodsRangeAdd(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Set<String> set = draft(request, goodsRanges, goodsDrafts);
        JsonElement picked = json(request, "saleGoodVoList");
        for (JsonElement e : picked == null ? new JsonArray() : picked.getAsJsonArray()) {
            String id = str(e.getAsJsonObject(), "goodId");
            if (server.goods.goods.containsKey(id)) {
                set.add(id);
            }
        }
        return RetailServer.success();
    }

    /** The styles picked for the range join it when the range is saved. */
    synchronized JsonElement styleRangeAdd(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Set<String> set = draft(request, styleRanges, styleDrafts);
        JsonElement picked = json(request, "saleStyleVoList");
        for (JsonElement e : picked == null ? new JsonArray() : picked.getAsJsonArray()) {
            String id = str(e.getAsJsonObject(), "styleId");
            if (server.goods.styles.containsKey(id)) {
                set.add(id);
            }
        }
        return RetailServer.success();
    }

    /** The styles of the category (at any depth under it), sex, year, season and tag-price band join the range when it is saved. */
    synchronized JsonElement styleRangeAddByCondition(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Set<String> set = draft(request, styleRanges, styleDrafts);
        String category = request.get("categoryId");
        String min = request.get("minHangTagPrice");
        String max = request.get("maxHangTagPrice");
        for (JsonObject style : server.goods.styles.values()) {
            boolean match = empty(category) || server.goods.inCategory(str(style, "categoryId"), category);
            for (String field : new String[] {"applySex", "year", "prototypeId", "auxiliaryId", "seasonValId"}) {
                match &= empty(request.get(field)) || request.get(field).equals(str(style, field));
            }
            BigDecimal price = new BigDecimal(str(style, "hangTagPrice"));
            match &= (empty(min) || price.compareTo(new BigDecimal(min)) >= 0) && (empty(max) || price.compareTo(new BigDecimal(max)) <= 0);
            if (match) {
                set.add(str(style, "styleId"));
            }
        }
        return RetailServer.success();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    synchronized JsonElement rangeDelete(RetailServer.Request request, Map<String, Set<String>> ranges,
                                         Map<String, Set<String>> drafts, String listName) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Set<String> set = draft(request, ranges, drafts);
        JsonElement ids = json(request, listName);
        for (JsonElement e : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            set.remove(e.getAsString());
        }
        return RetailServer.success();
    }

    synchronized JsonElement rangeSave(RetailServer.Request request, Map<String, Set<String>> ranges, Map<String, Set<String>> drafts) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Set<String> draft = drafts.remove(draftKey(request));
        if (draft != null) {
            ranges.put(rangeKey(request), draft);
        }
        return RetailServer.success();
    }

    /** Drops the session's unsaved range edits and the styles it added to theme packs without saving. */
    synchronized JsonElement dropDrafts(RetailServer.Request request) {
        if (data.session(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String prefix = data.session(request).id + "|";
        goodsDrafts.keySet().removeIf(key -> key.startsWith(prefix));
        styleDrafts.keySet().removeIf(key -> key.startsWith(prefix));
        server.weixin.salePacks.values().forEach(packs -> packs.forEach(pack -> {
            if (pack.has("drafts")) {
                pack.getAsJsonObject("drafts").remove(data.session(request).id);
            }
        }));
        return RetailServer.success();
    }
}
