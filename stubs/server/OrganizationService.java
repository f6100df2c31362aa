// Chain requests of the backend stand-in (server.RetailServer): the organization detail, the organization and shop lists of the chain tree, adding a branch shop, and adding, editing and deleting an organization.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrganizationService {
    private static final int PAGE = 20;
    private final ServerData data;
    private final SettingService settings;
    private final StockService stock;
    private int nextShop = 1;
    private int nextOrganization = 1;

    public OrganizationService(ServerData data, SettingService settings, StockService stock) {
        this.data = data;
        this.settings = settings;
        this.stock = stock;
    }

    public void register(RetailServer server) {
        server.route(RetailServer.BASE + "organizationinit", this::organizationInit);
        server.route(RetailServer.BASE + "all/organizationAndShoplist", r -> orgList(r, "children"));
        server.route(RetailServer.BASE + "organization/selectBranch", r -> orgList(r, "branch"));
        server.route(RetailServer.BASE + "organization/selectInBranch", r -> orgList(r, "branch"));
        server.route(RetailServer.BASE + "shop/list", r -> orgList(r, "shops"));
        server.route(RetailServer.BASE + "directiy/list", r -> orgList(r, "direct"));
        server.route(RetailServer.BASE + "transferlist", r -> orgList(r, "transfer"));
        server.route(RetailServer.BASE + "shop/warehouseList", r -> shopList(r, false));
        server.route(RetailServer.BASE + "next/shopWarehouseList", r -> shopList(r, true));
        server.route(RetailServer.BASE + "company/allShopList", r -> shopList(r, false));
        server.route(RetailServer.BASE + "shopsave", this::shopSave);
        server.route(RetailServer.BASE + "organizationsave", this::organizationSave);
    }

    /** The OrganizationVo of a chain organization. */
    static JsonObject organizationVo(ServerData data, ServerData.Organization o) {
        JsonObject vo = new JsonObject();
        ServerData.Organization parent = data.organizations.get(o.parentId);
        vo.addProperty("id", o.id);
        vo.addProperty("parentId", o.parentId);
        vo.addProperty("parentName", parent == null ? null : parent.name);
        vo.addProperty("entityId", o.entityId);
        vo.addProperty("code", o.code);
        vo.addProperty("name", o.name);
        vo.addProperty("type", o.type);
        vo.addProperty("linkman", o.linkman);
        vo.addProperty("mobile", o.mobile);
        vo.addProperty("tel", o.tel);
        vo.addProperty("address", o.address);
        vo.addProperty("joinMode", o.joinMode);
        vo.addProperty("hierarchyCode", o.hierarchyCode);
        vo.addProperty("provinceId", o.provinceId);
        vo.addProperty("cityId", o.cityId);
        vo.addProperty("countyId", o.countyId);
        vo.addProperty("allowSupply", o.allowSupply);
        vo.addProperty("appointCompany", "0");
        vo.addProperty("sonCount", children(data, o.id).size());
        vo.add("purchaseSupplyVoList", new JsonArray());
        return vo;
    }

    /** The OrganizationVo of a single shop: the shop is its own top organization. */
    static JsonObject organizationVo(ServerData.Shop shop) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", shop.shopId);
        vo.addProperty("parentId", "0");
        vo.addProperty("entityId", shop.entityId);
        vo.addProperty("code", shop.code);
        vo.addProperty("name", shop.name);
        vo.addProperty("type", 2);
        vo.addProperty("linkman", shop.linkman);
        vo.addProperty("mobile", shop.phone);
        vo.addProperty("address", shop.address);
        vo.addProperty("joinMode", shop.shopType);
        vo.addProperty("hierarchyCode", "001");
        vo.addProperty("allowSupply", "1");
        vo.addProperty("appointCompany", "0");
        vo.addProperty("sonCount", 0);
        vo.add("purchaseSupplyVoList", new JsonArray());
        return vo;
    }

    /** OrganizationDetailBo out: the organization (or single shop) of organizationId with its logo's address (fileName), the areas and the organization types. */
    JsonElement organizationInit(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("organizationId");
        ServerData.Organization o = data.organizations.get(String.valueOf(id));
        ServerData.Shop shop = shop(id);
        JsonObject vo;
        if (o != null && o.entityId.equals(session.user.shop.entityId)) {
            vo = organizationVo(data, o);
        } else if (shop != null && shop == session.user.shop) {
            vo = organizationVo(shop);
            SettingService.ShopDetail detail = settings.shopDetails.get(shop.shopId);
            if (detail != null) {
                vo.addProperty("provinceId", detail.provinceId);
                vo.addProperty("cityId", detail.cityId);
                vo.addProperty("countyId", detail.countyId);
            }
        } else {
            return RetailServer.fail("机构不存在");
        }
        vo.addProperty("fileName", settings.logoAddress(id));
        JsonArray types = new JsonArray();
        String[] names = {"公司", "部门"};
        for (int i = 0; i < names.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("val", i);
            type.addProperty("name", names[i]);
            types.add(type);
        }
        JsonObject reply = RetailServer.success();
        reply.add("organization", vo);
        reply.add("addressList", settings.areas);
        reply.add("shopTypeList", types);
        return reply;
    }

    /**
     * OrganizationAndShopListReturnBo out (sonList, pageSize), a page of rows matching keyWord.
     * children: the organizations and shops right under organizationId (with a keyWord, all below it);
     * branch: the organization and all below it (departments if depFlag, shops if shopFlag);
     * shops / direct / transfer: the shops below it (directly run ones / all but the shopId sent).
     */
    JsonElement orgList(RetailServer.Request request, String kind) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = "transfer".equals(kind) && request.get("shopId") != null ? request.get("shopId")
                : request.get("organizationId");
        String keyWord = request.get("keyWord");
        boolean search = keyWord != null && !keyWord.isEmpty();
        ServerData.Organization top = scope(session, id);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (top == null) {
            // a single shop, or a branch shop: the shop alone, or for a transfer the other shops of its chain
            ServerData.Shop shop = shop(id);
            if ("transfer".equals(kind)) {
                for (ServerData.Shop other : data.shops.values()) {
                    if (shop != null && other != shop && sameChain(other, shop)) {
                        rows.add(row(other));
                    }
                }
            } else if (shop != null && !"children".equals(kind)) {
                rows.add(row(shop));
            }
        } else {
            boolean dep = !"false".equals(request.get("depFlag"));
            boolean shops = !"branch".equals(kind) || "true".equals(request.get("shopFlag"));
            boolean orgs = "children".equals(kind) || "branch".equals(kind);
            if ("branch".equals(kind)) {
                rows.add(row(top));
            }
            for (ServerData.Organization o : data.organizations.values()) {
                if (orgs && o != top && o.hierarchyCode.startsWith(top.hierarchyCode) && (dep || o.type != 1)
                        && ("branch".equals(kind) || search || top.id.equals(o.parentId))) {
                    rows.add(row(o));
                }
            }
            for (ServerData.Shop s : data.shops.values()) {
                if (shops && s.hierarchyCode != null && s.hierarchyCode.startsWith(top.hierarchyCode)
                        && (!"children".equals(kind) || search || top.id.equals(s.orgId))
                        && (!"direct".equals(kind) || s.shopType == 1)) {
                    rows.add(row(s));
                }
            }
        }
        List<JsonObject> found = filter(rows, keyWord, "name", "code");
        JsonObject reply = RetailServer.success();
        reply.add("sonList", page(found, request));
        reply.addProperty("pageSize", found.isEmpty() ? 0 : PAGE);
        return reply;
    }

    /**
     * ShopListReturnBo / AllShopListIncludeCompanyBo out: a page of AllShopVo, the shops below orgId
     * (next: right under it) with its warehouses (shopType 2); company/allShopList: the other shops
     * and companies of the chain of shopId.
     */
    JsonElement shopList(RetailServer.Request request, boolean next) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String id = request.get("orgId") != null ? request.get("orgId") : request.get("shopId");
        boolean company = request.path.endsWith("company/allShopList");
        ServerData.Organization top = company ? scope(session, null) : scope(session, id);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (ServerData.Shop s : data.shops.values()) {
            boolean below = top == null ? s.shopId.equals(id)
                    : s.hierarchyCode != null && s.hierarchyCode.startsWith(top.hierarchyCode)
                    && (!next || top.id.equals(s.orgId));
            if (below && !(s.shopId.equals(id) && ("true".equals(request.get("notInclude")) || company))) {
                rows.add(shopRow(s.shopId, s.name, s.code, 1, s.orgId, s.hierarchyCode, s.shopType, s.entityId));
            }
        }
        if (company && top != null) {
            for (ServerData.Organization o : data.organizations.values()) {
                if (o.type == 0 && o.hierarchyCode.startsWith(top.hierarchyCode)) {
                    rows.add(shopRow(o.id, o.name, o.code, 0, o.parentId, o.hierarchyCode, o.joinMode, o.entityId));
                }
            }
        }
        if (!company) {
            for (JsonObject w : stock.wareHouses.values()) {
                String org = w.has("orgId") && !w.get("orgId").isJsonNull() ? w.get("orgId").getAsString() : "0";
                ServerData.Organization owner = data.organizations.get(org);
                // a single shop's warehouses carry orgId "0" (or its shop id), a chain's its organization
                if (session.user.shop.entityId.equals(w.get("entityId").getAsString())
                        && (top == null ? "0".equals(org) || org.equals(id)
                        : owner != null && owner.hierarchyCode.startsWith(top.hierarchyCode))) {
                    rows.add(shopRow(w.get("wareHouseId").getAsString(), w.get("wareHouseName").getAsString(),
                            w.get("wareHouseCode").getAsString(), 2, org, null, 1, null));
                }
            }
        }
        List<JsonObject> found = filter(rows, request.get("keyWord"), "shopName", "code");
        JsonArray shown = page(found, request);
        JsonObject reply = RetailServer.success();
        reply.add("allShopList", shown);
        reply.addProperty("pageCount", (found.size() + PAGE - 1) / PAGE);
        reply.addProperty("pageSize", found.isEmpty() ? 0 : PAGE);
        reply.addProperty("lastCreateTime", System.currentTimeMillis());
        return reply;
    }

    /** shopsave: "add" makes a branch shop under the shop's orgId (ShopVo as JSON in "shop"); other saves are SettingService's. */
    synchronized JsonElement shopSave(RetailServer.Request request) {
        if (!"add".equals(request.get("operateType"))) {
            return settings.shopSave(request);
        }
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String json = request.get("shop");
        JsonObject vo = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        ServerData.Organization org = data.organizations.get(text(vo, "orgId"));
        if (org == null || !org.entityId.equals(session.user.shop.entityId)) {
            return RetailServer.fail("上级机构不存在");
        }
        String code = text(vo, "code");
        if (code.isEmpty()) {
            return RetailServer.fail("门店编号不能为空");
        }
        if (data.shops.containsKey(code.toUpperCase())) {
            return RetailServer.fail("门店编号已存在");
        }
        String shopId = "SC" + String.format("%03d", nextShop++);
        ServerData.Shop shop = data.branchShop(shopId, code.toUpperCase(), text(vo, "shopName"), org, freeCode(data, org));
        shop.linkman = text(vo, "linkman");
        shop.phone = text(vo, "phone1");
        shop.address = text(vo, "address");
        JsonObject reply = RetailServer.success();
        reply.addProperty("shopId", shopId);
        return reply;
    }

    /**
     * organizationsave (OrganizationBo out: the organization saved): "add" makes the organization (OrganizationVo as JSON in
     * "organization") under its parentId, "edit" updates it (both with its logo), "del" removes the one of organizationId with
     * its logo unless it still has organizations or shops under it.
     */
    synchronized JsonElement organizationSave(RetailServer.Request request) {
        ServerData.Session session = data.session(request);
        if (session == null) {
            return RetailServer.fail(ServerData.SESSION_OVER);
        }
        String operateType = request.get("operateType");
        String json = request.get("organization");
        JsonObject vo = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        String id = "del".equals(operateType) ? request.get("organizationId") : text(vo, "id");
        ServerData.Organization o = "add".equals(operateType) ? null : data.organizations.get(String.valueOf(id));
        if (!"add".equals(operateType) && (o == null || !o.entityId.equals(session.user.shop.entityId))) {
            return RetailServer.fail("机构不存在");
        }
        if ("del".equals(operateType)) {
            if (!children(data, o.id).isEmpty()) {
                return RetailServer.fail("该机构下有下属机构或门店，不能删除");
            }
            data.organizations.remove(o.id);
            settings.saveLogo(o.id, JsonParser.parseString("{\"fileOperate\": 0}").getAsJsonObject());
            return RetailServer.success();
        }
        if ("add".equals(operateType)) {
            ServerData.Organization parent = data.organizations.get(text(vo, "parentId"));
            if (parent == null || !parent.entityId.equals(session.user.shop.entityId)) {
                return RetailServer.fail("上级机构不存在");
            }
            String code = text(vo, "code").toUpperCase();
            for (ServerData.Organization other : data.organizations.values()) {
                if (other.entityId.equals(parent.entityId) && other.code.equalsIgnoreCase(code)) {
                    return RetailServer.fail("机构编号已存在");
                }
            }
            String newId = "OC" + String.format("%03d", nextOrganization++);
            o = data.organization(newId, parent.id, session.user.shop, code, text(vo, "name"),
                    Short.parseShort(text(vo, "type")), freeCode(data, parent));
        }
        o.name = text(vo, "name");
        o.linkman = text(vo, "linkman");
        o.mobile = text(vo, "mobile");
        o.tel = text(vo, "tel");
        o.address = text(vo, "address");
        o.joinMode = vo.has("joinMode") && !vo.get("joinMode").isJsonNull() ? vo.get("joinMode").getAsInt() : o.joinMode;
        o.allowSupply = text(vo, "allowSupply").isEmpty() ? o.allowSupply : text(vo, "allowSupply");
        o.provinceId = number(vo, "provinceId");
        o.cityId = number(vo, "cityId");
        o.countyId = number(vo, "countyId");
        settings.saveLogo(o.id, vo);
        JsonObject reply = RetailServer.success();
        reply.add("organization", organizationVo(data, o));
        return reply;
    }

    /** The chain organization of id within the session's chain; its top organization when id names none. Null for a single shop. */
    private ServerData.Organization scope(ServerData.Session session, String id) {
        ServerData.Organization o = id == null ? null : data.organizations.get(id);
        if (o != null && o.entityId.equals(session.user.shop.entityId)) {
            return o;
        }
        if (shop(id) != null) {
            return null;
        }
        for (ServerData.Organization top : data.organizations.values()) {
            if ("0".equals(top.parentId) && top.entityId.equals(session.user.shop.entityId)) {
                return top;
            }
        }
        return null;
    }

    private ServerData.Shop shop(String shopId) {
        for (ServerData.Shop shop : data.shops.values()) {
            if (shop.shopId.equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    private boolean sameChain(ServerData.Shop a, ServerData.Shop b) {
        ServerData.Organization x = data.organizations.get(a.orgId);
        ServerData.Organization y = data.organizations.get(b.orgId);
        return x != null && y != null && x.entityId.equals(y.entityId);
    }

    /** The first hierarchy code under parent that none of its children holds. */
    private static String freeCode(ServerData data, ServerData.Organization parent) {
        String hierarchyCode = null;
        for (int n = 1; hierarchyCode == null; n++) {
            hierarchyCode = parent.hierarchyCode + String.format("%03d", n);
            for (Object child : children(data, parent.id)) {
                if (hierarchyCode.equals(child instanceof ServerData.Shop ? ((ServerData.Shop) child).hierarchyCode
                        : ((ServerData.Organization) child).hierarchyCode)) {
                    hierarchyCode = null;
                    break;
                }
            }
        }
        return hierarchyCode;
    }

    /** The organizations and shops right under the organization id. */
    private static List<Object> children(ServerData data, String id) {
        List<Object> list = new ArrayList<Object>();
        for (ServerData.Organization o : data.organizations.values()) {
            if (id.equals(o.parentId)) {
                list.add(o);
            }
        }
        for (ServerData.Shop s : data.shops.values()) {
            if (id.equals(s.orgId)) {
                list.add(s);
            }
        }
        return list;
    }

    private static JsonObject row(ServerData.Organization o) {
        return orgRow(o.id, o.name, o.code, o.type, o.parentId, o.hierarchyCode, o.joinMode, o.entityId);
    }

    private static JsonObject row(ServerData.Shop s) {
        return orgRow(s.shopId, s.name, s.code, 2, s.orgId == null ? "0" : s.orgId,
                s.hierarchyCode == null ? "001" : s.hierarchyCode, s.shopType, s.entityId);
    }

    /** OrgOrShopVo: type 0 company, 1 department, 2 shop. */
    private static JsonObject orgRow(String id, String name, String code, int type, String parentId, String hierarchyCode,
                                     int joinMode, String entityId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("code", code);
        row.addProperty("type", type);
        row.addProperty("parentId", parentId);
        row.addProperty("hierarchyCode", hierarchyCode);
        row.addProperty("joinMode", joinMode);
        row.addProperty("entityId", entityId);
        return row;
    }

    /** AllShopVo: shopType 1 shop, 2 warehouse (0 a company). */
    private static JsonObject shopRow(String id, String name, String code, int shopType, String parentId,
                                      String hierarchyCode, int joinMode, String entityId) {
        JsonObject row = new JsonObject();
        row.addProperty("shopId", id);
        row.addProperty("shopName", name);
        row.addProperty("code", code);
        row.addProperty("shopType", shopType);
        row.addProperty("parentId", parentId);
        row.addProperty("hierarchyCode", hierarchyCode);
        row.addProperty("joinMode", String.valueOf(joinMode));
        row.addProperty("entityId", entityId);
        row.addProperty("shopEntityId", entityId);
        return row;
    }

    /** The rows whose name or code holds keyWord (any case), in tree order. */
    private static List<JsonObject> filter(List<JsonObject> rows, String keyWord, String name, String code) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String key = keyWord == null ? "" : keyWord.toUpperCase();
        for (JsonObject row : rows) {
            if (key.isEmpty() || text(row, name).toUpperCase().contains(key)
                    || text(row, code).toUpperCase().contains(key)) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> String.valueOf(text(row, "hierarchyCode"))));
        return found;
    }

    private static JsonArray page(List<JsonObject> rows, RetailServer.Request request) {
        String current = request.get("currentPage");
        int page = current == null || current.isEmpty() ? 1 : Integer.parseInt(current);
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            shown.add(rows.get(i));
        }
        return shown;
    }

    private static Integer number(JsonObject o, String name) {
        String value = text(o, name);
        return value.isEmpty() ? null : Integer.valueOf(value);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
