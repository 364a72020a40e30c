/*
 * QNA board that users can post to. Rows open the article screen for a result, so a RESULT_OK
 * coming back removes that row through WritableBoardActivity.
 */
package com.renlelor.pack.mypage.notice;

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

public class FreeboardActivity extends WritableBoardActivity implements AdapterView.OnItemClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also creates writeListener, so it must run before the button is given that listener
        // below; until then the field is null.
        setBoardName("QNA");
        setContentView(R.layout.notice_activity);

        TextView titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText(R.string.my_page_qna);

        Button buttonWrite = (Button) findViewById(R.id.buttonWrite);
        buttonWrite.setOnClickListener(this.writeListener);

        this.listView = ((ListView) findViewById(R.id.listViewNotice));
        this.listView.setOnItemClickListener(this);

        initFooter();
        loadNextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BoardItem item = (BoardItem) parent.getItemAtPosition(position);
        String seq = item.seq;
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("BoardName", "QNA");
        intent.putExtra("Seq", seq);
        // Position is sent back in the result and picks the row to remove.
        intent.putExtra("Position", position);
        // ARTICLE's ordinal as the request code lets onActivityResult map the result back to the
        // article case.
        startActivityForResult(intent, ArticleKind.ARTICLE.ordinal());
    }
}
