// Goods requests of the backend stand-in (server.RetailServer): goods, styles and their colour and size goods, categories, brands, units, goods exports (kept in ReportService.exports), reviews, staff targets, role commission.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsService {
    static final int PAGE_SIZE = 20;
    /** The group that each attribute holds for values of no group; the screens expect it last. */
    static final String UNGROUPED = "未分类";

    public static class Category {
        public String id;
        public String parentId;
        public String name;
        public int sort;

        Category(String id, String parentId, String name, int sort) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.sort = sort;
        }
    }

    /**
     * The shop's catalogue of goods, by goodsId: goods rows in the form of GoodsVo, and the goods of the
     * apparel styles (one per colour and size, with styleId, styleCode, spell, goodsColor, colorNumber,
     * goodsSize, hangTagPrice), all with their costPrice (a shop whose confirmed cost bill set its own has it in StockService.costs). Stock, logistics and cost prices read and change them.
     */
    public final Map<String, JsonObject> goods = new LinkedHashMap<String, JsonObject>();
    public final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    public final Map<String, String> brands = new LinkedHashMap<String, String>();
    public final Map<String, String> units = new LinkedHashMap<String, String>();
    /** Shop reviews: month (yyyyMM), scores for attitude, shopping and service (1-5), level 1 good 2 medium 3 bad. */
    public final List<int[]> comments = new ArrayList<int[]>();
    /** The micro-shop's reviews, in the same form. */
    public final List<int[]> microComments = new ArrayList<int[]>();
    /** Goods reviews (GoodsCommentVo fields with goodsId, microShop, time in ms, commentLevel 1 good 2 medium 3 bad). */
    public final List<JsonObject> goodsComments = new ArrayList<JsonObject>();
    /** Role commission settings in the form of RoleCommissionVo, by id; their goods rows by the same id. */
    public final Map<String, JsonObject> roleCommissions = new LinkedHashMap<String, JsonObject>();
    public final Map<String, JsonArray> roleCommissionGoods = new LinkedHashMap<String, JsonArray>();
    /** Apparel styles in the form of StyleVo, by styleId, oldest first. */
    public final Map<String, JsonObject> styles = new LinkedHashMap<String, JsonObject>();
    /**
     * Staff sales targets: rows of a day's target over a span (userId and shopId of the employee, and PerformanceDetailVo's
     * performanceId, startDate and endDate in seconds, saleTargetDay, lastVer).
     */
    public final List<JsonObject> targets = new ArrayList<JsonObject>();
    /** The home page metrics that each role sees (HomeShowVo: roleId, roleName, roleType, showTypeVoList), by roleId. */
    public final Map<String, JsonObject> homeShows = new LinkedHashMap<String, JsonObject>();
    /** Staff target exports asked for: the parameters sent (shopId, startDate, endDate, keyword, email). */
    public final List<JsonObject> targetExports = new ArrayList<JsonObject>();
    /** Spec attributes (AttributeVo fields: attributeId, code, name), by attributeId. */
    public final Map<String, JsonObject> attributes = new LinkedHashMap<String, JsonObject>();
    /** Groups of the attributes' values (AttributeGroupVo fields with their attributeValVoList). */
    public final List<JsonObject> attrGroups = new ArrayList<JsonObject>();
    /** Base attribute values (AttributeValVoBean fields) by baseAttributeType: 1 series, 2 season, 3 material, 5 main and 6 side type. */
    public final Map<String, List<JsonObject>> baseValues = new LinkedHashMap<String, List<JsonObject>>();
    /** The inner-code rule: its parts in order (SkuListBean fields). */
    public final List<JsonObject> skuRule = new ArrayList<JsonObject>();
    private int nextId = 100;

    /** The shop that holds the reviews (the first shop); another session's shop has none. */
    private final ServerData.Shop reviewShop;
    private final ServerData data;
    private RetailServer server;

    public GoodsService(ServerData data) {
        this.data = data;
        reviewShop = data.shops.values().iterator().next();
        categories.put("C01", new Category("C01", "0", "服装", 1));
        categories.put("C0101", new Category("C0101", "C01", "上衣", 1));
        categories.put("C0102", new Category("C0102", "C01", "裤子", 2));
        categories.put("C02", new Category("C02", "0", "饰品", 2));
        categories.put("C0201", new Category("C0201", "C02", "帽子", 1));
        categories.put("C03", new Category("C03", "0", "鞋包", 3));
        brands.put("B01", "自有品牌");
        brands.put("B02", "江南布衣");
        units.put("U01", "件");
        units.put("U02", "条");
        units.put("U03", "顶");
        int month = month(0);
        int last = month(-1);
        comments.add(new int[] {month, 5, 5, 4, 1});
        comments.add(new int[] {month, 4, 5, 5, 1});
        comments.add(new int[] {month, 3, 3, 2, 2});
        comments.add(new int[] {last, 5, 4, 4, 1});
        comments.add(new int[] {last, 2, 3, 1, 3});
        comments.add(new int[] {month(-2), 4, 4, 4, 2});
        microComments.add(new int[] {month, 5, 4, 5, 1});
        microComments.add(new int[] {last, 3, 3, 3, 2});
        addRoleCommission("RC01", "R0001", "店长", 1, "5");
        addRoleCommission("RC02", "R0002", "导购", 1, "3");
        addRoleCommission("RC03", "R0003", "区域经理", 2, "1");
        long day = 24 * 3600000L;
        addStyle("S001", "DY2024001", "羊毛大衣", "C0101", "B02", "U01", "899.00", "699.00", "350.00", System.currentTimeMillis() - 30 * day);
        addStyle("S002", "CS2024002", "纯棉衬衫", "C0101", "B01", "U01", "199.00", "159.00", "60.00", System.currentTimeMillis() - 20 * day);
        addStyle("S003", "B2002", "休闲长裤", "C0102", "B01", "U02", "220.00", "199.00", "110.00", System.currentTimeMillis() - 10 * day);
        addStyle("S004", "A1001", "修身衬衫", "C0101", "B01", "U01", "170.00", "159.00", "85.00", System.currentTimeMillis() - 8 * day);
        addStyle("S005", "FY2001", "春季风衣", "C0101", "B02", "U01", "299.00", "299.00", "120.00", System.currentTimeMillis() - 6 * day);
        addStyle("S006", "WY2002", "圆领卫衣", "C0101", "B01", "U01", "159.00", "159.00", "60.00", System.currentTimeMillis() - 4 * day);
        addStyleGoods("SG001", "S004", "A100101", "6902000100011", "XSCS", "白色", "01", "M");
        addStyleGoods("SG002", "S004", "A100102", "6902000100028", "XSCS", "白色", "01", "L");
        addStyleGoods("SG003", "S003", "B200201", "6902000200017", "XXCK", "卡其", "01", "30");
        addStyleGoods("SG004", "S002", "CS202400201", "6902000300016", "CCCS", "白色", "01", "M");
        addStyleGoods("SG005", "S002", "CS202400202", "6902000300023", "CCCS", "白色", "01", "L");
        addStyleGoods("SG006", "S002", "CS202400203", "6902000300030", "CCCS", "蓝色", "02", "M");
        String[][] colours = {{"S005", "米白", "01"}, {"S005", "藏青", "02"}, {"S006", "灰色", "01"}, {"S006", "黑色", "02"},
                {"S006", "酒红", "03"}, {"S006", "墨绿", "04"}};
        int bar = 1;
        for (String[] c : colours) {
            String code = str(styles.get(c[0]), "styleCode");
            for (String size : "S005".equals(c[0]) ? new String[] {"M", "L", "XL"} : new String[] {"M", "L"}) {
                addStyleGoods(code + "-" + c[2] + "-" + size, c[0], code + c[2] + size, String.format("69020004%05d", bar++),
                        "S005".equals(c[0]) ? "CJFY" : "YLWY", c[1], c[2], size);
            }
        }
        long thisMonth = monthStart(0);
        long lastMonth = monthStart(-1);
        targets.add(target(data.staff.get("0001"), thisMonth, "1500"));
        targets.add(target(data.staff.get("0002"), thisMonth, "1000"));
        targets.add(target(data.staff.get("0003"), thisMonth, "750"));
        targets.add(target(data.staff.get("0002"), lastMonth, "900"));
        targets.add(target(data.staff.get("0101"), thisMonth, "600"));
        attribute("A02", "COLOR", "颜色");
        attribute("A03", "SIZE", "尺码");
        attrGroup("AG01", "A02", "暖色系", 1, "红色", "橙色", "黄色");
        attrGroup("AG02", "A02", "冷色系", 2, "蓝色", "绿色");
        attrGroup("AG03", "A03", "上装尺码", 1, "S", "M", "L", "XL");
        attrGroup("AG00A02", "A02", UNGROUPED, 0);
        attrGroup("AG00A03", "A03", UNGROUPED, 0);
        baseValue("1", "基础款");
        baseValue("2", "春季");
        baseValue("2", "夏季");
        baseValue("2", "秋季");
        baseValue("2", "冬季");
        season("S002", "春季");
        season("S003", "春季");
        season("S004", "春季");
        season("S005", "春季");
        season("S006", "秋季");
        for (String id : new String[] {"S004", "S005", "S006"}) {
            styles.get(id).addProperty("year", "2025");
        }
        styles.get("S003").addProperty("year", "2023");
        // women's styles
        for (String id : new String[] {"S003", "S004", "S005"}) {
            styles.get(id).addProperty("applySex", 2);
        }
        // 春季风衣's 主型 and 辅型, as the style editor saves them
        styles.get("S005").add("prototypeValId", baseValue("5", "H型").get("attributeValId"));
        styles.get("S005").addProperty("prototype", "H型");
        styles.get("S005").add("auxiliaryValId", baseValue("6", "宽松").get("attributeValId"));
        styles.get("S005").addProperty("auxiliary", "宽松");
        skuRule.add(skuPart("A01", "款号", 1, 1));
        skuRule.add(skuPart("A02", "颜色", 2, 2));
        skuRule.add(skuPart("A03", "尺码", 2, 3));
        addGoods("G001", "纯棉白色T恤", "6901234500011", "C0101", "B01", "U01", "59.00", "30.00", 25, System.currentTimeMillis() - 37 * day);
        addGoods("G002", "纯棉黑色T恤", "6901234500028", "C0101", "B01", "U01", "59.00", "30.00", 18, System.currentTimeMillis() - 38 * day);
        addGoods("G003", "直筒牛仔裤", "6901234500035", "C0102", "B02", "U02", "159.00", "80.00", 12, System.currentTimeMillis() - 39 * day);
        addGoods("G004", "棒球帽", "6901234500042", "C0201", "B01", "U03", "39.00", "15.00", 40, System.currentTimeMillis() - 40 * day);
        goodsComment("SG004", false, 1, "面料舒服，做工不错", "赵六", "13900000011", 2 * day);
        goodsComment("SG004", false, 2, "尺码偏大", "钱七", "13900000012", day);
        goodsComment("SG006", false, 3, "颜色和图片不一样", "孙八", "13900000013", 3 * day);
        goodsComment("FY2001-01-M", true, 1, "很合身", "周九", "13900000014", day);
    }

    private void addGoods(String id, String name, String barCode, String categoryId, String brandId, String unitId,
                          String price, String purchasePrice, int store, long createTime) {
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", id);
        g.addProperty("goodsName", name);
        g.addProperty("barCode", barCode);
        g.addProperty("innerCode", barCode);
        g.addProperty("categoryId", categoryId);
        g.addProperty("categoryName", categories.get(categoryId).name);
        g.addProperty("brandId", brandId);
        g.addProperty("brandName", brands.get(brandId));
        g.addProperty("unitId", unitId);
        g.addProperty("unitName", units.get(unitId));
        g.addProperty("petailPrice", price);
        g.addProperty("purchasePrice", purchasePrice);
        g.addProperty("costPrice", new java.math.BigDecimal(purchasePrice));
        g.addProperty("nowStore", store);
        g.addProperty("upDownStatus", 1);
        g.addProperty("type", 1);
        g.addProperty("lastVer", 1);
        g.addProperty("createTime", createTime);
        goods.put(id, g);
    }

    private void addStyle(String id, String code, String name, String categoryId, String brandId, String unitId,
                          String hangTagPrice, String retailPrice, String purchasePrice, long createTime) {
        JsonObject o = new JsonObject();
        o.addProperty("styleId", id);
        o.addProperty("styleCode", code);
        o.addProperty("styleName", name);
        o.addProperty("categoryId", categoryId);
        o.addProperty("categoryName", categories.get(categoryId).name);
        o.addProperty("brandId", brandId);
        o.addProperty("brandName", brands.get(brandId));
        o.addProperty("unitId", unitId);
        o.addProperty("unitName", units.get(unitId));
        o.addProperty("hangTagPrice", hangTagPrice);
        o.addProperty("retailPrice", retailPrice);
        o.addProperty("memberPrice", retailPrice);
        o.addProperty("wholesalePrice", retailPrice);
        o.addProperty("purchasePrice", purchasePrice);
        o.addProperty("applySex", 1);
        o.addProperty("year", "2024");
        o.addProperty("upDownStatus", 1);
        o.addProperty("lastVer", 1);
        o.addProperty("createTime", createTime);
        styles.put(id, o);
    }

    private void goodsComment(String goodsId, boolean microShop, int level, String text, String customer, String tel, long ago) {
        JsonObject g = goods.get(goodsId);
        JsonObject c = new JsonObject();
        c.addProperty("goodsCommentid", goodsComments.size() + 1);
        c.addProperty("goodsId", goodsId);
        c.addProperty("microShop", microShop);
        c.addProperty("commentLevel", String.valueOf(level));
        c.addProperty("comment", text);
        c.addProperty("customerName", customer);
        c.addProperty("customerTel", tel);
        c.addProperty("skuInfo", str(g, "goodsColor") + " " + str(g, "goodsSize"));
        long time = System.currentTimeMillis() - ago;
        c.addProperty("time", time);
        c.addProperty("commentTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time)));
        goodsComments.add(c);
    }

    private void addStyleGoods(String id, String styleId, String innerCode, String barCode, String spell, String colour,
                               String colourNumber, String size) {
        JsonObject style = styles.get(styleId);
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", id);
        g.add("goodsName", style.get("styleName"));
        g.addProperty("styleId", styleId);
        g.add("styleCode", style.get("styleCode"));
        g.addProperty("innerCode", innerCode);
        g.addProperty("barCode", barCode);
        g.addProperty("spell", spell);
        g.addProperty("goodsColor", colour);
        g.addProperty("colorNumber", colourNumber);
        g.addProperty("goodsSize", size);
        g.add("categoryId", style.get("categoryId"));
        g.add("categoryName", style.get("categoryName"));
        g.addProperty("hangTagPrice", style.get("hangTagPrice").getAsBigDecimal());
        g.addProperty("petailPrice", str(style, "retailPrice"));
        g.addProperty("memberPrice", str(style, "memberPrice"));
        g.addProperty("wholesalePrice", str(style, "wholesalePrice"));
        g.addProperty("purchasePrice", str(style, "purchasePrice"));
        g.addProperty("costPrice", style.get("purchasePrice").getAsBigDecimal());
        g.addProperty("upDownStatus", 1);
        g.addProperty("type", 1);
        g.addProperty("lastVer", 1);
        goods.put(id, g);
    }

    /** The held style of the code, or null. */
    public synchronized JsonObject styleOfCode(String code) {
        for (JsonObject o : styles.values()) {
            if (str(o, "styleCode").equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** The goods of the style (by styleId), in the catalogue's order. */
    public synchronized List<JsonObject> goodsOfStyle(String styleId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : goods.values()) {
            if (styleId != null && styleId.equals(str(g, "styleId"))) {
                out.add(g);
            }
        }
        return out;
    }

    private static long monthStart(int add) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DATE, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.add(java.util.Calendar.MONTH, add);
        return c.getTimeInMillis() / 1000;
    }

    /** A day's target over the month's first 20 days. */
    private JsonObject target(JsonObject staff, long month, String dayAmount) {
        JsonObject o = new JsonObject();
        o.add("userId", staff.get("userId"));
        o.add("shopId", staff.get("shopId"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(month * 1000);
        c.add(java.util.Calendar.DATE, 20);
        o.addProperty("performanceId", nextId++);
        o.addProperty("startDate", month);
        o.addProperty("endDate", c.getTimeInMillis() / 1000 - 1);
        o.addProperty("saleTargetDay", new java.math.BigDecimal(dayAmount));
        o.addProperty("lastVer", 1);
        return o;
    }

    /** The days of the row's span within from..to (seconds, a day's last second ending a span). */
    private static long targetDays(JsonObject t, long from, long to) {
        long start = Math.max(t.get("startDate").getAsLong(), from);
        long end = Math.min(t.get("endDate").getAsLong(), to);
        return end < start ? 0 : Math.round((end - start + 1) / 86400.0);
    }

    private void attribute(String id, String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("attributeId", id);
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("attributeType", "1");
        o.addProperty("lastVer", 1);
        attributes.put(id, o);
    }

    private void attrGroup(String id, String attributeId, String name, int sort, String... values) {
        JsonObject g = new JsonObject();
        g.addProperty("attributeGroupId", id);
        g.addProperty("attributeGroupName", name);
        g.addProperty("attributeNameId", attributeId);
        g.addProperty("attributeType", 1);
        g.addProperty("sortCode", sort);
        g.addProperty("lastVer", 1);
        JsonArray vals = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("attributeValId", id + "V" + (i + 1));
            v.addProperty("attributeNameId", attributeId);
            v.addProperty("attributeValGroup", id);
            v.addProperty("attributeVal", values[i]);
            v.addProperty("attributeCode", String.format("%02d", i + 1));
            v.addProperty("attributeType", 1);
            v.addProperty("sortCode", i + 1);
            v.addProperty("lastVer", 1);
            vals.add(v);
        }
        g.add("attributeValVoList", vals);
        attrGroups.add(g);
    }

    /** Gives the style the season of that name (a base value of type 2). */
    private void season(String styleId, String name) {
        for (JsonObject v : baseValues.get("2")) {
            if (name.equals(str(v, "attributeVal"))) {
                styles.get(styleId).add("seasonValId", v.get("attributeValId"));
                styles.get(styleId).addProperty("season", name);
            }
        }
    }

    private JsonObject baseValue(String type, String name) {
        List<JsonObject> held = baseValues.get(type);
        if (held == null) {
            held = new ArrayList<JsonObject>();
            baseValues.put(type, held);
        }
        JsonObject v = new JsonObject();
        v.addProperty("attributeValId", "BV" + (nextId++));
        v.addProperty("attributeVal", name);
        v.addProperty("attributeType", 2);
        v.addProperty("sortCode", held.size() + 1);
        v.addProperty("lastVer", 1);
        held.add(v);
        return v;
    }

    private static JsonObject skuPart(String id, String name, int type, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("attributeNameId", id);
        o.addProperty("attributeName", name);
        o.addProperty("attributeType", type);
        o.addProperty("sortCode", sort);
        o.addProperty("lastVer", 1);
        return o;
    }

    public void register(RetailServer server) {
        this.server = server;
        String base = RetailServer.BASE;
        server.route(base + "stylecount", this::styleCount);
        server.route(base + "stylelist", this::styleList);
        server.route(base + "style/stylegoodslist", this::styleGoodsList);
        server.route(base + "style/styledetail", this::styleDetail);
        server.route(base + "style/checkstylecode", this::styleCodeCheck);
        server.route(base + "style/save", this::styleSave);
        server.route(base + "style/delete", this::styleDelete);
        server.route(base + "style/detele", this::styleDelete);
        server.route(base + "style/stylegoodsdetail", this::styleGoodsDetail);
        server.route(base + "style/unifysingleprice", this::unifySinglePrice);
        server.route(base + "style/unifycolorprice", this::unifyColorPrice);
        server.route(base + "style/updatestylegoods", this::updateStyleGoods);
        server.route(base + "style/deletestylegoods", this::deleteStyleGoods);
        server.route(base + "style/updatebyaddgoods", this::updateByAddGoods);
        server.route(base + "set/upAndDownStatus", this::styleUpDown);
        server.route(base + "set/sales", this::styleSales);
        server.route(base + "relate/microPrice", this::relateMicroPrice);
        server.route(base + "set/microPriceRelate", this::microPriceRelate);
        server.route(base + "micro/shopStatuts", this::microShopStatus);
        server.route(base + "goods/codeSearch", this::codeSearch);
        server.route(base + "performancetarget/list", this::targetList);
        server.route(base + "performancetarget/detail", this::targetDetail);
        server.route(base + "performancetarget/save", this::targetSave);
        server.route(base + "exportexcel", this::targetExport);
        server.route(base + "homepage/init", this::homeInit);
        server.route(base + "homepage/list", this::homeList);
        server.route(base + "homepage/detail", this::homeDetail);
        server.route(base + "homepage/save", this::homeSave);
        server.route(base + "attribute/list", this::attributeList);
        server.route(base + "group/lib", this::groupLib);
        server.route(base + "atttribute/groupList", this::groupLib);
        server.route(base + "attribute/groupSaveString", this::groupSave);
        server.route(base + "attribute/groupDelete", this::groupDelete);
        server.route(base + "attribute/groupSort", this::groupSort);
        server.route(base + "attribute/valSave", this::valSave);
        server.route(base + "attribute/valDelete", this::valDelete);
        server.route(base + "attribute/valModifycategory", this::valMove);
        server.route(base + "attribute/valSort", this::valSort);
        server.route(base + "attribute/valList", this::baseValList);
        server.route(base + "baseval/lis", this::baseValList);
        server.route(base + "skurule/detail", this::skuRuleDetail);
        server.route(base + "skurule/save", this::skuRuleSave);
        server.route(base + "goods/count", this::goodsCount);
        server.route(base + "goods/list", this::goodsList);
        server.route(base + "goods/detail", this::goodsDetail);
        server.route(base + "goods/check", this::goodsCheck);
        server.route(base + "goods/save", this::goodsSave);
        server.route(base + "delete", this::goodsDelete);
        server.route(base + "goods/exportGoods", this::exportGoods);
        server.route(base + "category/exportGoodsCategory", this::exportCategories);
        server.route(base + "electronicScale/exportElectronicScaleGoodsExcel", this::exportScaleGoods);
        server.route(base + "goods/setGoodsType", this::setGoodsType);
        server.route(base + "category/lastCategoryInfo", this::lastCategories);
        server.route(base + "category/list", this::categoryTree);
        server.route(base + "category/sortlist", this::categoryTree);
        server.route(base + "category/sortpagelist", this::categoryChildren);
        server.route(base + "category/save", this::categorySave);
        server.route(base + "savesortlist", this::saveCategorySort);
        server.route(base + "brand/list", this::brandList);
        server.route(base + "brand/save", this::brandSave);
        server.route(base + "brand/del", this::brandDelete);
        server.route(base + "goodsunit/save", this::unitSave);
        server.route(base + "goodsunit/del", this::unitDelete);
        server.route(base + "goodsunit/list", this::unitList);
        server.route(base + "role/commissionList", this::roleCommissionList);
        server.route(base + "role/commissionFind", this::roleCommissionFind);
        server.route(base + "role/commissionSave", this::roleCommissionSave);
        server.route(base + "role/commissionGetrolecommissiondetail", this::roleCommissionGoodsDetail);
        server.route(base + "commentreport/shop", this::shopComments);
        server.route(base + "commentreport/shophistory", this::shopCommentHistory);
        server.route(base + "commentreport/microshop", this::microShopComments);
        server.route(base + "commentreport/goods", this::goodsCommentReport);
        server.route(base + "commentreport/goodsDetail", this::goodsCommentDetail);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    synchronized JsonElement styleCount(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("styleCount", styles.size());
        return reply;
    }

    /**
     * StyleListResult: styles whose code or name holds searchCode and of the categoryId (or a category under it),
     * applySex, seasonValId, year, 主型, 辅型 and hang-tag price band (minHangTagPrice to maxHangTagPrice), newest first, older
     * than createTime (the last page's cursor), a page at a time; no list when nothing is found.
     */
    /**
     * Whether the style is of the request's categoryId (or a category under it), applySex, seasonValId, year,
     * prototypeValId (主型), auxiliaryValId (辅型) and hang-tag price band (minHangTagPrice to maxHangTagPrice), each left out or "null" matching any.
     */
    boolean chosen(JsonObject o, RetailServer.Request request) {
        String categoryId = request.get("categoryId");
        String season = request.get("seasonValId");
        String year = request.get("year");
        String sex = request.get("applySex");
        String min = request.get("minHangTagPrice");
        String max = request.get("maxHangTagPrice");
        return (empty(categoryId) || inCategory(str(o, "categoryId"), categoryId))
                && (empty(sex) || sex.equals(str(o, "applySex")))
                && (empty(season) || season.equals(str(o, "seasonValId")))
                && (empty(year) || year.equals(str(o, "year")))
                && (empty(request.get("prototypeValId")) || request.get("prototypeValId").equals(str(o, "prototypeValId")))
                && (empty(request.get("auxiliaryValId")) || request.get("auxiliaryValId").equals(str(o, "auxiliaryValId")))
                && (empty(min) || o.get("hangTagPrice").getAsBigDecimal().compareTo(new java.math.BigDecimal(min)) >= 0)
                && (empty(max) || o.get("hangTagPrice").getAsBigDecimal().compareTo(new java.math.BigDecimal(max)) <= 0);
    }

    synchronized JsonElement styleList(RetailServer.Request request) {
        String code = request.get("searchCode");
        String before = request.get("createTime");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : styles.values()) {
            if ((empty(code) || str(o, "styleCode").contains(code) || str(o, "styleName").contains(code))
                    && chosen(o, request)
                    && (empty(before) || o.get("createTime").getAsLong() < Long.parseLong(before))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonObject reply = RetailServer.success();
        reply.addProperty("styleCount", found.size());
        if (!found.isEmpty()) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < found.size() && i < PAGE_SIZE; i++) {
                list.add(found.get(i));
                reply.addProperty("createTime", found.get(i).get("createTime").getAsLong());
            }
            reply.add("styleVoList", list);
        }
        return reply;
    }

    /**
     * StyleGoodsResult: the styles' goods (StyleGoodsVo) whose code of searchCodeType (1 style code, 2 bar code,
     * 3 inner code, 4 short code, 5 spell) holds searchCode, of the categoryId, newest style first, a page at a
     * time after createTime (each goods' place: its style's createTime less its index in the style).
     */
    synchronized JsonElement styleGoodsList(RetailServer.Request request) {
        String code = request.get("searchCode");
        String type = request.get("searchCodeType");
        String categoryId = request.get("categoryId");
        String before = request.get("createTime");
        String[] fields = {"styleCode", "barCode", "innerCode", "innerCode", "spell"};
        String field = type == null ? "styleCode" : fields[Math.max(0, Math.min(4, Integer.parseInt(type) - 1))];
        List<JsonObject> sorted = new ArrayList<JsonObject>(styles.values());
        sorted.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray list = new JsonArray();
        JsonObject reply = RetailServer.success();
        for (JsonObject style : sorted) {
            List<JsonObject> of = goodsOfStyle(str(style, "styleId"));
            for (int i = 0; i < of.size() && list.size() < PAGE_SIZE; i++) {
                JsonObject g = of.get(i);
                long place = style.get("createTime").getAsLong() - i;
                if ((empty(code) || str(g, field).contains(code))
                        && (empty(categoryId) || categoryId.equals(str(g, "categoryId")))
                        && (empty(before) || place < Long.parseLong(before))) {
                    JsonObject row = styleGoodsRow(g);
                    row.addProperty("createTime", place);
                    list.add(row);
                    reply.addProperty("createTime", place);
                }
            }
        }
        reply.add("styleGoodsVoList", list);
        return reply;
    }

    /** The goods of a style as a StyleGoodsVo row, its colour and size as its goodsSkuVoList. */
    private static JsonObject styleGoodsRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.add("goodsId", g.get("goodsId"));
        row.add("name", g.get("goodsName"));
        row.add("innerCode", g.get("innerCode"));
        row.add("barCode", g.get("barCode"));
        row.add("hangTagPrice", g.get("hangTagPrice"));
        row.add("retailPrice", g.get("petailPrice"));
        row.add("purchasePrice", g.get("purchasePrice"));
        row.add("memberPrice", g.get("memberPrice"));
        row.add("wholesalePrice", g.get("wholesalePrice"));
        row.add("upDownStatus", g.get("upDownStatus"));
        row.add("lastVer", g.get("lastVer"));
        JsonArray skus = new JsonArray();
        String[][] attrs = {{"颜色", "goodsColor", "0"}, {"尺码", "goodsSize", "1"}};
        for (String[] attr : attrs) {
            JsonObject sku = new JsonObject();
            sku.addProperty("attributeName", attr[0]);
            sku.add("attributeVal", g.get(attr[1]));
            sku.add("skuVal", g.get(attr[1]));
            sku.addProperty("attributeType", Short.parseShort(attr[2]));
            skus.add(sku);
        }
        row.add("goodsSkuVoList", skus);
        return row;
    }

    synchronized JsonElement styleDetail(RetailServer.Request request) {
        JsonObject o = styles.get(request.get("styleId"));
        if (o == null) {
            return RetailServer.fail("款式不存在");
        }
        JsonObject reply = RetailServer.success();
        JsonObject vo = o.deepCopy();
        vo.add("attributeValVoList", server.weixin.styleColours(request.get("shopId"), str(o, "styleId")));
        reply.add("styleVo", vo);
        return reply;
    }

    /** CheckResult: checkResult 1 when another style has the code, else 0. */
    synchronized JsonElement styleCodeCheck(RetailServer.Request request) {
        String code = request.get("styleCode");
        int result = 0;
        for (JsonObject o : styles.values()) {
            if (str(o, "styleCode").equals(code) && !str(o, "styleId").equals(request.get("styleId"))) {
                result = 1;
            }
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("checkResult", result);
        return reply;
    }

    /**
     * AddNewStyleResult: the styleVo sent, stored under its styleId (a new one when it has none), with its new lastVer;
     * the style's goods take its name, and with synPriceFlg 1 its prices.
     */
    synchronized JsonElement styleSave(RetailServer.Request request) {
        JsonElement in = request.params.get("styleVo");
        if (in != null && in.isJsonPrimitive()) {
            in = JsonParser.parseString(in.getAsString());
        }
        if (in == null || !in.isJsonObject()) {
            return RetailServer.fail("缺少款式");
        }
        JsonObject vo = in.getAsJsonObject();
        String id = str(vo, "styleId");
        JsonObject held = empty(id) ? null : styles.get(id);
        if (held == null) {
            for (JsonObject o : styles.values()) {
                if (o.get("styleCode").getAsString().equals(str(vo, "styleCode"))) {
                    return RetailServer.fail("款号已存在");
                }
            }
            id = "S" + (nextId++);
            held = new JsonObject();
            held.addProperty("styleId", id);
            held.addProperty("lastVer", 0);
            held.addProperty("upDownStatus", 1);
            held.addProperty("createTime", System.currentTimeMillis());
        } else if (vo.has("lastVer") && !vo.get("lastVer").isJsonNull()
                && vo.get("lastVer").getAsLong() != held.get("lastVer").getAsLong()) {
            return RetailServer.fail("款式已被修改，请刷新后重试");
        }
        long lastVer = held.get("lastVer").getAsLong();
        for (Map.Entry<String, JsonElement> e : vo.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("styleId") && !e.getKey().equals("createTime")) {
                held.add(e.getKey(), e.getValue());
            }
        }
        Category c = categories.get(str(held, "categoryId"));
        if (c != null) {
            held.addProperty("categoryName", c.name);
        }
        held.addProperty("lastVer", lastVer + 1);
        styles.put(id, held);
        for (JsonObject g : goodsOfStyle(id)) {
            g.add("goodsName", held.get("styleName"));
        }
        if ("1".equals(request.get("synPriceFlg"))) {
            JsonObject prices = new JsonObject();
            for (String name : new String[] {"hangTagPrice", "purchasePrice", "retailPrice", "memberPrice", "wholesalePrice"}) {
                prices.add(name, held.get(name));
            }
            setPrices(new RetailServer.Request(request.path, prices), goodsOfStyle(id));
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("styleId", id);
        reply.addProperty("lastVer", lastVer + 1);
        return reply;
    }

    /** A list parameter sent as a JSON array or its text; empty when missing. */
    private static JsonArray array(RetailServer.Request request, String name) {
        JsonElement e = param(request, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The style's lastVer after one of its goods changed: one more, as the style editor saves with it. */
    private long styleChanged(JsonObject style) {
        long lastVer = style.get("lastVer").getAsLong() + 1;
        style.addProperty("lastVer", lastVer);
        return lastVer;
    }

    private static JsonObject lastVerReply(long lastVer) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("lastVer", lastVer);
        return reply;
    }

    /** styleIdList: the styles deleted, with their colour and size goods. */
    synchronized JsonElement styleDelete(RetailServer.Request request) {
        JsonArray ids = array(request, "styleIdList");
        if (ids.size() == 0) {
            return RetailServer.fail("请选择款式");
        }
        for (JsonElement id : ids) {
            if (styles.remove(id.getAsString()) != null) {
                for (JsonObject g : goodsOfStyle(id.getAsString())) {
                    goods.remove(str(g, "goodsId"));
                }
            }
        }
        return RetailServer.success();
    }

    /** StyleGoodsResult: the goods of the style (styleId). */
    synchronized JsonElement styleGoodsDetail(RetailServer.Request request) {
        if (!styles.containsKey(request.get("styleId"))) {
            return RetailServer.fail("款式不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsOfStyle(request.get("styleId"))) {
            list.add(styleGoodsRow(g));
        }
        JsonObject reply = RetailServer.success();
        reply.add("styleGoodsVoList", list);
        return reply;
    }

    /** Sets the prices sent (none: unchanged) on the goods. */
    private static void setPrices(RetailServer.Request request, List<JsonObject> of) {
        String[][] names = {{"hangTagPrice", "hangTagPrice"}, {"purchasePrice", "purchasePrice"}, {"retailPrice", "petailPrice"},
                {"memberPrice", "memberPrice"}, {"wholesalePrice", "wholesalePrice"}};
        for (JsonObject g : of) {
            for (String[] name : names) {
                if (!empty(request.get(name[0]))) {
                    g.addProperty(name[1], new java.math.BigDecimal(request.get(name[0])).toPlainString());
                }
            }
            g.addProperty("lastVer", g.get("lastVer").getAsLong() + 1);
        }
    }

    /** goodsIdList of the style: their prices set to those sent. AddGoodsResult: the style's new lastVer. */
    synchronized JsonElement unifySinglePrice(RetailServer.Request request) {
        JsonObject style = styles.get(request.get("styleId"));
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        List<JsonObject> of = new ArrayList<JsonObject>();
        for (JsonElement id : array(request, "goodsIdList")) {
            JsonObject g = goods.get(id.getAsString());
            if (g != null && str(style, "styleId").equals(str(g, "styleId"))) {
                of.add(g);
            }
        }
        setPrices(request, of);
        return lastVerReply(styleChanged(style));
    }

    /** colorValList: the colours whose goods of the style get the prices sent. */
    synchronized JsonElement unifyColorPrice(RetailServer.Request request) {
        JsonObject style = styles.get(request.get("styleId"));
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        List<String> colours = new ArrayList<String>();
        for (JsonElement c : array(request, "colorValList")) {
            colours.add(c.getAsString());
        }
        List<JsonObject> of = new ArrayList<JsonObject>();
        for (JsonObject g : goodsOfStyle(str(style, "styleId"))) {
            if (colours.contains(str(g, "goodsColor"))) {
                of.add(g);
            }
        }
        setPrices(request, of);
        return lastVerReply(styleChanged(style));
    }

    /** styleGoodsVo: the style goods' codes, name, prices and status as edited. */
    synchronized JsonElement updateStyleGoods(RetailServer.Request request) {
        JsonElement in = param(request, "styleGoodsVo");
        JsonObject style = styles.get(request.get("styleId"));
        JsonObject g = in == null || !in.isJsonObject() ? null : goods.get(str(in.getAsJsonObject(), "goodsId"));
        if (style == null || g == null) {
            return RetailServer.fail("商品不存在");
        }
        JsonObject vo = in.getAsJsonObject();
        String[][] names = {{"name", "goodsName"}, {"innerCode", "innerCode"}, {"barCode", "barCode"}, {"upDownStatus", "upDownStatus"}};
        for (String[] name : names) {
            if (vo.has(name[0]) && !vo.get(name[0]).isJsonNull()) {
                g.add(name[1], vo.get(name[0]));
            }
        }
        JsonObject prices = new JsonObject();
        for (String name : new String[] {"hangTagPrice", "purchasePrice", "retailPrice", "memberPrice", "wholesalePrice"}) {
            if (vo.has(name) && !vo.get(name).isJsonNull()) {
                prices.add(name, vo.get(name));
            }
        }
        List<JsonObject> of = new ArrayList<JsonObject>();
        of.add(g);
        setPrices(new RetailServer.Request(request.path, prices), of);
        return lastVerReply(styleChanged(style));
    }

    /** goodsId: the style's colour and size goods deleted. */
    synchronized JsonElement deleteStyleGoods(RetailServer.Request request) {
        JsonObject style = styles.get(request.get("styleId"));
        JsonObject g = goods.get(request.get("goodsId"));
        if (style == null || g == null || !str(style, "styleId").equals(str(g, "styleId"))) {
            return RetailServer.fail("商品不存在");
        }
        goods.remove(str(g, "goodsId"));
        return lastVerReply(styleChanged(style));
    }

    /**
     * addColorVoList, addSizeVoList (GoodsSkuVoBean): a goods of the style for each new colour and size, its inner
     * code the style code, colour code and size; those whose inner code another goods has are named in message.
     */
    synchronized JsonElement updateByAddGoods(RetailServer.Request request) {
        JsonObject style = styles.get(request.get("styleId"));
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        StringBuilder clashes = new StringBuilder();
        String spell = "";
        for (JsonObject g : goodsOfStyle(str(style, "styleId"))) {
            spell = str(g, "spell");
        }
        for (JsonElement c : array(request, "addColorVoList")) {
            for (JsonElement z : array(request, "addSizeVoList")) {
                String colour = str(c.getAsJsonObject(), "attributeVal");
                String size = str(z.getAsJsonObject(), "attributeVal");
                String number = str(c.getAsJsonObject(), "attributeCode");
                boolean held = false;
                String innerCode = str(style, "styleCode") + (number == null ? "" : number) + size;
                for (JsonObject g : goods.values()) {
                    held |= str(style, "styleId").equals(str(g, "styleId")) && colour.equals(str(g, "goodsColor"))
                            && size.equals(str(g, "goodsSize"));
                    if (innerCode.equals(str(g, "innerCode")) && !held) {
                        clashes.append(innerCode).append('\n');
                        held = true;
                    }
                }
                if (!held) {
                    addStyleGoods("SG" + (nextId++), str(style, "styleId"), innerCode, "", spell, colour, number, size);
                }
            }
        }
        JsonObject reply = lastVerReply(styleChanged(style));
        if (clashes.length() > 0) {
            reply.addProperty("message", clashes.toString().trim());
        }
        return reply;
    }

    /** styleIdList: the styles put on sale (status 1) or off it (2), with their goods. */
    synchronized JsonElement styleUpDown(RetailServer.Request request) {
        JsonArray ids = array(request, "styleIdList");
        if (ids.size() == 0 || empty(request.get("status"))) {
            return RetailServer.fail("请选择款式");
        }
        int status = Integer.parseInt(request.get("status"));
        for (JsonElement id : ids) {
            JsonObject style = styles.get(id.getAsString());
            if (style != null) {
                style.addProperty("upDownStatus", status);
                for (JsonObject g : goodsOfStyle(id.getAsString())) {
                    g.addProperty("upDownStatus", status);
                }
            }
        }
        return RetailServer.success();
    }

    /** The styles of styleIdList that are held. */
    private List<JsonObject> stylesOf(RetailServer.Request request) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement id : array(request, "styleIdList")) {
            if (styles.containsKey(id.getAsString())) {
                out.add(styles.get(id.getAsString()));
            }
        }
        return out;
    }

    /** styleIdList: the styles' sale setting (percentage, none: unchanged; hasDegree, isSales 0/1). */
    synchronized JsonElement styleSales(RetailServer.Request request) {
        for (JsonObject style : stylesOf(request)) {
            if (!empty(request.get("percentage"))) {
                style.addProperty("percentage", new java.math.BigDecimal(request.get("percentage")));
            }
            style.addProperty("hasDegree", Short.parseShort(request.get("hasDegree")));
            style.addProperty("isSales", Short.parseShort(request.get("isSales")));
        }
        return RetailServer.success();
    }

    /** styleIdList: the styles' micro-shop rates (minSaleDiscountRate, maxSupplyDiscountRate; none: unchanged). */
    synchronized JsonElement relateMicroPrice(RetailServer.Request request) {
        for (JsonObject style : stylesOf(request)) {
            for (String name : new String[] {"minSaleDiscountRate", "maxSupplyDiscountRate"}) {
                if (!empty(request.get(name))) {
                    style.addProperty(name, new java.math.BigDecimal(request.get(name)));
                }
            }
        }
        return RetailServer.success();
    }

    /** MicroPriceResult: the style's micro-shop rates as styleRelevancePriceVo. */
    synchronized JsonElement microPriceRelate(RetailServer.Request request) {
        JsonObject style = styles.get(request.get("styleId"));
        if (style == null) {
            return RetailServer.fail("款式不存在");
        }
        JsonObject vo = new JsonObject();
        vo.add("styleId", style.get("styleId"));
        vo.add("minSaleDiscountRate", style.get("minSaleDiscountRate"));
        vo.add("maxSupplyDiscountRate", style.get("maxSupplyDiscountRate"));
        JsonObject reply = RetailServer.success();
        reply.add("styleRelevancePriceVo", vo);
        return reply;
    }

    /** MicroShopStatusBo: the status of the shop's micro-shop record; 0 before the shop applied. */
    JsonElement microShopStatus(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("status", server.weixin.microShopStatus(request.get("shopId")));
        return reply;
    }

    /** CommissionBo: the commissionRatio set for the goods (goodsId) in the role's goods rows; none when it has none. */
    synchronized JsonElement roleCommissionGoodsDetail(RetailServer.Request request) {
        JsonArray rows = roleCommissionGoods.get(request.get("roleCommissionId"));
        if (rows == null) {
            return RetailServer.fail("角色不存在");
        }
        JsonObject reply = RetailServer.success();
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), "goodsId").equals(request.get("goodsId"))) {
                reply.add("commissionRatio", row.getAsJsonObject().get("commissionRatio"));
            }
        }
        return reply;
    }

    /** PresentSearchResult: a page (currentPage) of the goods whose bar code is barCode, or whose code or name holds searchCode. */
    synchronized JsonElement codeSearch(RetailServer.Request request) {
        String barCode = request.get("barCode");
        String code = request.get("searchCode");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : goods.values()) {
            if (!empty(barCode) ? barCode.equals(str(g, "barCode"))
                    : empty(code) || str(g, "goodsName").contains(code) || code.equals(str(g, "barCode")) || code.equals(str(g, "innerCode"))) {
                found.add(g);
            }
        }
        String page = request.get("currentPage");
        int from = empty(page) || "0".equals(page) ? 0 : (Integer.parseInt(page) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
            JsonObject vo = new JsonObject();
            vo.add("goodsId", found.get(i).get("goodsId"));
            vo.add("goodsName", found.get(i).get("goodsName"));
            vo.add("barCode", found.get(i).get("barCode"));
            vo.add("retailPrice", found.get(i).get("petailPrice"));
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("GoodsList", list);
        reply.addProperty("pageSize", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply;
    }

    /**
     * UserPerformanceListResult: each employee of the shop whose name, staff number or mobile holds the keyword,
     * with each target row's day's target times its days within startDate..endDate (seconds) summed, and the sum of them all.
     */
    synchronized JsonElement targetList(RetailServer.Request request) {
        String keyword = request.get("keyword");
        long from = empty(request.get("startDate")) ? 0 : Long.parseLong(request.get("startDate"));
        long to = empty(request.get("endDate")) ? Long.MAX_VALUE : Long.parseLong(request.get("endDate"));
        Map<String, JsonObject> byUser = new LinkedHashMap<String, JsonObject>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject t : targets) {
            long days = targetDays(t, from, to);
            JsonObject who = employee(str(t, "shopId"), str(t, "userId"));
            if (!str(t, "shopId").equals(request.get("shopId")) || days == 0 || who == null
                    || !(empty(keyword) || str(who, "name").contains(keyword) || str(who, "staffId").contains(keyword)
                    || str(who, "mobile").contains(keyword))) {
                continue;
            }
            JsonObject vo = byUser.get(str(t, "userId"));
            if (vo == null) {
                vo = new JsonObject();
                for (String f : new String[] {"userId", "name", "staffId", "mobile"}) {
                    vo.addProperty(f, str(who, f));
                }
                vo.addProperty("shopId", str(t, "shopId"));
                vo.addProperty("totalTarget", java.math.BigDecimal.ZERO);
                byUser.put(str(t, "userId"), vo);
            }
            java.math.BigDecimal target = t.get("saleTargetDay").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(days));
            vo.addProperty("totalTarget", vo.get("totalTarget").getAsBigDecimal().add(target));
            total = total.add(target);
        }
        JsonArray list = new JsonArray();
        for (JsonObject vo : byUser.values()) {
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("userPerformanceTargetVoList", list);
        reply.addProperty("totalSaleTarget", total);
        return reply;
    }

    /** PerformanceDetailResult: the employee's (userId) target rows of the shop that reach into startDate..endDate, by start. */
    synchronized JsonElement targetDetail(RetailServer.Request request) {
        long from = empty(request.get("startDate")) ? 0 : Long.parseLong(request.get("startDate"));
        long to = empty(request.get("endDate")) ? Long.MAX_VALUE : Long.parseLong(request.get("endDate"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : targets) {
            if (str(t, "shopId").equals(request.get("shopId")) && str(t, "userId").equals(request.get("userId"))
                    && targetDays(t, from, to) > 0) {
                JsonObject vo = new JsonObject();
                for (String f : new String[] {"performanceId", "startDate", "endDate", "saleTargetDay", "lastVer"}) {
                    vo.add(f, t.get(f));
                }
                rows.add(vo);
            }
        }
        rows.sort((a, b) -> Long.compare(a.get("startDate").getAsLong(), b.get("startDate").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = RetailServer.success();
        reply.add("performanceDetailVoList", list);
        return reply;
    }

    /**
     * Saves the employee's (userId, of the shop) performanceDetailVo: a new row without performanceId, else the row of that
     * id at its lastVer, whose lastVer then goes one up. A span may not overlap another row of the employee.
     */
    synchronized JsonElement targetSave(RetailServer.Request request) {
        JsonElement in = param(request, "performanceDetailVo");
        String shopId = request.get("shopId");
        String userId = request.get("userId");
        if (in == null || !in.isJsonObject() || empty(shopId) || empty(userId)) {
            return RetailServer.fail("缺少业绩目标");
        }
        JsonObject vo = in.getAsJsonObject();
        if (empty(str(vo, "saleTargetDay")) || vo.get("saleTargetDay").getAsBigDecimal().signum() < 0) {
            return RetailServer.fail("日销售目标不能为空，请输入!");
        }
        if (empty(str(vo, "startDate")) || empty(str(vo, "endDate"))
                || vo.get("startDate").getAsLong() > vo.get("endDate").getAsLong()) {
            return RetailServer.fail("开始日期不能晚于结束日期");
        }
        JsonObject held = null;
        for (JsonObject t : targets) {
            if (str(t, "shopId").equals(shopId) && str(t, "userId").equals(userId)) {
                if (str(t, "performanceId").equals(str(vo, "performanceId"))) {
                    held = t;
                } else if (targetDays(t, vo.get("startDate").getAsLong(), vo.get("endDate").getAsLong()) > 0) {
                    return RetailServer.fail("该时间段已有业绩目标");
                }
            }
        }
        if (held == null && !empty(str(vo, "performanceId"))) {
            return RetailServer.fail("业绩目标不存在");
        }
        if (held == null) {
            if (employee(shopId, userId) == null) {
                return RetailServer.fail("员工不存在");
            }
            held = new JsonObject();
            held.addProperty("userId", userId);
            held.addProperty("shopId", shopId);
            held.addProperty("performanceId", nextId++);
            held.addProperty("lastVer", 0);
            targets.add(held);
        } else if (empty(str(vo, "lastVer")) || vo.get("lastVer").getAsLong() != held.get("lastVer").getAsLong()) {
            return RetailServer.fail("业绩目标已被修改，请刷新后重试");
        }
        held.add("startDate", vo.get("startDate"));
        held.add("endDate", vo.get("endDate"));
        held.add("saleTargetDay", vo.get("saleTargetDay"));
        held.addProperty("lastVer", held.get("lastVer").getAsInt() + 1);
        JsonObject reply = RetailServer.success();
        reply.add("performanceId", held.get("performanceId"));
        reply.add("lastVer", held.get("lastVer"));
        return reply;
    }

    /** The employee (userId) of the shop (ServerData.employees), or null. */
    private JsonObject employee(String shopId, String userId) {
        for (JsonObject e : data.employees(shopId, null)) {
            if (e.get("userId").getAsString().equals(userId)) {
                return e;
            }
        }
        return null;
    }

    /** The staff targets of the shop within startDate..endDate (keyword), kept to be mailed to email. */
    synchronized JsonElement targetExport(RetailServer.Request request) {
        if (empty(request.get("email"))) {
            return RetailServer.fail("请输入邮箱");
        }
        targetExports.add(request.params.deepCopy());
        return RetailServer.success();
    }

    static final String[] HOME_METRICS = {"收益(元)", "销售金额(元)", "客单数(单)", "客单价(元)", "销售数量(件)", "新增会员(人)"};

    /** Every role of the commission settings gets its home metrics (the first four shown) unless it has them. */
    synchronized JsonElement homeInit(RetailServer.Request request) {
        for (JsonObject role : roleCommissions.values()) {
            if (homeShows.containsKey(str(role, "roleId"))) {
                continue;
            }
            JsonObject vo = new JsonObject();
            vo.add("roleId", role.get("roleId"));
            vo.add("roleName", role.get("roleName"));
            vo.add("roleType", role.get("roleType"));
            JsonArray types = new JsonArray();
            for (int i = 0; i < HOME_METRICS.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("showType", i + 1);
                t.addProperty("showTypeName", HOME_METRICS[i]);
                t.addProperty("shortCode", i + 1);
                t.addProperty("isShow", i < 4 ? 1 : 0);
                types.add(t);
            }
            vo.add("showTypeVoList", types);
            homeShows.put(str(role, "roleId"), vo);
        }
        return RetailServer.success();
    }

    /** HomeShowResult: the roles whose name holds roleName, of roleType (none: all), with their metrics. */
    synchronized JsonElement homeList(RetailServer.Request request) {
        String name = request.get("roleName");
        String type = request.get("roleType");
        JsonArray list = new JsonArray();
        for (JsonObject vo : homeShows.values()) {
            if ((empty(name) || str(vo, "roleName").contains(name)) && (empty(type) || type.equals(str(vo, "roleType")))) {
                list.add(vo);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("homeShowVoList", list);
        return reply;
    }

    synchronized JsonElement homeDetail(RetailServer.Request request) {
        JsonObject vo = homeShows.get(request.get("roleId"));
        if (vo == null) {
            return RetailServer.fail("角色不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("homeShowVo", vo);
        return reply;
    }

    /** showTypeVoList: the role's metrics in their new order, each shown or not. */
    synchronized JsonElement homeSave(RetailServer.Request request) {
        JsonObject vo = homeShows.get(request.get("roleId"));
        JsonElement sent = param(request, "showTypeVoList");
        if (vo == null) {
            return RetailServer.fail("角色不存在");
        }
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return RetailServer.fail("请选择首页显示的指标");
        }
        vo.add("showTypeVoList", sent.getAsJsonArray().deepCopy());
        return RetailServer.success();
    }

    /** AttrListResult: the attributes with the count of their groups and values. */
    synchronized JsonElement attributeList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject a : attributes.values()) {
            JsonObject vo = a.deepCopy();
            int groups = 0;
            int vals = 0;
            for (JsonObject g : attrGroups) {
                if (str(g, "attributeNameId").equals(str(a, "attributeId"))) {
                    groups += UNGROUPED.equals(str(g, "attributeGroupName")) ? 0 : 1;
                    vals += g.getAsJsonArray("attributeValVoList").size();
                }
            }
            vo.addProperty("groupCnt", groups);
            vo.addProperty("valCnt", vals);
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("attributeList", list);
        return reply;
    }

    /** AttributeGroupVoResult: the value groups of the attribute (attributeId) in their order, the 未分类 group last. */
    synchronized JsonElement groupLib(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject g : attrGroups) {
            if (str(g, "attributeNameId").equals(request.get("attributeId")) && !UNGROUPED.equals(str(g, "attributeGroupName"))) {
                list.add(g);
            }
        }
        JsonObject ungrouped = group(null, request.get("attributeId"));
        if (ungrouped != null) {
            list.add(ungrouped);
        }
        JsonObject reply = RetailServer.success();
        reply.add("attributeGroupList", list);
        return reply;
    }

    private static JsonElement param(RetailServer.Request request, String name) {
        JsonElement e = request.params.get(name);
        return e != null && e.isJsonPrimitive() && (e.getAsString().trim().startsWith("[") || e.getAsString().trim().startsWith("{")) ? JsonParser.parseString(e.getAsString()) : e;
    }

    /** The group of the id, or (id empty) the 未分类 group of the attribute. */
    private JsonObject group(String id, String attributeId) {
        for (JsonObject g : attrGroups) {
            if (empty(id) ? UNGROUPED.equals(str(g, "attributeGroupName")) && str(g, "attributeNameId").equals(attributeId)
                    : id.equals(str(g, "attributeGroupId"))) {
                return g;
            }
        }
        return null;
    }

    /** The held value of the id: {its list, the value}, or null. */
    private Object[] findVal(String id) {
        List<JsonArray> lists = new ArrayList<JsonArray>();
        for (JsonObject g : attrGroups) {
            lists.add(g.getAsJsonArray("attributeValVoList"));
        }
        for (JsonArray vals : lists) {
            for (JsonElement v : vals) {
                if (v.getAsJsonObject().get("attributeValId").getAsString().equals(id)) {
                    return new Object[] {vals, v.getAsJsonObject()};
                }
            }
        }
        for (List<JsonObject> vals : baseValues.values()) {
            for (JsonObject v : vals) {
                if (str(v, "attributeValId").equals(id)) {
                    return new Object[] {vals, v};
                }
            }
        }
        return null;
    }

    /** attributeGroup: operateType add makes a group of the attribute (attributeNameId), edit renames one; names are unique per attribute. */
    synchronized JsonElement groupSave(RetailServer.Request request) {
        JsonElement in = param(request, "attributeGroup");
        if (in == null || !in.isJsonObject() || empty(str(in.getAsJsonObject(), "attributeGroupName"))) {
            return RetailServer.fail("分类名称不能为空");
        }
        JsonObject vo = in.getAsJsonObject();
        String name = str(vo, "attributeGroupName");
        boolean add = "add".equals(request.get("operateType"));
        JsonObject held = add ? null : group(str(vo, "attributeGroupId"), null);
        if (!add && held == null) {
            return RetailServer.fail("分类不存在");
        }
        String attributeId = add ? str(vo, "attributeNameId") : str(held, "attributeNameId");
        for (JsonObject g : attrGroups) {
            if (g != held && str(g, "attributeNameId").equals(attributeId) && name.equals(str(g, "attributeGroupName"))) {
                return RetailServer.fail("分类名称已存在");
            }
        }
        if (add) {
            if (!attributes.containsKey(attributeId)) {
                return RetailServer.fail("属性不存在");
            }
            held = new JsonObject();
            held.addProperty("attributeGroupId", "AG" + (nextId++));
            held.addProperty("attributeNameId", attributeId);
            held.addProperty("attributeType", 1);
            held.addProperty("sortCode", 0);
            held.addProperty("lastVer", 0);
            held.add("attributeValVoList", new JsonArray());
            attrGroups.add(held);
        } else if (UNGROUPED.equals(str(held, "attributeGroupName"))) {
            return RetailServer.fail("未分类不能修改");
        }
        held.addProperty("attributeGroupName", name);
        held.addProperty("lastVer", held.get("lastVer").getAsLong() + 1);
        return RetailServer.success();
    }

    /** Deletes the group; its values go to the attribute's 未分类 group. */
    synchronized JsonElement groupDelete(RetailServer.Request request) {
        JsonObject held = group(request.get("attributeGroupId"), null);
        if (held == null || empty(request.get("attributeGroupId"))) {
            return RetailServer.fail("分类不存在");
        }
        JsonObject ungrouped = group(null, str(held, "attributeNameId"));
        if (held == ungrouped) {
            return RetailServer.fail("未分类不能删除");
        }
        for (JsonElement v : held.getAsJsonArray("attributeValVoList")) {
            v.getAsJsonObject().addProperty("attributeValGroup", str(ungrouped, "attributeGroupId"));
            ungrouped.getAsJsonArray("attributeValVoList").add(v);
        }
        attrGroups.remove(held);
        return RetailServer.success();
    }

    /** The rows sent in their new order: the highest sortCode first. */
    private static List<JsonObject> bySortCode(JsonElement sent) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("sortCode").getAsInt() - a.get("sortCode").getAsInt());
        return rows;
    }

    /** groupList: the groups of the attribute (attributeNameId) with their new sortCodes. */
    synchronized JsonElement groupSort(RetailServer.Request request) {
        List<JsonObject> sent = bySortCode(param(request, "groupList"));
        if (sent.isEmpty()) {
            return RetailServer.fail("缺少分类");
        }
        List<JsonObject> sorted = new ArrayList<JsonObject>();
        for (JsonObject row : sent) {
            JsonObject g = group(str(row, "attributeGroupId"), null);
            if (g == null || empty(str(row, "attributeGroupId"))) {
                return RetailServer.fail("分类不存在");
            }
            g.addProperty("sortCode", row.get("sortCode").getAsInt());
            sorted.add(g);
        }
        int at = attrGroups.indexOf(sorted.get(0));
        attrGroups.removeAll(sorted);
        attrGroups.addAll(Math.min(at, attrGroups.size()), sorted);
        return RetailServer.success();
    }

    /**
     * attributeVal: collectionType 1 a colour or size value of the attribute (attributeNameId) in its group
     * (attributeValGroup, none: 未分类), names unique per attribute; 2 a base value of baseAttributeType.
     * operateType add or edit.
     */
    synchronized JsonElement valSave(RetailServer.Request request) {
        JsonElement in = param(request, "attributeVal");
        if (in == null || !in.isJsonObject() || empty(str(in.getAsJsonObject(), "attributeVal"))) {
            return RetailServer.fail("属性值不能为空");
        }
        JsonObject vo = in.getAsJsonObject();
        String name = str(vo, "attributeVal");
        boolean add = "add".equals(request.get("operateType"));
        Object[] found = add ? null : findVal(str(vo, "attributeValId"));
        if (!add && found == null) {
            return RetailServer.fail("属性值不存在");
        }
        JsonObject held = found == null ? new JsonObject() : (JsonObject) found[1];
        if ("2".equals(request.get("collectionType"))) {
            List<JsonObject> vals = baseValues.get(request.get("baseAttributeType"));
            for (JsonObject v : vals == null ? new ArrayList<JsonObject>() : vals) {
                if (v != held && name.equals(str(v, "attributeVal"))) {
                    return RetailServer.fail("属性值已存在");
                }
            }
            if (add) {
                held = baseValue(request.get("baseAttributeType"), name);
            }
            held.addProperty("attributeVal", name);
        } else {
            String attributeId = add ? str(vo, "attributeNameId") : str(held, "attributeNameId");
            JsonObject target = group(str(vo, "attributeValGroup"), attributeId);
            if (target == null) {
                return RetailServer.fail("分类不存在");
            }
            for (JsonObject g : attrGroups) {
                for (JsonElement v : g.getAsJsonArray("attributeValVoList")) {
                    if (v != held && str(g, "attributeNameId").equals(attributeId)
                            && (name.equals(str(v.getAsJsonObject(), "attributeVal"))
                            || !empty(str(vo, "attributeCode")) && str(vo, "attributeCode").equals(str(v.getAsJsonObject(), "attributeCode")))) {
                        return RetailServer.fail("属性值或编号已存在");
                    }
                }
            }
            if (add) {
                held.addProperty("attributeValId", "AV" + (nextId++));
                held.addProperty("attributeNameId", attributeId);
                held.addProperty("attributeType", 1);
                held.addProperty("attributeCode", str(vo, "attributeCode"));
                held.addProperty("sortCode", 0);
                held.addProperty("lastVer", 0);
            } else {
                ((JsonArray) found[0]).remove(held);
            }
            held.addProperty("attributeVal", name);
            held.addProperty("attributeValGroup", str(target, "attributeGroupId"));
            target.getAsJsonArray("attributeValVoList").add(held);
        }
        held.addProperty("lastVer", held.get("lastVer").getAsLong() + 1);
        JsonObject reply = RetailServer.success();
        reply.addProperty("attributeValId", str(held, "attributeValId"));
        return reply;
    }

    /** attributeValVoList: the values (attributeValId) to delete. */
    synchronized JsonElement valDelete(RetailServer.Request request) {
        JsonElement sent = param(request, "attributeValVoList");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return RetailServer.fail("请选择属性值");
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            Object[] found = findVal(str(e.getAsJsonObject(), "attributeValId"));
            if (found == null) {
                return RetailServer.fail("属性值不存在");
            }
            if (found[0] instanceof JsonArray) {
                ((JsonArray) found[0]).remove((JsonObject) found[1]);
            } else {
                ((List<?>) found[0]).remove(found[1]);
            }
        }
        return RetailServer.success();
    }

    /** attributeValVoList: values moved to the group each names (attributeValGroup). */
    synchronized JsonElement valMove(RetailServer.Request request) {
        JsonElement sent = param(request, "attributeValVoList");
        if (sent == null || !sent.isJsonArray()) {
            return RetailServer.fail("请选择属性值");
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            Object[] found = findVal(str(e.getAsJsonObject(), "attributeValId"));
            JsonObject target = found == null ? null
                    : group(str(e.getAsJsonObject(), "attributeValGroup"), str((JsonObject) found[1], "attributeNameId"));
            if (target == null || !(found[0] instanceof JsonArray)) {
                return RetailServer.fail("属性值不存在");
            }
            ((JsonArray) found[0]).remove((JsonObject) found[1]);
            ((JsonObject) found[1]).addProperty("attributeValGroup", str(target, "attributeGroupId"));
            target.getAsJsonArray("attributeValVoList").add((JsonObject) found[1]);
        }
        return RetailServer.success();
    }

    /** valList: the values of the group (attributeGroupId) with their new sortCodes. */
    synchronized JsonElement valSort(RetailServer.Request request) {
        JsonObject g = group(request.get("attributeGroupId"), null);
        List<JsonObject> sent = bySortCode(param(request, "valList"));
        if (g == null || empty(request.get("attributeGroupId")) || sent.isEmpty()) {
            return RetailServer.fail("分类不存在");
        }
        JsonArray vals = g.getAsJsonArray("attributeValVoList");
        JsonArray sorted = new JsonArray();
        for (JsonObject row : sent) {
            for (JsonElement v : vals) {
                if (str(v.getAsJsonObject(), "attributeValId").equals(str(row, "attributeValId"))) {
                    v.getAsJsonObject().addProperty("sortCode", row.get("sortCode").getAsInt());
                    sorted.add(v);
                }
            }
        }
        for (JsonElement v : vals) {
            if (!sorted.contains(v)) {
                sorted.add(v);
            }
        }
        g.add("attributeValVoList", sorted);
        return RetailServer.success();
    }

    /** AttributeValVoResult: the base values of baseAttributeType. */
    synchronized JsonElement baseValList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        List<JsonObject> vals = baseValues.get(request.get("baseAttributeType"));
        for (JsonObject v : vals == null ? new ArrayList<JsonObject>() : vals) {
            list.add(v);
        }
        JsonObject reply = RetailServer.success();
        reply.add("attributeValList", list);
        return reply;
    }

    /** SkuListResult: the inner-code rule's parts by sortCode. */
    synchronized JsonElement skuRuleDetail(RetailServer.Request request) {
        skuRule.sort((a, b) -> a.get("sortCode").getAsInt() - b.get("sortCode").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject o : skuRule) {
            list.add(o.deepCopy());
        }
        JsonObject reply = RetailServer.success();
        reply.add("skuList", list);
        return reply;
    }

    /** The parts sent (skuList) with their new sortCodes take the place of the held ones. */
    synchronized JsonElement skuRuleSave(RetailServer.Request request) {
        JsonElement in = request.params.get("skuList");
        if (in != null && in.isJsonPrimitive()) {
            in = JsonParser.parseString(in.getAsString());
        }
        if (in == null || !in.isJsonArray() || in.getAsJsonArray().size() == 0) {
            return RetailServer.fail("缺少店内码规则");
        }
        skuRule.clear();
        for (JsonElement e : in.getAsJsonArray()) {
            skuRule.add(e.getAsJsonObject());
        }
        return skuRuleDetail(request);
    }

    synchronized JsonElement goodsCount(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("goodsCount", plainGoods().size());
        reply.addProperty("isTakeStock", 0);
        return reply;
    }

    /** The goods that are no style's colour and size (the styles' goods are listed through their styles). */
    private List<JsonObject> plainGoods() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : goods.values()) {
            if (empty(str(g, "styleId"))) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * searchType 1: by code (barCode exactly, searchCode in code or name); 2: by category ("0" none); newest first,
     * older than createTime (the last page's cursor), a page at a time with the last row's createTime.
     */
    synchronized JsonElement goodsList(RetailServer.Request request) {
        String before = request.get("createTime");
        String barCode = request.get("barCode");
        String code = request.get("searchCode");
        String categoryId = request.get("categoryId");
        boolean byCategory = "2".equals(request.get("searchType"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : plainGoods()) {
            if (byCategory) {
                String c = str(g, "categoryId");
                if (!empty(categoryId) && !(categoryId.equals("0") ? empty(c) : categoryId.equals(c))) {
                    continue;
                }
            } else if (!empty(barCode)) {
                if (!barCode.equals(str(g, "barCode"))) {
                    continue;
                }
            } else if (!empty(code)) {
                String name = str(g, "goodsName");
                if (!code.equals(str(g, "barCode")) && !code.equals(str(g, "innerCode"))
                        && (name == null || !name.contains(code))) {
                    continue;
                }
            }
            if (empty(before) || g.get("createTime").getAsLong() < Long.parseLong(before)) {
                found.add(g);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        boolean stockAsked = "true".equals(request.get("getStockFlg"));
        JsonArray list = new JsonArray();
        JsonObject reply = RetailServer.success();
        for (int i = 0; i < found.size() && i < PAGE_SIZE; i++) {
            list.add(stockAsked ? withStock(request, found.get(i)) : withPowerPrice(request, found.get(i)));
            reply.addProperty("createTime", found.get(i).get("createTime").getAsLong());
        }
        reply.add("goodsVoList", list);
        reply.addProperty("searchStatus", 1);
        reply.addProperty("isTakeStock", 0);
        reply.addProperty("pageSize", PAGE_SIZE);
        return reply;
    }

    synchronized JsonElement goodsDetail(RetailServer.Request request) {
        JsonObject g = goods.get(request.get("goodsId"));
        if (g == null) {
            return RetailServer.fail("商品不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.add("goods", withStock(request, g));
        return reply;
    }

    /** The goods with the stock that StockService holds for the warehouse sent, else for the session's shop. */
    private JsonObject withStock(RetailServer.Request request, JsonObject g) {
        JsonObject vo = withPowerPrice(request, g);
        String place = request.get("warehouseId");
        if (empty(place) && data.session(request) != null) {
            place = data.session(request).user.shop.shopId;
        }
        vo.addProperty("nowStore", server.stock.held(place, str(g, "goodsId")));
        return vo;
    }

    /** The goods as GoodsVo reads it: its cost price in the shop sent, else the session's (costPrice), also as powerPrice. */
    private JsonObject withPowerPrice(RetailServer.Request request, JsonObject g) {
        String shopId = request.get("shopId");
        if (empty(shopId) && data.session(request) != null) {
            shopId = data.session(request).user.shop.shopId;
        }
        JsonObject vo = server.stock.costed(shopId, g);
        if (vo.has("costPrice")) {
            vo.add("powerPrice", vo.get("costPrice"));
        }
        return vo;
    }

    /** result 0 fine, 1 another goods has the name, 2 another goods has the barcode. */
    synchronized JsonElement goodsCheck(RetailServer.Request request) {
        String id = request.get("goodsId");
        String name = request.get("name");
        String barcode = request.get("barcode");
        int result = 0;
        for (JsonObject g : goods.values()) {
            if (str(g, "goodsId").equals(id)) {
                continue;
            }
            if (name != null && name.equals(str(g, "goodsName"))) {
                result = 1;
                break;
            }
            if (!empty(barcode) && barcode.equals(str(g, "barCode"))) {
                result = 2;
            }
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("result", result);
        return reply;
    }

    synchronized JsonElement goodsSave(RetailServer.Request request) {
        JsonObject vo = request.params.getAsJsonObject("goodsVo");
        if (vo == null) {
            return RetailServer.fail("缺少商品");
        }
        String id = str(vo, "goodsId");
        JsonObject held = empty(id) ? null : goods.get(id);
        if ("edit".equals(request.get("operateType"))) {
            if (held == null) {
                return RetailServer.fail("商品不存在");
            }
        } else {
            id = "G" + (nextId++);
            vo.addProperty("goodsId", id);
            held = new JsonObject();
            held.addProperty("lastVer", 0);
            held.addProperty("upDownStatus", 1);
            held.addProperty("createTime", System.currentTimeMillis());
        }
        long lastVer = held.has("lastVer") ? held.get("lastVer").getAsLong() : 0;
        for (Map.Entry<String, JsonElement> e : vo.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                held.add(e.getKey(), e.getValue());
            }
        }
        Category c = categories.get(str(held, "categoryId"));
        if (c != null) {
            held.addProperty("categoryName", c.name);
        }
        if (lastVer == 0 && held.has("powerPrice")) {
            // the initial unit cost price of a new goods
            held.add("costPrice", held.remove("powerPrice"));
        }
        held.addProperty("lastVer", lastVer + 1);
        goods.put(id, held);
        JsonObject reply = RetailServer.success();
        reply.addProperty("goodsId", id);
        reply.addProperty("result", 0);
        return reply;
    }

    synchronized JsonElement goodsDelete(RetailServer.Request request) {
        JsonElement ids = request.params.get("goodsIdList");
        if (ids != null && ids.isJsonPrimitive()) {
            ids = JsonParser.parseString(ids.getAsString());
        }
        if (ids == null || !ids.isJsonArray()) {
            return RetailServer.fail("缺少商品");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            goods.remove(id.getAsString());
        }
        return RetailServer.success();
    }

    /** The goods of goodsIdArray that the catalogue holds. */
    private List<JsonObject> goodsOf(RetailServer.Request request, String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement id : array(request, name)) {
            JsonObject g = goods.get(id.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** The goods list (and the styles' goods) to be mailed to email: an export of every goods of the catalogue. */
    synchronized JsonElement exportGoods(RetailServer.Request request) {
        return server.reports.export(request, "goods", goods.size());
    }

    synchronized JsonElement exportCategories(RetailServer.Request request) {
        return server.reports.export(request, "goodsCategory", categories.size());
    }

    /** goodsIdArray: the scale goods whose codes are mailed. */
    synchronized JsonElement exportScaleGoods(RetailServer.Request request) {
        return server.reports.export(request, "electronicScaleGoods", goodsOf(request, "goodsIdArray").size());
    }

    /** goodsIdArray: goods set to type (4 weighed on the scale, 1 plain). */
    synchronized JsonElement setGoodsType(RetailServer.Request request) {
        List<JsonObject> of = goodsOf(request, "goodsIdArray");
        if (of.isEmpty() || empty(request.get("type"))) {
            return RetailServer.fail("请选择商品");
        }
        for (JsonObject g : of) {
            g.addProperty("type", Integer.parseInt(request.get("type")));
        }
        return RetailServer.success();
    }

    /** Whether the category of id is the category of ancestorId or one under it, at any depth. */
    boolean inCategory(String id, String ancestorId) {
        for (Category c = categories.get(id); c != null; c = categories.get(c.parentId)) {
            if (c.id.equals(ancestorId)) {
                return true;
            }
        }
        return ancestorId.equals(id);
    }

    private List<Category> children(String parentId) {
        List<Category> out = new ArrayList<Category>();
        for (Category c : categories.values()) {
            if (c.parentId.equals(parentId)) {
                out.add(c);
            }
        }
        out.sort((a, b) -> a.sort - b.sort);
        return out;
    }

    private JsonObject categoryVo(Category c) {
        JsonObject vo = new JsonObject();
        vo.addProperty("categoryId", c.id);
        vo.addProperty("name", c.name);
        // the name the micro-shop shows
        vo.addProperty("microname", c.name);
        vo.addProperty("parentId", c.parentId);
        Category parent = categories.get(c.parentId);
        if (parent != null) {
            vo.addProperty("parentName", parent.name);
        }
        int sum = 0;
        for (JsonObject g : goods.values()) {
            if (c.id.equals(str(g, "categoryId"))) {
                sum++;
            }
        }
        vo.addProperty("goodsSum", sum);
        vo.addProperty("hasGoods", sum > 0 ? "1" : "0");
        return vo;
    }

    private JsonArray tree(String parentId) {
        JsonArray list = new JsonArray();
        for (Category c : children(parentId)) {
            JsonObject vo = categoryVo(c);
            JsonArray sub = tree(c.id);
            if (sub.size() > 0) {
                vo.add("categoryList", sub);
            }
            list.add(vo);
        }
        return list;
    }

    synchronized JsonElement categoryTree(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.add("categoryList", tree("0"));
        return reply;
    }

    /** The categories that have none under them, in tree order; with hasNoCategory the "no category" entry too. */
    synchronized JsonElement lastCategories(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        addLeaves("0", list);
        if ("true".equals(request.get("hasNoCategory"))) {
            JsonObject none = new JsonObject();
            none.addProperty("categoryId", "noCategory");
            none.addProperty("name", "未分类");
            list.add(none);
        }
        JsonObject reply = RetailServer.success();
        reply.add("categoryList", list);
        return reply;
    }

    private void addLeaves(String parentId, JsonArray out) {
        for (Category c : children(parentId)) {
            if (children(c.id).isEmpty()) {
                out.add(categoryVo(c));
            } else {
                addLeaves(c.id, out);
            }
        }
    }

    /** The categories directly under categoryId ("-1" the top level), in their order. */
    synchronized JsonElement categoryChildren(RetailServer.Request request) {
        String id = request.get("categoryId");
        JsonArray list = new JsonArray();
        for (Category c : children(empty(id) || "-1".equals(id) ? "0" : id)) {
            list.add(categoryVo(c));
        }
        JsonObject reply = RetailServer.success();
        reply.add("categoryVoList", list);
        return reply;
    }

    /** name and parentId ("0" the top level): a new category, last under its parent. */
    synchronized JsonElement categorySave(RetailServer.Request request) {
        String name = request.get("name");
        String parentId = empty(request.get("parentId")) ? "0" : request.get("parentId");
        if (empty(name) || name.trim().isEmpty()) {
            return RetailServer.fail("分类名称不能为空");
        }
        if (!"0".equals(parentId) && !categories.containsKey(parentId)) {
            return RetailServer.fail("上级分类不存在");
        }
        for (Category c : children(parentId)) {
            if (c.name.equals(name.trim())) {
                return RetailServer.fail("分类已存在");
            }
        }
        String id = "C" + (nextId++);
        categories.put(id, new Category(id, parentId, name.trim(), children(parentId).size() + 1));
        return RetailServer.success();
    }

    /** categoryIdList in its new order. */
    synchronized JsonElement saveCategorySort(RetailServer.Request request) {
        JsonElement ids = request.params.get("categoryIdList");
        if (ids != null && ids.isJsonPrimitive()) {
            ids = JsonParser.parseString(ids.getAsString());
        }
        if (ids == null || !ids.isJsonArray()) {
            return RetailServer.fail("缺少分类");
        }
        int sort = 1;
        for (JsonElement id : ids.getAsJsonArray()) {
            Category c = categories.get(id.getAsString());
            if (c != null) {
                c.sort = sort++;
            }
        }
        return RetailServer.success();
    }

    synchronized JsonElement brandList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : brands.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("goodsBrandId", e.getKey());
            vo.addProperty("name", e.getValue());
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("goodsBrandList", list);
        return reply;
    }

    /** goodsBrand: a new brand (name, unique). */
    synchronized JsonElement brandSave(RetailServer.Request request) {
        JsonElement in = param(request, "goodsBrand");
        String name = in != null && in.isJsonObject() ? str(in.getAsJsonObject(), "name") : null;
        return addNamed(brands, "B", name, "品牌");
    }

    synchronized JsonElement brandDelete(RetailServer.Request request) {
        return brands.remove(request.get("goodsBrandId")) == null ? RetailServer.fail("品牌不存在") : RetailServer.success();
    }

    /** unitName: a new unit (unique). */
    synchronized JsonElement unitSave(RetailServer.Request request) {
        return addNamed(units, "U", request.get("unitName"), "单位");
    }

    synchronized JsonElement unitDelete(RetailServer.Request request) {
        return units.remove(request.get("goodsUnitId")) == null ? RetailServer.fail("单位不存在") : RetailServer.success();
    }

    private JsonElement addNamed(Map<String, String> held, String prefix, String name, String what) {
        if (empty(name) || name.trim().isEmpty()) {
            return RetailServer.fail(what + "不能为空");
        }
        if (held.containsValue(name.trim())) {
            return RetailServer.fail(what + "已存在");
        }
        held.put(prefix + (nextId++), name.trim());
        return RetailServer.success();
    }

    synchronized JsonElement unitList(RetailServer.Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : units.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("goodsUnitId", e.getKey());
            vo.addProperty("unitName", e.getValue());
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("goodsUnitVoList", list);
        return reply;
    }

    static int month(int offset) {
        java.time.YearMonth m = java.time.YearMonth.now().plusMonths(offset);
        return m.getYear() * 100 + m.getMonthValue();
    }

    /** ShopCommentReportVo of the reviews of the months from..to, compared with the month before from. */
    private JsonObject commentReport(RetailServer.Request request, int from, int to) {
        return commentReport(ownReviews(request, comments), from, to);
    }

    /** The reviews held when the session's shop holds them, else none. */
    private <T> List<T> ownReviews(RetailServer.Request request, List<T> held) {
        ServerData.Session session = data.session(request);
        return session != null && session.user.shop == reviewShop ? held : new ArrayList<T>();
    }

    private JsonObject commentReport(List<int[]> held, int from, int to) {
        int[] now = sums(held, from, to);
        if (now[0] == 0) {
            return null;
        }
        int[] prev = new int[7];
        if (from % 100 >= 1 && from % 100 <= 12) {
            java.time.YearMonth f = java.time.YearMonth.of(from / 100, from % 100).minusMonths(1);
            int before = f.getYear() * 100 + f.getMonthValue();
            prev = sums(held, before, before);
        }
        JsonObject vo = new JsonObject();
        String[] scores = {"attitude", "shopping", "service"};
        for (int i = 0; i < 3; i++) {
            vo.addProperty(scores[i] + "Score", new java.math.BigDecimal(now[i + 1]).divide(
                    new java.math.BigDecimal(now[0]), 1, java.math.RoundingMode.HALF_UP));
            vo.addProperty(scores[i] + "Compare", prev[0] == 0 ? 0
                    : compare(now[i + 1] * prev[0] - prev[i + 1] * now[0]));
        }
        String[] counts = {"goodCount", "mediumCount", "badCount"};
        for (int i = 0; i < 3; i++) {
            vo.addProperty(counts[i], now[i + 4]);
            vo.addProperty(counts[i] + "Compare", compare(now[i + 4] - prev[i + 4]));
        }
        vo.addProperty("feedbackRate", (now[4] * 100 / now[0]) + "%");
        return vo;
    }

    /** The app's trend flag: 1 up, 2 down, 0 unchanged. */
    private static int compare(int change) {
        return change > 0 ? 1 : change < 0 ? 2 : 0;
    }

    /** count, score sums, good/medium/bad counts of the months from..to. */
    private int[] sums(List<int[]> held, int from, int to) {
        int[] sum = new int[7];
        for (int[] c : held) {
            if (c[0] >= from && c[0] <= to) {
                sum[0]++;
                sum[1] += c[1];
                sum[2] += c[2];
                sum[3] += c[3];
                sum[3 + c[4]]++;
            }
        }
        return sum;
    }

    synchronized JsonElement shopComments(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("name", data.session(request) == null ? "" : data.session(request).user.shop.name);
        JsonObject total = commentReport(request, 0, 999999);
        JsonObject thisMonth = commentReport(request, month(0), month(0));
        if (total != null) {
            reply.add("totalReport", total);
        }
        if (thisMonth != null) {
            reply.add("thisMonthReport", thisMonth);
        }
        return reply;
    }

    synchronized JsonElement shopCommentHistory(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        JsonObject last = commentReport(request, month(-1), month(-1));
        JsonObject lastLast = commentReport(request, month(-2), month(-2));
        String start = request.get("startDate");
        String end = request.get("endDate");
        JsonObject total = commentReport(request, empty(start) ? 0 : Integer.parseInt(start), empty(end) ? 999999 : Integer.parseInt(end));
        if (last != null) {
            reply.add("lastMonth", last);
        }
        if (lastLast != null) {
            reply.add("lastlastMonth", lastLast);
        }
        if (total != null) {
            reply.add("total", total);
        }
        return reply;
    }

    /** GetEvaluateMicroshopResult: the micro-shop's reviews in all and of this month. */
    synchronized JsonElement microShopComments(RetailServer.Request request) {
        JsonObject reply = RetailServer.success();
        reply.addProperty("name", data.session(request) == null ? "" : data.session(request).user.shop.name);
        JsonObject total = commentReport(ownReviews(request, microComments), 0, 999999);
        JsonObject thisMonth = commentReport(ownReviews(request, microComments), month(0), month(0));
        if (total != null) {
            reply.add("totalReport", total);
        }
        if (thisMonth != null) {
            reply.add("thisMonthReport", thisMonth);
        }
        return reply;
    }

    /**
     * GoodsCommentReportVoResult: per reviewed goods of the shop (isMicroShop false) or the micro-shop, whose name
     * holds keyWord or whose bar code is barCode, the counts of good, medium and bad reviews and the good rate; page
     * lastTime (1 the first), and lastTime in the reply is the next page.
     */
    synchronized JsonElement goodsCommentReport(RetailServer.Request request) {
        boolean micro = "true".equals(request.get("isMicroShop"));
        String key = request.get("keyWord");
        String barCode = request.get("barCode");
        Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
        for (JsonObject c : ownReviews(request, goodsComments)) {
            JsonObject g = goods.get(str(c, "goodsId"));
            if (g == null || c.get("microShop").getAsBoolean() != micro
                    || !empty(key) && !str(g, "goodsName").contains(key) && !key.equals(str(g, "barCode"))
                    || !empty(barCode) && !barCode.equals(str(g, "barCode"))) {
                continue;
            }
            int[] n = counts.computeIfAbsent(str(c, "goodsId"), k -> new int[4]);
            n[0]++;
            n[Integer.parseInt(str(c, "commentLevel"))]++;
        }
        int page = request.get("lastTime") == null ? 1 : Math.max(1, Integer.parseInt(request.get("lastTime")));
        List<Map.Entry<String, int[]>> rows = new ArrayList<Map.Entry<String, int[]>>(counts.entrySet());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> e : rows.subList(Math.min((page - 1) * PAGE_SIZE, rows.size()), Math.min(page * PAGE_SIZE, rows.size()))) {
            JsonObject g = goods.get(e.getKey());
            int[] n = e.getValue();
            JsonObject vo = new JsonObject();
            vo.addProperty("goodsId", e.getKey());
            vo.add("goodsName", g.get("goodsName"));
            vo.addProperty("goodsCode", str(g, "styleCode") != null ? str(g, "styleCode") : str(g, "barCode"));
            vo.addProperty("totalCount", n[0]);
            vo.addProperty("goodCount", n[1]);
            vo.addProperty("mediumCount", n[2]);
            vo.addProperty("badCount", n[3]);
            vo.addProperty("feedbackRate", (n[1] * 100 / n[0]) + "%");
            list.add(vo);
        }
        JsonObject reply = RetailServer.success();
        reply.add("commentReportList", list);
        reply.addProperty("lastTime", list.size() == 0 ? page : page + 1);
        return reply;
    }

    /** GoodsCommentVoResult: the reviews of the goods (goodId) of commentLevel (none: all) within startTime..endTime (ms), newest first. */
    synchronized JsonElement goodsCommentDetail(RetailServer.Request request) {
        String goodsId = request.get("goodId");
        String level = request.get("commentLevel");
        long from = empty(request.get("startTime")) ? 0 : Long.parseLong(request.get("startTime"));
        long to = empty(request.get("endTime")) ? Long.MAX_VALUE : Long.parseLong(request.get("endTime"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : ownReviews(request, goodsComments)) {
            long time = c.get("time").getAsLong();
            if (str(c, "goodsId").equals(goodsId) && (empty(level) || level.equals(str(c, "commentLevel")))
                    && time >= from && time <= to) {
                found.add(c);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            list.add(c);
        }
        JsonObject reply = RetailServer.success();
        reply.add("commentDetailList", list);
        return reply;
    }

    private void addRoleCommission(String id, String roleId, String roleName, int roleType, String ratio) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", id);
        vo.addProperty("roleId", roleId);
        vo.addProperty("roleName", roleName);
        vo.addProperty("roleType", roleType);
        vo.addProperty("isCommission", 1);
        vo.addProperty("commissionType", 1);
        vo.addProperty("commissionRatio", new java.math.BigDecimal(ratio));
        roleCommissions.put(id, vo);
        roleCommissionGoods.put(id, new JsonArray());
    }

    /** The roles whose name holds roleName. */
    synchronized JsonElement roleCommissionList(RetailServer.Request request) {
        String name = request.get("roleName");
        JsonArray list = new JsonArray();
        for (JsonObject vo : roleCommissions.values()) {
            if (empty(name) || str(vo, "roleName").contains(name)) {
                list.add(vo);
            }
        }
        JsonObject reply = RetailServer.success();
        reply.add("roleCommission", list);
        return reply;
    }

    synchronized JsonElement roleCommissionFind(RetailServer.Request request) {
        String id = request.get("roleCommissionId");
        JsonObject vo = roleCommissions.get(id);
        if (vo == null) {
            return RetailServer.fail("角色不存在");
        }
        JsonObject reply = RetailServer.success();
        reply.addProperty("roleCommissionId", id);
        reply.add("roleCommission", vo);
        reply.add("roleCommissionDetail", roleCommissionGoods.get(id));
        return reply;
    }

    /** roleCommission: the new setting; roleCommissionDetail: goods rows to add, edit or delete (operateType add/edit/del). */
    synchronized JsonElement roleCommissionSave(RetailServer.Request request) {
        JsonElement in = request.params.get("roleCommission");
        if (in != null && in.isJsonPrimitive()) {
            in = JsonParser.parseString(in.getAsString());
        }
        if (in == null || !in.isJsonObject()) {
            return RetailServer.fail("缺少角色提成");
        }
        String id = str(in.getAsJsonObject(), "id");
        JsonObject held = roleCommissions.get(id);
        if (held == null) {
            return RetailServer.fail("角色不存在");
        }
        for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull() && !"operateType".equals(e.getKey())) {
                held.add(e.getKey(), e.getValue());
            }
        }
        JsonElement rows = request.params.get("roleCommissionDetail");
        if (rows != null && rows.isJsonPrimitive()) {
            rows = JsonParser.parseString(rows.getAsString());
        }
        if (rows != null && rows.isJsonArray()) {
            JsonArray goodsRows = roleCommissionGoods.get(id);
            for (JsonElement row : rows.getAsJsonArray()) {
                JsonObject r = row.getAsJsonObject();
                String goodsId = str(r, "goodsId");
                for (int i = goodsRows.size() - 1; i >= 0; i--) {
                    if (goodsId != null && goodsId.equals(str(goodsRows.get(i).getAsJsonObject(), "goodsId"))) {
                        goodsRows.remove(i);
                    }
                }
                if (!"del".equals(str(r, "operateType"))) {
                    r.remove("operateType");
                    goodsRows.add(r);
                }
            }
        }
        return RetailServer.success();
    }
}
