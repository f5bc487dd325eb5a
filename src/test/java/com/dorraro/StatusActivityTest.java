/*
 * Checks the status screen for category 1: the row buttons for send, share and copy, the toast
 * when the send target app is missing, the back arrow on both list screens, and the entry
 * animation of rows that scroll into view. Each test builds its screen through start, which loads
 * the shared repository first.
 */
package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.activity.CategoryActivity;
import com.dorraro.activity.StatusActivity;
import com.tacme.lateststatus2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    /**
     * First status of category 1 in the bundled asset; the row button tests expect this exact
     * text.
     */
    private static final String FIRST = "I walk my own road, at my own pace.";

    private StatusActivity start() {
        // The repository is static on MyApp and loads once, so this call only matters if no
        // earlier code loaded it.
        MyApp.repository.loadData();
        return Robolectric.buildActivity(StatusActivity.class,
                new Intent().putExtra("cateId", 1)).setup().get();
    }

    private View firstRow(Activity activity, int viewId) {
        // Row 0 is the first status, so every button test acts on FIRST.
        return ((RecyclerView) activity.findViewById(R.id.rv_category)).getChildAt(0).findViewById(viewId);
    }

    @Test
    public void rowButtonsSendShareAndCopyTheStatus() {
        StatusActivity activity = start();

        firstRow(activity, R.id.iv_wa).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        // The send intent names one package, so no chooser comes between the tap and the target
        // app.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(FIRST, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        firstRow(activity, R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(FIRST, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        firstRow(activity, R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy replaces the primary clip, whose first item holds the status text.
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingWhatsAppShowsToast() {
        StatusActivity activity = start();
        // With checks on, the package-restricted send intent has no resolver, so starting it
        // throws and the screen shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        firstRow(activity, R.id.iv_wa).performClick();

        // Nothing is recorded because the start threw.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowFinishesCategoryAndStatusScreens() {
        // The category screen is built with no extras; the back arrow must still finish it.
        Activity[] screens = {start(), Robolectric.buildActivity(CategoryActivity.class).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.iv_back_CT).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void rowsScrollingIntoViewAnimateIn() {
        RecyclerView list = start().findViewById(R.id.rv_category);
        View shown = list.getChildAt(0);
        int shownCount = list.getChildCount();
        // Guards the premise: if three rows fit, no row would enter and the checks below would say
        // nothing.
        assertTrue(shownCount < 3);

        long now = SystemClock.uptimeMillis();
        // The finger goes from y 150 to 100, then to -100: a drag of 250 pixels up that scrolls
        // the list down and brings position 2 into view.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, -100, 0));

        View entered = list.getChildAt(list.getChildCount() - 1);
        // The last attached child is the row that just entered.
        assertEquals(2, list.getChildAdapterPosition(entered));
        assertEquals(0f, entered.getAlpha(), 0f);
        // Alpha 0 and a positive offset mean the row starts below its place, as for a downward
        // scroll, and the animation has not run yet.
        assertTrue(entered.getTranslationY() > 0);
        assertEquals(1f, shown.getAlpha(), 0f);
        // A row already on screen before the scroll is not animated again.
        assertEquals(0f, shown.getTranslationY(), 0f);

        // Advancing the main looper clock by a second lets the entry animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, entered.getAlpha(), 0f);
        assertEquals(0f, entered.getTranslationY(), 0f);
    }
}
