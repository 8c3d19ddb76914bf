/*
 * Keeps two fragments, BtvFragment and VodFragment, in one container and lets the options menu
 * cycle between them. On each resume it signs on and sends a fixed set of sample requests to the
 * programme, search and PVR services, logging what comes back. onCreate copies service addresses
 * from string resources into static fields, passes some of them to the fragments as arguments and
 * shows the current fragment. Each populate/request helper builds a Receiver whose callbacks log
 * the response, then sends one request through the matching client. The PVR client's SDP token
 * callback is registered in onResume and unregistered in onPause, so those two steps stay paired.
 */
package com.telnovel.medialive.medialive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.basefilters.GreaterThanFilter;
import com.telnovel.medialive.basefilters.InputListFilter;
import com.telnovel.medialive.basefilters.LessThanFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.basefilters.ResultOffsetLimitFilter;
import com.telnovel.medialive.basefilters.ResultStartRowsFilter;
import com.telnovel.medialive.mdsclient.btv.MdsClientBtv;
import com.telnovel.medialive.mdsclient.btv.filters.ProgrammeFilter;
import com.telnovel.medialive.mdsclient.btv.items.PeriodBtv;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.btv.items.responses.ProgrammeResponse;
import com.telnovel.medialive.mdsclient.search.MdsClientSearch;
import com.telnovel.medialive.mdsclient.search.filters.SearchFilter;
import com.telnovel.medialive.mdsclient.search.items.Document;
import com.telnovel.medialive.mdsclient.search.items.responses.SearchResultResponse;
import com.telnovel.medialive.medialive.fragments.BaseMdsFragment;
import com.telnovel.medialive.medialive.fragments.BtvFragment;
import com.telnovel.medialive.medialive.fragments.VodFragment;
import com.telnovel.medialive.medialive.managers.SignonDataManager;
import com.telnovel.medialive.medialive.utils.DurationTimeConverter;
import com.telnovel.medialive.pvrclient.PvrClient;
import com.telnovel.medialive.pvrclient.filters.PvrRecordingFilter;
import com.telnovel.medialive.pvrclient.items.PvrRecording;
import com.telnovel.medialive.pvrclient.items.responses.QuotaUsageResponse;
import com.telnovel.medialive.pvrclient.items.responses.RecordingResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MainActivity extends FragmentActivity {

    /**
     * Service addresses and identifiers read from string resources in onCreate. They are static,
     * so every instance of this activity shares them and each onCreate overwrites them. onResume
     * and login read them, which relies on onCreate having run first, as the activity lifecycle
     * ensures.
     */
    private static String MAC;
    private static String MEDIA_LIVE_PROVIDER;
    private static String SDP_BASE_URL_ADDRESS;
    private static String MDS_BASE_URL_ADDRESS;
    private static String PVR_BASE_URL_ADDRESS;
    private static String MDS_SEARCH_BASE_URL_ADDRESS;
    private static String VOD_IMG_BASE_URL_ADDRESS;


    private static final String LOG_TAG = "MainActivity";

    /**
     * Obtained from the singleton in onResume, which also uses it to supply the SDP client when
     * the PVR token callback is registered.
     */
    private SignonDataManager signonManager;
    /**
     * Fragments the menu cycles through, in toggle order. The list is built only when the layout
     * has a fragment container.
     */
    private ArrayList<BaseMdsFragment> fragments;
    /**
     * Index into fragments of the fragment now shown. It stays within 0 to fragments.size() - 1
     * because every change wraps it. It is 0 on a fresh start.
     */
    private int currentFragment = 0;

    private MdsClientSearch mdsClientSearch;
    private MdsClientBtv mdsClientBtv;
    private PvrClient pvrClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resource strings are read only after setContentView, and the container check below
        // depends on the layout it sets.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        MAC = getResources().getString(R.string.MAC);
        MEDIA_LIVE_PROVIDER = getResources().getString(R.string.MEDIA_LIVE_PROVIDER);
        SDP_BASE_URL_ADDRESS = getResources().getString(R.string.SDP_BASE_URL_ADDRESS);
        MDS_BASE_URL_ADDRESS = getResources().getString(R.string.MDS_BASE_URL_ADDRESS);
        PVR_BASE_URL_ADDRESS = getResources().getString(R.string.PVR_BASE_URL_ADDRESS);
        MDS_SEARCH_BASE_URL_ADDRESS = getResources().getString(R.string.MDS_SEARCH_BASE_URL_ADDRESS);
        VOD_IMG_BASE_URL_ADDRESS = getResources().getString(R.string.VOD_IMG_BASE_URL_ADDRESS);

        // Without a fragment_container view no fragments are created and fragments stays null.
        if(findViewById(R.id.fragment_container) != null) {
            // A single Bundle of addresses and the MAC is given to every fragment, so they all
            // receive the same values.
            Bundle args = new Bundle();
            args.putString("MDS_BASE_URL_ADDRESS", MDS_BASE_URL_ADDRESS);
            args.putString("VOD_IMG_BASE_URL_ADDRESS", VOD_IMG_BASE_URL_ADDRESS);
            args.putString("SDP_BASE_URL_ADDRESS", SDP_BASE_URL_ADDRESS);
            args.putString("MAC", MAC);

            fragments = new ArrayList<BaseMdsFragment>();
            fragments.add(new BtvFragment());
            fragments.add(new VodFragment());

            // Arguments are attached before any fragment is added to the manager. The platform
            // does not allow them to be set after that.
            for(BaseMdsFragment fragment : fragments) fragment.setArguments(args);

            // After a recreation the fragment manager restores the fragment that was already
            // added. Adding it again here would put a second copy in the container, so the
            // restored one takes its place in the list and becomes the current one.
            if(savedInstanceState != null) {
                // Holds null if nothing was restored into the container. In that case no entry
                // matches, and currentFragment keeps its initial value of 0.
                BaseMdsFragment restored = (BaseMdsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                for(int i = 0; i < fragments.size(); i++) {
                    // Fragments are matched by exact runtime class. A restored VodFragment
                    // therefore replaces index 1 and makes 1 the current index.
                    if(restored != null && fragments.get(i).getClass() == restored.getClass()) {
                        currentFragment = i;
                        fragments.set(i, restored);
                    }
                }
            } else
            /* Add the current fragment */
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragments.get(currentFragment)).commit();

            // The title is the app name followed by the name of the current fragment. The toggle
            // handler rebuilds it the same way.
            setTitle(getResources().getString(R.string.app_name) + " " + fragments.get(currentFragment).getFragmentName());
        }
    }

    @Override
    protected void onPause() {
        // super.onPause is called first, as the platform requires.
        super.onPause();

        Log.d(LOG_TAG, "Entered on Pause");

        /* Un-register pvr sdp token callback */
        Boolean pvrTokenUnregisterResult = pvrClient.unregisterSdpTokenCallback();
        // The result is only logged. A false value does not change what the activity does next.
        Log.d(LOG_TAG, "PVR token callback unregister result: " + pvrTokenUnregisterResult);

        Log.d(LOG_TAG, "Exited on Pause");
    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.d(LOG_TAG, "Entered on Resume");

        /*
         * Obtain SignonDataManager instance
         */

        SignonDataManager.setSdpAddress(SDP_BASE_URL_ADDRESS);

        // The SDP address is set on the class before getInstance is called, so the instance that
        // is handed out uses it.
        signonManager = SignonDataManager.getInstance();

        /* Sign on by mac address */
        signonManager.signOnByMacAddress(MAC);

		/* Request INIT data */
        signonManager.requestInitData(MAC);


        /*
         * Create MDS Client Search
         */
        mdsClientSearch = new MdsClientSearch(MDS_SEARCH_BASE_URL_ADDRESS);

        /*
         * Create MDS Client
         */
        mdsClientBtv = new MdsClientBtv(MDS_BASE_URL_ADDRESS, true);

        /*
         * Create PVR Client
         */
        pvrClient = new PvrClient(PVR_BASE_URL_ADDRESS, MEDIA_LIVE_PROVIDER);

        // A one-element list of service references, passed as refIds to each programme filter
        // below.
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("1011");

        /* Make time range filters (from, to in seconds since 00:00 1/1/1970); offset and
        * limit can additionally be set, and their values can also be null */

        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Three time windows, in epoch seconds, built from the current instant. The first covers
        // the past 24 hours: with now = 1,700,000,000 s it runs from 1,699,913,600 to
        // 1,700,000,000. The UTC calendar has no effect on the result, because getTimeInMillis
        // does not depend on the zone.
        populateProgrammeDetails(makeProgrammeServiceTimeRangeFilter(arrayList, (start.getTimeInMillis()/1000 - 86400L), (start.getTimeInMillis()/1000), null, null));
        // The next six hours, with offset null and limit 2. A result offset/limit filter is
        // created that carries only the limit.
        populateProgrammeDetails(makeProgrammeServiceTimeRangeFilter(arrayList, (start.getTimeInMillis() / 1000) , (start
                .getTimeInMillis() / 1000 + 6 * 3600),
                null, 2));
        // The next 24 hours, with neither offset nor limit, so no result offset/limit filter is
        // attached.
        populateProgrammeDetails(makeProgrammeServiceTimeRangeFilter(arrayList, (start.getTimeInMillis() / 1000) , (start
                .getTimeInMillis() / 1000 + 86400L),
                null, null));


        /* Register PVR with token for Sdp Client */
        Boolean pvrTokenRegisterResult = pvrClient.registerSdpTokenCallback(signonManager
                .getSdpClient());
        // Registration happens before any PVR request below is sent. It uses the SDP client held
        // by the sign-on manager that was set up earlier in this method.
        Log.d(LOG_TAG, "PVR token callback register result: "
                + pvrTokenRegisterResult);

        /*
         * Fill PVR recording filter for event request
         */
        PvrRecordingFilter pvrRecordingFilter = new PvrRecordingFilter();
        // An event-recording request identified by account number and programme id. The other
        // recording fields keep their defaults.
        pvrRecordingFilter.eventRecording = new PvrRecording();
        pvrRecordingFilter.eventRecording.accountNumber = "ACCOUNT-0001";
        pvrRecordingFilter.eventRecording.programmeId = "563447049-733670FDF34FA6564B1E30435F7DD5B9";
        requestEventRecording(pvrRecordingFilter);

        /*
         * Fill PVR filter for recording list request
         */
        PvrRecordingFilter pvrRecordingListFilter = new PvrRecordingFilter();
        // A list request with no eventRecording set, so it carries no recording criteria.
        requestEventRecordingList(pvrRecordingListFilter);

        PvrRecordingFilter pvrRecordingDeleteFilter = new PvrRecordingFilter();
        // The recording to delete is identified only by its id.
        pvrRecordingDeleteFilter.eventRecording = new PvrRecording();
        pvrRecordingDeleteFilter.eventRecording.id = "562e2637e4b03b09abcaa52b";
        requestDeleteEventRecording(pvrRecordingDeleteFilter);

        PvrRecordingFilter pvrQuotaUsageFilter = new PvrRecordingFilter();
        // The quota lookup is identified only by account number.
        pvrQuotaUsageFilter.eventRecording = new PvrRecording();
        pvrQuotaUsageFilter.eventRecording.accountNumber = "ACCOUNT-0001";
        requestQuotaUsage(pvrQuotaUsageFilter);



        SearchFilter searchFilter = new SearchFilter();
        // A full search query asking for two rows from start position 1.
        searchFilter.mainFilter.general = "tom cruise";
        searchFilter.resultStartRowsFilter = new ResultStartRowsFilter();
        searchFilter.resultStartRowsFilter.start = 1;
        searchFilter.resultStartRowsFilter.rows = 2;
        populateSearchResults(searchFilter);


        SearchFilter suggestFilter = new SearchFilter();
        // A suggestion query uses the same filter type with a shorter text, and the same start and
        // rows paging.
        suggestFilter.mainFilter.general = "tom";
        suggestFilter.resultStartRowsFilter = new ResultStartRowsFilter();
        suggestFilter.resultStartRowsFilter.start = 1;
        suggestFilter.resultStartRowsFilter.rows = 2;
        populateSuggestionResults(suggestFilter);

        Log.d(LOG_TAG, "Exited on Resume");
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed but triggers no action.
            return true;
        }

        if (id == R.id.action_toggle_mds_fragment) {
            // Steps forward and wraps around. With two fragments, 0 becomes 1 and 1 becomes 0
            // again.
            currentFragment = (currentFragment + 1) % fragments.size();
            // replace removes whatever is in the container, so only one fragment is shown at a
            // time.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragments.get(currentFragment)).commit();
            setTitle(getResources().getString(R.string.app_name) + " " + fragments.get(currentFragment).getFragmentName());
            // Causes onPrepareOptionsMenu to run again, which relabels the toggle item for the new
            // next fragment.
            invalidateOptionsMenu();
            return true;
        }

        if (id == R.id.action_sdp_login) {
            login();
            return true;
        }

        // Items not handled here go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does only what the current fragment's
        // onBackPressed does.
        fragments.get(currentFragment).onBackPressed();
    }

    /**
     * Builds a programme query for the given service references and time window, with an optional
     * result offset/limit. It returns null when refIds, from or to is null, and it never checks
     * that from is before to.
     */
    private ProgrammeFilter makeProgrammeServiceTimeRangeFilter(ArrayList<String> refIds, Long from, Long to, Integer offset, Integer limit) {
        if(refIds != null && from != null && to != null) {
            ProgrammeFilter filter = new ProgrammeFilter();

            /* Programme */
            filter.programme = new Programme();
            // Filter lists are created before any filter is added to them.
            filter.programme.filterList = new ComplexFilterList();
            filter.programme.serviceRef = "";
		/*
         * Add service refs filter (InListFilter)
		 */
            InputListFilter inListFilter = new InputListFilter(filter.programme,
                    refIds);

            // The period gets its own filter list, separate from the programme-level list that
            // holds the service reference filter.
            filter.programme.period = new PeriodBtv();
            filter.programme.period.filterList = new ComplexFilterList();
		/*
		 * Add time range filter
		 */
            filter.programme.period.end = from;
            GreaterThanFilter timeFromFilter = new GreaterThanFilter(
                    filter.programme.period, filter.programme.period.end);

            filter.programme.period.start = to;
            LessThanFilter timeToFilter = new LessThanFilter(
                    filter.programme.period, filter.programme.period.start);

            // Filters are added to their lists only after each filter's field has been set.
            filter.programme.filterList.addFilter(inListFilter);
            filter.programme.period.filterList.addFilter(timeFromFilter);
            filter.programme.period.filterList.addFilter(timeToFilter);

            // A result offset/limit filter is attached only when at least one of the two values is
            // given, and either value may still be null inside it. Offset null with limit 2 gives
            // limit 2 and no offset.
            if(offset != null || limit != null) {
                /* Result offset limit filter */
                filter.resultOffsetLimitFilter = new ResultOffsetLimitFilter();
                filter.resultOffsetLimitFilter.offset = offset;
                filter.resultOffsetLimitFilter.limit = limit;
            }

            return filter;
        }

        // A caller passes the result straight to populateProgrammeDetails without a null check.
        return null;
    }


    /**
     * Sends one programme request, and logs each returned programme's title with its start and end
     * times, formatted in a fixed zone.
     */
    private void populateProgrammeDetails(final ProgrammeFilter programmesFilter) {
        /*
         * Create receiver for populate programme request
         */
        Receiver<ProgrammeResponse> programmeResponseReceiver = new Receiver<ProgrammeResponse>(ProgrammeResponse.class){
            @Override
            public void onContentReceived(int requestId, ProgrammeResponse content) {
                // A new formatter is made for each callback, so no SimpleDateFormat instance,
                // which is not thread-safe, is shared. Pinning the zone makes the logged times
                // independent of the device's zone.
                DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));

                // One Calendar is reused for both times. Each getTime call returns its own Date,
                // so startDate is not changed when the end time is set.
                Calendar startTime = Calendar.getInstance();
                /*
                 * Handle programme response
                 */
                if(content != null && content.total_records != 0 && content.programmes != null) {
                    Log.d(LOG_TAG, "\nList of programmes:");
                    Log.d(LOG_TAG, "===================");
                    for(Programme p : content.programmes) {
                        // Period values are seconds since 1970. Multiplying by the long 1000L
                        // keeps the product in long arithmetic: 1,700,000,000 becomes
                        // 1,700,000,000,000 ms.
                        startTime.setTimeInMillis(p.period.start * 1000L);
                        Date startDate = startTime.getTime();

                        startTime.setTimeInMillis(p.period.end * 1000L);
                        Date endDate = startTime.getTime();

                        Log.d(LOG_TAG, p.Title + " start: " + sdf.format(startDate)
                                + " end: " + sdf.format(endDate));
                    }
                    Log.d(LOG_TAG, "=========================");
                    Log.d(LOG_TAG, "End of list of programmes");
                }
            }

            // Failures are ignored here and nothing is logged.
            @Override
            public void onFailed(int requestId, int httpCode, String reason) {
                /* TODO: Handle Error */
            }
        };

        /*
         * Send programme request
         */
        int reqId = mdsClientBtv.sendProgrammesRequest(programmesFilter,
                programmeResponseReceiver);
        // The request id is logged so it can be compared with ids seen in later log lines.
        Log.v(LOG_TAG, "Sent programme request with ID: " + reqId);
    }


    /**
     * Sends one full search request, and logs the title, description, scope and entity of each
     * document in the response.
     */
    private void populateSearchResults(final SearchFilter searchFilter) {
        /*
         * Create receiver for search request
         */
        Receiver<SearchResultResponse> receiver = new Receiver<SearchResultResponse>(SearchResultResponse.class) {
            @Override
            public void onContentReceived(int reqId, SearchResultResponse content) {
                /*
                 * Handle search response
                 */
                Log.v(LOG_TAG, "Received search response with ID: " + reqId);

                // A null response or a null inner response logs no results. Once response is
                // non-null, docs is read without a null check.
                if (content != null) {
                    Log.d(LOG_TAG, "Response not NULL");
                    if (content.response != null) {
                        Log.d(LOG_TAG, "searchResponse not NULL");
                        Log.d(LOG_TAG, "\nSearch result [" + content.response.docs.size()
                                + "]:");
                        // A 1-based counter used only in the separator line for each document.
                        int i = 1;
                        for (Document doc : content.response.docs) {
                            Log.d(LOG_TAG, "=========" + i + "============");
                            Log.d(LOG_TAG, "Title: " + doc.title);
                            Log.d(LOG_TAG, "Description: " + doc.description);
                            Log.d(LOG_TAG, "Scope: " + doc.scope);
                            Log.d(LOG_TAG, "Entity: " + doc.entity);
                            i++;
                        }
                        Log.d(LOG_TAG, "=====================");
                        Log.d(LOG_TAG, "End of search results");
                    }
                }
            }

            // Failures are ignored here and nothing is logged.
            @Override
            public void onFailed(int reqId, int httpCode, String reason) {
                /* TODO: Handle Error */
            }
        };

        /*
         * Send search request
         */
        int reqId = mdsClientSearch.sendSearchRequest(searchFilter, receiver);
        Log.v(LOG_TAG, "Sent search request with ID: " + reqId);
    }

    /**
     * Same flow as populateSearchResults, but sent through the suggest endpoint. Each document is
     * logged by its suggestion text instead of its title and description.
     */
    private void populateSuggestionResults(final SearchFilter suggestFilter) {
        /*
         * Create receiver for suggest request
         */
        Receiver<SearchResultResponse> receiver = new Receiver<SearchResultResponse>(SearchResultResponse.class) {
            @Override
            public void onContentReceived(int reqId, SearchResultResponse content) {
                /*
                 * Handle suggest response
                 */
                Log.v(LOG_TAG, "Received suggest response with ID: " + reqId);

                if (content != null) {
                    if (content.response != null) {
                        Log.d(LOG_TAG, "\nSuggestion result ["
                                + content.response.docs.size() + "]:");
                        // A 1-based counter, as in the search results.
                        int i = 1;
                        for (Document doc : content.response.docs) {
                            Log.d(LOG_TAG, "=========" + i + "============");
                            Log.d(LOG_TAG, "Suggestion: " + doc.suggestion);
                            Log.d(LOG_TAG, "Scope: " + doc.scope);
                            Log.d(LOG_TAG, "Entity: " + doc.entity);
                            i++;
                        }
                        Log.d(LOG_TAG, "=====================");
                        Log.d(LOG_TAG, "End of suggestion results");
                    }
                }
            }

            // Failures are ignored here and nothing is logged.
            @Override
            public void onFailed(int reqId, int httpStatus, String message) {
                /* TODO: Handle Error */
            }
        };

        /*
         * Send suggest request
         */
        int reqId = mdsClientSearch.sendSuggestRequest(suggestFilter, receiver);
        Log.v(LOG_TAG, "Sent suggest request with ID: " + reqId);
    }


    /**
     * Sends a request to record the event described by the filter, and logs only success or the
     * failure's status and message. The response body is not read.
     */
    private void requestEventRecording(final PvrRecordingFilter pvrRecordingFilter) {
        /*
         * Obtain receiver for request
         */
        Receiver<RecordingResponse> pvrRequestReceiver = new Receiver<RecordingResponse>(RecordingResponse.class) {
            @Override
            public void onContentReceived(int reqId, RecordingResponse content) {
                /* Handle event recording response */
                Log.d(LOG_TAG, "PVR event recording success.");
            }

            @Override
            public void onFailed(int reqId, int httpStatus, String message) {
                /* Handle event recording error */
                Log.d(LOG_TAG, "PVR event recording failed with code: " + httpStatus
                        + " and message: " + message);
            }
        };

        /*
         * Send recording request
         */
        int reqId = pvrClient.sendRecordEventRequest(pvrRecordingFilter,
                pvrRequestReceiver);
        Log.v(LOG_TAG, "Sent pvr event recording request: " + reqId);
    }

    /**
     * Fetches the recording list, and for each recording that has programme metadata logs its
     * status, title, start, end and duration. Recordings without metadata still advance the
     * counter, so their numbered separator appears with nothing under it.
     */
    private void requestEventRecordingList(final PvrRecordingFilter pvrRecordingFilter) {
        /*
         * Obtain receiver for request
         */
        Receiver<RecordingResponse> pvrRequestReceiver = new Receiver<RecordingResponse>(RecordingResponse.class) {
            @Override
            public void onContentReceived(int reqId, RecordingResponse content) {
                /* Handle recording list response */
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                // sdf is pinned to Europe/Belgrade. sdf2 prints a duration, so it uses UTC, which
                // adds no zone offset.
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
                // One Calendar converts the start, end and duration in turn. Each getTime call
                // captures its value before the next set.
                Calendar calendar = Calendar.getInstance();

                Log.d(LOG_TAG, "Received PVR recroding list with ID: " + reqId);

                if (content != null) {
                    if (content.results != null) {

                        Log.d(LOG_TAG, "\nPVR recording list ["
                                + content.results.recordingrequests.size() + "]:");
                        int i = 1;
                        for (PvrRecording recording : content.results.recordingrequests) {
                            Log.d(LOG_TAG, "=========" + i + "============");
                            if(recording.programmeMetaData != null) {
                                Log.d(LOG_TAG, "Event recording status: " + recording.status);
                                Log.d(LOG_TAG, "Title: " + recording.programmeMetaData.title);
                                calendar.setTimeInMillis(recording.programmeMetaData.period.start * 1000L);
                                Date startDate = calendar.getTime();
                                Log.d(LOG_TAG, "Start date: " + sdf.format(startDate));

                                calendar.setTimeInMillis(recording.programmeMetaData.period.end * 1000L);
                                Date endDate = calendar.getTime();
                                Log.d(LOG_TAG, "End date: " + sdf.format(endDate));

                                // The duration in seconds is turned into an instant that far after
                                // 1970 and printed as a time of day in UTC. 5,400 s becomes
                                // 5,400,000 ms, which prints as 01:30:00.
                                calendar.setTimeInMillis(recording.programmeMetaData.period.duration.intValue() * 1000);
                                Date endDurationDate = calendar.getTime();
                                Log.d(LOG_TAG, "Duration: " + sdf2.format(endDurationDate));
                            }
                            i++;
                        }
                        Log.d(LOG_TAG, "======================");
                        Log.d(LOG_TAG, "End of PVR recroding list");
                    }
                }
            }

            // Unlike the programme and search receivers, failures here are logged with their
            // status and message.
            @Override
            public void onFailed(int reqId, int httpStatus, String message) {
                /* Handle recording list error */
                Log.d(LOG_TAG, "PVR get recording list failed with code: " + httpStatus
                        + " and message: " + message);
            }
        };

        /*
         * Send recording list request
         */
        int reqId = pvrClient.sendRecordEventListRequest(pvrRecordingFilter,
                pvrRequestReceiver);
        Log.v(LOG_TAG, "Sent pvr get recording list request: " + reqId);
    }

    /**
     * Sends a delete request for the recording whose id is in the filter, and logs only the
     * outcome.
     */
    private void requestDeleteEventRecording(final PvrRecordingFilter pvrRecordingFilter) {
        /*
         * Obtain receiver for request
         */
        Receiver<RecordingResponse> pvrRequestReceiver = new Receiver<RecordingResponse>(RecordingResponse.class) {
            @Override
            public void onContentReceived(int reqId, RecordingResponse content) {
                /* Handle delete event recording response */
                Log.d(LOG_TAG, "PVR delete event recording success.");
            }

            @Override
            public void onFailed(int reqId, int httpStatus, String message) {
                /* Handle delete event recording error */
                Log.d(LOG_TAG, "PVR delete event recording failed with code: " + httpStatus
                        + " and message: " + message);
            }
        };

        /*
         * Send delete recording request
         */
        int reqId = pvrClient.sendRecordEventDeleteRequest(pvrRecordingFilter,
                pvrRequestReceiver);
        Log.v(LOG_TAG, "Sent pvr delete event recording request: " + reqId);
    }

    /**
     * Asks for the account's quota usage and logs each figure converted to a readable time string.
     */
    private void requestQuotaUsage(final PvrRecordingFilter pvrRecordingFilter) {
        /*
         * Obtain receiver for request
         */
        Receiver<QuotaUsageResponse> pvrRequestReceiver = new Receiver<QuotaUsageResponse>(QuotaUsageResponse.class) {
            @Override
            public void onContentReceived(int reqId, QuotaUsageResponse content) {
                /* Handle quota usage response */
                DurationTimeConverter converter = DurationTimeConverter.getInstance();
                Log.d(LOG_TAG, "PVR quota usage request success.");
                // A null response or null quotausage logs only the success line.
                if (content != null) {
                    if (content.quotausage != null) {
                        Log.d(LOG_TAG, "================================");
                        Log.d(LOG_TAG, "Account number: " + content.quotausage.accountNumber);
                        // The quota fields are numeric strings in seconds. They are parsed and
                        // multiplied by 1000 into milliseconds before conversion, so 3600 becomes
                        // 3,600,000. A null or non-numeric field makes Long.parseLong throw
                        // NumberFormatException out of this callback.
                        Log.d(LOG_TAG, "Current usage: "
                                + converter
                                .getTime(Long.parseLong(content.quotausage.currentUsage) * 1000)
                                .getTimeStringSimple());
                        Log.d(LOG_TAG, "Current filter usage: "
                                + converter
                                .getTime(Long.parseLong(content.quotausage.currentFilterUsage) * 1000)
                                .getTimeStringSimple());
                        Log.d(LOG_TAG, "Quota total: "
                                + converter
                                .getTime(Long.parseLong(content.quotausage.quotaTotal) * 1000)
                                .getTimeStringSimple());
                        Log.d(LOG_TAG, "Reminder quota: "
                                + converter.getTime(Long.parseLong(content.quotausage.remainder) * 1000).getTimeStringSimple());
                        Log.d(LOG_TAG, "================================");
                    }
                }
            }

            // The failure's status and message are logged.
            @Override
            public void onFailed(int reqId, int httpStatus, String message) {
                /* Handle quota usage error */
                Log.d(LOG_TAG, "PVR quota usage request failed with code: " + httpStatus
                        + " and message: " + message);
            }
        };

        /*
         * Send quota usage request
         */
        int reqId = pvrClient.sendQuotaUsageRequest(pvrRecordingFilter,
                pvrRequestReceiver);
        Log.v(LOG_TAG, "Sent pvr quota usage request: " + reqId);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toggle item is labelled with the fragment it will switch to, not the one currently
        // shown.
        MenuItem toggleMdsMenuItem = menu.findItem(R.id.action_toggle_mds_fragment);

        // Same wrap-around as the toggle handler, written as a bounds check. From index 1 of two,
        // the next index is 2, which resets to 0.
        int nextFragmentIndex = currentFragment + 1;
        if(nextFragmentIndex >= fragments.size()) nextFragmentIndex = 0;

        toggleMdsMenuItem.setTitle("Toggle to " + fragments.get(nextFragmentIndex).getFragmentName());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // Adds nothing of its own and passes the selection straight on to the default handling.
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Opens SDPActivity with an extras bundle of the SDP address, an account name and an account
     * MAC. The key strings must match the ones SDPActivity reads.
     */
    private void login() {
        Intent sdpLogin = new Intent(this, SDPActivity.class);
        Bundle logData = new Bundle();
        logData.putString("SDPAddress", SDP_BASE_URL_ADDRESS);
        logData.putString("accountName", "test_account_01");
        logData.putString("accountMAC", "00-00-5E-00-53-01");
        sdpLogin.putExtras(logData);
        // Starts the login screen on top of this activity. Nothing here waits for a result from
        // it.
        startActivity(sdpLogin);
    }



}
