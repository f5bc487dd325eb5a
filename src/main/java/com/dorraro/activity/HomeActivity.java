/*
 * Start screen that lists languages from the shared repository and opens the category list for a
 * tapped language. initialize binds views and loads repository data first. It then builds the
 * list, the overflow popup menu, the exit dialog and the interstitial, in that order, because the
 * list and menu depend on the views and languages bound first. A language tap records its
 * position, then either shows a loaded interstitial and opens categories when it closes, or opens
 * categories directly. Back presses show an exit dialog that offers to rate the app or finish.
 */
package com.dorraro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dorraro.MyApp;
import com.dorraro.a.OnItemClickListener;
import com.dorraro.b.ItemAdapter;
import com.dorraro.d.Language;
import com.dorraro.e.AdManager;
import com.dorraro.e.AppActions;
import com.tacme.lateststatus2021.R;

import app.recycler.paging.AdapterHelper;
import app.recycler.scroll.ScrollTracker;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {
    private TextView titleView;
    private ImageView moreButton;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private PopupMenu menu;
    private AlertDialog exitDialog;
    private ScrollTracker scrollListener;
    private OnItemClickListener itemClickListener;
    private ArrayList<Language> languages;
    private InterstitialAd interstitialAd;
    private int position;



    /**
     * Built once and reused by onBackPressed. The positive button starts the rating flow without
     * finishing, and the negative button finishes the activity. Because the dialog is cancelable,
     * back or an outside tap only dismisses it.
     */
    private void setupExitDialog() {
        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setTitle(getString(R.string.exit_dialog_title));
        exitDialogBuilder.setMessage(getString(R.string.exit_dialog_msg));
        exitDialogBuilder.setCancelable(true);
        exitDialogBuilder.setPositiveButton(getString(R.string.sure_take_there), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppActions.rateApp(HomeActivity.this);
            }
        });
        exitDialogBuilder.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        exitDialog = exitDialogBuilder.create();
    }

    private void initialize() {
        bindViews();
        setupMoreButton();
        setupList();
        setupMenu();
        setupExitDialog();
        setupAds();
    }

    private void bindViews() {
        // Repository data is loaded each time this screen is created, before the languages are
        // read from it.
        MyApp.repository.loadData();
        languages = MyApp.repository.getLanguages();
        recyclerView = findViewById(R.id.rv_home);
        backButton = findViewById(R.id.iv_back_CT);
        moreButton = findViewById(R.id.iv_more_CT);
        titleView = findViewById(R.id.tv_toolbar_title_CT);

        // The shared toolbar layout hides back on this screen and shows the overflow button
        // instead.
        backButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.language));
        itemClickListener = this;
    }

    private void setupMoreButton() {
        moreButton.setOnClickListener(this);
    }
    private void setupAds() {
        AdManager manager = new AdManager(this);
        manager.init();
        interstitialAd = manager.createInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The position saved in onItemClick picks the language once the ad is dismissed.
                openCategory(position);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    private void openCategory(int pos) {
        Intent intent = new Intent(this, CategoryActivity.class);
        // The language id is passed on, and CategoryActivity reads it under "languageId", falling
        // back to 0.
        intent.putExtra("languageId",languages.get(pos).getId());
        startActivity(intent);
    }
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The three-argument constructor with true selects the adapter's language branch, which
        // sets names only.
        recyclerView.setAdapter(new ItemAdapter( languages, itemClickListener, true));

        scrollListener = new ScrollTracker();
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.setHelper(new AdapterHelper());
    }


    private void setupMenu() {
        // Anchored to the overflow button, so it appears at that view when onClick calls show.
        menu = new PopupMenu(this, moreButton);
        menu.getMenuInflater().inflate(R.menu.menu_home, menu.getMenu());

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_share_app:
                        // Shares a store link built from this app's package name.
                        AppActions.shareApp(HomeActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        break;
                    case R.id.menu_rate_app:
                        AppActions.rateApp(HomeActivity.this);
                        break;
                    case R.id.menu_privacy_policy:
                        AppActions.openUrl(HomeActivity.this, "https://policy-site.example/2020/08/latest-status.html");
                }
                // Returning true marks every item as handled, including ids that the switch does
                // not match.
                return true;
            }
        });
    }

    @Override
    public void onItemClick(int i) {
        position = i;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else {
            openCategory(i);
        }
    }

    /**
     * Back never closes this screen directly; only the dialog's exit button finishes it.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more_CT) menu.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initialize();

    }
}
