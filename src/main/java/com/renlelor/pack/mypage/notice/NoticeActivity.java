/*
 * Read-only notice board. The write button is hidden, and each row opens its notice in the article
 * screen.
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
import com.renlelor.pack.R;

public class NoticeActivity extends BaseBoardActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so other screens can open a notice by its sequence number without this list; it
     * passes PermitReply as false.
     */
    public static void startArticle(Context context, String seq) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("BoardName", "NOTICE");
        intent.putExtra("Seq", seq);
        intent.putExtra("PermitReply", false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds listUrl, which must exist before loadNextPage below starts its task.
        setBoardName("NOTICE");
        setContentView(R.layout.notice_activity);

        TextView titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText(R.string.my_page_notice);

        Button writeButton = (Button) findViewById(R.id.buttonWrite);
        writeButton.setVisibility(View.GONE);

        // Assigned before initFooter, which adds the footer to this list view.
        this.listView = ((ListView) findViewById(R.id.listViewNotice));
        this.listView.setOnItemClickListener(this);

        initFooter();
        loadNextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's BoardItem gives the seq of the article to open.
        startArticle(this, ((BoardItem) parent.getItemAtPosition(position)).seq);
    }
}
