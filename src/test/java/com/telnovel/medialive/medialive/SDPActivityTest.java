/*
 * Opens the SDP screen the way a user would, through MainActivity's options menu, then builds
 * SDPActivity from the captured intent and checks its title, toasts and log output. A second test
 * starts SDPActivity directly with SDPAddress and accountMAC extras to cover failing sign-ons. The
 * failures are a refused port, a MAC the server does not know, and a socket that accepts a
 * connection but never answers. Log lines come from other threads, so every expected piece is
 * awaited before the test asserts on it.
 */
package com.telnovel.medialive.medialive;

import static com.telnovel.medialive.TestSupport.log;
import static com.telnovel.medialive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;

import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** Job 7: the SDP screen, started from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class SDPActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void menuOpensSdpScreenWhichLogsAccountContentAndRecommendations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A PopupMenu supplies a Menu for onCreateOptionsMenu to fill, so the SDP item can be
        // looked up by id and passed to onMenuItemSelected.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.fragment_container)).getMenu();
        main.onCreateOptionsMenu(menu);
        // The handler must report the item as handled; the activity it starts is only recorded by
        // the shadow, not launched.
        assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_sdp_login)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SDPActivity.class.getName(), intent.getComponent().getClassName());
        // The menu handler passes the account name to the SDP screen as an intent extra.
        assertEquals("test_account_01", intent.getStringExtra("accountName"));

        // Building from the captured intent hands its extras to SDPActivity just as a real launch
        // would.
        SDPActivity sdp = Robolectric.buildActivity(SDPActivity.class, intent).setup().get();
        // The title is only checked after this toast, which marks the end of account setup.
        waitFor(() -> "Account initialized".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("MediaLive SDP - Test: ACCOUNT-0002 ACTIVE", sdp.getTitle().toString());
        // The replies come in any order; each part of the log is waited for.
        waitFor(() -> log("SDPActivity").contains("URL for playback[AV_PlaylistName]: ")
                && log("SDPActivity").contains("testRecommendations response[resultCode: 0")
                && log("SDPActivity").contains("\nCinema Premium\n") && log("SDPActivity").contains("  Genre: Drama")
                && log("SDPContentBrowsing").contains("policyGrId: 2103"));
        String log = log("SDPActivity");
        // Replies log on their own threads, so only lines, not their neighbours, are checked.
        assertTrue(log.contains("sdpInitData.accountUID: 1002") && log.contains("accountPackage.originKey: PKG-BASIC"));
        assertTrue(log.contains("List of services:") && log.contains("\nNews 24\n") && log.contains("\nCinema Premium\n"));
        assertTrue(log.contains("Title: Morning News (catch-up)"));
        assertTrue(log.contains("URL for playback[AV_PlaylistName]: http://lab.example/ms25gen/vod/catchup/1011-P1.m3u8"));
        assertTrue(log.contains("Title: Gladiator") && log.contains("  Actor: Russell Crowe")
                && log.contains("  Actor: Joaquin Phoenix") && log.contains("  Genre: Action"));
        // SDPContentBrowsing logs under its own tag, and there policy group 2101 must appear as
        // subscribed.
        assertTrue(log("SDPContentBrowsing").contains("policyGrId: 2101 scheduleUid: 7101 subscribed: true"));
        // The recommendation argument is sent URL-encoded, so the JSON object's opening brace
        // appears as %7B.
        assertTrue(standIn.server.requests.stream().anyMatch(r -> r.startsWith(
                "GET /ms25gen/contentdiscovery/v1/recommendations/account/1002?recommendationRequest=%7B")));
    }

    @Test
    public void refusedSilentAndUnknownSignOnsFailWithToasts() throws Exception {
        // Nothing listens on the closed port, so the connection is refused and the failure is
        // reported at the sign-on step.
        start("http://127.0.0.1:" + TestSupport.closedPort() + "/", "00-00-5E-00-53-01");
        waitFor(() -> "Failed to init account(sign on)".equals(ShadowToast.getTextOfLatestToast()));
        // The real server accepts the request, but this MAC is unknown to it, so the failure is
        // reported at the context step instead.
        start(TestSupport.SDP, "00-00-5E-00-53-99");
        waitFor(() -> "Failed to init account(context)".equals(ShadowToast.getTextOfLatestToast()));

        // A server that never answers leaves the screen free while the sign-on waits out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            long started = System.nanoTime();
            start("http://127.0.0.1:" + silent.getLocalPort() + "/", "00-00-5E-00-53-01");
            // setup() must return within two seconds, so the wait for the sign-on reply does not
            // block the main thread.
            assertTrue(System.nanoTime() - started < 2_000_000_000L);
            // Clearing earlier toasts means the wait below can only pass on a toast raised by this
            // start.
            ShadowToast.reset();
            // The sign-on's 5 s wait runs on Robolectric's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            waitFor(() -> "Failed to init account(sign on)".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /**
     * The activity is built and then dropped, because the outcome is observed only through toasts.
     */
    private static void start(String sdpAddress, String mac) {
        Intent intent = new Intent().putExtra("SDPAddress", sdpAddress).putExtra("accountMAC", mac);
        Robolectric.buildActivity(SDPActivity.class, intent).setup();
    }
}
