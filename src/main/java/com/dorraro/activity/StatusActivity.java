/*
 * Lists the statuses for the category id passed in the launching intent, and the adapter handles
 * each row's share and copy buttons. It reuses the category layout and its view ids, and binds
 * views before it reads the intent so the list can be filled. It initialises ads but creates no
 * interstitial.
 */
package com.dorraro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.MyApp;
import com.dorraro.b.StatusAdapter;
import com.dorraro.d.Status;
import com.dorraro.e.AdManager;
import com.tacme.lateststatus2021.R;

import app.recycler.paging.AdapterHelper;
import app.recycler.scroll.ScrollTracker;

import java.util.ArrayList;

public class StatusActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ScrollTracker scrollListener;


    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null)
            loadStatuses(intent.getIntExtra("cateId", 0));
    }

    private void loadStatuses(int cateId) {
        ArrayList<Status> statuses = MyApp.repository.getStatuses(cateId);
        showStatuses(statuses);
    }


    private void initialize() {
        bindViews();
        readIntent();
        setupBackButton();
        setupAds();
    }

    private void bindViews() {
        // Same view ids as CategoryActivity, because onCreate inflates activity_category.
        recyclerView = findViewById(R.id.rv_category);
        titleView = findViewById(R.id.tv_toolbar_title_CT);

        titleView.setText(getResources().getString(R.string.status));
    }

    private void setupBackButton() {
        findViewById(R.id.iv_back_CT).setOnClickListener(this);
    }

    private void setupAds() {
        AdManager manager = new AdManager(this);
        manager.init();
    }

    private void showStatuses(ArrayList<Status> statuses) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the adapter's Activity so the row buttons can start share,
        // WhatsApp and copy actions from it.
        recyclerView.setAdapter(new StatusAdapter(statuses, this));

        scrollListener = new ScrollTracker();
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.setHelper(new AdapterHelper());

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
