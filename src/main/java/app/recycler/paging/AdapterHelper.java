package app.recycler.paging;

import android.view.View;

/**
 * Starts the entry animation of a row that comes into view.
 */
public class AdapterHelper {
    private static final long DURATION = 300;

    /**
     * @param row        The row view to animate.
     * @param fromBottom Whether the row scrolls in from the bottom (else from the top).
     */
    public void animate(View row, boolean fromBottom) {
        // Rows start half their own height away from rest; a 200 px row starts 100 px below or
        // above.
        float shift = row.getHeight() / 2f;
        row.setAlpha(0f);
        row.setTranslationY(fromBottom ? shift : -shift);
        row.animate().alpha(1f).translationY(0f).setDuration(DURATION);
    }
}
