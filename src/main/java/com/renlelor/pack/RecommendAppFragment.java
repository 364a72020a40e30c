package com.renlelor.pack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 추천앱 화면이다.
 */
public class RecommendAppFragment extends PopupListFragment implements AdapterView.OnItemClickListener {

    /**
     * 뷰 생성 콜백 메소드이다.
     * 
     * @param layoutinflater
     *            LayoutInflater
     * @param viewgroup
     *            부모 뷰
     * @param bundle
     *            저장 상태
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
    	// Inflates without attaching, because the fragment system adds the view to its container.
    	return layoutInflater.inflate(R.layout.recommand_app_activity, container, false);
    }
    
    @Override
	public final void onActivityCreated(Bundle savedInstanceState) {
    	// The order matters: the parent setup runs first, then the list URL is set before loadList
    	// and the tasks that use it. The URL ends at "page=" so a page number can be appended.
    	super.onActivityCreated(savedInstanceState);
        // 제목 설정
        setupHeader(getString(R.string.tab_recommend_app));
        // 조회 URL 설정
        listUrl = new StringBuilder("https://appserver.example").append("/SearchList.action").append("?listcount=").append("30").append("&viewtype=1").append("&page=").toString();

        // 페이지 조회 및 리스트 생성
        loadList();

        // 서버 연결을 수행한다
        ListReadTask readTask = new ListReadTask(this, context);
        // The list read, popup check, winnings check and more-load tasks all start together, and
        // their results may arrive in any order.
        readTask.execute();

        // 팝업화면을 띄우기 위한 작업을 요청한다
        new PopupCheckTask(this, context).execute();

        // 복권 당첨 확인 작업을 요청한다
        new LotteryCheckTask(this, context).execute();

        // 더 가져오기 작업을 생성하고 수행한다
        new MoreLoadTask(this, context).execute();
    }
	
}
