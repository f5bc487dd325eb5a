/*
 * One RecyclerView adapter serves two lists, and the constructor decides which: the two-argument
 * form shows categories, and the three-argument form with showIcons true shows languages. Each
 * row's name view reports its adapter position to the shared listener. The context used for image
 * loading is captured when a view holder is created.
 */
package com.dorraro.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.a.OnItemClickListener;
import com.dorraro.d.Category;
import com.dorraro.d.Language;
import com.tacme.lateststatus2021.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private ArrayList<Language> languages;
    private ArrayList<Category> categories;
    private OnItemClickListener listener;
    private Context context;
    private boolean showIcons;
    /**
     * Taken from the list size at construction, so later changes in the list's size do not change
     * the row count.
     */
    private int itemCount;
    private int iconRes;


    public ItemAdapter(ArrayList<Category> categories, OnItemClickListener listener) {
        this.categories = categories;
        this.listener = listener;
        this.itemCount = categories.size();
    }

    public ItemAdapter(ArrayList<Language> languages, OnItemClickListener listener, boolean showIcons) {
        this.languages = languages;
        this.itemCount = languages.size();
        this.showIcons = showIcons;
        this.listener = listener;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;

        public ItemViewHolder(@NonNull View v) {
            super(v);

            nameView = v.findViewById(R.id.tv_lang_name_home);
            iconView = v.findViewById(R.id.iv_cate);

            // getAdapterPosition is read at click time, so the reported position matches what the
            // row is currently bound to.
            nameView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));

        }
    }



    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // true is language mode, where only the name is set; false is category mode, which also
        // shows an icon.
        if (showIcons) {
            holder.nameView.setText(languages.get(position).getName());
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            // iconRes is a field: it is set only at position 0, and every other row loads whatever
            // value it last held, starting from 0.
            if (position == 0) iconRes = R.drawable.ic_wa;
            Glide.with(context).load(iconRes).into(holder.iconView);
            holder.nameView.setText(categories.get(position).getName());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for Glide in onBindViewHolder, which runs only after a holder has been created
        // here.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_home_list,parent, false);
        return new ItemViewHolder(view);
    }

}
