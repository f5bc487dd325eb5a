/*
 * Wraps a view's context with the materialThemeOverlay theme found in its attributes or default
 * style. It then reapplies any theme set by the view's own attributes, so that theme overrides the
 * overlay. wrap gets the overlay from obtainOverlayResId and skips wrapping when none is set or
 * the context already uses that overlay. Otherwise it layers the result of obtainThemeResId onto a
 * new ContextThemeWrapper.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tacme.lateststatus2021.R;

public class MaterialThemeOverlay {
    private static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] OVERLAY_ATTRS = new int[] {
            R.attr.materialThemeOverlay
    };

    private static int obtainThemeResId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        // Indexes 0 and 1 follow the order of THEME_ATTRS, and 0 means the attribute is unset.
        int androidTheme = array.getResourceId(0, 0);
        int materialTheme = array.getResourceId(1, 0);
        array.recycle();

        // The platform theme attribute wins, and the app's theme attribute is used only when the
        // platform one is absent.
        return androidTheme == 0 ? materialTheme : androidTheme;
    }

    private static int obtainOverlayResId(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        // The default style attribute and resource are passed so an overlay declared in a style is
        // found too.
        TypedArray array = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlay = array.getResourceId(0, 0);
        array.recycle();

        return materialThemeOverlay;
    }



    public static Context wrap(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayThemeResId = obtainOverlayResId(context, attrs, defStyleAttr, defStyleRes);

        // Skip wrapping when the context already carries this overlay
        boolean needsOverlay = true;
        if (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId) {
            needsOverlay = false;
        }

        if (overlayThemeResId != 0 && needsOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayThemeResId);

            int primaryThemeResId = obtainThemeResId(context, attrs);
            if (primaryThemeResId != 0) {
                // Forcing the style lets the view's own theme override values that the overlay
                // set.
                wrappedContext.getTheme().applyStyle(primaryThemeResId, true);
            }

            return wrappedContext;
        }
        return context;
    }

}
