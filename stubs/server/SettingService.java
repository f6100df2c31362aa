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

    private final ServerData data;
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
    }

    public void register(RetailServer server) {
        server.route(RetailServer.API + "get/freeRate", this::freeRate);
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
}
