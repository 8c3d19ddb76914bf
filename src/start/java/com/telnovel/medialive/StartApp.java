/*
 * The start command (not a test): runs the backend stand-in (stubs/) and MainActivity, the
 * manifest's launcher, under Robolectric as its host, with the JVM's proxy settings pointing at the
 * stand-in. It lets the app run until its requests have answered, then prints the app's log and
 * what its screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
package com.telnovel.medialive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovel.medialive.medialive.MainActivity;
import com.telnovel.medialive.medialive.R;
import com.telnovel.medialive.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer server = new StandInServer().useAsProxy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Run until the stand-in has seen no new request for a second.
        for (int seen = -1, quiet = 0; quiet < 10; quiet = seen == server.requests.size() ? quiet + 1 : 0) {
            seen = server.requests.size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Screen title: " + activity.getTitle());
        ListView services = activity.findViewById(R.id.listViewServices);
        for (int i = 0; i < services.getCount(); i++) {
            TextView row = services.getAdapter().getView(i, null, services).findViewById(R.id.serviceNameTextView);
            System.out.println("Screen row: " + row.getText());
        }
    }
}
