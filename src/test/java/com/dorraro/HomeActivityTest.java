/*
 * Drives the home screen through Robolectric: launch, the language-to-category-to-status flow, the
 * overflow menu, the back dialog and the store fallback in AppActions.rateApp. Each test builds a
 * fresh activity and reads the intents it started from its shadow in order, so each
 * getNextStartedActivity call takes the oldest intent not yet read.
 */
package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.activity.CategoryActivity;
import com.dorraro.activity.HomeActivity;
import com.dorraro.activity.StatusActivity;
import com.dorraro.e.AppActions;
import com.tacme.lateststatus2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsHomeWithLanguages() {
        // The manifest must name MyApp as the application class, or this fails before any screen
        // is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tacme.lateststatus2021");
        // Proves the launcher entry resolves to HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        assertEquals("Language", ((TextView) home.findViewById(R.id.tv_toolbar_title_CT)).getText().toString());
        // Languages appear in asset order.
        assertEquals(Arrays.asList("English", "हिन्दी", "Español"), rows(home.findViewById(R.id.rv_home), R.id.tv_lang_name_home));
    }

    @Test
    public void tapsLeadFromLanguageToCategoriesToStatuses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.rv_home)).getChildAt(2).findViewById(R.id.tv_lang_name_home).performClick();
        Intent toCategories = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), toCategories.getComponent().getClassName());
        // The third language row carries language id 3 in the extra that the category screen
        // reads.
        assertEquals(3, toCategories.getIntExtra("languageId", 0));

        // Feeding the recorded intent back in builds the category screen as the tap would.
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, toCategories).setup().get();
        RecyclerView categoryList = categories.findViewById(R.id.rv_category);
        assertEquals(Arrays.asList("Amor", "Motivación"), rows(categoryList, R.id.tv_lang_name_home));
        // The first category row shows its image view.
        assertEquals(android.view.View.VISIBLE, categoryList.getChildAt(0).findViewById(R.id.iv_cate).getVisibility());
        categoryList.getChildAt(1).findViewById(R.id.tv_lang_name_home).performClick();
        Intent toStatuses = shadowOf(categories).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), toStatuses.getComponent().getClassName());
        // Category ids are unique across all languages, so the second category under language 3
        // has id 7.
        assertEquals(7, toStatuses.getIntExtra("cateId", 0));

        StatusActivity statuses = Robolectric.buildActivity(StatusActivity.class, toStatuses).setup().get();
        assertEquals(Arrays.asList("Paso a paso también se llega lejos.", "Hoy es un buen día para empezar.",
                "Lo difícil solo tarda un poco más."), rows(statuses.findViewById(R.id.rv_category), R.id.tv_status));
    }

    @Test
    public void menuSharesRatesAndOpensPrivacyPolicy() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_more_CT).performClick();
        // Menu actions are run by id on the latest popup, without drawing the popup.
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();

        menu.performIdentifierAction(R.id.menu_share_app, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the plain-text send intent, whose text is the app's store web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.tacme.lateststatus2021",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.menu_rate_app, 0);
        // Without activity checks Robolectric records the market intent and throws nothing, so no
        // fallback happens here.
        assertEquals("market://details?id=com.tacme.lateststatus2021", shadowOf(home).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.menu_privacy_policy, 0);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy-site.example/2020/08/latest-status.html", policy.getDataString());
    }

    @Test
    public void backAsksToRateOrExit() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        // Back does not close the screen; it shows a dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before checking the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.tacme.lateststatus2021", shadowOf(home).getNextStartedActivity().getDataString());
        // Rating leaves the home screen open.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateFallsBackToStorePageWithoutMarketApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String page = "https://play.google.com/store/apps/details?id=com.tacme.lateststatus2021";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checks on, starting an intent that no activity resolves throws; only the web page
        // has a resolver, so the market intent fails and rateApp falls back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AppActions.rateApp(home);

        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Reads only child views that are attached, so rows scrolled out of view are not returned.
     */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
