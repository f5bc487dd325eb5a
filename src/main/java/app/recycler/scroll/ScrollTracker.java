/*
 * Listens to a RecyclerView's scroll events and feeds them to a PositionTracker. State changes set
 * the tracker's scrolling flag, and each scroll reports the first visible adapter position, the
 * visible child count and the total item count. Each event is then passed on to a delegate
 * listener, if one is set.
 */
package app.recycler.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.paging.AdapterHelper;
import app.recycler.paging.PositionTracker;

public class ScrollTracker extends RecyclerView.OnScrollListener {

    private RecyclerView.OnScrollListener delegate;
    private final PositionTracker tracker;

    public ScrollTracker() {
        tracker = new PositionTracker();
    }

    /**
     * Forwards only when a delegate is set; otherwise the event stops here.
     */
    private void dispatchScrollState(RecyclerView recycler, int state) {
        if (delegate != null) {
            delegate.onScrollStateChanged(recycler, state);
        }
    }

    private void dispatchScrolled(RecyclerView recycler, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recycler, dx, dy);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScrollStateChanged(RecyclerView recycler, int newState) {
        // Dragging and settling both count as scrolling, and only idle clears the flag. Any other
        // state leaves it unchanged.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                tracker.setScrolling(true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                tracker.setScrolling(false);
                break;
            default :
                break;
        }

        dispatchScrollState(recycler, newState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        // The first child in layout order stands for the first visible item, and its adapter
        // position, not its child index, is what the tracker gets.
        View child = recycler.getChildAt(0);
        int firstVisible = recycler.getChildAdapterPosition(child);
        int visibleCount = recycler.getChildCount();
        int totalItems = recycler.getAdapter().getItemCount();
        tracker.onScroll(recycler, firstVisible, visibleCount, totalItems);
        // The tracker is updated before the delegate is told.
        dispatchScrolled(recycler, dx, dy);
    }

    /**
     * Passes the helper on to the position tracker.
     *
     * @param value The value to set.
     */
    public void setHelper(AdapterHelper value) {
        tracker.setHelper(value);
    }
}
