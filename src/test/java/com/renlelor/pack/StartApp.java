/*
 * Host-side run that prints and saves each of the four tabs in turn. start idles the main looper
 * so the intro can hand over, then builds MainActivity from the intent the intro sent. Tab 0 is
 * already showing, so only tabs 1 to 3 get clicked. Each tab gets about two seconds of background
 * work, then the decor view is laid out, dumped as text and drawn to a PNG.
 */
package com.renlelor.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlelor.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.StandIn;

/**
 * The start command: runs the app on the host (Robolectric) against the stand-in server, from the
 * launcher's IntroActivity into MainActivity, which shows the first tab, then clicks each tab's
 * indicator, prints what the tab shows and saves it as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Two seconds of main-looper time let the intro's delayed handover fire before its next
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intro's own intent so any extras it passed reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        View content = main.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                tabs.getTabWidget().getChildTabViewAt(i).performClick();
            }
            // 20 rounds of a Wait.until pass and a 100 ms sleep, about 2 seconds, let a tab's
            // network loads fill its views before it is drawn.
            for (int round = 0; round < 20; round++) {
                Wait.until(() -> true);
                Thread.sleep(100);
            }
            // Measured and laid out at exactly 480×800 px, which matches the configured
            // w480dp-h800dp at mdpi (1 dp = 1 px), so the bitmap below covers the whole screen.
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 800);
            System.out.println("== " + tabs.getCurrentTabTag());
            print(main.findViewById(android.R.attr.theme), "  ");
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bitmap));
            // Names files like tab-0-<tag>.png with the index first, so they sort in tab order.
            // The target directory must already exist.
            File png = new File("target", "tab-" + i + "-" + tabs.getCurrentTabTag() + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + png);
        }
    }

    /**
     * Depth-first walk in which an invisible or gone view hides its whole subtree. Every level
     * uses the same indent, so the output is a flat list of the visible non-empty texts.
     */
    private static void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
