// The stand-in's board endpoints: lists, article details, replies, uploads and deletions, kept in
// memory from the "boards" of data.json on.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Boards {

    private static int nextSeq = 1000;

    static void register() {
        StandIn.on("service.example/BoardList.action", Boards::list);
        StandIn.on("app-server.example/BoardList.action", Boards::list);
        StandIn.on("board-api.example/BoardDetail.action", r -> {
            JSONObject article = find(r.param("boardname"), r.param("seq"));
            if (article == null) {
                return StandIn.result(-1).toString();
            }
            article.put("COUNT", article.optInt("COUNT") + 1);
            JSONObject detail = new JSONObject();
            for (String key : new String[] {"REGDATE", "RECOMMEND", "COUNT", "CONTENT", "WRITER", "TITLE", "IMG"}) {
                detail.put(key, article.has(key) ? article.get(key) : key.equals("IMG") ? new JSONArray() : "0");
            }
            return StandIn.result(0).put("detaildata", detail).toString();
        });
        StandIn.on("board-api.example/BoardReplyList.action", r -> {
            JSONObject article = find(r.param("boardname"), r.param("seq"));
            return article == null ? StandIn.result(-1).toString()
                    : StandIn.result(0).put("listdata", article.optJSONArray("replies") != null ? article.getJSONArray("replies") : new JSONArray()).toString();
        });
        StandIn.on("board-api.example/InsertBoardReply.action", r -> {
            JSONObject article = find(r.param("boardname"), r.param("seq"));
            if (article == null || r.param("content").isEmpty()) {
                return StandIn.result(-1).toString();
            }
            JSONObject reply = entry(r.param("writer"), r.param("content"), r.param("uid"));
            JSONArray replies = article.optJSONArray("replies");
            if (replies == null) {
                article.put("replies", replies = new JSONArray());
            }
            if (r.param("replyseq").isEmpty()) {
                replies.put(reply.put("REPLYTOREPLY", new JSONArray()));
            } else {
                JSONObject parent = bySeq(replies, r.param("replyseq"));
                if (parent == null) {
                    return StandIn.result(-1).toString();
                }
                parent.getJSONArray("REPLYTOREPLY").put(reply);
            }
            return StandIn.result(0).toString();
        });
        StandIn.on("board-api.example/DelBoardReply.action", r -> {
            for (JSONObject article : articles(r.param("boardname"))) {
                JSONArray replies = article.optJSONArray("replies");
                for (int i = 0; replies != null && i < replies.length(); i++) {
                    JSONObject reply = replies.getJSONObject(i);
                    if (reply.getString("SEQ").equals(r.param("replyseq"))) {
                        return remove(replies, i, r.param("uid"), "댓글이 삭제되었습니다.");
                    }
                    JSONArray inner = reply.getJSONArray("REPLYTOREPLY");
                    for (int j = 0; j < inner.length(); j++) {
                        if (inner.getJSONObject(j).getString("SEQ").equals(r.param("replyseq"))) {
                            return remove(inner, j, r.param("uid"), "댓글이 삭제되었습니다.");
                        }
                    }
                }
            }
            return StandIn.result(-1).put("message", "없는 댓글입니다.").toString();
        });
        StandIn.on("board-api.example/DelBoard.action", r -> {
            JSONArray board = StandIn.data.getJSONObject("boards").getJSONArray(r.param("boardname"));
            for (int i = 0; i < board.length(); i++) {
                if (board.getJSONObject(i).getString("SEQ").equals(r.param("seq"))) {
                    return remove(board, i, r.param("uid"), "게시물이 삭제되었습니다.");
                }
            }
            return StandIn.result(-1).put("message", "없는 게시물입니다.").toString();
        });
        StandIn.on("board-api.example/InsertBoard.action", r -> {
            JSONArray board = StandIn.data.getJSONObject("boards").optJSONArray(r.param("boardname"));
            if (board == null || r.param("title").isEmpty() || r.param("content").isEmpty()) {
                return StandIn.result(-1).toString();
            }
            JSONObject article = entry(r.param("writer"), r.param("content"), r.param("uid"))
                    .put("TITLE", r.param("title")).put("COUNT", 0).put("RECOMMEND", "0").put("NOTICE", false);
            JSONArray images = new JSONArray();
            for (byte[] image : r.files.values()) {
                String path = "/upload/" + nextSeq++ + ".jpg";
                StandIn.uploads.put(path, image);
                images.put("https://board-api.example" + path);
            }
            board.put(article.put("IMG", images));
            return StandIn.result(0).toString();
        });
    }

    /** A page of a board, newest first: listcount entries from (page - 1) * listcount. */
    private static String list(StandIn.Request r) throws Exception {
        JSONArray board = StandIn.data.getJSONObject("boards").optJSONArray(r.param("boardname"));
        if (board == null) {
            return StandIn.result(-1).toString();
        }
        int count = Integer.parseInt(r.param("listcount"));
        int from = (Integer.parseInt(r.param("page")) - 1) * count;
        JSONArray page = new JSONArray();
        for (int i = board.length() - 1 - from; i >= 0 && page.length() < count; i--) {
            JSONObject article = board.getJSONObject(i);
            JSONObject row = new JSONObject();
            for (String key : new String[] {"REGDATE", "COUNT", "SEQ", "WRITER", "TITLE", "NOTICE", "CONTENT"}) {
                row.putOpt(key, article.opt(key));
            }
            page.put(row);
        }
        return StandIn.result(0).put("listdata", page).toString();
    }

    private static JSONObject entry(String writer, String content, String uid) throws Exception {
        return new JSONObject().put("SEQ", String.valueOf(nextSeq++)).put("WRITER", writer).put("CONTENT", content)
                .put("uid", uid).put("REGDATE", new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date()));
    }

    private static String remove(JSONArray from, int index, String uid, String message) throws Exception {
        if (!from.getJSONObject(index).optString("uid").equals(uid)) {
            return StandIn.result(-1).put("message", "본인이 쓴 글만 삭제할 수 있습니다.").toString();
        }
        from.remove(index);
        return StandIn.result(0).put("message", message).toString();
    }

    private static JSONObject[] articles(String boardName) throws Exception {
        JSONArray board = StandIn.data.getJSONObject("boards").optJSONArray(boardName);
        JSONObject[] articles = new JSONObject[board == null ? 0 : board.length()];
        for (int i = 0; i < articles.length; i++) {
            articles[i] = board.getJSONObject(i);
        }
        return articles;
    }

    private static JSONObject find(String boardName, String seq) throws Exception {
        for (JSONObject article : articles(boardName)) {
            if (article.getString("SEQ").equals(seq)) {
                return article;
            }
        }
        return null;
    }

    private static JSONObject bySeq(JSONArray entries, String seq) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("SEQ").equals(seq)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }
}
