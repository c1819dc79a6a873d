package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the one member of the support library's ContextCompat that the code calls: the
 * served support library (r7) has no ContextCompat. It hands on to the platform.
 */
public class ContextCompat {

    /**
     * Unlike the library, calls Context.getColor with no fallback below API 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
