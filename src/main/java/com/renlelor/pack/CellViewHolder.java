package com.renlelor.pack;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one table cell so they are not looked up again.
 */
final class CellViewHolder {

    /**
     * 액세스할 테이블 셀 뷰의 컨테이너 생성자 2급 접근제한자이다.
     */
    CellViewHolder() {
        super();
    }

    TextView label;

    Button firstButton, secondButton, thirdButton;

}
