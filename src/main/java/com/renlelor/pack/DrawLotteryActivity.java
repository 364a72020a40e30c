/*
 * Lottery draw screen: sets up one wheel for each slot id in LotteryIssuanceFragment.slotIds,
 * wires the draw button to DrawLotteryClickListener, then runs CheckBeforeDrawTask.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.renlelor.pack.wheel.WheelPicker;

/**
 * 복권 추첨 화면이다. 추첨 번호를 일곱 개의 휠로 보여준다.
 */
public class DrawLotteryActivity extends Activity {

    static Handler handler;

    Button drawButton;
    WheelPicker wheelPicker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_lottery_activity);
        // handler is static and replaced on every onCreate, so other classes post to the newest
        // instance's main thread.
        handler = new Handler();

        wheelPicker = new WheelPicker(this, getWindow().getDecorView());
        for (final int slotId : LotteryIssuanceFragment.slotIds) {
            wheelPicker.initWheel(slotId);
        }
        drawButton = (Button) findViewById(R.id.buttonDraw);
        drawButton.setOnClickListener(new DrawLotteryClickListener(this));

        new CheckBeforeDrawTask(this, this).execute();
    }
}
