/*
 * Drives MainActivity under Robolectric with a StandIn server for each test. A PopupMenu's Menu is
 * filled through onCreateOptionsMenu, and its toggle item is selected to switch between the BTV
 * and VOD fragments, then the VOD list is clicked through catalogues to items. Because answers
 * arrive on other threads, waitFor runs the main looper until the screen shows the expected state.
 * The tests also cover recreation, pause and resume, late answers after BTV is left, and the Back
 * press that must come twice to finish.
 */
package com.telnovel.medialive.medialive;

import static com.telnovel.medialive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.mdsclient.vod.items.Node;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 4 to 6: the menu toggle, VOD browsing and Back at the top. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Menu menu;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The PopupMenu supplies a Menu object that the activity fills by hand through
        // onCreateOptionsMenu, and the tests then read its items.
        menu = new PopupMenu(activity, activity.findViewById(R.id.fragment_container)).getMenu();
        activity.onCreateOptionsMenu(menu);
    }

    private String toggleText() {
        // onPrepareOptionsMenu runs first so the toggle's title matches the fragment shown now.
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_toggle_mds_fragment).getTitle().toString();
    }

    private void toggle() {
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_toggle_mds_fragment)));
        // Idling the main looper applies the fragment change and the new title before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toggleSwapsBetweenBtvAndVod() {
        assertEquals("Toggle to VOD", toggleText());
        toggle();
        assertEquals("MediaLive VOD", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.listViewCatalogues));
        assertEquals("Toggle to BTV", toggleText());
        toggle();
        assertEquals("MediaLive BTV", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.listViewServices));
        assertEquals("Toggle to VOD", toggleText());

        // Recreated, as on rotation, the activity goes on with the fragment it showed.
        toggle();
        controller.recreate();
        // recreate builds a new activity instance, so the field must be read again. The old menu
        // is reused and refilled by the new activity's onPrepareOptionsMenu.
        activity = controller.get();
        assertEquals("MediaLive VOD", activity.getTitle().toString());
        assertEquals("Toggle to BTV", toggleText());
        toggle();
        assertNotNull(activity.findViewById(R.id.listViewServices));
    }

    @Test
    public void servicesArrivingAfterBtvIsLeftAreDropped() throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on another thread would not fail the test, so a default handler
        // collects such exceptions for the assertion below and is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            toggle();
            // The stand-in can't log, so can't answer, the services request until BTV is left.
            synchronized (standIn.server.requests) {
                toggle();
                toggle();
            }
            // The two services requests are the one from setup and the one from re-entering BTV
            // inside the lock. The extra 500 ms lets the late answer arrive after BTV is left, so
            // any crash it causes gets recorded.
            waitFor(() -> standIn.server.requests.stream().filter(r -> r.contains("/services?")).count() == 2);
            Thread.sleep(500);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** Toggles to VOD and opens Movies, then Action, whose items the list then shows. */
    private ListView openMoviesAction() throws Exception {
        toggle();
        ListView list = activity.findViewById(R.id.listViewCatalogues);
        // The title shows a bracketed count and then the opened path, so each wait confirms that a
        // click loaded the next level.
        waitFor(() -> text(R.id.textViewTitle).equals("[2] /"));
        // Clicking position 0 opens the first entry, Movies at the root and then Action.
        list.performItemClick(null, 0, 0);
        waitFor(() -> text(R.id.textViewTitle).equals("[2] /Movies/"));
        list.performItemClick(null, 0, 0);
        waitFor(() -> text(R.id.textViewTitle).equals("[2] /Movies/Action/"));
        return list;
    }

    @Test
    public void vodBrowsingOpensCataloguesItemsAndDetailsAndGoesBack() throws Exception {
        final ListView list = openMoviesAction();
        final TextView title = activity.findViewById(R.id.textViewTitle);

        // Selecting, not clicking, an item fills the detail fields with its editorial and
        // technical data.
        list.getOnItemSelectedListener().onItemSelected(list, null, 0, 0);
        assertEquals("Title: Gladiator", text(R.id.textViewTitleSmall));
        assertEquals("Description: A former general seeks justice in Rome.", text(R.id.textViewDescription));
        assertEquals("Actors: [Russell Crowe, Joaquin Phoenix]", text(R.id.textViewActors));
        assertEquals("Definition: HD", text(R.id.textViewDefinition));
        assertEquals("Audio Mode: Stereo", text(R.id.textViewAudioMode));
        assertEquals("Duration: 155 min.", text(R.id.textViewDuration));
        assertEquals("Price: 3.99 EUR", text(R.id.textViewPrice));
        final ImageView promo = activity.findViewById(R.id.imageViewPromo);
        waitFor(() -> promo.getDrawable() != null);
        // The server logs the image fetch as its request line, which shows the promo came through
        // the proxy.
        assertTrue(standIn.server.requests.contains("GET /ms25gen/images/gladiator.png"));
        list.getOnItemSelectedListener().onItemSelected(list, null, 1, 0);
        // An item without a price shows "N/A" followed by a space.
        assertEquals("Price: N/A ", text(R.id.textViewPrice));
        // Top Gun has no promo image, so the previous one is not shown.
        assertEquals(View.INVISIBLE, promo.getVisibility());

        // At a lower level, Back goes up one catalogue and does not finish the activity.
        activity.onBackPressed();
        waitFor(() -> title.getText().toString().equals("[2] /Movies/"));
        activity.onBackPressed();
        waitFor(() -> title.getText().toString().equals("[2] /"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vodResumesAtItsRootCatalogues() throws Exception {
        final ListView list = openMoviesAction();
        final TextView title = activity.findViewById(R.id.textViewTitle);

        // After a pause and resume, the list shows the root catalogues again, so the first Back
        // press there asks to confirm instead of going up.
        controller.pause().resume();
        waitFor(() -> title.getText().toString().equals("[2] /"));
        assertTrue(list.getAdapter().getItem(0) instanceof Node);
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAtTheTopAsksAgainAndFinishesOnlyWithinThreeSeconds() {
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock by three seconds lets the first press run out, so the next
        // press only shows a second toast. The third press, within the time limit, finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private String text(int id) {
        // Reads a TextView's current text by id, as the assertions compare plain strings.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
