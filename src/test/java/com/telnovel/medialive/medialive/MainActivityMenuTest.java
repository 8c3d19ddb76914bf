package com.telnovel.medialive.medialive;

import static com.telnovel.medialive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.telnovel.medialive.TestSupport.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 4 to 6: the menu toggle, VOD browsing and Back at the top. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private MainActivity activity;
    private Menu menu;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = new PopupMenu(activity, activity.findViewById(R.id.fragment_container)).getMenu();
        activity.onCreateOptionsMenu(menu);
    }

    private String toggleText() {
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_toggle_mds_fragment).getTitle().toString();
    }

    private void toggle() {
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_toggle_mds_fragment)));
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
    }

    @Test
    public void vodBrowsingOpensCataloguesItemsAndDetailsAndGoesBack() throws Exception {
        toggle();
        final TextView title = activity.findViewById(R.id.textViewTitle);
        final ListView list = activity.findViewById(R.id.listViewCatalogues);
        waitFor(() -> title.getText().toString().equals("[2] /"));
        list.performItemClick(null, 0, 0);
        waitFor(() -> title.getText().toString().equals("[2] /Movies/"));
        list.performItemClick(null, 0, 0);
        waitFor(() -> title.getText().toString().equals("[2] /Movies/Action/"));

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
        assertTrue(standIn.server.requests.contains("GET /ms25gen/images/gladiator.png"));
        list.getOnItemSelectedListener().onItemSelected(list, null, 1, 0);
        assertEquals("Price: N/A ", text(R.id.textViewPrice));

        activity.onBackPressed();
        waitFor(() -> title.getText().toString().equals("[2] /Movies/"));
        activity.onBackPressed();
        waitFor(() -> title.getText().toString().equals("[2] /"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtTheTopAsksAgainAndFinishesOnlyWithinThreeSeconds() {
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
