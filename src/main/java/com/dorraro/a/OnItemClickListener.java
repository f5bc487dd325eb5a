/*
 * Callback through which adapters report a tapped row's adapter position to the hosting activity.
 */
package com.dorraro.a;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
