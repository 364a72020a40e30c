/*
 * Board that users can post to, whose articles open either through startArticle from other screens
 * or by a row tap. A tap adds the row position and waits for a result, so WritableBoardActivity
 * can remove that row.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlelor.android_board.activity.ArticleActivity;
import com.renlelor.android_board.comment.ArticleKind;
import com.renlelor.pack.R;

public class PrizeFeelActivity extends WritableBoardActivity implements AdapterView.OnItemClickListener {
    /**
     * Used by both opening paths; unlike the FAQ and notice boards, it sets no PermitReply extra.
     */
    private static Intent createArticleIntent(Context context, String seq) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("BoardName", "LOTTERY_BOARD");
        intent.putExtra("Seq", seq);
        return intent;
    }

    public static void startArticle(Context context, String seq) {
        // Started without asking for a result, so no row update follows.
        context.startActivity(createArticleIntent(context, seq));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the write button is wired, because it creates writeListener.
        setBoardName("LOTTERY_BOARD");
        setContentView(R.layout.notice_activity);

        TextView titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText(R.string.prize_feel_title);

        Button writeButton = (Button) findViewById(R.id.buttonWrite);
        writeButton.setOnClickListener(this.writeListener);

        this.listView = ((ListView) findViewById(R.id.listViewNotice));
        this.listView.setOnItemClickListener(this);

        initFooter();
        loadNextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        BoardItem item = (BoardItem) parent.getItemAtPosition(position);
        String seq = item.seq;
        Intent intent = createArticleIntent(this, seq);

        // Only the tap path adds Position, because the static path has no list row to report back
        // on.
        intent.putExtra("Position", position);
        startActivityForResult(intent, ArticleKind.ARTICLE.ordinal());
    }
}
