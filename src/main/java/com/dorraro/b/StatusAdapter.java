/*
 * Shows each status's text and wires three row buttons that send that text through AppActions to
 * WhatsApp, a share action, or the clipboard. The row position is read when a button is tapped, so
 * the action uses the status bound to that row at that moment.
 */
package com.dorraro.b;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.d.Status;
import com.dorraro.e.AppActions;
import com.tacme.lateststatus2021.R;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    private ArrayList<Status> statuses;
    private Activity activity;

    public StatusAdapter(ArrayList<Status> statuses, Activity activity) {
        this.statuses = statuses;
        this.activity = activity;
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public StatusViewHolder(@NonNull View v) {
            super(v);

            titleView = v.findViewById(R.id.tv_status);

            // Listeners are attached once per holder and look up the position on each click, so
            // recycled rows act on their current item.
            v.findViewById(R.id.iv_wa).setOnClickListener(view -> AppActions.shareToWhatsApp(activity, statuses.get(getAdapterPosition()).getText()));

            v.findViewById(R.id.iv_share).setOnClickListener(view -> AppActions.shareApp(activity, statuses.get(getAdapterPosition()).getText()));

            v.findViewById(R.id.iv_copy).setOnClickListener(view -> AppActions.copyText(activity, statuses.get(getAdapterPosition()).getText()));
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        // Only the text is bound here; the button listeners need no rebinding because they look up
        // the position themselves.
        holder.titleView.setText(statuses.get(position).getText());
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.custom_status_list, parent, false);
        return new StatusViewHolder(v);
    }


}
