/*
 * Shows the categories for the language id passed in the launching intent, and opens the status
 * list for a tapped category. onCreate sets the layout, then initialize binds views before it
 * reads the intent, because building the list needs the RecyclerView and the listener field to be
 * set already. A tap stores its position in a field. If an interstitial is loaded, it is shown and
 * the status screen opens only when the ad closes; otherwise the screen opens at once.
 */
package com.dorraro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dorraro.MyApp;
import com.dorraro.a.OnItemClickListener;
import com.dorraro.b.ItemAdapter;
import com.dorraro.d.Category;
import com.dorraro.e.AdManager;
import com.tacme.lateststatus2021.R;

import app.recycler.paging.AdapterHelper;
import app.recycler.scroll.ScrollTracker;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ScrollTracker scrollListener;
    private ArrayList<Category> categories;
    private OnItemClickListener itemClickListener;
    /**
     * Position of the last tapped row, kept so the ad-close callback can open the matching
     * category after the interstitial is dismissed.
     */
    private int position;
    private InterstitialAd interstitialAd;


    private void loadCategories(int languageId) {
        categories = MyApp.repository.getCategories(languageId);
        showCategories(categories);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent no list is built; a missing extra gives language id 0.
        if (intent != null)
            loadCategories(intent.getIntExtra("languageId", 0));
    }


    private void initialize() {
        bindViews();
        readIntent();
        setupBackButton();
        setupAds();
    }

    private void bindViews() {
        // Must be set before readIntent runs, since showCategories hands this field to the
        // adapter.
        itemClickListener = this;
        recyclerView = findViewById(R.id.rv_category);
        titleView = findViewById(R.id.tv_toolbar_title_CT);

        titleView.setText(getResources().getString(R.string.category));
    }

    private void setupBackButton() {
        findViewById(R.id.iv_back_CT).setOnClickListener(this);
    }

    private void setupAds() {
        AdManager manager = new AdManager(this);
        manager.init();
        interstitialAd = manager.createInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Navigation waits until the ad is dismissed, using the position saved by
                // onItemClick.
                openStatus(position);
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

    private void openStatus(int pos) {
        Intent intent = new Intent(this, StatusActivity.class);
        // pos is an adapter position, so it indexes the same list that was given to the adapter;
        // the category id, not the position, is sent under "cateId".
        intent.putExtra("cateId",categories.get(pos).getId());
        startActivity(intent);
    }

    private void showCategories(ArrayList<Category> categories) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(categories, itemClickListener));

        scrollListener = new ScrollTracker();
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.setHelper(new AdapterHelper());
    }

    @Override
    public void onItemClick(int i) {
        position = i;
        // When no ad is loaded yet, the tap navigates immediately, with no ad shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else {
            openStatus(position);
        }

        Log.d("===cate", "onClick: pos==" + i);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_CT) onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initialize();
    }
}
