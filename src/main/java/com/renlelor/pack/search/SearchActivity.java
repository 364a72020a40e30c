/*
 * Searches items by keyword and shows them in an AppListFragment that onCreate adds to the layout.
 * Each tap on the search button starts a new SearchTask with the trimmed keyword. The task fetches
 * the matches on a background thread, parses them with MoreLoadTask.parseItems, and replaces the
 * fragment's items on the main thread.
 */
package com.renlelor.pack.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.AppListFragment;
import com.renlelor.pack.MoreLoadTask;
import com.renlelor.pack.R;
import com.renlelor.pack.appdata.AbstractApp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 검색 화면이다. 검색어에 맞는 아이템을 목록과 같이 보여주고 실행한다.
 */
public class SearchActivity extends FragmentActivity {

    AppListFragment results;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        results = new AppListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutResult, results).commit();

        final EditText keywordEdit = (EditText) findViewById(R.id.editTextKeyword);
        findViewById(R.id.buttonSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SearchTask().execute(keywordEdit.getText().toString().trim());
            }
        });
    }

    /** Asks the server for the items matching the keyword. */
    final class SearchTask extends AsyncTask<String, Void, List<AbstractApp>> {

        @Override
        protected List<AbstractApp> doInBackground(final String... keyword) {
            try {
                // The keyword is URL-encoded as UTF-8, so "a b" is sent as "a+b" and Korean text
                // as percent-encoded bytes.
                final String text = new HttpClient("https://appserver.example/SearchKeyword.action?keyword="
                        + URLEncoder.encode(keyword[0], "UTF-8")).get();
                // Unlike MoreLoadTask, RESULT is not checked; the listdata array is parsed
                // directly.
                return MoreLoadTask.parseItems(new JSONObject(text.trim()).getJSONArray("listdata"));
            } catch (final IOException e) {
                return null;
            } catch (final JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(final List<AbstractApp> found) {
            if (found == null) {
                Toast.makeText(SearchActivity.this, R.string.receive_data_fail, Toast.LENGTH_SHORT).show();
            } else {
                // The adapter can be missing before the fragment has loaded its list, so loadList
                // is called first to set it up.
                if (results.adapter == null) {
                    results.loadList();
                }
                // setItems replaces the shown items, so an empty result clears the previous
                // search's list before the toast.
                results.adapter.setItems(found);
                if (found.isEmpty()) {
                    Toast.makeText(SearchActivity.this, R.string.search_no_result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
