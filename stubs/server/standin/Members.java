// The stand-in's members and their lottery: profiles, nickname checks, tickets, round information
// and withdrawal requests, kept in memory from data.json on.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class Members {

    static void register() {
        StandIn.on("server.example/SearchMember.action",
                r -> StandIn.result(0).put("MEMBERYN", member(r.param("uid")) != null ? "Y" : "N").toString());
        StandIn.on("service.example/SearchNick.action", r -> StandIn.result(byNickname(r.param("nickname")) != null ? 1 : 0).toString());
        StandIn.on("server.example/InsertMember.action", r -> save(r, true));
        StandIn.on("server.example/UpdateMember.action", r -> save(r, false));
        StandIn.on("server.example/DelMember.action", r -> {
            JSONArray members = StandIn.data.getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                if (members.getJSONObject(i).getString("uid").equals(r.param("uid"))) {
                    members.remove(i);
                    return StandIn.result(0).put("message", "탈퇴되었습니다.").toString();
                }
            }
            return StandIn.result(-1).put("message", "가입하지 않은 회원입니다.").toString();
        });
        StandIn.on("server.example/SearchMyLotteryCount.action", r -> StandIn.result(0).put("MyLotteryCount", tickets(r.param("uid"), -1).length()).toString());
        StandIn.on("server.example/SearchMyLotteryList.action", r -> {
            JSONObject lottery = StandIn.data.getJSONObject("lottery");
            JSONArray list = new JSONArray();
            JSONArray tickets = tickets(r.param("uid"), -1);
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                int round = ticket.getInt("TH");
                int state = round >= lottery.getInt("round") ? 0
                        : ticket.getString("LOTTERY_NO").equals(lottery.getJSONObject("results").optString(String.valueOf(round))) ? 2 : 1;
                list.put(new JSONObject().put("EDATE", ticket.getString("USEDATE")).put("LOTTERY_WIN", state)
                        .put("TH", String.valueOf(round)).put("LOTTERY_NO", ticket.getString("LOTTERY_NO")));
            }
            return StandIn.result(0).put("listdata", list).toString();
        });
        StandIn.on("app.example/SearchLotteryInfo.action", r -> {
            JSONObject lottery = StandIn.data.getJSONObject("lottery");
            JSONObject previous = lottery.getJSONObject("previous");
            JSONArray winners = previous.getJSONArray("winners");
            String[] suffixes = {"", "_2TH", "_3TH"};
            JSONObject answer = StandIn.result(0).put("NOW_TH", String.valueOf(lottery.getInt("round")))
                    .put("LOTTERY_CNT", String.valueOf(tickets(null, lottery.getInt("round")).length()))
                    .put("MY_LOTTERY_CNT", String.valueOf(tickets(r.param("uid"), lottery.getInt("round")).length()))
                    .put("BEFORE_LOTTERY_TH", String.valueOf(previous.getInt("round")))
                    .put("GIFT_PRICE", lottery.getInt("giftPrice")).put("BEFORE_LOTTERY_PRICE", previous.getLong("price"));
            for (int i = 0; i < 3; i++) {
                JSONObject winner = winners.getJSONObject(i);
                answer.put("BEFORE_LOTTERY_NICK" + suffixes[i], winner.getString("NICK"))
                        .put("BEFORE_LOTTERY_PRICE_" + (i + 1) + "TH", winner.getLong("PRICE"));
                if (i < 2) {
                    answer.put("BEFORE_LOTTERY_NO" + suffixes[i], winner.getString("NO"));
                }
            }
            return answer.toString();
        });
        StandIn.on("app.example/GetLottery_3th.action",
                r -> StandIn.result(0).put("listdata", StandIn.data.getJSONObject("lottery").getJSONArray("thirdWinners")).toString());
        StandIn.on("app.example/InsertLotteryBank.action", r -> {
            if (!r.param("bank_price").matches("\\d+") || r.param("bankname").isEmpty() || r.param("bank_no").isEmpty()) {
                return StandIn.result(-1).put("message", "출금 신청 내용을 확인해 주세요.").toString();
            }
            StandIn.data.getJSONArray("withdrawals").put(new JSONObject(r.params));
            return StandIn.result(0).put("message", "출금 신청이 접수되었습니다.").toString();
        });
    }

    private static final java.util.Random random = new java.util.Random();

    private static String sevenDigits() {
        return String.format("%07d", random.nextInt(10000000));
    }

    static void registerLottery() {
        StandIn.on("appserver.example/InsertLottery.action", r -> {
            if (member(r.param("uid")) == null) {
                return StandIn.result(1).put("message", "프로필을 먼저 등록해 주세요.").toString();
            }
            JSONObject lottery = StandIn.data.getJSONObject("lottery");
            String number = sevenDigits();
            StandIn.data.getJSONArray("tickets").put(new JSONObject().put("uid", r.param("uid")).put("TH", lottery.getInt("round"))
                    .put("LOTTERY_NO", number).put("USEDATE", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            return StandIn.result(0).put("message", "복권이 발급되었습니다.").put("LOTTERYNO", number).toString();
        });
        StandIn.on("appserver.example/SearchLotteryList.action", r -> {
            JSONArray tickets = tickets(r.param("uid"), -1);
            JSONArray list = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                list.put(new JSONObject().put("USEDATE", ticket.getString("USEDATE")).put("LOTTERYNO", ticket.getString("LOTTERY_NO"))
                        .put("USE_TH", ticket.getInt("TH")));
            }
            return StandIn.result(0).put("listdata", list).toString();
        });
        StandIn.on("server.example/GetLottery.action", r -> {
            JSONObject lottery = StandIn.data.getJSONObject("lottery");
            JSONObject member = member(r.param("uid"));
            return StandIn.result(0).put("TH", lottery.getInt("round")).put("LOTTERYDAY", lottery.getString("drawDay"))
                    .put("LOTTERYCOUNTS", tickets(r.param("uid"), lottery.getInt("round")).length())
                    .put("NICKNAME", member != null ? member.optString("nickname") : "").toString();
        });
        StandIn.on("server.example/BeforeGetLottery.action",
                r -> StandIn.result(0).put("TH", StandIn.data.getJSONObject("lottery").getInt("round")).toString());
        StandIn.on("server.example/InsertLotteryDrawer.action", r -> {
            JSONObject lottery = StandIn.data.getJSONObject("lottery");
            String round = String.valueOf(lottery.getInt("round"));
            if (!StandIn.data.getBoolean("drawOpen") || lottery.getJSONObject("results").has(round)) {
                return StandIn.result(1).put("message", "추첨할 수 없습니다.").toString();
            }
            String number = sevenDigits();
            lottery.getJSONObject("results").put(round, number);
            StandIn.data.put("drawOpen", false);
            return StandIn.result(0).put("message", "추첨되었습니다.").put("LOTTERY_NO", number).toString();
        });
    }

    static JSONObject member(String uid) throws Exception {
        JSONArray members = StandIn.data.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("uid").equals(uid)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject byNickname(String nickname) throws Exception {
        JSONArray members = StandIn.data.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).optString("nickname").equals(nickname)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    /** The tickets of a uid (null: everyone's) in a round (-1: every round). */
    static JSONArray tickets(String uid, int round) throws Exception {
        JSONArray all = StandIn.data.getJSONArray("tickets");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject ticket = all.getJSONObject(i);
            if ((uid == null || ticket.getString("uid").equals(uid)) && (round < 0 || ticket.getInt("TH") == round)) {
                found.put(ticket);
            }
        }
        return found;
    }

    private static String save(StandIn.Request r, boolean insert) throws Exception {
        JSONObject member = member(r.param("uid"));
        JSONObject holder = byNickname(r.param("nickname"));
        if (insert == (member != null)) {
            return StandIn.result(-1).put("message", insert ? "이미 가입된 회원입니다." : "가입하지 않은 회원입니다.").toString();
        }
        if (r.param("nickname").isEmpty() || holder != null && holder != member) {
            return StandIn.result(-1).put("message", "사용할 수 없는 닉네임입니다.").toString();
        }
        if (insert) {
            StandIn.data.getJSONArray("members").put(member = new JSONObject());
        }
        for (String key : new String[] {"uid", "sex", "old", "area", "solekey", "hphone", "nickname", "recommend"}) {
            member.put(key, r.param(key));
        }
        return StandIn.result(0).put("message", "저장되었습니다.").toString();
    }
}
