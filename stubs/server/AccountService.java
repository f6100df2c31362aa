// Account and micro-distribution requests of the backend stand-in (server.RetailServer): the shop's micro-shop account with its money flows, and its partners.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountService {
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24L * 3600 * 1000;

    /** A shop's micro-shop account: its money flows, newest first. */
    public static class Account {
        public final List<JsonObject> flows = new CopyOnWriteArrayList<JsonObject>();
    }

    /** Accounts by shop id. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    /** Partners' accounts (their money flows; their balances are the partners' fields) by companionId. */
    public final Map<String, Account> companionAccounts = new ConcurrentHashMap<String, Account>();
    /** Partners by shop id: BigCompanionVo / SmallPartnerDetailBean fields, companionType 1 (big) or 3 (small). */
    public final Map<String, List<JsonObject>> partners = new ConcurrentHashMap<String, List<JsonObject>>();

    /** Identity pictures (certifyImageVoList) by "user:" + a big partner's userId or "customer:" + a small one's customerId. */
    public final Map<String, JsonArray> certifyImages = new ConcurrentHashMap<String, JsonArray>();

    /** Bank accounts (UserBankVo fields) by userId. */
    public final Map<String, List<JsonObject>> userBanks = new ConcurrentHashMap<String, List<JsonObject>>();
    /** Micro-distribution settings (MicroDistributeVo fields) by shop id, by the MicroDistributeResult field. */
    public final Map<String, Map<String, JsonObject>> distributeSets = new ConcurrentHashMap<String, Map<String, JsonObject>>();
    /** The settings of MicroDistributeResult: its field, the setting's code, name and first value. */
    private static final String[][] DISTRIBUTE_FIELDS = {
            {"startKinShopVo", "1", "开店是否成为总店", "2"},
            {"memberRegisIntegralVo", "2", "会员成功注册获得积分", "0"},
            {"memberUpgradeJuniorVo", "3", "会员成功升级下线", "2"},
            {"consumeAmountVo", "4", "消费额达到", "10000"},
            {"profitBelongBigPartnerVo", "5", "利润归属比例", "2"},
            {"bigPartnerExamVo", "6", "大掌柜等级考核", "2"}};
    /** Banks, their provinces, cities and branches: bank name, province no and name, city no and name. */
    private static final String[][] BANK_PLACES = {
            {"中国工商银行", "33", "浙江省", "3301", "杭州市"}, {"中国工商银行", "31", "上海市", "3101", "上海市"},
            {"中国建设银行", "33", "浙江省", "3301", "杭州市"}, {"中国建设银行", "32", "江苏省", "3201", "南京市"},
            {"招商银行", "33", "浙江省", "3301", "杭州市"}};

    /**
     * Receiving accounts (PaymentAccAuditVo fields) by shop entity id. subStatus: 1 under review, 101 to confirm
     * the test remittance, 102 to upload more pictures, 2 passed, 3 refused.
     */
    public final Map<String, JsonObject> payAccounts = new ConcurrentHashMap<String, JsonObject>();
    /** The account a change replaces (given back when the change is cancelled), by shop entity id. */
    public final Map<String, JsonObject> originPayAccounts = new ConcurrentHashMap<String, JsonObject>();
    /** The test remittance (fen) each account under review was sent, by audit id. */
    public final Map<String, Integer> remittances = new ConcurrentHashMap<String, Integer>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private static final String[] OPERATION_MODES = {"1:实体店铺", "2:网络店铺", "3:实体及网络店铺"};
    /** The merchant types a receiving account can be of: code and name. */
    private static final String[] MERCHANT_TYPES = {"01:自然人", "02:个体工商户", "03:企业商户"};
    /** The codes the bank list carries beside the banks, which the receiving account's form leaves out. */
    private static final String[] BANK_CODES = {"201", "202", "203"};

    private final ServerData data;
    private SettingService settings;
    private WeixinService weixin;
    private MemberService member;
    private final AtomicInteger nextCompanionId = new AtomicInteger(1001);

    public AccountService(ServerData data) {
        this.data = data;
        long now = System.currentTimeMillis();
        for (ServerData.Shop shop : data.shops.values()) {
            Account account = new Account();
            account.flows.add(flow(4, "微店销售收入", "128.00", now - DAY));
            account.flows.add(flow(5, "提现", "100.00", now - 2 * DAY));
            account.flows.add(flow(4, "微店销售收入", "260.50", now - 3 * DAY));
            account.flows.add(flow(6, "退款", "39.00", now - 4 * DAY));
            accounts.put(shop.shopId, account);

            List<JsonObject> list = new CopyOnWriteArrayList<JsonObject>();
            JsonObject big = partner(1, "李明", "13811110001", "330106198501011231", now - 10 * DAY);
            list.add(big);
            list.add(partner(1, "王芳", "13811110002", "330106199002021237", now - 8 * DAY));
            JsonObject small = partner(3, "陈静", "13811110003", "330106199203031239", now - 5 * DAY);
            small.addProperty("parentId", big.get("companionId").getAsInt());
            list.add(small);
            JsonObject sibling = partner(3, "刘洋", "13811110004", "330106199304041236", now - 3 * DAY);
            sibling.addProperty("parentId", big.get("companionId").getAsInt());
            list.add(sibling);
            list.add(partner(3, "赵磊", "13811110005", "330106199405051238", now - 2 * DAY));
            partners.put(shop.shopId, list);
        }
        ServerData.Shop first = data.shops.get("100001");
        if (first != null) {
            // the shop's filed account: its details as an unfiled one has them, its bank account and the review's answer
            JsonObject audit = unfiled(first.entityId, first);
            JsonObject attr = audit.getAsJsonObject("paymentAccAuditAttrVo");
            attr.addProperty("shopKind", 1);
            attr.addProperty("shopKindName", "实体店铺");
            attr.addProperty("merchantType", "01");
            attr.addProperty("merchantTypeName", merchantTypeName("01"));
            attr.addProperty("certificateNum", "330106198001011234");
            attr.addProperty("idNumber", "330106198001011234");
            attr.addProperty("accountName", first.linkman);
            attr.addProperty("bankName", "中国工商银行");
            attr.addProperty("accountNumber", "6222021202001234");
            attr.addProperty("accountMobile", first.phone);
            audit.addProperty("id", "A" + first.entityId);
            audit.addProperty("status", 1);
            audit.addProperty("subStatus", 102);
            audit.addProperty("operator", "ADMIN");
            audit.addProperty("opTime", System.currentTimeMillis() - DAY);
            audit.addProperty("reason", "请补充上传门头照片");
            payAccounts.put(first.entityId, audit);

            // the shop's first big partner, the one it is bound to (see register), with a settled balance
            JsonObject owner = partners.get(first.shopId).get(0);
            owner.addProperty("formalBalance", new BigDecimal("180.00"));
        }
        for (ServerData.User user : data.users.values()) {
            JsonObject bank = new JsonObject();
            bank.addProperty("userBankId", UUID.randomUUID().toString().replace("-", ""));
            bank.addProperty("userId", user.userId);
            bank.addProperty("bankName", "中国工商银行");
            bank.addProperty("accountName", user.name);
            bank.addProperty("accountNumber", "6222021202004567");
            bank.addProperty("lastFourNum", "4567");
            bank.addProperty("selected", true);
            List<JsonObject> banks = new CopyOnWriteArrayList<JsonObject>();
            banks.add(bank);
            userBanks.put(user.userId, banks);
        }
    }

    private static JsonObject flow(int action, String opName, String fee, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("moneyFlowId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("action", action);
        o.addProperty("opName", opName);
        o.addProperty("fee", new BigDecimal(fee));
        o.addProperty("opTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return o;
    }

    private JsonObject partner(int type, String name, String mobile, String identityNO, long joined) {
        JsonObject o = new JsonObject();
        int id = nextCompanionId.getAndIncrement();
        o.addProperty("companionId", id);
        o.addProperty("companionType", type);
        o.addProperty("status", 1);
        o.addProperty("name", name);
        o.addProperty("mobile", mobile);
        o.addProperty("username", mobile);
        o.addProperty("sex", 1);
        o.addProperty("identityType", 1);
        o.addProperty("identityNO", identityNO);
        o.addProperty("rebatePattern", 1);
        o.addProperty("rebateType", 2);
        o.addProperty("rebateRate", new BigDecimal("10"));
        o.addProperty("formalBalance", BigDecimal.ZERO);
        o.addProperty("hasBidingShop", 0);
        o.addProperty("hasDistributionShop", 0);
        o.addProperty("createTime", joined);
        o.addProperty("joinDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(joined)));
        o.addProperty("userId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("customerId", o.get("userId").getAsString());
        o.addProperty("lastVer", 1);
        o.addProperty("userLastVer", joined);
        o.addProperty("customerLastVer", joined);
        return o;
    }

    public void register(RetailServer server) {
        settings = server.settings;
        weixin = server.weixin;
        member = server.member;
        // the big companion a shop is bound to (the login names it) is its first big partner
        for (ServerData.Shop shop : data.shops.values()) {
            Integer bound = settings.bigCompanions.get(shop.entityId);
            if (bound != null && partners.containsKey(shop.shopId)) {
                JsonObject big = partners.get(shop.shopId).get(0);
                String old = big.get("companionId").getAsString();
                big.addProperty("companionId", bound);
                // the rebates of its settled 180.00 (see the constructor)
                Account own = companionAccounts.computeIfAbsent(String.valueOf(bound), id -> new Account());
                own.flows.add(flow(1, "分销返利", "120.00", System.currentTimeMillis() - DAY));
                own.flows.add(flow(1, "分销返利", "60.00", System.currentTimeMillis() - 6 * DAY));
                for (JsonObject o : partners.get(shop.shopId)) {
                    if (o.has("parentId") && o.get("parentId").getAsString().equals(old)) {
                        o.addProperty("parentId", bound);
                    }
                }
            }
            // the shop's withdrawal of its account's 提现 flow (two days ago), passed
            JsonObject own = new JsonObject();
            own.addProperty("withdrawCheckId", settings.withdrawals.size() + 1);
            own.addProperty("entityId", shop.entityId);
            own.addProperty("parentId", 0);
            own.addProperty("proposerId", shop.shopId);
            own.addProperty("proposerType", 1);
            own.addProperty("userName", shop.linkman);
            own.addProperty("mobile", shop.phone);
            own.addProperty("actionAmount", "100.00");
            own.addProperty("withdrawalType", "银行卡");
            own.addProperty("accountName", shop.linkman);
            own.addProperty("bankName", "中国工商银行");
            own.addProperty("accountNumber", "6222021202004567");
            own.addProperty("action", 1);
            own.addProperty("createTime", (int) ((System.currentTimeMillis() - 2 * DAY) / 1000));
            own.addProperty("checkResult", 3);
            settings.withdrawals.add(own);
        }
        server.route(RetailServer.BASE + "money/check", this::moneyCheck);
        server.route(RetailServer.BASE + "shopAccount/detail", this::shopAccount);
        server.route(RetailServer.BASE + "shopWithdraw/withdrawalsCheck", this::shopWithdrawCheck);
        server.route(RetailServer.BASE + "companionAccount/detail", this::companionAccount);
        server.route(RetailServer.BASE + "companionWithdraw/withdrawalsCheck", this::companionWithdrawCheck);
        server.route(RetailServer.BASE + "companionwithdraw/withdrawlscheck", this::withdrawApply);
        server.route(RetailServer.BASE + "withdrawcheck/resume", this::withdrawRecords);
        server.route(RetailServer.BASE + "balancechangelog", this::balanceLog);
        server.route(RetailServer.BASE + "find/orderrebate", this::rebateOrders);
        server.route(RetailServer.BASE + "find/orderrebateDetail", this::rebateOrderDetail);
        server.route(RetailServer.BASE + "userbank/list", this::bankList);
        server.route(RetailServer.BASE + "userbank/save", this::bankSave);
        server.route(RetailServer.API + "userbank/selectbanklist", this::bankNames);
        server.route(RetailServer.API + "userbank/selectprovincelist", this::bankProvinces);
        server.route(RetailServer.API + "userbank/selectcitylist", this::bankCities);
        server.route(RetailServer.API + "userbank/selectsubbanklist", this::bankBranches);
        String payPage = "http://" + server.getHost() + RetailServer.BASE + "h5ShopPay/payAccount";
        server.route(RetailServer.BASE + "h5ShopPay/getPayConfig", r -> {
            if (shop(r) == null) {
                return RetailServer.fail(ServerData.SESSION_OVER);
            }
            JsonObject reply = RetailServer.success();
            reply.addProperty("url", payPage + "?entityId=" + shop(r).entityId);
            return reply;
        });
        server.page(RetailServer.BASE + "h5ShopPay/payAccount", this::payAccountPage);
        server.route(RetailServer.API + "get/electronicPayInfo", r -> payAccount(r, payAccounts));
        server.route(RetailServer.API + "get/originElectronicPayInfo", r -> payAccount(r, originPayAccounts));
        server.route(RetailServer.API + "electronic/payToSave", this::payAccountSave);
        server.route(RetailServer.API + "semd/messageCode", this::smsCode);
        server.route(RetailServer.API + "get/operationMode", this::operationModes);
        server.route(RetailServer.API + "cancel/applyAlteration", this::payAccountCancel);
        server.route(RetailServer.API + "get/returnMoney", this::payAccountRemittance);
        server.route(RetailServer.API + "upload/img", this::payAccountImages);
        server.route(RetailServer.API + "has/access", this::payAccountAccess);
        server.route(RetailServer.BASE + "microdistribute/list", this::distributeList);
        server.route(RetailServer.BASE + "microdistribute/save", this::distributeSave);
        server.route(RetailServer.BASE + "find/shopInfor", this::shopInfor);
        server.route(RetailServer.BASE + "moneyflow/list", this::moneyFlowList);
        server.route(RetailServer.BASE + "partner/info", this::partnerList);
        server.route(RetailServer.BASE + "shopcompanion/list", this::partnerList);
        server.route(RetailServer.BASE + "shopcompanion/bigcompaniondetail", this::partnerDetail);
        server.route(RetailServer.BASE + "shopcompanion/smallcompaniondetail", this::partnerDetail);
        server.route(RetailServer.BASE + "shopcompanion/savebigcompanion", this::saveBigPartner);
        server.route(RetailServer.BASE + "shopcompanion/savesmallcompanion", this::saveSmallPartner);
        server.route(RetailServer.BASE + "shopcompanion/updateactivestatus", this::activePartner);
        server.route(RetailServer.BASE + "shopcompanion/deletebigcompanion", this::removePartner);
        server.route(RetailServer.BASE + "shopcompanion/unbindsmallcompanion", this::unbindPartner);
        server.route(RetailServer.BASE + "shopcompanion/listsucceedsmallcompanion", this::successorList);
        server.route(RetailServer.BASE + "shopcompanion/degradetocustomer", r -> degradePartner(r, server.member));
        server.route(RetailServer.BASE + "individualcompanion/orphansmallcompanionlist", this::orphanList);
        server.route(RetailServer.BASE + "individualcompanion/addsubcompanion", this::addSubPartners);
        server.route(RetailServer.BASE + "subcustomerlist", r -> subCustomerList(r, server.member));
        // 孙丽 and 周杰 of the first shop, and 陈晨 of 100003, came through their shop's small partner 陈静
        List<String> brought = Arrays.asList("C04", "C05", "C31");
        for (ServerData.Shop shop : data.shops.values()) {
            for (JsonObject o : partners.get(shop.shopId)) {
                if (o.get("mobile").getAsString().equals("13811110003")) {
                    for (JsonObject c : server.member.customers) {
                        if (shop.entityId.equals(c.get("entityId").getAsString()) && brought.contains(c.get("id").getAsString())) {
                            c.addProperty("companionId", o.get("companionId").getAsInt());
                        }
                    }
                }
            }
        }
        server.route(RetailServer.BASE + "subcompanionlist", this::subPartnerList);
        server.route(RetailServer.BASE + "shopcompanion/usercertifyimagelist", r -> certifyImageList(r, "user:" + r.get("userId")));
        server.route(RetailServer.BASE + "shopcompanion/customercertifyimagelist", r -> certifyImageList(r, "customer:" + r.get("customerId")));
        server.route(RetailServer.BASE + "shopcompanion/saveusercertifyimagelist", r -> saveCertifyImages(r, "user:" + r.get("userId")));
        server.route(RetailServer.BASE + "shopcompanion/savecustomercertifyimagelist", r -> saveCertifyImages(r, "customer:" + r.get("customerId")));
    }

    /** The shop of the request's session, or null when the session is over. */
    private ServerData.Shop shop(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        return session == null ? null : session.user.shop;
    }

    /**
     * The partner that the shop's login names, or null: the app files the login's withdrawals as that
     * partner's, so the shop's account overviews show its balance.
     */
    private JsonObject boundPartner(ServerData.Shop shop) {
        Integer bound = settings.bigCompanions.get(shop.entityId);
        return bound == null ? null : find(partners.getOrDefault(shop.shopId, new ArrayList<JsonObject>()), String.valueOf(bound));
    }

    /**
     * ShopInforBo out: the signed-in user and shop, the withdrawable balance (the money flows and the
     * settled rebates) and the rebates not yet settled, worked out at each request; for a shop whose
     * login names a partner, the partner's (its settled balance less the part not yet settled).
     */
    JsonElement shopInfor(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Account account = accounts.computeIfAbsent(shop.shopId, id -> new Account());
        BigDecimal withdraw = withdrawable(shop, account);
        JsonObject partner = boundPartner(shop);
        BigDecimal temp = rebated(shop, partner, 1);
        if (partner != null) {
            withdraw = partnerWithdrawable(shop, partner);
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("name", data.session(request).user.name);
        reply.addProperty("shopId", shop.shopId);
        reply.addProperty("shopCode", shop.code);
        reply.addProperty("buildingShopName", shop.name);
        reply.addProperty("withdrawBalance", withdraw);
        reply.addProperty("tempBalance", temp);
        reply.addProperty("ytxBalance", BigDecimal.ZERO);
        return reply;
    }

    /** What a partner may withdraw: its settled balance less the part not yet settled. */
    private BigDecimal partnerWithdrawable(ServerData.Shop shop, JsonObject partner) {
        return partner.get("formalBalance").getAsBigDecimal().subtract(rebated(shop, partner, 1));
    }

    /**
     * The rebates of rebateState state (1 not yet settled, 2 settled), added up: the shop's own (partner null)
     * or those of the partner its login names; none for a shop whose login names a partner, or another partner.
     */
    private BigDecimal rebated(ServerData.Shop shop, JsonObject partner, int state) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : partner == boundPartner(shop) ? rebates(shop) : new ArrayList<JsonObject>()) {
            sum = r.get("rebateState").getAsInt() == state ? sum.add(r.get("rebateFee").getAsBigDecimal()) : sum;
        }
        return sum;
    }

    /** The withdrawable balance of the shop's account: incomes and settled rebates in, withdrawals (5) and refunds (6) out. */
    private BigDecimal withdrawable(ServerData.Shop shop, Account account) {
        BigDecimal withdraw = rebated(shop, null, 2);
        for (JsonObject f : account.flows) {
            int action = f.get("action").getAsInt();
            BigDecimal fee = f.get("fee").getAsBigDecimal();
            withdraw = action == 5 || action == 6 ? withdraw.subtract(fee) : withdraw.add(fee);
        }
        return withdraw;
    }

    private static BigDecimal withdrawn(Account account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject f : account.flows) {
            if (f.get("action").getAsInt() == 5) {
                sum = sum.add(f.get("fee").getAsBigDecimal());
            }
        }
        return sum;
    }

    /** UserBank out: the bank account the signed-in user withdraws to (the chosen one, else the first). */
    JsonElement moneyCheck(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        List<JsonObject> banks = userBanks.get(session.user.userId);
        if (banks != null && !banks.isEmpty()) {
            JsonObject chosen = banks.get(0);
            for (JsonObject b : banks) {
                if (b.has("selected") && b.get("selected").getAsBoolean()) {
                    chosen = b;
                }
            }
            reply.add("userBank", chosen);
        }
        return reply;
    }

    /**
     * ShopInforBo out: the shop's account (shopAccount: balance, withdrawable, not settled, withdrawn); for a
     * shop whose login names a partner, the partner's account.
     */
    JsonElement shopAccount(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        Account account = accounts.computeIfAbsent(shop.shopId, id -> new Account());
        BigDecimal formal = withdrawable(shop, account);
        JsonObject partner = boundPartner(shop);
        BigDecimal temp = rebated(shop, partner, 1);
        if (partner != null) {
            formal = partnerWithdrawable(shop, partner);
            account = companionAccounts.computeIfAbsent(partner.get("companionId").getAsString(), id -> new Account());
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("entityId", shop.entityId);
        vo.addProperty("shopId", shop.shopId);
        vo.addProperty("balanceFormal", formal);
        vo.addProperty("balanceTemp", temp);
        vo.addProperty("balance", formal.add(temp));
        vo.addProperty("totalWithdraw", withdrawn(account));
        JsonObject reply = RetailServer.success();
        reply.add("shopAccount", vo);
        return reply;
    }

    /** The shop may withdraw when its account (the partner's, where its login names one) holds a withdrawable balance. */
    JsonElement shopWithdrawCheck(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        BigDecimal withdrawable = withdrawable(shop, accounts.computeIfAbsent(shop.shopId, id -> new Account()));
        JsonObject partner = boundPartner(shop);
        if (partner != null) {
            withdrawable = partnerWithdrawable(shop, partner);
        }
        return withdrawable.signum() > 0 ? RetailServer.success() : RetailServer.fail("无可提现金额，不能申请提现。");
    }

    /**
     * CompanionAccountResult out: the account of the shop's partner companionId (none for another id): its
     * balances, its incomes (the flows in), its withdrawals passed and those still under review.
     */
    JsonElement companionAccount(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = find(all, String.valueOf(request.get("companionId")));
        JsonObject reply = RetailServer.success();
        if (partner != null) {
            BigDecimal withdrawn = BigDecimal.ZERO;
            BigDecimal applying = BigDecimal.ZERO;
            for (JsonObject w : settings.withdrawals) {
                if (partner.get("companionId").getAsString().equals(text(w, "proposerId")) && w.get("checkResult").getAsInt() == 3) {
                    withdrawn = withdrawn.add(w.get("actionAmount").getAsBigDecimal());
                }
                if (partner.get("companionId").getAsString().equals(text(w, "proposerId")) && w.get("checkResult").getAsInt() == 1) {
                    applying = applying.add(w.get("actionAmount").getAsBigDecimal());
                }
            }
            BigDecimal income = BigDecimal.ZERO;
            Account account = companionAccounts.get(partner.get("companionId").getAsString());
            for (JsonObject f : account == null ? new ArrayList<JsonObject>() : account.flows) {
                if (f.get("action").getAsInt() != 5 && f.get("action").getAsInt() != 6) {
                    income = income.add(f.get("fee").getAsBigDecimal());
                }
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("companionAccountId", partner.get("companionId").getAsInt());
            vo.addProperty("companionId", partner.get("companionId").getAsInt());
            vo.addProperty("entityId", shop(request).entityId);
            vo.addProperty("balanceFormal", partner.get("formalBalance").getAsBigDecimal());
            vo.addProperty("balanceTemp", rebated(shop(request), partner, 1));
            vo.addProperty("totalWithdraw", withdrawn);
            vo.addProperty("totalTurnover", income);
            vo.addProperty("subApplyWithdraw", applying.setScale(2, java.math.RoundingMode.HALF_UP));
            reply.add("companionAccount", vo);
        }
        return reply;
    }

    /** A partner may withdraw when its settled balance is above zero. */
    JsonElement companionWithdrawCheck(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = find(all, String.valueOf(request.get("companionId")));
        return partner != null && partner.get("formalBalance").getAsBigDecimal().signum() > 0 ? RetailServer.success()
                : RetailServer.fail("无可提现金额，不能申请提现。");
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /**
     * Files the posted withdrawCheck (proposer, amount, bank account) for review (checkResult 1). A shop's
     * withdrawal (proposerType 1) is taken from its withdrawable balance at once, as a withdrawal flow; a
     * partner's (2) from its settled balance less the part not yet settled, as a flow of its own account.
     */
    JsonElement withdrawApply(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("withdrawCheck");
        if (json == null) {
            return RetailServer.fail("提现信息不能为空");
        }
        JsonObject vo = JsonParser.parseString(json).getAsJsonObject();
        BigDecimal amount = vo.has("actionAmount") ? vo.get("actionAmount").getAsBigDecimal() : BigDecimal.ZERO;
        if (amount.signum() <= 0) {
            return RetailServer.fail("请输入提现金额");
        }
        Account account = null;
        if ("1".equals(text(vo, "proposerType"))) {
            account = accounts.computeIfAbsent(shop.shopId, id -> new Account());
            if (withdrawable(shop, account).compareTo(amount) < 0) {
                return RetailServer.fail("余额不足不能提现！");
            }
        }
        if ("2".equals(text(vo, "proposerType"))) {
            JsonObject partner = find(partners(request), text(vo, "proposerId"));
            if (partner == null || partnerWithdrawable(shop, partner).compareTo(amount) < 0) {
                return RetailServer.fail("余额不足不能提现！");
            }
            partner.addProperty("formalBalance", partner.get("formalBalance").getAsBigDecimal().subtract(amount));
            account = companionAccounts.computeIfAbsent(text(vo, "proposerId"), id -> new Account());
        }
        int id = 1;
        for (JsonObject w : settings.withdrawals) {
            id = Math.max(id, w.get("withdrawCheckId").getAsInt() + 1);
        }
        vo.addProperty("withdrawCheckId", id);
        vo.addProperty("entityId", shop.entityId);
        vo.addProperty("checkResult", 1);
        vo.addProperty("createTime", (int) (System.currentTimeMillis() / 1000));
        vo.addProperty("withdrawalType", "银行卡");
        if (!vo.has("userName")) {
            vo.addProperty("userName", data.session(request).user.name);
        }
        if (!vo.has("mobile")) {
            vo.addProperty("mobile", shop.phone);
        }
        settings.withdrawals.add(vo);
        if (account != null) {
            account.flows.add(0, flow(5, "提现", amount.toPlainString(), System.currentTimeMillis()));
        }
        return RetailServer.success();
    }

    /**
     * CompanionWithdrawResult out: the withdrawals of proposerId of check result (all when 0 or absent) made
     * in [startTime, lastTime] (seconds), newest first; lastTime is the next page's end.
     */
    JsonElement withdrawRecords(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String proposer = request.get("proposerId");
        // the shop's records also hold those of the partner its login names (the app files the login's withdrawals as its)
        String companion = String.valueOf(settings.bigCompanions.get(shop.entityId));
        String result = request.get("result");
        long from = request.get("startTime") == null ? 0 : Long.parseLong(request.get("startTime"));
        long to = request.get("lastTime") == null || "0".equals(request.get("lastTime")) ? Long.MAX_VALUE
                : Long.parseLong(request.get("lastTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject w : settings.withdrawals) {
            long time = w.get("createTime").getAsLong();
            if (shop.entityId.equals(text(w, "entityId")) && (proposer == null || proposer.equals(text(w, "proposerId"))
                    || proposer.equals(shop.shopId) && "2".equals(text(w, "proposerType")) && companion.equals(text(w, "proposerId")))
                    && (result == null || "0".equals(result) || result.equals(w.get("checkResult").getAsString()))
                    && time >= from && time <= to) {
                rows.add(w);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        rows = rows.subList(0, Math.min(PAGE_SIZE, rows.size()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = RetailServer.success();
        reply.add("withdrawCheckList", list);
        if (!rows.isEmpty()) {
            reply.addProperty("lastTime", rows.get(rows.size() - 1).get("createTime").getAsLong() - 1);
        }
        return reply;
    }

    /** BalanceLogResult out: the money flows of the account of the partner companionId. */
    JsonElement balanceLog(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        // createTime pages the log: a reply names the time of its last row, and a pull-up that sends
        // it back gets the rows older than that
        String after = request.get("createTime");
        request.params.remove("createTime");
        JsonObject reply = flows(request, companionAccounts.get(String.valueOf(request.get("companionId"))),
                after == null || after.isEmpty() ? Long.MAX_VALUE : Long.parseLong(after));
        JsonArray list = reply.getAsJsonArray("balanceLogVoList");
        if (list.size() > 0) {
            reply.addProperty("createTime", time(list.get(list.size() - 1).getAsJsonObject()));
        }
        return reply;
    }

    /**
     * The rebates of the shop's micro-shop orders (not points ones, not cancelled): 10% of what the order
     * took; rebateState 1 not yet settled, 2 settled (trade done). Where the login names a partner, that
     * partner's: of the orders of the members who came through it or its small partners, at its rate.
     */
    private List<JsonObject> rebates(ServerData.Shop shop) {
        JsonObject partner = boundPartner(shop);
        BigDecimal rate = partner != null ? partner.get("rebateRate").getAsBigDecimal() : new BigDecimal("10");
        List<String> mobiles = new ArrayList<String>();
        if (partner != null) {
            String id = partner.get("companionId").getAsString();
            for (JsonObject c : member.customers) {
                JsonObject by = c.has("companionId") ? find(partners.get(shop.shopId), c.get("companionId").getAsString()) : null;
                if (by != null && (id.equals(text(by, "companionId")) || id.equals(text(by, "parentId")))) {
                    mobiles.add(c.get("mobile").getAsString());
                }
            }
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : weixin.orders) {
            int status = o.get("status").getAsInt();
            if (!o.get("shopId").getAsString().equals(shop.shopId) || o.get("orderKind").getAsInt() == 3 || status == 22
                    || partner != null && !mobiles.contains(o.get("customerMobile").getAsString())) {
                continue;
            }
            BigDecimal total = o.get("recieveAmount").getAsBigDecimal();
            JsonObject r = new JsonObject();
            r.addProperty("orderId", o.get("id").getAsString());
            r.addProperty("orderCode", o.get("code").getAsString());
            r.addProperty("orderKind", o.get("orderKind").getAsInt());
            r.addProperty("orderTotalFee", total);
            r.addProperty("rebateRate", rate);
            r.addProperty("rebateFee", total.multiply(rate).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP));
            r.add("rebateOrderFee", r.get("rebateFee"));
            r.addProperty("outFee", o.get("outFee").getAsBigDecimal());
            r.addProperty("payMode", o.get("payMode").getAsInt());
            r.addProperty("rebateState", status == 21 ? 2 : 1);
            r.addProperty("orderStatus", String.valueOf(status));
            r.addProperty("openTime", o.get("openTime").getAsLong());
            r.addProperty("createTime", (int) (o.get("openTime").getAsLong() / 1000));
            JsonArray instances = JsonParser.parseString(o.get("instanceVoJsonList").getAsString()).getAsJsonArray();
            for (JsonElement i : instances) {
                // a line at a plain price (isRatio 0): what the order took for it
                i.getAsJsonObject().addProperty("isRatio", 0);
                i.getAsJsonObject().addProperty("price", total.divide(i.getAsJsonObject().get("accountNum").getAsBigDecimal(), 2, java.math.RoundingMode.HALF_UP));
            }
            r.add("instances", instances);
            rows.add(r);
        }
        rows.sort((a, b) -> Long.compare(b.get("openTime").getAsLong(), a.get("openTime").getAsLong()));
        return rows;
    }

    /** OrderRebateDetailResult out: the rebates of rebateState rebateDiv (all when 0), page createTime (1 the first). */
    JsonElement rebateOrders(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String state = request.get("rebateDiv");
        int page = request.get("createTime") == null ? 1 : Math.max(1, Integer.parseInt(request.get("createTime")));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        BigDecimal turnover = BigDecimal.ZERO;
        for (JsonObject r : rebates(shop)) {
            if (state == null || "0".equals(state) || state.equals(r.get("rebateState").getAsString())) {
                rows.add(r);
                turnover = turnover.add(r.get("orderTotalFee").getAsBigDecimal());
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = RetailServer.success();
        reply.add("orderRebates", list);
        reply.addProperty("totalTurnover", turnover);
        reply.addProperty("createTime", list.size() == 0 ? page : page + 1);
        return reply;
    }

    /** OrderRebateDetailResult out: the rebate of the order orderId in orderRebateDetailVo. */
    JsonElement rebateOrderDetail(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        for (JsonObject r : rebates(shop)) {
            if (r.get("orderId").getAsString().equals(request.get("orderId"))) {
                JsonObject reply = RetailServer.success();
                reply.add("orderRebateDetailVo", r);
                return reply;
            }
        }
        return RetailServer.fail("订单不存在");
    }

    /** UserBankListResult out: the bank accounts of userId (the signed-in user when absent). */
    JsonElement bankList(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String user = request.get("userId") != null ? request.get("userId") : session.user.userId;
        JsonArray list = new JsonArray();
        userBanks.getOrDefault(user, new ArrayList<JsonObject>()).forEach(list::add);
        JsonObject reply = RetailServer.success();
        reply.add("userBankList", list);
        return reply;
    }

    /** AddAccountResult out: adds the posted userBankVo to its user's accounts (count 1), or edits the one of its userBankId. */
    JsonElement bankSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("userBankVo");
        if (json == null) {
            return RetailServer.fail("账户信息不能为空");
        }
        JsonObject vo = JsonParser.parseString(json).getAsJsonObject();
        String number = text(vo, "accountNumber");
        if (number == null || number.length() < 4 || text(vo, "accountName") == null) {
            return RetailServer.fail("请输入账户信息");
        }
        String user = text(vo, "userId") != null ? text(vo, "userId") : session.user.userId;
        vo.addProperty("userId", user);
        vo.addProperty("lastFourNum", number.substring(number.length() - 4));
        List<JsonObject> banks = userBanks.computeIfAbsent(user, id -> new CopyOnWriteArrayList<JsonObject>());
        String id = text(vo, "userBankId");
        banks.removeIf(b -> id != null && id.equals(text(b, "userBankId")));
        if (id == null) {
            vo.addProperty("userBankId", UUID.randomUUID().toString().replace("-", ""));
        }
        banks.add(vo);
        JsonObject reply = RetailServer.success();
        reply.addProperty("count", 1);
        return reply;
    }

    private static JsonObject places(java.util.function.Predicate<String[]> keep, String nameField, String noField,
                                     int name, int no) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (String[] place : BANK_PLACES) {
            String key = no < 0 ? place[name] : place[no];
            if (keep.test(place) && !seen.contains(key)) {
                seen.add(key);
                JsonObject o = new JsonObject();
                o.addProperty(nameField, place[name]);
                o.addProperty(noField, key);
                list.add(o);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("data", list);
        return reply;
    }

    /** BankVo out: the banks accounts can be opened at, then the entries of the bank codes (named by their code). */
    JsonElement bankNames(RetailServer.Request request) {
        JsonObject reply = places(p -> true, "bankDisplayName", "bankName", 0, -1);
        for (String code : BANK_CODES) {
            JsonObject o = new JsonObject();
            o.addProperty("bankDisplayName", code);
            o.addProperty("bankName", code);
            reply.getAsJsonArray("data").add(o);
        }
        return reply;
    }

    /** LocusProvinceVo out: the provinces where the bank bankName has branches. */
    JsonElement bankProvinces(RetailServer.Request request) {
        return places(p -> p[0].equals(request.get("bankName")), "provinceName", "provinceNo", 2, 1);
    }

    /** CityVo out: the cities of province provinceNo where the bank has branches. */
    JsonElement bankCities(RetailServer.Request request) {
        return places(p -> p[0].equals(request.get("bankName")) && p[1].equals(request.get("provinceNo")),
                "cityName", "cityNo", 4, 3);
    }

    /** SubBankVo out: the bank's branches in city cityNo. */
    JsonElement bankBranches(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (String[] place : BANK_PLACES) {
            if (place[0].equals(request.get("bankName")) && place[3].equals(request.get("cityNo"))) {
                for (String branch : new String[]{"营业部", "西湖支行"}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subBankName", place[0] + place[4] + branch);
                    o.addProperty("subBankNo", place[3] + (branch.length() == 3 ? "01" : "02"));
                    list.add(o);
                }
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("data", list);
        return reply;
    }

    /** A parameter of the request, or of its "data" object (the retail-api requests' body). */
    private static String param(RetailServer.Request request, String name) {
        String value = request.get(name);
        String body = request.get("data");
        if (value == null && body != null && body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            value = text(o, name);
        }
        return value;
    }

    private String payEntity(RetailServer.Request request) {
        String id = param(request, "entity_id");
        return id != null && !id.isEmpty() ? id : shop(request).entityId;
    }

    /** A retail-api reply (MemberBaseResponse: success, code 1 and the data). */
    private static JsonObject weixinReply(JsonElement data) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("success", true);
        reply.addProperty("code", 1);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** A failed retail-api reply: the app shows its message. */
    private static JsonObject apiFail(String message) {
        JsonObject reply = RetailServer.fail(message);
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    /**
     * PaymentAccVo out: the shop entity's receiving account held in the map. Before one was filed, the
     * receiving account is an unfiled one (status and subStatus 0) of the shop's details, which the app
     * offers to fill in; there is no origin account then.
     */
    JsonElement payAccount(RetailServer.Request request, Map<String, JsonObject> held) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject account = held.get(payEntity(request));
        return weixinReply(account == null && held == payAccounts ? unfiled(payEntity(request), shop(request)) : account);
    }

    /** The unfiled receiving account of the shop of that entity (else the session's): its name, phone, contact and address, a personal account by identity card. */
    private JsonObject unfiled(String entity, ServerData.Shop shop) {
        for (ServerData.Shop s : data.shops.values()) {
            shop = s.entityId.equals(entity) ? s : shop;
        }
        JsonObject attr = new JsonObject();
        attr.addProperty("shopName", shop.name);
        attr.addProperty("shopPhone", shop.phone);
        attr.addProperty("linkName", shop.linkman);
        attr.addProperty("linkTel", shop.phone);
        attr.addProperty("address", shop.address);
        attr.addProperty("certificateType", "1");
        attr.addProperty("idType", "1");
        attr.addProperty("accountType", 1);
        JsonObject audit = new JsonObject();
        audit.addProperty("status", 0);
        audit.addProperty("subStatus", 0);
        audit.addProperty("hasOriginAccInfo", 0);
        audit.addProperty("isMyBankAudited", 0);
        audit.add("paymentAccAuditAttrVo", attr);
        return audit;
    }

    /** The receiving account's bind page for the shop entity that the pay config named, opened with a granted ticket (s_tk). */
    String payAccountPage(RetailServer.Request request) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.entityId.equals(request.get("entityId")) && request.get("s_tk") != null && data.tickets.contains(request.get("s_tk"))) {
                JsonObject held = payAccounts.get(shop.entityId);
                JsonObject attr = held == null ? null : held.getAsJsonObject("paymentAccAuditAttrVo");
                String account = attr == null ? "未绑定收款账户" : "收款账户：" + attr.get("bankName").getAsString()
                        + " 尾号" + attr.get("accountNumber").getAsString().substring(attr.get("accountNumber").getAsString().length() - 4);
                return "<html><head><title>收款账户</title></head><body><h1>" + shop.name + "</h1><p>" + account + "</p></body></html>";
            }
        }
        return "<html><head><title>收款账户</title></head><body><p>无效令牌，请重试</p></body></html>";
    }

    /**
     * PaymentAccVo out: files the posted auditVo as the shop entity's receiving account, under review
     * (subStatus 1); newMobileVerCode must be the code last sent to the account's mobile. The account it
     * replaces is kept as the origin one.
     */
    JsonElement payAccountSave(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String body = request.get("data");
        JsonObject sent = body == null ? null : JsonParser.parseString(body).getAsJsonObject();
        JsonObject audit = sent == null || !sent.has("auditVo") ? null : sent.getAsJsonObject("auditVo");
        if (audit == null || !audit.has("paymentAccAuditAttrVo")) {
            return apiFail("账户信息不能为空");
        }
        String mobile = text(audit.getAsJsonObject("paymentAccAuditAttrVo"), "accountMobile");
        String code = text(sent, "newMobileVerCode");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return apiFail("验证码不正确");
        }
        String entity = shop.entityId;
        JsonObject old = payAccounts.get(entity);
        if (old != null) {
            originPayAccounts.put(entity, old);
        }
        JsonObject attr = audit.getAsJsonObject("paymentAccAuditAttrVo");
        attr.addProperty("merchantTypeName", merchantTypeName(text(attr, "merchantType")));
        audit.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        audit.addProperty("status", 1);
        audit.addProperty("subStatus", 1);
        audit.addProperty("hasOriginAccInfo", old != null ? 1 : 0);
        // a change to an account that passed its review
        audit.addProperty("isMyBankAudited", old != null && old.get("status").getAsInt() == 2 ? 1 : 0);
        audit.addProperty("operator", data.session(request).user.userName);
        audit.addProperty("opTime", System.currentTimeMillis());
        payAccounts.put(entity, audit);
        return weixinReply(audit);
    }

    /** The name of the merchant type of that code, or null. */
    private static String merchantTypeName(String code) {
        for (String type : MERCHANT_TYPES) {
            if (type.split(":")[0].equals(code)) {
                return type.split(":")[1];
            }
        }
        return null;
    }

    /** Sends a 6-digit code to the mobile (the data of the request) and keeps it for the save. */
    JsonElement smsCode(RetailServer.Request request) {
        String mobile = request.get("data");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return apiFail("请检查银行手机号输入是否正确！");
        }
        smsCodes.put(mobile, String.format("%06d", Math.abs(mobile.hashCode() + System.nanoTime()) % 1000000));
        return weixinReply(null);
    }

    /** OperationMode out: the business modes a receiving account can be of. */
    JsonElement operationModes(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (String mode : OPERATION_MODES) {
            JsonObject o = new JsonObject();
            o.addProperty("code", Integer.parseInt(mode.split(":")[0]));
            o.addProperty("name", mode.split(":")[1]);
            list.add(o);
        }
        JsonObject reply = weixinReply(null);
        reply.add("modeVoList", list);
        return reply;
    }

    private JsonObject heldAudit(RetailServer.Request request) {
        JsonObject audit = payAccounts.get(payEntity(request));
        return audit != null && audit.get("id").getAsString().equals(param(request, "audit_id")) ? audit : null;
    }

    /** Cancels the change under review of audit_id: the origin account is the receiving account again. */
    JsonElement payAccountCancel(RetailServer.Request request) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject audit = heldAudit(request);
        JsonObject origin = originPayAccounts.remove(payEntity(request));
        if (audit == null || origin == null) {
            return apiFail("没有可取消的变更");
        }
        payAccounts.put(payEntity(request), origin);
        return weixinReply(origin);
    }

    /** WeiXinRemoteBo out: code 1 when amount (fen) is the test remittance sent to the account of audit_id, which then passes. */
    JsonElement payAccountRemittance(RetailServer.Request request) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject audit = heldAudit(request);
        if (audit == null || audit.get("subStatus").getAsInt() != 101) {
            return apiFail("账户不在打款验证中");
        }
        Integer sent = remittances.get(audit.get("id").getAsString());
        JsonObject reply = RetailServer.success();
        if (sent != null && String.valueOf(sent).equals(param(request, "amount"))) {
            audit.addProperty("status", 1);
            audit.addProperty("subStatus", 2);
            reply.addProperty("code", 1);
        } else {
            reply.addProperty("code", 0);
            reply.addProperty("message", "打款金额不正确");
        }
        return reply;
    }

    /** The pictures audit_imgs_str are added to the account of audit_id waiting for them, which goes back under review, submitted now. */
    JsonElement payAccountImages(RetailServer.Request request) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject audit = heldAudit(request);
        String images = param(request, "audit_imgs_str");
        if (audit == null || images == null) {
            return apiFail("请上传图片");
        }
        JsonObject attr = audit.getAsJsonObject("paymentAccAuditAttrVo");
        JsonArray all = attr.has("auditImgVos") ? attr.getAsJsonArray("auditImgVos") : new JsonArray();
        all.addAll(JsonParser.parseString(images).getAsJsonArray());
        attr.add("auditImgVos", all);
        audit.addProperty("subStatus", 1);
        audit.addProperty("opTime", System.currentTimeMillis());
        return weixinReply(audit);
    }

    /** Whether the signed-in operator may change the account of audit_id: the one who filed it may. */
    JsonElement payAccountAccess(RetailServer.Request request) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject audit = payAccounts.get(payEntity(request));
        JsonObject reply = weixinReply(null);
        reply.addProperty("data", audit != null && audit.get("operator").getAsString().equals(param(request, "operator")));
        return reply;
    }

    private Map<String, JsonObject> distributeSets(ServerData.Shop shop) {
        return distributeSets.computeIfAbsent(shop.shopId, id -> {
            Map<String, JsonObject> sets = new java.util.LinkedHashMap<String, JsonObject>();
            for (String[] field : DISTRIBUTE_FIELDS) {
                JsonObject vo = new JsonObject();
                vo.addProperty("configId", shop.shopId + "-" + field[1]);
                vo.addProperty("code", Integer.parseInt(field[1]));
                vo.addProperty("name", field[2]);
                vo.addProperty("value", field[3]);
                sets.put(field[0], vo);
            }
            return sets;
        });
    }

    /** MicroDistributeResult out: the shop's six micro-distribution settings. */
    JsonElement distributeList(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        distributeSets(shop).forEach(reply::add);
        return reply;
    }

    /** Stores the value of each posted setting of microDistributeVoList, matched by its code. */
    JsonElement distributeSave(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("microDistributeVoList");
        if (json == null) {
            return RetailServer.fail("分销设置不能为空");
        }
        Map<String, JsonObject> sets = distributeSets(shop);
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            for (JsonObject vo : sets.values()) {
                if (vo.get("code").getAsString().equals(text(sent, "code")) && text(sent, "value") != null) {
                    vo.addProperty("value", text(sent, "value"));
                }
            }
        }
        return RetailServer.success();
    }

    /**
     * BalanceLogResult out: the money flows of companionAccountId (a shop id; where the login names a
     * partner, that partner's account, whose balance the overview shows) of the action type (all when 0
     * or absent) and of the day createTime (yyyy-MM-dd, any when absent), newest first, page lastTime (1
     * the first); lastTime in the reply is the next page.
     */
    JsonElement moneyFlowList(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = boundPartner(shop);
        return flows(request, partner != null ? companionAccounts.get(partner.get("companionId").getAsString())
                : accounts.get(String.valueOf(request.get("companionAccountId"))), Long.MAX_VALUE);
    }

    private JsonObject flows(RetailServer.Request request, Account account, long before) {
        int type = request.get("type") == null ? 0 : Integer.parseInt(request.get("type"));
        // the balance log's tab: 1 incomes, 2 expenses (withdrawals 5 and refunds 6)
        int logType = request.get("logType") == null ? 0 : Integer.parseInt(request.get("logType"));
        String day = request.get("createTime");
        int page = request.get("lastTime") == null ? 1 : Math.max(1, Integer.parseInt(request.get("lastTime")));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (account != null) {
            for (JsonObject f : account.flows) {
                boolean expense = f.get("action").getAsInt() == 5 || f.get("action").getAsInt() == 6;
                if ((type == 0 || f.get("action").getAsInt() == type) && (logType == 0 || expense == (logType == 2))
                        && (day == null || day.isEmpty() || f.get("opTime").getAsString().startsWith(day)) && time(f) < before) {
                    rows.add(f);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = RetailServer.success();
        reply.add("balanceLogVoList", list);
        reply.addProperty("lastTime", list.size() == 0 ? page : page + 1);
        return reply;
    }

    private static long time(JsonObject flow) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(flow.get("opTime").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The partners of the session's shop, or null when the session is over. */
    private List<JsonObject> partners(RetailServer.Request request) {
        ServerData.Shop shop = shop(request);
        return shop == null ? null : partners.computeIfAbsent(shop.shopId, id -> new CopyOnWriteArrayList<JsonObject>());
    }

    private static JsonObject find(List<JsonObject> list, String companionId) {
        for (JsonObject o : list) {
            if (o.get("companionId").getAsString().equals(companionId)) {
                return o;
            }
        }
        return null;
    }

    /**
     * CompanionResult / SearchPartnerResult out: the partners whose name or mobile holds searchCode,
     * of companionType and of companionStatus (each filter only when sent), joined before the cursor
     * createTime; with the counts of big and small partners.
     */
    JsonElement partnerList(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String code = request.get("searchCode");
        String type = request.get("companionType");
        String status = request.get("companionStatus");
        long before = request.get("createTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int big = 0;
        int small = 0;
        for (JsonObject o : all) {
            if (o.get("companionType").getAsInt() == 1) {
                big++;
            } else {
                small++;
            }
            if ((code == null || code.isEmpty() || o.get("name").getAsString().contains(code) || o.get("mobile").getAsString().contains(code))
                    && (type == null || type.equals(o.get("companionType").getAsString()))
                    && (status == null || status.equals(o.get("status").getAsString()))
                    && o.get("createTime").getAsLong() < before) {
                rows.add(o);
            }
        }
        JsonObject reply = page(rows, "companionList");
        reply.addProperty("bigCompanionCount", String.valueOf(big));
        reply.addProperty("smallCompanionCount", String.valueOf(small));
        return reply;
    }

    /** A success reply with the first page of the rows, newest first, as Companion rows in the field, and the cursor createTime. */
    private static JsonObject page(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", o.get("companionId").getAsInt());
            row.addProperty("companionType", o.get("companionType").getAsInt());
            row.addProperty("activeStatus", o.get("status").getAsInt());
            row.addProperty("name", o.get("name").getAsString());
            row.addProperty("mobile", o.get("mobile").getAsString());
            row.addProperty("registerDate", o.get("joinDate").getAsString());
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add(field, list);
        if (rows.size() > 0) {
            reply.addProperty("createTime", rows.get(Math.min(PAGE_SIZE, rows.size()) - 1).get("createTime").getAsLong());
        }
        return reply;
    }

    /**
     * SubCompanionListResult out: the small partners of companionId; with searchType 1 those whose
     * name or mobile holds searchCode (all without one), else those of subCompanionType and
     * subCompanionStatus (any when absent); joined before the cursor createTime.
     */
    JsonElement subPartnerList(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String parent = String.valueOf(request.get("companionId"));
        boolean byCode = "1".equals(request.get("searchType"));
        String code = byCode ? request.get("searchCode") : null;
        String type = byCode ? null : request.get("subCompanionType");
        String status = byCode ? null : request.get("subCompanionStatus");
        long before = request.get("createTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            if (o.has("parentId") && o.get("parentId").getAsString().equals(parent)
                    && (code == null || o.get("name").getAsString().contains(code) || o.get("mobile").getAsString().contains(code))
                    && (type == null || type.equals(o.get("companionType").getAsString()))
                    && (status == null || status.equals(o.get("status").getAsString()))
                    && o.get("createTime").getAsLong() < before) {
                rows.add(o);
            }
        }
        return page(rows, "subCompanionList");
    }

    /** BigPartnerDetailResult / SmallPartnerDetailResult out: the partner of companionId, with its big partner's name. */
    JsonElement partnerDetail(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = find(all, String.valueOf(request.get("companionId")));
        if (partner == null) {
            return RetailServer.fail("伙伴不存在");
        }
        JsonObject vo = partner.deepCopy();
        vo.addProperty("tempBalance", rebated(shop(request), partner, 1));
        JsonObject parent = vo.has("parentId") ? find(all, vo.get("parentId").getAsString()) : null;
        if (parent != null) {
            vo.addProperty("parentName", parent.get("name").getAsString());
        }
        JsonObject reply = RetailServer.success();
        reply.add(request.path.endsWith("bigcompaniondetail") ? "bigCompanionVo" : "smallCompanionVo", vo);
        return reply;
    }

    private static final String[] PARTNER_FIELDS = {"mobile", "name", "sex", "identityType", "identityNO", "email",
            "rebatePattern", "rebateType", "rebateRate", "hasBidingShop", "bindingShopId", "roleId",
            "hasDistributionShop", "distributionShopName", "parentId"};

    /**
     * Stores the posted partner (vo): a new one when it has no companionId (mobile not yet taken),
     * else the partner of that id at the same lastVer, whose lastVer then goes up.
     */
    private JsonObject save(List<JsonObject> all, JsonObject vo, String idField, int type) {
        String id = vo.has(idField) && !vo.get(idField).isJsonNull() && vo.get(idField).getAsInt() > 0
                ? vo.get(idField).getAsString() : null;
        JsonObject partner = id == null ? null : find(all, id);
        if (id != null && partner == null) {
            return RetailServer.fail("伙伴不存在");
        }
        String mobile = vo.has("mobile") && !vo.get("mobile").isJsonNull() ? vo.get("mobile").getAsString() : "";
        for (JsonObject o : all) {
            if (o != partner && o.get("mobile").getAsString().equals(mobile)) {
                return RetailServer.fail("该手机号码已是伙伴");
            }
        }
        if (partner == null) {
            partner = partner(type, "", mobile, "", System.currentTimeMillis());
            all.add(partner);
        } else if (vo.has("lastVer") && !vo.get("lastVer").isJsonNull()
                && vo.get("lastVer").getAsInt() != partner.get("lastVer").getAsInt()) {
            return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
        } else {
            partner.addProperty("lastVer", partner.get("lastVer").getAsInt() + 1);
        }
        partner.addProperty("companionType", type);
        if (type == 1) {
            partner.remove("parentId");
        }
        for (String field : PARTNER_FIELDS) {
            if (vo.has(field) && !vo.get(field).isJsonNull()) {
                partner.add(field, vo.get(field));
            }
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("companionId", partner.get("companionId").getAsInt());
        reply.addProperty("lastVer", partner.get("lastVer").getAsInt());
        reply.addProperty("userId", partner.get("userId").getAsString());
        reply.addProperty("customerId", partner.get("customerId").getAsString());
        reply.addProperty("userLastVer", partner.get("userLastVer").getAsLong());
        reply.addProperty("customerLastVer", partner.get("customerLastVer").getAsLong());
        return reply;
    }

    /** SaveBigPartnerResult out: saves bigCompanionVo; with smallCompanionId that small partner becomes a big one. */
    JsonElement saveBigPartner(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("bigCompanionVo");
        if (json == null) {
            return RetailServer.fail("伙伴信息不能为空");
        }
        JsonObject vo = JsonParser.parseString(json).getAsJsonObject();
        boolean upgrade = vo.has("smallCompanionId") && !vo.get("smallCompanionId").isJsonNull();
        return save(all, vo, upgrade ? "smallCompanionId" : "companionId", 1);
    }

    /** SaveSmallPartnerResult out: saves smallCompanionVo. */
    JsonElement saveSmallPartner(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("smallCompanionVo");
        if (json == null) {
            return RetailServer.fail("伙伴信息不能为空");
        }
        return save(all, JsonParser.parseString(json).getAsJsonObject(), "companionId", 3);
    }

    /** The partner of companionId when lastVer is its version; else null. */
    private JsonObject current(List<JsonObject> all, RetailServer.Request request) {
        JsonObject partner = find(all, String.valueOf(request.get("companionId")));
        String lastVer = request.get("lastVer");
        return partner == null || (lastVer != null && !lastVer.equals(partner.get("lastVer").getAsString())) ? null : partner;
    }

    /** ActivePartnerResult out: sets the status (1 active, 2 frozen) of the partner. */
    JsonElement activePartner(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = current(all, request);
        if (partner == null || request.get("activeStatus") == null) {
            return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
        }
        partner.addProperty("status", Integer.parseInt(request.get("activeStatus")));
        partner.addProperty("lastVer", partner.get("lastVer").getAsInt() + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("lastVer", partner.get("lastVer").getAsInt());
        return reply;
    }

    /** Deletes the big partner; its small partners lose their big partner. */
    JsonElement removePartner(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = current(all, request);
        if (partner == null) {
            return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
        }
        all.remove(partner);
        for (JsonObject o : all) {
            if (o.has("parentId") && o.get("parentId").getAsInt() == partner.get("companionId").getAsInt()) {
                o.remove("parentId");
            }
        }
        return RetailServer.success();
    }

    /** Unbinds the small partner from its big partner. */
    JsonElement unbindPartner(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = current(all, request);
        if (partner == null) {
            return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
        }
        partner.remove("parentId");
        partner.addProperty("lastVer", partner.get("lastVer").getAsInt() + 1);
        return RetailServer.success();
    }

    /**
     * SearchPartnerResult out: the small partners under the big partner parentId (those under none
     * when it is 0) whose name or mobile holds searchCode, joined before the cursor createTime.
     */
    JsonElement successorList(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String parent = request.get("parentId") == null ? "0" : request.get("parentId");
        return page(smallPartners(all, request, "0".equals(parent) ? null : parent), "companionList");
    }

    /** SearchPartnerResult out: the small partners under no big partner, by searchCode and before createTime. */
    JsonElement orphanList(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        return page(smallPartners(all, request, null), "companionList");
    }

    /** The small partners under the big partner parent (under none when null) that match searchCode and the cursor createTime. */
    private static List<JsonObject> smallPartners(List<JsonObject> all, RetailServer.Request request, String parent) {
        String code = request.get("searchCode");
        long before = request.get("createTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            if (o.get("companionType").getAsInt() == 3
                    && (parent == null ? !o.has("parentId") : o.has("parentId") && o.get("parentId").getAsString().equals(parent))
                    && (code == null || o.get("name").getAsString().contains(code) || o.get("mobile").getAsString().contains(code))
                    && o.get("createTime").getAsLong() < before) {
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * Puts the small partners of subCompanionVoList (companionId, rebateRate) under the big partner
     * companionId, each with the maximum commission sent when above zero.
     */
    JsonElement addSubPartners(RetailServer.Request request) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject big = find(all, String.valueOf(request.get("companionId")));
        if (big == null || big.get("companionType").getAsInt() != 1) {
            return RetailServer.fail("伙伴不存在");
        }
        String list = request.get("subCompanionVoList");
        if (list == null) {
            return RetailServer.fail("请选择伙伴");
        }
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject small = find(all, e.getAsJsonObject().get("companionId").getAsString());
            if (small == null || small.get("companionType").getAsInt() != 3 || small.has("parentId")) {
                return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
            }
            chosen.add(small);
        }
        int i = 0;
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject small = chosen.get(i++);
            small.addProperty("parentId", big.get("companionId").getAsInt());
            JsonElement rate = e.getAsJsonObject().get("rebateRate");
            if (rate != null && !rate.isJsonNull() && rate.getAsBigDecimal().signum() > 0) {
                small.add("rebateRate", rate);
            }
            small.addProperty("lastVer", small.get("lastVer").getAsInt() + 1);
        }
        return RetailServer.success();
    }

    /**
     * Degrades the partner companionId (at lastVer), whose successor must be another of the shop's
     * partners (successorId), to a member of the shop: it leaves the partners and becomes a customer
     * unless its mobile already is one; the members it brought pass to the successor.
     */
    JsonElement degradePartner(RetailServer.Request request, MemberService member) {
        List<JsonObject> all = partners(request);
        if (all == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject partner = current(all, request);
        if (partner == null) {
            return RetailServer.fail("伙伴信息已被修改，请刷新后再试");
        }
        JsonObject successor = find(all, String.valueOf(request.get("successorId")));
        if (successor == null || successor == partner) {
            return RetailServer.fail("继任者不能为空，请输入！");
        }
        all.remove(partner);
        String entityId = shop(request).entityId;
        for (JsonObject c : member.customers) {
            if (entityId.equals(c.get("entityId").getAsString()) && c.has("companionId")
                    && c.get("companionId").getAsInt() == partner.get("companionId").getAsInt()) {
                c.addProperty("companionId", successor.get("companionId").getAsInt());
            }
        }
        for (JsonObject c : member.customers) {
            if (entityId.equals(c.get("entityId").getAsString()) && partner.get("mobile").getAsString().equals(c.get("mobile").getAsString())) {
                return RetailServer.success();
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("id", partner.get("customerId").getAsString());
        customer.addProperty("name", partner.get("name").getAsString());
        customer.add("sex", partner.get("sex"));
        customer.add("mobile", partner.get("mobile"));
        customer.addProperty("entityId", entityId);
        customer.addProperty("createTime", System.currentTimeMillis());
        member.customers.add(customer);
        return RetailServer.success();
    }

    /**
     * CompanionCustomerResult out: the shop's members that the partner companionId brought whose
     * name or mobile holds searchCode, joined before the cursor createTime, newest first.
     */
    JsonElement subCustomerList(RetailServer.Request request, MemberService member) {
        ServerData.Shop shop = shop(request);
        if (shop == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String companionId = String.valueOf(request.get("companionId"));
        String code = request.get("searchCode");
        long before = request.get("createTime") == null ? Long.MAX_VALUE : Long.parseLong(request.get("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : member.customers) {
            if (shop.entityId.equals(c.get("entityId").getAsString()) && c.has("companionId")
                    && c.get("companionId").getAsString().equals(companionId)
                    && (code == null || c.get("name").getAsString().contains(code) || c.get("mobile").getAsString().contains(code))
                    && c.get("createTime").getAsLong() < before) {
                rows.add(c);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            JsonObject row = new JsonObject();
            row.add("name", c.get("name"));
            row.add("mobile", c.get("mobile"));
            list.add(row);
        }
        JsonObject reply = RetailServer.success();
        reply.add("companionCustomerVoList", list);
        if (rows.size() > 0) {
            reply.addProperty("createTime", rows.get(list.size() - 1).get("createTime").getAsLong());
        }
        return reply;
    }

    /** PicResult out: the identity pictures held under the key. */
    JsonElement certifyImageList(RetailServer.Request request, String key) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        JsonObject reply = RetailServer.success();
        reply.add("certifyImageVoList", certifyImages.containsKey(key) ? certifyImages.get(key) : new JsonArray());
        return reply;
    }

    /** Keeps the posted certifyImageVoList under the key. */
    JsonElement saveCertifyImages(RetailServer.Request request, String key) {
        if (shop(request) == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String list = request.get("certifyImageVoList");
        if (list == null) {
            return RetailServer.fail("请上传证件图片");
        }
        certifyImages.put(key, JsonParser.parseString(list).getAsJsonArray());
        return RetailServer.success();
    }
}
