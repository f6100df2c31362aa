// Data of the backend stand-in (server.RetailServer), kept in memory: shops, their staff accounts, sessions and app releases.
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class ServerData {
    /** The session is unknown or over: the app logs in again on this code. */
    public static final String SESSION_OVER = "CS_MSG_000019";

    public static class Shop {
        public String entityId;
        public String shopId;
        public String code;
        public String name;
        public String linkman;
        public String phone;
        public String address;
        /** 1 single shop, 2 chain. */
        public int entityModel;
        /** 101 apparel (styles), other values goods. */
        public int industryKind;
        /** The login sends the owner to the first-run guide (isNeedAddInfo 1) until the shop's details are saved. */
        public boolean needAddInfo;
        /** 1 directly run, 2 joined. */
        public short shopType = 1;
        /** A chain's branch shop: its organization and place in the tree (three digits a level). */
        public String orgId;
        public String hierarchyCode;
        /** The suppliers the shop purchases from (shop detail's purchaseSupplyVoList): supplyOrgId, supplyName, linkMan, phone. */
        public final List<String[]> purchaseSupplies = new ArrayList<String[]>();
    }

    /** A chain's organization: the headquarters (parentId "0"), a company or a department. */
    public static class Organization {
        public String id;
        public String parentId;
        public String entityId;
        public String code;
        public String name;
        public String linkman;
        public String mobile;
        public String tel;
        public String address;
        /** "1" allows supply, "2" not. */
        public String allowSupply = "1";
        /** 0 company, 1 department. */
        public short type;
        /** 1 directly run, 2 joined. */
        public int joinMode = 1;
        public String hierarchyCode;
        public Integer provinceId;
        public Integer cityId;
        public Integer countyId;
    }

    public static class Role {
        public String id;
        public String name;
        public List<String> actions = new ArrayList<String>();
    }

    public static class User {
        public String userId;
        public String staffId;
        public String name;
        public String userName;
        /** Lower-case MD5 of the upper-cased password, as the app sends it. */
        public String password;
        public Role role;
        public Shop shop;
        /** A chain user's organization (the login then sends no shop); null for a shop's user. */
        public Organization organization;
    }

    public static class Session {
        public String id;
        public String token;
        public User user;
    }

    public static class Release {
        public String appCode;
        public String newestVersion;
        public Boolean forceUpdate = false;
        public String url;
        public String title;
        public String message;
    }

    /** By code, in code order: the services that seed a shop's data take the first (100001). */
    public final Map<String, Shop> shops = new ConcurrentSkipListMap<String, Shop>();
    public final Map<String, User> users = new ConcurrentHashMap<String, User>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    public final Map<String, Release> releases = new ConcurrentHashMap<String, Release>();
    public final Map<String, Organization> organizations = new ConcurrentHashMap<String, Organization>();
    /** The page tickets that the gateway granted. */
    public final java.util.Set<String> tickets = ConcurrentHashMap.newKeySet();
    /** Staff of the shops by staffId: shopId, userId, staffId, name, mobile, roleId, roleName (a shop's owner is also its user). */
    public final Map<String, JsonObject> staff = new TreeMap<String, JsonObject>();

    public ServerData() {
        Shop shop = new Shop();
        shop.entityId = "E0001";
        shop.shopId = "S0001";
        shop.code = "100001";
        shop.name = "城西服饰店";
        shop.linkman = "张三";
        shop.phone = "13800000000";
        shop.address = "杭州市西湖区文三路1号";
        shop.entityModel = 1;
        shop.industryKind = 101;
        shops.put(shop.code, shop);

        Role owner = new Role();
        owner.id = "R0001";
        owner.name = "店长";
        owner.actions.addAll(Arrays.asList(("ACTION_ACCOUNTCARD_CHARGE_SEARCH ACTION_ACCOUNTCARD_SET"
                + " ACTION_ACHIEVEMENT_REPORT ACTION_BANK_BINDING ACTION_BIRTHDAY_REMIND ACTION_CARD_ADD"
                + " ACTION_CARD_CATEGORY ACTION_CARD_CHANGE ACTION_CARD_CHANGE_PASSWORD ACTION_CARD_CHARGE"
                + " ACTION_CARD_CHARGE_PROMOTION ACTION_CARD_CHARGE_SEARCH ACTION_CARD_CLOSE ACTION_CARD_EDIT"
                + " ACTION_CARD_GIVE_DEGREE ACTION_CARD_INFO_COLLECT ACTION_CARD_OPERATE ACTION_CARD_REPORT_LOSS"
                + " ACTION_CARD_SEARCH ACTION_CARD_UNDO_CHARGE ACTION_CARD_UNDO_GIVE_DEGREE ACTION_CATEGORY_MANAGE"
                + " ACTION_CLEAN_DATA ACTION_COST_PRICE_BILLS_CHECK ACTION_COST_PRICE_SEARCH"
                + " ACTION_GIFT_GOODS_COUNT_SETTING ACTION_GOODS_ADD ACTION_GOODS_ATTRIBUTE_MANAGE"
                + " ACTION_GOODS_CATEGORY_SALE ACTION_GOODS_COMMENT ACTION_GOODS_DELETE ACTION_GOODS_EDIT"
                + " ACTION_GOODS_SELL_REPORT ACTION_GOODS_STYLE_ADD ACTION_GOODS_STYLE_DELETE ACTION_GOODS_STYLE_EDIT"
                + " ACTION_GOODS_STYLE_SEARCH ACTION_HANDOVER_SEARCH ACTION_INCOME_SEARCH ACTION_INNERCODE_SET"
                + " ACTION_MARKET_SET ACTION_MATCH_DECREASE ACTION_MATCH_SENT ACTION_MATCH_SWAP"
                + " ACTION_MEMBER_CONSUMPTION_SEARCH ACTION_MEMBER_EXCHANGE_SEARCH ACTION_ORDER_MEMO"
                + " ACTION_PAYMENT_TYPE ACTION_PERFORMANCE_SEARCH ACTION_POINT_EXCHANGE ACTION_POINT_EXCHANGE_SET"
                + " ACTION_PURCHASE_RETURN_PRICE_EDIT ACTION_PURCHASE_RETURN_PRICE_SEARCH ACTION_RECEIPT_SETTING"
                + " ACTION_REF_PURCHASE_PRICE ACTION_REPORT_DAILY ACTION_REPORT_MONTHLY ACTION_SALES_BINDING"
                + " ACTION_SALES_BIRTHDAY ACTION_SALES_COUPON ACTION_SALES_N_DISCOUNT ACTION_SALES_SECOND_DISCOUNT"
                + " ACTION_SALES_SWAP ACTION_SCREEN_ADVERTISING ACTION_SELL_SEARCH ACTION_SHOP_ADD ACTION_SHOP_COMMENT"
                + " ACTION_SHOP_RECEIPT_REPORT ACTION_SMS_SEND ACTION_SMS_SET ACTION_SMS_TEMPLATE ACTION_SPECIAL_PRICE"
                + " ACTION_STOCK_ADJUST_CHECK ACTION_STOCK_BALANCE_REPORT ACTION_STOCK_CHANGE_SEARCH"
                + " ACTION_STOCK_ORDER_CHECK ACTION_STOCK_ORDER_REPORT ACTION_STORE_COST_PRICE_SET"
                + " ACTION_SUPPLIER_MANAGE ACTION_SUPPLY_ORDER_REPORT ACTION_SYS_CONFIG_SETTING"
                + " ACTION_USER_INCOME_SEARCH ACTION_WEISHOP_COMMENT ACTION_WEISHOP_GOODS"
                + " ACTION_WEISHOP_GOODS_COMMENT ACTION_WEISHOP_SET ACTION_WEI_PAY_SUMMARIZE_SEARCH").split(" ")));

        User admin = new User();
        admin.userId = "U0001";
        admin.staffId = "0001";
        admin.name = "张三";
        admin.userName = "ADMIN";
        admin.password = md5("123456".toUpperCase(Locale.ROOT));
        admin.role = owner;
        admin.shop = shop;
        users.put(userKey(shop.code, admin.userName), admin);

        // a ready 商超 shop (kind 102): the screens that apparel shops (101) hide
        Shop market = new Shop();
        market.entityId = "E0003";
        market.shopId = "S0003";
        market.code = "100003";
        market.name = "城东超市";
        market.linkman = "王五";
        market.phone = "13900000000";
        market.address = "杭州市拱墅区湖墅南路3号";
        market.entityModel = 1;
        market.industryKind = 102;
        shops.put(market.code, market);
        User clerk = new User();
        clerk.userId = "U0003";
        clerk.staffId = "0001";
        clerk.name = "王五";
        clerk.userName = "ADMIN";
        clerk.password = admin.password;
        clerk.role = owner;
        clerk.shop = market;
        users.put(userKey(market.code, clerk.userName), clerk);

        // a chain (entity model 2): the headquarters 200001, a company under it and two branch shops
        Shop chain = new Shop();
        chain.entityId = "E0004";
        chain.shopId = "S0004";
        chain.code = "200001";
        chain.name = "优衣连锁";
        chain.linkman = "赵六";
        chain.phone = "13700000000";
        chain.address = "杭州市上城区解放路4号";
        chain.entityModel = 2;
        chain.industryKind = 101;
        shops.put(chain.code, chain);
        Organization head = organization("O0001", "0", chain, "200001", "优衣连锁总部", (short) 0, "001");
        Organization north = organization("O0002", head.id, chain, "BF01", "城北分公司", (short) 0, "001001");
        branchShop("S0005", "200101", "优衣解放路店", head, "001002");
        branchShop("S0006", "200102", "优衣城北店", north, "001001001");
        User chainAdmin = new User();
        chainAdmin.userId = "U0004";
        chainAdmin.staffId = "0001";
        chainAdmin.name = "赵六";
        chainAdmin.userName = "ADMIN";
        chainAdmin.password = admin.password;
        chainAdmin.role = owner;
        chainAdmin.shop = chain;
        chainAdmin.organization = head;
        users.put(userKey(chain.code, chainAdmin.userName), chainAdmin);

        addStaff(shop.shopId, "U0001", "0001", "张三", "13800000001", "R0001", "店长");
        addStaff(shop.shopId, "U0002", "0002", "李四", "13800000002", "R0002", "导购");
        addStaff(shop.shopId, "U0003", "0003", "王五", "13800000003", "R0002", "导购");
        addStaff("S0005", "U0101", "0101", "赵敏", "13800000101", "R0002", "导购");
        addStaff("S0006", "U0201", "0201", "孙琳", "13800000201", "R0002", "导购");

        Release release = new Release();
        release.appCode = "RETAIL_MANANGE";
        release.newestVersion = "1.0";
        release.url = "";
        release.title = "发现新版本";
        release.message = "";
        releases.put(release.appCode, release);
    }

    /** An organization of the chain, in the Hangzhou area of the stand-in's area list. */
    public Organization organization(String id, String parentId, Shop chain, String code, String name, short type,
                                     String hierarchyCode) {
        Organization o = new Organization();
        o.id = id;
        o.parentId = parentId;
        o.entityId = chain.entityId;
        o.code = code;
        o.name = name;
        o.linkman = chain.linkman;
        o.mobile = chain.phone;
        o.address = chain.address;
        o.type = type;
        o.hierarchyCode = hierarchyCode;
        o.provinceId = 33;
        o.cityId = 3301;
        o.countyId = 330106;
        organizations.put(id, o);
        return o;
    }

    /** A branch shop of the chain under the organization org. */
    public Shop branchShop(String shopId, String code, String name, Organization org, String hierarchyCode) {
        Shop shop = new Shop();
        shop.entityId = "E" + shopId.substring(1);
        shop.shopId = shopId;
        shop.code = code;
        shop.name = name;
        shop.linkman = org.linkman;
        shop.phone = org.mobile;
        shop.address = org.address;
        shop.entityModel = 2;
        shop.industryKind = 101;
        shop.orgId = org.id;
        shop.hierarchyCode = hierarchyCode;
        shops.put(code, shop);
        return shop;
    }

    private void addStaff(String shopId, String userId, String staffId, String name, String mobile, String roleId,
                          String roleName) {
        JsonObject o = new JsonObject();
        o.addProperty("shopId", shopId);
        o.addProperty("userId", userId);
        o.addProperty("staffId", staffId);
        o.addProperty("name", name);
        o.addProperty("mobile", mobile);
        o.addProperty("roleId", roleId);
        o.addProperty("roleName", roleName);
        staff.put(staffId, o);
    }

    /**
     * The employees of the shop (shopId) or, with organizationId, of that organization: the staff held for the shop,
     * then the users of the shop or organization who are not among them.
     */
    public List<JsonObject> employees(String shopId, String organizationId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        java.util.Set<String> ids = new java.util.HashSet<String>();
        for (JsonObject s : staff.values()) {
            if (organizationId == null && s.get("shopId").getAsString().equals(shopId)) {
                list.add(s);
                ids.add(s.get("userId").getAsString());
            }
        }
        for (User u : users.values()) {
            boolean of = organizationId != null ? u.organization != null && organizationId.equals(u.organization.id)
                    : u.shop != null && u.shop.shopId.equals(shopId);
            if (of && ids.add(u.userId)) {
                JsonObject o = new JsonObject();
                o.addProperty("shopId", u.shop == null ? null : u.shop.shopId);
                o.addProperty("userId", u.userId);
                o.addProperty("staffId", u.staffId);
                o.addProperty("name", u.name);
                o.addProperty("mobile", "");
                o.addProperty("roleId", u.role.id);
                o.addProperty("roleName", u.role.name);
                list.add(o);
            }
        }
        return list;
    }

    public static String userKey(String shopCode, String userName) {
        return shopCode.toUpperCase(Locale.ROOT) + "/" + userName.toUpperCase(Locale.ROOT);
    }

    public Session openSession(User user) {
        Session session = new Session();
        session.id = UUID.randomUUID().toString().replace("-", "");
        session.token = UUID.randomUUID().toString().replace("-", "");
        session.user = user;
        sessions.put(session.id, session);
        return session;
    }

    /** The session of the request's sessionId (or token), or null when there is none. */
    public Session session(RetailServer.Request request) {
        String id = request.get("sessionId");
        if (id != null && sessions.containsKey(id)) {
            return sessions.get(id);
        }
        String token = request.get("token");
        for (Session s : sessions.values()) {
            if (s.token.equals(token)) {
                return s;
            }
        }
        return null;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
