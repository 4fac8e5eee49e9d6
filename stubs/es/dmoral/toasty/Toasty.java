// Stand-in for Toasty (es.dmoral.toasty): not served here; plain android.widget.Toast messages.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** The icon flag is accepted; the toast shows the text only. */
public class Toasty {
    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * Toasty itself styles error toasts red and success toasts green; this stub gives an unstyled
     * system Toast for both.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, int message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
