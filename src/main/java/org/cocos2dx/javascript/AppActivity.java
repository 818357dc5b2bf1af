/*
 * Activity startup stores itself as the shared context, binds to OpEvent, then sends each waiting
 * OpEvent id to the ocpx server and keeps only the ids that could not be sent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.net.URL;

public class AppActivity extends Activity {
    private static AppActivity app = null;

    public static Context getContext() {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        OpEvent.getInstance().bindApp(this);

        // Waiting ids go out; failed ones wait for the next start.
        OpEvent.getInstance().ids.removeIf(id -> ocpxPost(id));
    }

    // Reports id to the ocpx server at ocpx.url; false on any failure.
    public boolean ocpxPost(int id) {
        try {
            new URL(System.getProperty("ocpx.url") + id).openStream().close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
