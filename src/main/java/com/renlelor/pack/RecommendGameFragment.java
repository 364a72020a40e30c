package com.renlelor.pack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 추천 게임 화면이다.
 */
public class RecommendGameFragment extends PopupListFragment implements AdapterView.OnItemClickListener {
	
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
    	// The parent's view is created but discarded; the inflated layout is what gets returned.
    	super.onCreateView(layoutInflater, container, savedInstanceState);
    	return layoutInflater.inflate(R.layout.recommand_app_activity, null);
    }
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Same flow as the app tab, but with viewtype=2 and without the popup and winnings checks.
		// The URL has to be set before loadList.
		super.onActivityCreated(savedInstanceState);
        // 제목 설정
        setupHeader(getString(R.string.tab_recommend_game));
        // 조회 URL 설정
        listUrl = new StringBuffer().append("https://appserver.example").append("/SearchList.action").append("?listcount=").append("30").append("&viewtype=2").append("&page=").toString();

        // 페이지 조회 및 리스트 생성
        loadList();

        // 서버 연결을 수행한다
        new ListReadTask(this, context).execute();

        // 더 가져오기 작업을 생성하고 수행한다
        new MoreLoadTask(this, context).execute();
    }

}
