// Stand-in for the one-key-login SDK entry (OxClientEntry): logs init and deinit
package org.ox.face;

import android.content.Context;
import android.util.Log;

public class OxClientEntry {

    public static void init(Context context, String appId) {
        Log.d("OxClientEntry", "init " + appId);
    }

    public static void deinit() {
        Log.d("OxClientEntry", "deinit");
    }
}
