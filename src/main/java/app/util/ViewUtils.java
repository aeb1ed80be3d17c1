/*
 * Helpers for Android views: one finds the Activity behind a Context, and the rest search a view
 * and its descendants with a matcher.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps wrapper contexts one layer per call until an Activity turns up; a context
            // that is neither an Activity nor a wrapper yields null.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public interface ViewMatcher {
        boolean matches(View view);
    }

    private static boolean isInstanceOfAny(Class[] classes, View view) {
        for (int i = 0; i < classes.length; i++) {
            Class klass = classes[i];

            if (klass.isInstance(view)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches depth-first, checking each view before its children, and stops at the first match;
     * a null view matches nothing.
     */
    public static boolean findInHierarchy(View view, ViewMatcher matcher) {
        if (view == null) {
            return false;
        }

        // check me
        if (matcher.matches(view)) {
            return true;
        }

        // check children
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;

            int N = root.getChildCount();
            for (int i = 0; i < N; i++) {
                View child = root.getChildAt(i);
                if (findInHierarchy(child, matcher)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasFocusedChild(View view) {
        // View.hasFocus is also true when a descendant holds focus, so the check on the root view
        // usually decides the result.
        return findInHierarchy(view, ViewUtils::isFocused);
    }

    public static boolean containsInstanceOf(View view, Class<? extends View>[] classes) {
        // isInstance lets subclasses of a listed class match too.
        return findInHierarchy(view, v -> ViewUtils.isInstanceOfAny(classes, v));
    }

    private static boolean isFocused(View view) {
        return view.hasFocus();
    }
}
