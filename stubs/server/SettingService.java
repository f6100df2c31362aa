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

    private final ServerData data;
    private String host;
    public final List<HelpVideo> helpVideos = new ArrayList<HelpVideo>();
    /** Fee rates by shop entity id. */
    public final Map<String, List<FeeRate>> feeRates = new ConcurrentHashMap<String, List<FeeRate>>();

    public SettingService(ServerData data) {
        this.data = data;
        long day = 24L * 3600 * 1000;
        long time = 1780000000000L;
        List<FeeRate> rates = new ArrayList<FeeRate>();
        rates.add(new FeeRate("微信支付", "0.38", time - 30 * day));
        rates.add(new FeeRate("支付宝支付", "0.38", time - 30 * day));
        rates.add(new FeeRate("QQ钱包支付", "0.60", time - 10 * day));
        feeRates.put("E0001", rates);
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-HYZY", "会员首页介绍"));
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-HYKLX", "会员卡类型设置"));
        helpVideos.add(new HelpVideo("HYGL", "会员管理", "HYGL-DXYX", "短信营销"));
    }

    public void register(RetailServer server) {
        server.route(RetailServer.API + "get/freeRate", this::freeRate);
        server.route(RetailServer.API + "help/video", this::helpVideo);
        host = server.getHost();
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
}
