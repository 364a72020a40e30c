// The stand-in's recommended lists: items, popups and banners from data.json, the search, the
// reports of counts and downloads, the winnings check, and the T store (an app-store billing
// service, answering unpaid unless a test marks a product purchased).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Lists {

    static void register() {
        StandIn.on("appserver.example/SearchList.action", r -> {
            JSONArray items = StandIn.data.getJSONArray("items");
            int count = Integer.parseInt(r.param("listcount"));
            int skip = (Integer.parseInt(r.param("page")) - 1) * count;
            JSONArray page = new JSONArray();
            for (int i = 0; i < items.length() && page.length() < count; i++) {
                JSONObject item = items.getJSONObject(i);
                if (String.valueOf(item.getInt("VIEWTYPE")).equals(r.param("viewtype")) && skip-- <= 0) {
                    page.put(item);
                }
            }
            return StandIn.result(0).put("listdata", page).toString();
        });
        StandIn.on("appserver.example/SearchKeyword.action", r -> {
            JSONArray items = StandIn.data.getJSONArray("items");
            JSONArray found = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                if (!r.param("keyword").isEmpty() && items.getJSONObject(i).getString("TITLE").contains(r.param("keyword"))) {
                    found.put(items.getJSONObject(i));
                }
            }
            return StandIn.result(0).put("listdata", found).toString();
        });
        StandIn.on("appserver.example/SearchPopup.action", r -> StandIn.result(0).put("listdata", StandIn.data.getJSONArray("popups")).toString());
        StandIn.on("appserver.example/SearchBanner.action",
                r -> StandIn.result(0).put("listdata", StandIn.data.getJSONObject("banners").getJSONArray(r.param("viewtype"))).toString());
        StandIn.on("app-server.example/InsertPopup.action", r -> StandIn.result(0).toString());
        StandIn.on("appserver.example/GetLotteryCheck.action", r -> StandIn.data.getBoolean("drawOpen")
                ? StandIn.result(0).put("message", "이번 회차 추첨자로 선정되었습니다.").toString()
                : StandIn.result(1).put("message", "").toString());
        StandIn.on("service.example/InsertInfo.action", r -> {
            StandIn.data.getJSONArray("reports").put(new JSONObject(r.params));
            // a message only when there is something to say
            JSONObject answer = StandIn.result(0);
            return ("2".equals(r.param("type")) ? answer.put("message", "설치가 확인되어 복권 응모권이 지급되었습니다.") : answer).toString();
        });
        StandIn.on("appserver.example/InsertInfo.action", r -> {
            StandIn.data.getJSONArray("reports").put(new JSONObject(r.params));
            return StandIn.result(0).toString();
        });
        StandIn.on("appserver.example/GetDownload.action", r -> {
            JSONArray reports = StandIn.data.getJSONArray("reports");
            JSONArray downloads = new JSONArray();
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                if ("2".equals(report.optString("type")) && report.optString("serial").equals(r.param("uid"))) {
                    downloads.put(new JSONObject().put("SEQ", report.getString("target")));
                }
            }
            return StandIn.result(0).put("listdata", downloads).toString();
        });
        StandIn.on("store.example/Tstore_verify.action", r -> {
            if (r.param("seq").isEmpty()) {
                return "<response><result code=\"E0001\"/></response>";
            }
            boolean member = !r.param("phnnum").isEmpty();
            boolean supported = !StandIn.data.getJSONArray("unsupportedPhones").toString().contains("\"" + r.param("phnnum") + "\"");
            String paid = purchased(r.param("seq")) ? "Y" : "N";
            return "<response><result code=\"P0000\"><member_yn>" + (member ? "Y" : "N") + "</member_yn><phone_sprt_yn>"
                    + (supported ? "Y" : "N") + "</phone_sprt_yn>"
                    + "<prod_purchase_yn>" + paid + "</prod_purchase_yn></result></response>";
        });
        StandIn.on("store.example/Tstore_apps.action", r -> "<response><result code=\"P0000\"/></response>");
    }

    private static boolean purchased(String product) throws Exception {
        JSONArray purchased = StandIn.data.getJSONArray("purchased");
        for (int i = 0; i < purchased.length(); i++) {
            if (purchased.getString(i).equals(product)) {
                return true;
            }
        }
        return false;
    }

    /** Only a test's own call marks a product purchased. */
    public static void markPurchased(String product) throws Exception {
        StandIn.data.getJSONArray("purchased").put(product);
    }
}
