/*
 * Wraps one private preferences file holding two flags: whether the editor hint still shows, true
 * when nothing is stored, and whether an ad was shown, false when nothing is stored.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String KEY_HINT_MAIN = "hintMain";
    private static final String KEY_IS_AD_SHOWN = "isAdShown";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public static boolean getHintMain(Context context) {
        return get(context).getBoolean(KEY_HINT_MAIN, true);
    }

    /**
     * apply() writes to disk in the background, while the new value reads back at once from the
     * same preferences.
     */
    public static void setHintMain(Context context, boolean show) {
        get(context).edit().putBoolean(KEY_HINT_MAIN, show).apply();
    }

    public static boolean getIsAdShown(Context context) {
        return get(context).getBoolean(KEY_IS_AD_SHOWN, false);
    }

    public static void setIsAdShown(Context context, boolean shown) {
        get(context).edit().putBoolean(KEY_IS_AD_SHOWN, shown).apply();
    }
}
