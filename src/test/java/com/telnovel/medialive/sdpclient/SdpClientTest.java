/*
 * Runs SdpClient's request methods against the SDP server held by the StandIn rule, and also
 * drives SDPContentBrowsing, which logs its results under its own tag. Each test builds a fresh
 * client and, when it needs a token, signs on by MAC through TestSupport.signOn. Replies are read
 * through Await: content() gives the parsed response and failed() gives the failure. After
 * sign-on, the token is added to later requests and pushed to token callbacks. Several tests fetch
 * the current Context first, because later filters carry its account and access point uids.
 * Browsing calls return nothing, so their results are checked by waiting on log text.
 */
package com.telnovel.medialive.sdpclient;

import static com.telnovel.medialive.TestSupport.SDP;
import static com.telnovel.medialive.TestSupport.log;
import static com.telnovel.medialive.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnovel.medialive.TestSupport.Await;
import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.TestSupport;
import com.telnovel.medialive.medialive.SDPContentBrowsing;
import com.telnovel.medialive.sdpclient.enums.AssetPlayType;
import com.telnovel.medialive.sdpclient.enums.PurchasedItemType;
import com.telnovel.medialive.sdpclient.enums.ScheduleStatus;
import com.telnovel.medialive.sdpclient.filters.AccessPointFilter;
import com.telnovel.medialive.sdpclient.filters.AccountFilter;
import com.telnovel.medialive.sdpclient.filters.AcquiredContentListFilter;
import com.telnovel.medialive.sdpclient.filters.CatalogueFilter;
import com.telnovel.medialive.sdpclient.filters.DeleteBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceCreateFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceDeleteFilter;
import com.telnovel.medialive.sdpclient.filters.FavouriteServiceUpdateFilter;
import com.telnovel.medialive.sdpclient.filters.GetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.GetInitDataByMACFilter;
import com.telnovel.medialive.sdpclient.filters.GetPagedChannelListWithPPVEventsFilter;
import com.telnovel.medialive.sdpclient.filters.ScheduledItemsFilter;
import com.telnovel.medialive.sdpclient.filters.SetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByMACFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByUserFilter;
import com.telnovel.medialive.sdpclient.filters.entities.Filter;
import com.telnovel.medialive.sdpclient.filters.entities.Sort;
import com.telnovel.medialive.sdpclient.items.Context;
import com.telnovel.medialive.sdpclient.items.responses.AccessPointResponse;
import com.telnovel.medialive.sdpclient.items.responses.AccountResponse;
import com.telnovel.medialive.sdpclient.items.responses.AcquiredContentListResponse;
import com.telnovel.medialive.sdpclient.items.Bookmark;
import com.telnovel.medialive.sdpclient.items.responses.BookmarkActionResponse;
import com.telnovel.medialive.sdpclient.items.responses.BookmarkResponse;
import com.telnovel.medialive.sdpclient.items.responses.CatalogueResponse;
import com.telnovel.medialive.sdpclient.items.responses.ContextResponse;
import com.telnovel.medialive.sdpclient.items.responses.FavouriteServiceCreateResponse;
import com.telnovel.medialive.sdpclient.items.responses.FavouriteServiceDeleteResponse;
import com.telnovel.medialive.sdpclient.items.responses.FavouriteServiceUpdateResponse;
import com.telnovel.medialive.sdpclient.items.responses.GetInitDataByMACResponse;
import com.telnovel.medialive.sdpclient.items.responses.GetPagedChannelListWithPPVEventsResponse;
import com.telnovel.medialive.sdpclient.items.responses.ScheduledItemsResponse;
import com.telnovel.medialive.sdpclient.items.responses.SignOnResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 8 to 14: SdpClient and SDPContentBrowsing against the SDP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdpClientTest {
    /**
     * The rule's server records each request line, and its acceptance of purchases can be switched
     * during a test.
     */
    @Rule
    public final StandIn standIn = new StandIn();
    private SdpClient client;

    @Before
    public void start() throws Exception {
        // Each test starts with a client that has no token until it signs on.
        client = new SdpClient(SDP);
    }

    /**
     * Returns the token issued for the given MAC, which the tests then look for in later requests
     * and callbacks.
     */
    private String signOn(String mac) throws InterruptedException {
        return TestSupport.signOn(client, mac);
    }

    /**
     * Call this only after a sign-on, because the context request carries the current token, as
     * the first test checks.
     */
    private Context context() throws InterruptedException {
        Await<ContextResponse> context = new Await<>(ContextResponse.class);
        client.sendContextRequest(context);
        return context.content().result;
    }

    @Test
    public void signOnTokenIsSentOnLaterRequestsAndReachesTheCallback() throws Exception {
        String token = signOn("00-00-5E-00-53-00");
        // The one-element array lets the lambda store the token it receives, since a local
        // variable captured by a lambda must be effectively final.
        final String[] seen = new String[1];
        SdpClient.TokenCallback callback = newToken -> seen[0] = newToken;
        // Setting the callback after sign-on delivers the current token at once, so seen[0]
        // already matches before any later sign-on.
        assertTrue(client.setTokenCallback(callback));
        assertEquals(token, seen[0]);
        assertEquals("ACCOUNT-0001", context().accountNumber);
        // The context request has no arguments, so the token follows an empty argument list
        // directly after the question mark.
        assertTrue(standIn.server.requests.get(standIn.server.requests.size() - 1).endsWith("getCurrentContext?&token=" + token));

        SignOnByUserFilter user = new SignOnByUserFilter();
        user.userLogin = "test_account_01";
        user.password = "test-pass-01";
        Await<SignOnResponse> byUser = new Await<>(SignOnResponse.class);
        client.sendSignOnByUser(user, byUser);
        // Signing on by user replaces the token and pushes it to the callback, and the context now
        // belongs to the second account.
        assertEquals(byUser.content().token, seen[0]);
        assertEquals("ACCOUNT-0002", context().accountNumber);
        // Removing the callback succeeds once; a second attempt finds nothing to remove.
        assertTrue(client.unsetTokenCallback(callback));
        assertFalse(client.unsetTokenCallback(callback));
    }

    @Test
    public void unknownMacWrongPasswordRefusedConnectionAndHttpErrorFail() throws Exception {
        SignOnByMACFilter unknown = new SignOnByMACFilter();
        unknown.MACAddress = "00-00-5E-00-53-99";
        Await<SignOnResponse> signOn = new Await<>(SignOnResponse.class);
        client.sendSignOnByMACRequest(unknown, signOn);
        // The server answers an unknown MAC with a reply that carries an error, so it arrives
        // through content() and not failed().
        assertTrue(signOn.content().hasError());
        // With no token after a failed sign-on, setting a callback is refused.
        assertFalse(client.setTokenCallback(token -> { }));

        SignOnByUserFilter user = new SignOnByUserFilter();
        user.userLogin = "test_account_01";
        user.password = "wrong";
        Await<SignOnResponse> byUser = new Await<>(SignOnResponse.class);
        client.sendSignOnByUser(user, byUser);
        assertTrue(byUser.content().hasError());

        Await<ContextResponse> refused = new Await<>(ContextResponse.class);
        new SdpClient("http://127.0.0.1:" + TestSupport.closedPort() + "/").sendContextRequest(refused);
        // A refused connection has no HTTP status, so failedCode is 0.
        assertEquals(Integer.valueOf(0), refused.failed().failedCode);

        Await<ContextResponse> missing = new Await<>(ContextResponse.class);
        new SdpClient("http://lab.example/nowhere/").sendContextRequest(missing);
        // A path the server does not serve gives HTTP 404 as failedCode.
        assertEquals(Integer.valueOf(404), missing.failed().failedCode);
    }

    @Test
    public void accountDataByMacAndUid() throws Exception {
        signOn("00-00-5E-00-53-00");
        GetInitDataByMACFilter initFilter = new GetInitDataByMACFilter();
        initFilter.MACAddress = "00-00-5E-00-53-00";
        Await<GetInitDataByMACResponse> init = new Await<>(GetInitDataByMACResponse.class);
        client.sendGetInitDataByMACRequest(initFilter, init);
        assertEquals(Long.valueOf(1001), init.content().result.accountUID);
        // The first active purchase is policy group 2101, the one the purchase test finds already
        // acquired.
        assertEquals(Long.valueOf(2101), init.content().result.activePurchases.get(0).policyGroupUID);

        Context context = context();
        AccountFilter accountFilter = new AccountFilter();
        // The uids from the context feed the account and access point requests that follow.
        accountFilter.accountUID = context.accountUid;
        Await<AccountResponse> account = new Await<>(AccountResponse.class);
        client.sendAccountRequest(accountFilter, account);
        assertEquals("Ana", account.content().result.firstName);

        AccessPointFilter accessPointFilter = new AccessPointFilter();
        accessPointFilter.accessPointUid = context.accessPointUid;
        Await<AccessPointResponse> accessPoint = new Await<>(AccessPointResponse.class);
        client.sendAccessPointRequest(accessPointFilter, accessPoint);
        assertEquals("Lab", accessPoint.content().result.name);
    }

    @Test
    public void cataloguesScheduledItemsAndTrailers() throws Exception {
        signOn("00-00-5E-00-53-00");
        Context context = context();
        CatalogueFilter children = new CatalogueFilter();
        // Catalogue 11 has two children, with Action first.
        children.rootUid = 11;
        Await<CatalogueResponse> childCatalogues = new Await<>(CatalogueResponse.class);
        client.sendChildCataloguesRequest(children, childCatalogues);
        assertEquals("Action", childCatalogues.content().result.get(0).name);
        assertEquals(2, childCatalogues.content().result.size());

        // Scheduled and sorted by title; the unscheduled item of the catalogue is left out.
        ScheduledItemsFilter items = new ScheduledItemsFilter();
        items.context = context;
        items.filter = new Filter();
        items.filter.catalogueUid = 13L;
        items.filter.scheduleStatus = ScheduleStatus.P;
        items.filter.assetPlayType = AssetPlayType.E;
        items.sortOrder = new Sort();
        items.sortOrder.listSort = new ArrayList<>(Arrays.asList("assetTitle"));
        Await<ScheduledItemsResponse> scheduled = new Await<>(ScheduledItemsResponse.class);
        client.sendScheduledItemsRequest(items, scheduled);
        assertEquals(2, scheduled.content().result.size());
        assertEquals("Gladiator", scheduled.content().result.get(0).editorialAsset.shortTitle);
        // The same filter object is reused with a score sort and no catalogue uid, and the second
        // result is checked.
        items.sortOrder.listSort = new ArrayList<>(Arrays.asList("assetScoringDesc"));
        items.filter.catalogueUid = null;
        Await<ScheduledItemsResponse> byScore = new Await<>(ScheduledItemsResponse.class);
        client.sendScheduledItemsRequest(items, byScore);
        assertEquals("A Beautiful Mind", byScore.content().result.get(1).editorialAsset.shortTitle);

        // The browsing calls return nothing and write their results to the log, so the test waits
        // on log text.
        SDPContentBrowsing browsing = new SDPContentBrowsing();
        browsing.loadCatalogueSet(client, context, 0);
        browsing.loadScheduledItemSet(client, context, 13);
        browsing.loadTrailerItemsSet(client, context, 6001);
        waitFor(() -> log("SDPContentBrowsing").contains("Catalogue name: Series uid: 12")
                && log("SDPContentBrowsing").contains("Asset name: Top Gun HD")
                && log("SDPContentBrowsing").contains(" Trailer asset: Gladiator trailer"));
        // The offer line is logged with the scheduled items, so it is checked only after the wait
        // above.
        assertTrue(log("SDPContentBrowsing").contains("Offer policyGroupUid: 2101 name: Rent 48h price: 3.99 EUR frequency: IMP expire in 48 HOUR"));
    }

    @Test
    public void acquiredContentAndPurchases() throws Exception {
        // This MAC's account already owns policy group 2101, as the first purchase's error text
        // shows.
        signOn("00-00-5E-00-53-01");
        Context context = context();
        SDPContentBrowsing browsing = new SDPContentBrowsing();
        browsing.purchasePolicy(client, context, 2101);
        browsing.purchasePolicy(client, context, 2102);
        // 2101 is refused because it is already in the acquired content list, and 2102 is refused
        // while the server rejects purchases.
        waitFor(() -> log("SDPContentBrowsing").contains("Asset uid: 2101 buying error. Reason: Attempt to purchase something already in ACL")
                && log("SDPContentBrowsing").contains("Asset uid: 2102 buying error."));
        // Once purchases are accepted, the same 2102 purchase succeeds.
        standIn.server.setPurchaseAccepted(true);
        browsing.purchasePolicy(client, context, 2102);
        waitFor(() -> log("SDPContentBrowsing").contains("Asset uid: 2102 buying success."));

        AcquiredContentListFilter aclFilter = new AcquiredContentListFilter();
        aclFilter.accountUid = context.accountUid;
        aclFilter.itemType = PurchasedItemType.PLG;
        Await<AcquiredContentListResponse> acl = new Await<>(AcquiredContentListResponse.class);
        client.sendACLRequest(aclFilter, acl);
        // The acquired content list then holds three items of type PLG.
        assertEquals(3, acl.content().result.size());

        // The purchased-item list must now include policy group 2102 with schedule 7102.
        browsing.loadPurchasedItemList(client, context, 0);
        waitFor(() -> log("SDPContentBrowsing").contains("policyGrId: 2102 scheduleUid: 7102"));
    }

    @Test
    public void bookmarksSetGetDelete() throws Exception {
        signOn("00-00-5E-00-53-00");
        SetBookmarkForContentFilter set = new SetBookmarkForContentFilter();
        set.contentUID = 10L;
        set.contentType = "ASSET";
        set.position = 45L;
        Await<BookmarkActionResponse> created = new Await<>(BookmarkActionResponse.class);
        client.sendSetBookmarkForContentRequest(set, created);
        // Setting a bookmark returns the new bookmark's uid, which the get and delete steps below
        // reuse.
        long uid = created.content().result;

        GetBookmarkForContentFilter get = new GetBookmarkForContentFilter();
        get.contentUID = 10L;
        get.contentType = "ASSET";
        Await<BookmarkResponse> bookmark = new Await<>(BookmarkResponse.class);
        client.sendGetBookmarkForContentRequest(get, bookmark);
        assertEquals(45L, bookmark.content().result.position);
        assertEquals(uid, bookmark.content().result.uid);
        // A bookmark not yet stored has no dates to print.
        assertTrue(new Bookmark().toString().contains("modifiedDate:null, creationDate:null"));

        DeleteBookmarkForContentFilter delete = new DeleteBookmarkForContentFilter();
        delete.bookmarkUID = uid;
        Await<BookmarkActionResponse> deleted = new Await<>(BookmarkActionResponse.class);
        client.sendDeleteBookmarkForContentRequest(delete, deleted);
        // Deleting returns the uid it removed, and a later get gives a null result rather than a
        // failure.
        assertEquals(uid, deleted.content().result);
        Await<BookmarkResponse> gone = new Await<>(BookmarkResponse.class);
        client.sendGetBookmarkForContentRequest(get, gone);
        assertNull(gone.content().result);
    }

    @Test
    public void favouritesCreateUpdateDelete() throws Exception {
        signOn("00-00-5E-00-53-00");
        FavouriteServiceCreateFilter create = new FavouriteServiceCreateFilter();
        create.userUID = 5001;
        create.itemType = "CHANNEL";
        create.itemUID = 901;
        create.prioritySeqNo = 2;
        create.originKey = "EPG";
        create.originUID = 7;
        Await<FavouriteServiceCreateResponse> created = new Await<>(FavouriteServiceCreateResponse.class);
        client.sendFavouriteServiceCreateRequest(create, created);
        assertTrue(created.content().result > 0);
        // The create arguments appear in the query as arg0 to arg5 in field order: user, item
        // type, item, priority, origin key, origin uid.
        assertTrue(standIn.server.requests.stream().anyMatch(r -> r.contains("create?arg0=5001&arg1=CHANNEL&arg2=901&arg3=2&arg4=EPG&arg5=7&")));

        Await<FavouriteServiceUpdateResponse> updated = new Await<>(FavouriteServiceUpdateResponse.class);
        client.sendFavouriteServiceUpdateRequest(new FavouriteServiceUpdateFilter(), updated);
        // Update and delete with empty filters each return 1 as their result.
        assertEquals(1, updated.content().result);
        Await<FavouriteServiceDeleteResponse> deleted = new Await<>(FavouriteServiceDeleteResponse.class);
        client.sendFavouriteServiceDeleteRequest(new FavouriteServiceDeleteFilter(), deleted);
        assertEquals(1, deleted.content().result);
    }

    @Test
    public void ppvChannelListIsPaged() throws Exception {
        signOn("00-00-5E-00-53-00");
        GetPagedChannelListWithPPVEventsFilter filter = new GetPagedChannelListWithPPVEventsFilter();
        filter.accountId = "1001";
        Await<GetPagedChannelListWithPPVEventsResponse> all = new Await<>(GetPagedChannelListWithPPVEventsResponse.class);
        client.sendPagedChannelListWithPPVEventsRequest(filter, all);
        // Without row limits, all three channels come back.
        assertEquals(3, all.content().result.size());
        filter.startRow = 1L;
        filter.endRow = 2L;
        Await<GetPagedChannelListWithPPVEventsResponse> paged = new Await<>(GetPagedChannelListWithPPVEventsResponse.class);
        client.sendPagedChannelListWithPPVEventsRequest(filter, paged);
        // The page from row 1 to row 2 holds a single channel, Cinema Premium PPV.
        assertEquals("Cinema Premium PPV", paged.content().result.get(0).name);
        assertEquals(1, paged.content().result.size());
    }
}
