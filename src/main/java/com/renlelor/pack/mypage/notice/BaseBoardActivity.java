/*
 * Shared paging for board list screens. A subclass assigns listView, calls setBoardName to build
 * listUrl, and then calls initFooter and loadNextPage. Each load is a ListLoadTask that appends
 * page to listUrl and fills or extends adapter, and it sets endReached on an empty page. loadLock
 * keeps only one load in flight.
 */
package com.renlelor.pack.mypage.notice;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renlelor.pack.R;

import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseBoardActivity extends Activity implements AbsListView.OnScrollListener {
    protected ListView listView = null;
    protected BoardListAdapter adapter = null;
    boolean endReached = false;
    final ReentrantLock loadLock = new ReentrantLock();
    View footerView = null;
    protected int page = 1;

    String listUrl;

    /**
     * Needs listView to be assigned first; the footer gives a tap target for loading more besides
     * scrolling.
     */
    protected final void initFooter() {
        this.footerView = getLayoutInflater().inflate(R.layout.footer, null);
        this.footerView.setOnClickListener(new LoadMoreClickListener(this));
        this.listView.addFooterView(this.footerView);
        this.listView.setOnScrollListener(this);
    }

    void setBoardName(String boardName) {
        // The URL ends in "page=", so ListLoadTask appends the number: page 2 gives "...&page=2",
        // with 25 entries asked per request.
        this.listUrl = "https://service.example/BoardList.action?listcount=25&viewtype=1&boardname=" + boardName + "&page=";
    }

    protected final void loadNextPage() {
        new ListLoadTask(this, this).execute();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row, footer included, is visible: first 10 plus visible 6 equals a
        // total of 16. The adapter check leaves the first page to the explicit call.
        if ((!this.endReached) && (firstVisibleItem + visibleItemCount == totalItemCount) && (this.adapter != null)) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
