// Start requests of the backend stand-in (server.RetailServer): staff login, the app upgrade check and the gateway's page tickets.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StartService {
    private final ServerData data;
    private RetailServer server;

    public StartService(ServerData data) {
        this.data = data;
    }

    public void register(RetailServer server) {
        this.server = server;
        server.route(RetailServer.BASE + "login", this::login);
        server.route(RetailServer.UPGRADE, this::upgrade);
        server.route("/", this::gateway);
    }

    /** The gateway (AppConfig's server root) names its method in the query: grantTicket gives a device a ticket for the app key's pages. */
    JsonElement gateway(RetailServer.Request request) {
        JsonObject reply = new JsonObject();
        if ("com.ralsalor.boss.center.soa.ticket.ITicketService.grantTicket".equals(request.get("method"))
                && request.get("device_id") != null && request.get("to_app_key") != null) {
            reply.addProperty("success", true);
            String ticket = java.util.UUID.randomUUID().toString().replace("-", "");
            data.tickets.add(ticket);
            reply.addProperty("data", ticket);
        } else {
            reply.addProperty("success", false);
            reply.addProperty("message", "方法未注册");
        }
        return reply;
    }

    /** LoginRequestData in, LoginResult out: checks the shop code, user name and password hash; sends the shop and its organization, or a chain user's organization, and its micro-shop status. */
    JsonElement login(RetailServer.Request request) {
        String code = request.get("entityCode");
        String userName = request.get("username");
        if (code == null || userName == null || !data.shops.containsKey(code.toUpperCase())) {
            return RetailServer.fail("店家编号不存在");
        }
        ServerData.User user = data.users.get(ServerData.userKey(code, userName));
        if (user == null || !user.password.equalsIgnoreCase(request.get("password"))) {
            return RetailServer.fail("用户名或密码错误");
        }
        ServerData.Session session = data.openSession(user);
        ServerData.Shop shop = user.shop;

        JsonObject reply = RetailServer.success();
        reply.addProperty("jsessionId", session.id);
        reply.addProperty("token", session.token);
        reply.addProperty("entityModel", shop.entityModel);
        reply.addProperty("industryKind", shop.industryKind);
        reply.addProperty("entityId", shop.entityId);
        reply.addProperty("shopBindFlg", true);
        reply.addProperty("isNeedAddInfo", shop.needAddInfo ? 1 : 0);
        // the micro-shop status of the shop, or of a chain user's organization
        reply.addProperty("weChatStatus", server.weixin.microShopStatus(user.organization != null ? user.organization.id : shop.shopId));
        // the big companion the shop is bound to
        if (server.settings.bigCompanions.get(shop.entityId) != null) {
            reply.addProperty("companionId", server.settings.bigCompanions.get(shop.entityId));
        }

        if (user.organization != null) {
            // a chain user: the organization alone (the app then opens the chain screens)
            reply.add("organization", OrganizationService.organizationVo(data, user.organization));
            ServerData.Organization top = user.organization;
            while (data.organizations.containsKey(top.parentId)) {
                top = data.organizations.get(top.parentId);
            }
            reply.addProperty("fatherOrgId", top.id);
        } else {
            JsonObject shopVo = new JsonObject();
            shopVo.addProperty("shopId", shop.shopId);
            shopVo.addProperty("shopName", shop.name);
            shopVo.addProperty("code", shop.code);
            shopVo.addProperty("entityId", shop.entityId);
            shopVo.addProperty("shopEntityId", shop.entityId);
            shopVo.addProperty("linkman", shop.linkman);
            shopVo.addProperty("phone1", shop.phone);
            shopVo.addProperty("address", shop.address);
            shopVo.addProperty("shopType", shop.shopType);
            reply.add("shop", shopVo);
            reply.add("organization", OrganizationService.organizationVo(shop));
        }

        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userId", user.userId);
        userInfo.addProperty("staffId", user.staffId);
        userInfo.addProperty("name", user.name);
        userInfo.addProperty("userName", user.userName);
        userInfo.addProperty("roleId", user.role.id);
        userInfo.addProperty("roleName", user.role.name);
        reply.add("user", userInfo);

        JsonObject actions = new JsonObject();
        for (String action : user.role.actions) {
            actions.addProperty(action, action);
        }
        reply.add("userActionMap", actions);
        return reply;
    }

    /** AppVersionVo out: the newest release of app_code, to be shown when app_version is older. */
    JsonElement upgrade(RetailServer.Request request) {
        JsonObject reply = new JsonObject();
        JsonObject content = new JsonObject();
        reply.add("data", content);
        String appCode = request.get("app_code");
        ServerData.Release release = appCode == null ? null : data.releases.get(appCode);
        if (release == null) {
            return reply;
        }
        JsonObject info = new JsonObject();
        info.addProperty("newestVersion", release.newestVersion);
        info.addProperty("forceUpdate", release.forceUpdate);
        info.addProperty("url", release.url);
        info.addProperty("title", release.title);
        info.addProperty("message", release.message);
        info.addProperty("showUpdateAlert", older(request.get("app_version"), release.newestVersion) ? 1 : 0);
        content.add("appUpdateInfo", info);
        return reply;
    }

    /** Dotted versions compared part by part; a missing version counts as older. */
    static boolean older(String version, String newest) {
        if (version == null || version.isEmpty()) {
            return true;
        }
        String[] a = version.split("\\.");
        String[] b = newest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
