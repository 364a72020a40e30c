// The stand-in's endpoints, by host and path, each answering the fields the app's code reads.
package standin;

import org.json.JSONObject;

final class Endpoints {

    static void register() {
        StandIn.on("appserver.example/GetLotteryPrice.action",
                r -> new JSONObject().put("LOTTERY_PRICE", StandIn.data.getLong("lotteryPrice")).toString());
        StandIn.on("server.example/CommonCheck.action", r -> StandIn.data.getJSONObject("commonCheck").toString());
    }
}
