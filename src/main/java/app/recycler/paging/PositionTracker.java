package app.recycler.paging;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/**
 * Remembers which adapter positions have been on screen and hands each row
 * that newly comes into view while the user scrolls to the helper.
 */
public class PositionTracker {
    private final HashSet<Integer> shownPositions = new HashSet<>();
    private boolean scrolling;
    private int previousFirstVisible;
    private AdapterHelper helper;

    public void setScrolling(boolean value) {
        scrolling = value;
    }

    public void onScroll(RecyclerView recycler, int firstVisible, int visibleCount, int totalItems) {
        // An unchanged first position counts as scrolling down, so the row slides up from below.
        boolean fromBottom = firstVisible >= previousFirstVisible;
        previousFirstVisible = firstVisible;
        for (int i = 0; i < visibleCount && firstVisible + i < totalItems; i++) {
            // Positions are recorded even when not scrolling, so rows from the first layout never
            // animate, and each position animates at most once.
            if (shownPositions.add(firstVisible + i) && scrolling && helper != null) {
                // Child index i is taken to be adapter position firstVisible + i.
                helper.animate(recycler.getChildAt(i), fromBottom);
            }
        }
    }

    public void setHelper(AdapterHelper value) {
        helper = value;
    }
}
