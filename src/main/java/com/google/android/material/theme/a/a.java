package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tacme.lateststatus2021.R;

public class a {
    private static final int[] a = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] b = new int[] {
            R.attr.materialThemeOverlay
    };

    private static int a(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, a);
        int androidTheme = array.getResourceId(0, 0);
        int materialTheme = array.getResourceId(1, 0);
        array.recycle();

        return androidTheme == 0 ? materialTheme : androidTheme;
    }

    private static int b(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
        int materialThemeOverlay = array.getResourceId(0, 0);
        array.recycle();

        return materialThemeOverlay;
    }



    public static Context c(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayThemeResId = b(context, attrs, defStyleAttr, defStyleRes);

        // Skip wrapping when the context already carries this overlay
        boolean hasOverlay = true;
        if (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId) {
            hasOverlay = false;
        }

        if (overlayThemeResId != 0 && hasOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayThemeResId);

            int primaryThemeResId = a(context, attrs);
            if (primaryThemeResId != 0) {
                wrappedContext.getTheme().applyStyle(primaryThemeResId, true);
            }

            return wrappedContext;
        }
        return context;
    }

}
