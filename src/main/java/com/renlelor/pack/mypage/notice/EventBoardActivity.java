/*
 * Shows a paged expandable board list. onCreate adds a footer button and a scroll listener and
 * then loads the first page. Later pages come from a footer tap or from scrolling to the end, each
 * through a BoardLoadTask, but scrolling loads only while endReached is false and an adapter
 * exists.
 */
package com.renlelor.pack.mypage.notice;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renlelor.pack.R;

import java.util.concurrent.locks.ReentrantLock;

public class EventBoardActivity extends ExpandableListActivity implements AbsListView.OnScrollListener {
    /**
     * The page number is appended at the end, with 20 entries asked per request.
     */
    private final String listUrl = "https://service.example/BoardList.action?listcount=20&boardname=lottery_his&viewtype=2&page=";
    ExpandableListView listView;
    BoardExpandableAdapter adapter = null;
    boolean endReached = false;
    final ReentrantLock loadLock = new ReentrantLock();
    Button footerButton = null;
    int page = 1;

    final void loadPage() {
        new BoardLoadTask(this, this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_board_activity);

        TextView titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText(R.string.my_page_winning_board);

        this.listView = getExpandableListView();

        LayoutInflater inflater = getLayoutInflater();
        // The root of the footer layout must be a Button for this cast to succeed.
        this.footerButton = ((Button) inflater.inflate(R.layout.footer, null));

        this.footerButton.setOnClickListener(new EventLoadMoreClickListener(this));

        // The footer is added while no adapter is set yet, because older ListView versions accept
        // footers only before setAdapter.
        this.listView.addFooterView(this.footerButton);
        this.listView.setOnScrollListener(this);

        loadPage();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same end-of-list test as the other boards: the first visible index plus the visible
        // count reaches the total count, footer included.
        if ((!this.endReached) && (firstVisibleItem + visibleItemCount == totalItemCount) && (this.adapter != null)) {
            loadPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Tells that there is nothing more to load. */
    final void showNoMoreDialog() {
        // A null listener on the positive button only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.board_no_more).setPositiveButton(R.string.msg_yes, null).show();
    }
}
