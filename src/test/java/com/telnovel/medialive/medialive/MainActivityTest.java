/*
 * Drives MainActivity under Robolectric against the HTTP server held by the StandIn rule, building
 * the activity afresh through setup() before each test. The tests check the title, the token and
 * init data kept in SignonDataManager, and the rows and logos of the service list. They also check
 * the log lines that startup writes for programmes, search, suggestions, PVR recordings and quota.
 * Replies arrive on other threads, so each test first polls with waitFor until the expected log
 * text or request appears. Only then does it assert on one snapshot of the log or of the server's
 * recorded request lines.
 */
package com.telnovel.medialive.medialive;

import static com.telnovel.medialive.TestSupport.log;
import static com.telnovel.medialive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.mdsclient.btv.items.EditorialBtv;
import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.medialive.adapters.ServiceAdapter;
import com.telnovel.medialive.medialive.managers.SignonDataManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Jobs 1 to 3: MainActivity's start, its BTV list and the requests that onResume sends. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rule's server records each request line, and the tests search those lines for query
     * arguments and the current token.
     */
    @Rule
    public final StandIn standIn = new StandIn();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // setup() runs create, start and resume, so the requests that onResume sends are already
        // under way when each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsBtvAndKeepsTokenAndInitData() {
        assertEquals("MediaLive BTV", activity.getTitle().toString());
        SignonDataManager manager = SignonDataManager.getInstance();
        String token = manager.getCurrentToken();
        // The init-data request must carry the same token that SignonDataManager holds, which
        // shows that sign-on finished before the MAC lookup was sent.
        assertTrue(standIn.server.requests.stream().anyMatch(
                r -> r.contains("getInitDataByMacAddress?arg0=00-00-5E-00-53-00&token=" + token)));
        assertEquals(Long.valueOf(1001), manager.getCurrentInitData().accountUID);
        assertEquals("PKG-BASIC", manager.getCurrentInitData().accountPackages.get(0).originKey);
    }

    @Test
    public void btvListShowsTheSubscribedServicesWithLogos() throws Exception {
        final ListView services = activity.findViewById(R.id.listViewServices);
        // The list fills asynchronously, so the test waits for exactly two rows before reading
        // their texts.
        waitFor(() -> services.getCount() == 2);
        assertEquals("1. News 24", row(services, 0));
        assertEquals("2. Sport 1", row(services, 1));
        // Waiting for the second row's image request shows that logos are fetched from the server
        // for each listed service.
        waitFor(() -> standIn.server.requests.contains("GET /ms25gen/images/sport1.png"));

        // A recycled row bound to a service without a logo shows none.
        ServiceAdapter adapter = (ServiceAdapter) services.getAdapter();
        // The first visible row must already show a drawable, so the null check below proves that
        // binding clears the logo rather than passing because no logo had loaded yet.
        waitFor(() -> services.getChildCount() > 0
                && ((ImageView) services.getChildAt(0).findViewById(R.id.serviceListImageView)).getDrawable() != null);
        ImageView logo = services.getChildAt(0).findViewById(R.id.serviceListImageView);
        Service bare = new Service();
        bare.editorial = new EditorialBtv();
        bare.editorial.Title = "Radio 3";
        // Appending to the adapter's list makes position 2 valid without notifying the ListView,
        // so getView can be called for it directly.
        adapter.getItemList().add(bare);
        // The logo's parent is the row view, and passing it as convertView makes getView rebind
        // that same row for the service without a logo.
        adapter.getView(2, (View) logo.getParent(), services);
        assertNull(logo.getDrawable());
    }

    @Test
    public void startupLogsProgrammesSearchAndSuggestions() throws Exception {
        // Splitting on the end marker gives four parts when the marker appears three times, once
        // for each programme list; the search and suggestion replies must also be in before the
        // snapshot is taken.
        waitFor(() -> log("MainActivity").split("End of list of programmes").length == 4
                && log("MainActivity").contains("End of search results")
                && log("MainActivity").contains("End of suggestion results"));
        String log = log("MainActivity");
        // Past 24 hours, next 6 hours (at most 2) and next 24 hours.
        assertEquals(1, count(log, "Morning News start"));
        // Three matches for Live Desk against one for Morning News show that the same programme
        // can appear in more than one of the three lists.
        assertEquals(3, count(log, "Live Desk start"));
        assertEquals(2, count(log, "Evening Debate start"));
        assertEquals(1, count(log, "Night Edition start"));
        SimpleDateFormat belgrade = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        belgrade.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        // Both times are formatted in Europe/Belgrade from the server's startSeconds: Morning News
        // runs from 72000 s (20 h) to 68400 s (19 h) before it, and each value is multiplied by
        // 1000 because Date takes milliseconds.
        assertTrue(log.contains("Morning News start: " + belgrade.format(new Date((standIn.server.startSeconds - 72000) * 1000))
                + " end: " + belgrade.format(new Date((standIn.server.startSeconds - 68400) * 1000))));
        // Rows from 1, two rows.
        // Replies log on their own threads, so lines of two replies may mix.
        assertTrue(log.contains("Search result [2]:"));
        // Only the relative order of the two titles in the log is checked: Mission: Impossible
        // must come before Collateral.
        assertTrue(log.contains("Title: Mission: Impossible")
                && log.indexOf("Title: Mission: Impossible") < log.indexOf("Title: Collateral"));
        assertTrue(log.contains("Suggestion result [2]:"));
        assertTrue(log.contains("Suggestion: Tom and Jerry") && log.contains("Suggestion: Tom Sawyer"));
    }

    @Test
    public void startupRecordsListsDeletesAndReportsQuota() throws Exception {
        // The four markers come from separate replies, so all of them are awaited; the texts must
        // match the log exactly as written.
        waitFor(() -> log("MainActivity").contains("End of PVR recroding list")
                && log("MainActivity").contains("PVR event recording success.")
                && log("MainActivity").contains("PVR delete event recording success.")
                && log("MainActivity").contains("Reminder quota: "));
        String log = log("MainActivity");
        assertTrue(log.contains("Title: Business Today"));
        // (?s) lets .* span newlines, so the pattern finds a Start date line anywhere in the log;
        // only the shape of the date is checked, because its value depends on the clock.
        assertTrue(log.matches("(?s).*\nStart date: [0-9/]+ [0-9:]+\n.*") && log.contains("\nDuration: 00:30:00\n"));
        assertTrue(log.contains("Account number: ACCOUNT-0001"));
        assertTrue(log.contains("Quota total: 10:00:00"));
        // The current usage is checked by shape only, as hours followed by two-digit minutes and
        // seconds.
        assertTrue(log.matches("(?s).*Current usage: \\d+:\\d\\d:\\d\\d.*"));
        String token = SignonDataManager.getInstance().getCurrentToken();
        // Exactly four requests under the PVR path must carry the token that SignonDataManager
        // holds now.
        assertEquals(4, standIn.server.requests.stream().filter(r -> r.contains("/ms25gen/pvr/")
                && r.contains("token=" + token)).count());
    }

    /**
     * Building a fresh row with a null convertView reads the text from the adapter's data rather
     * than from whatever rows the ListView has laid out.
     */
    private static String row(ListView list, int position) {
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.serviceNameTextView);
        return name.getText().toString();
    }

    /**
     * part is used as a regular expression; the limit of -1 keeps trailing empty strings, so a
     * match at the very end still counts. For example, "aXbX" split on X gives a, b and an empty
     * string: three parts, so two matches.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }
}
