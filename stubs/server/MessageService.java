// Message centre requests of the backend stand-in (server.RetailServer): stock and expiry alerts, shop notices, system notices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageService {
    private static final int PAGE_SIZE = 20;
    private static final long HOUR = 3600L * 1000;
    private static final long DAY = 24 * HOUR;

    /** Goods within this time of their expiry date are near it. */
    private static final long DUE_SPAN = 7 * DAY;

    /** Stock alert line of each goods (goodsId): a shop holding less is alerted. */
    public final Map<String, BigDecimal> alertLines = new ConcurrentHashMap<String, BigDecimal>();
    /** Expiry date (ms) of each goods (goodsId). */
    public final Map<String, Long> expiryDates = new ConcurrentHashMap<String, Long>();
    /** Shop notices, by shop id, newest first: NoticeVo fields (status 1 unread). */
    public final Map<String, List<JsonObject>> notices = new ConcurrentHashMap<String, List<JsonObject>>();
    /** System notices, by user id, newest first: NoticeVo fields (isJump 1 opens the screen of businessType). */
    public final Map<String, List<JsonObject>> systemNotices = new ConcurrentHashMap<String, List<JsonObject>>();

    private final ServerData data;
    private final RetailServer server;
    private int nextId = 1;

    public MessageService(ServerData data, RetailServer server) {
        this.data = data;
        this.server = server;
        long now = System.currentTimeMillis();
        alertLines.put("SG001", new BigDecimal(10));
        alertLines.put("SG003", new BigDecimal(3));
        alertLines.put("SG006", new BigDecimal(5));
        alertLines.put("G003", new BigDecimal(20));
        alertLines.put("G004", new BigDecimal(10));
        expiryDates.put("SG004", now + 2 * DAY);
        expiryDates.put("SG005", now + 40 * DAY);
        expiryDates.put("G002", now + 3 * DAY);
        expiryDates.put("G001", now + 60 * DAY);
        for (ServerData.Shop shop : data.shops.values()) {
            List<JsonObject> list = new CopyOnWriteArrayList<JsonObject>();
            list.add(notice("春季新品到店", "春季新品已到店，请及时上架陈列。", 1, now - 2 * HOUR, null, null));
            list.add(notice("盘点通知", "本周六晚闭店后进行月度盘点。", 0, now - 3 * DAY, null, null));
            list.add(notice("旧公告", "上月的促销活动已结束。", 0, now - 20 * DAY, null, null));
            notices.put(shop.shopId, list);
        }
        for (ServerData.User user : data.users.values()) {
            List<JsonObject> list = new CopyOnWriteArrayList<JsonObject>();
            list.add(notice("库存调整单待审核", "有新的库存调整单等待审核。", 1, now - HOUR, 1, (short) 11));
            list.add(notice("收货单待入库", "供应商已发货，请及时收货入库。", 1, now - 3 * HOUR, 1, (short) 6));
            list.add(notice("采购单已确认", "供应商已确认您的采购单。", 1, now - 4 * HOUR, 1, (short) 5));
            list.add(notice("退货单已完成", "供应商已确认您的退货单。", 1, now - 4 * HOUR, 1, (short) 7));
            list.add(notice("退货申请待处理", "有新的退货申请等待处理。", 1, now - 4 * HOUR, 1, (short) 10));
            list.add(notice("库存汇总导出完成", "库存汇总已导出到您的邮箱。", 1, now - 5 * HOUR, 1, (short) 26));
            list.add(notice("库存变动提醒", "今日有商品库存变动，请查看库存变动记录。", 1, now - 6 * HOUR, 1, (short) 29));
            list.add(notice("配送单报表已生成", "本期配送单报表已生成。", 1, now - 7 * HOUR, 1, (short) 20));
            list.add(notice("配送日报已生成", "昨日配送日报已生成。", 1, now - 8 * HOUR, 1, (short) 21));
            list.add(notice("员工业绩可导出", "本月员工业绩已汇总，可导出到邮箱。", 1, now - 9 * HOUR, 1, (short) 32));
            list.add(notice("系统维护通知", "系统将于本周日凌晨维护一小时。", 1, now - 2 * DAY, 0, (short) 0));
            systemNotices.put(user.userId, list);
        }
    }

    private static JsonObject alert(String goodsName, String barCode, String nowStore, Long expiredDate) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsName", goodsName);
        o.addProperty("barCode", barCode);
        o.addProperty("nowStore", new BigDecimal(nowStore));
        if (expiredDate != null) {
            o.addProperty("expiredDate", expiredDate);
        }
        return o;
    }

    private synchronized JsonObject notice(String title, String content, int status, long publishTime, Integer isJump,
                                           Short businessType) {
        JsonObject o = new JsonObject();
        o.addProperty("noticeId", "N" + (nextId++));
        o.addProperty("status", status);
        o.addProperty("publishTime", publishTime);
        o.addProperty("noticeTitle", title);
        o.addProperty("noticeContent", content);
        if (isJump != null) {
            o.addProperty("isJump", isJump);
            o.addProperty("businessType", businessType);
        }
        return o;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "stockInfoAlert/storeAlertList", r -> alertList(r, false));
        server.route(RetailServer.BASE + "stockInfoAlert/dueAlertList", r -> alertList(r, true));
        server.route(RetailServer.BASE + "notice/listShop", this::noticeList);
        server.route(RetailServer.BASE + "notice/listShopDetail", this::noticeDetail);
        server.route(RetailServer.BASE + "system/notice", this::systemNotice);
    }

    private static int page(RetailServer.Request request) {
        String p = request.get("currentPage");
        return p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    /**
     * shopId, currentPage: a page of the goods the shop holds under their alert line (or, due, of
     * the goods it holds that expire within DUE_SPAN), and their count.
     */
    private JsonElement alertList(RetailServer.Request request, boolean due) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        Map<String, BigDecimal> held = new java.util.LinkedHashMap<String, BigDecimal>();
        synchronized (server.stock) {
            Map<String, BigDecimal> stock = server.stock.stock.get(String.valueOf(request.get("shopId")));
            if (stock != null) {
                held.putAll(stock);
            }
        }
        if (held.isEmpty()) {
            // a shop without stock records of its own holds the goods list's stock
            synchronized (server.goods) {
                for (JsonObject g : server.goods.goods.values()) {
                    if (g.has("nowStore") && !g.get("nowStore").isJsonNull()) {
                        held.put(g.get("goodsId").getAsString(), g.get("nowStore").getAsBigDecimal());
                    }
                }
            }
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, BigDecimal> e : held.entrySet()) {
            JsonObject goods = server.goods.goods.get(e.getKey());
            BigDecimal line = alertLines.get(e.getKey());
            Long expiry = expiryDates.get(e.getKey());
            if (goods != null && (due ? expiry != null && expiry - now <= DUE_SPAN && e.getValue().signum() > 0
                    : line != null && e.getValue().compareTo(line) < 0)) {
                rows.add(alert(goods.get("goodsName").getAsString(), goods.get("barCode").getAsString(),
                        e.getValue().toPlainString(), due ? expiry : null));
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("resultList", page(rows, page(request)));
        reply.addProperty("resultCount", String.valueOf(rows.size()));
        return reply;
    }

    /** noticeShopId, noticeStartTime, noticeEndTime (ms), currentPage: the shop's notices published in the span. */
    private JsonElement noticeList(RetailServer.Request request) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> all = notices.get(String.valueOf(request.get("noticeShopId")));
        String start = request.get("noticeStartTime");
        String end = request.get("noticeEndTime");
        if (all != null) {
            for (JsonObject n : all) {
                long t = n.get("publishTime").getAsLong();
                if ((start == null || t >= Long.parseLong(start)) && (end == null || t < Long.parseLong(end))) {
                    rows.add(n);
                }
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("noticeList", page(rows, page(request)));
        return reply;
    }

    /** noticeId: the notice, which is read from now on. */
    private JsonElement noticeDetail(RetailServer.Request request) {
        String id = request.get("noticeId");
        for (List<JsonObject> list : notices.values()) {
            for (JsonObject n : list) {
                if (n.get("noticeId").getAsString().equals(id)) {
                    n.addProperty("status", 0);
                    JsonObject reply = RetailServer.success();
                    reply.add("notice", n);
                    return reply;
                }
            }
        }
        return RetailServer.fail("公告不存在");
    }

    /**
     * userId, createTime: the user's newest system notices (createTime null), or those published before
     * createTime; createTime in the reply is the last one's, for the next page.
     */
    private JsonElement systemNotice(RetailServer.Request request) {
        List<JsonObject> all = systemNotices.get(String.valueOf(request.get("userId")));
        String before = request.get("createTime");
        JsonArray list = new JsonArray();
        Long last = before == null || before.isEmpty() ? null : Long.parseLong(before);
        if (all != null) {
            for (JsonObject n : all) {
                long t = n.get("publishTime").getAsLong();
                if (list.size() < PAGE_SIZE && (before == null || before.isEmpty() || t < Long.parseLong(before))) {
                    list.add(n);
                    last = t;
                }
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("noticeList", list);
        if (last != null) {
            reply.addProperty("createTime", last);
        }
        return reply;
    }
}
