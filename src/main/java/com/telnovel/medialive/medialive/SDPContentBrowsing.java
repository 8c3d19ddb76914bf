/*
 * Builds request filters for a content delivery client, sends them with callback receivers and
 * logs what comes back: catalogues under a root uid, current scheduled items in a catalogue,
 * trailers for an asset, a purchase by policy group, and the account's purchased items. Each
 * method takes the client, a context holding account and access point ids, and a uid. Results are
 * seen only in the receivers, and nothing is logged on failure. loadPurchasedItemList chains two
 * steps: it waits up to 5 seconds for the acquired content list, then sends one scheduled items
 * request per entry.
 */
package com.telnovel.medialive.medialive;

import android.os.ConditionVariable;
import android.util.Log;

import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.sdpclient.Response;
import com.telnovel.medialive.sdpclient.SdpClient;
import com.telnovel.medialive.sdpclient.enums.ACLStatusByDate;
import com.telnovel.medialive.sdpclient.enums.AssetPlayType;
import com.telnovel.medialive.sdpclient.enums.PurchasedItemType;
import com.telnovel.medialive.sdpclient.enums.ScheduleStatus;
import com.telnovel.medialive.sdpclient.filters.AcquiredContentListFilter;
import com.telnovel.medialive.sdpclient.filters.CatalogueFilter;
import com.telnovel.medialive.sdpclient.filters.PurchasePolicyFilter;
import com.telnovel.medialive.sdpclient.filters.ScheduledItemsFilter;
import com.telnovel.medialive.sdpclient.filters.TrailerItemFilter;
import com.telnovel.medialive.sdpclient.filters.entities.Filter;
import com.telnovel.medialive.sdpclient.filters.entities.OfferSpecification;
import com.telnovel.medialive.sdpclient.filters.entities.Sort;
import com.telnovel.medialive.sdpclient.filters.entities.TrailerFilter;
import com.telnovel.medialive.sdpclient.items.AcquiredContentList;
import com.telnovel.medialive.sdpclient.items.Asset;
import com.telnovel.medialive.sdpclient.items.Catalogue;
import com.telnovel.medialive.sdpclient.items.Context;
import com.telnovel.medialive.sdpclient.items.Offer;
import com.telnovel.medialive.sdpclient.items.ScheduledItem;
import com.telnovel.medialive.sdpclient.items.ScheduledTechnicalItem;
import com.telnovel.medialive.sdpclient.items.TrailerItem;
import com.telnovel.medialive.sdpclient.items.responses.AcquiredContentListResponse;
import com.telnovel.medialive.sdpclient.items.responses.CatalogueResponse;
import com.telnovel.medialive.sdpclient.items.responses.ScheduledItemsResponse;
import com.telnovel.medialive.sdpclient.items.responses.TrailerItemResponse;

import java.util.ArrayList;
import java.util.Locale;

public class SDPContentBrowsing {
    private static final String LOG_TAG = "SDPContentBrowsing";

    /**
     * When true, scheduled item requests are sorted by assetTitle and then assetScoringDesc; when
     * false the request still carries a Sort, but its listSort is left unset. Being static, one
     * value applies to every instance.
     */
    private static boolean useSort = true;



    /**
     * Requests the catalogues rooted at uid. The context is only logged, not put on the filter, so
     * this request carries no account context.
     */
    public void loadCatalogueSet(SdpClient sdpClient,
                                 final Context sdpContext, long uid) {


        Log.d(LOG_TAG, "sdpContext.accessPointUid: "+sdpContext.accessPointUid);
        Log.d(LOG_TAG, "sdpContext.accountUid: "+sdpContext.accountUid);

        final CatalogueFilter filter = new CatalogueFilter();
        filter.rootUid = uid;
        // A lowercase literal locale, while the acquired list request uses Locale.UK.toString(),
        // which gives en_GB.
        filter.locale = "en_gb";

        Receiver<CatalogueResponse> catalogueReceiver = new Receiver<CatalogueResponse>(CatalogueResponse.class) {
            @Override
            public void onContentReceived(int requestId, CatalogueResponse response) {
                // Error responses and a null result are dropped without a log line; otherwise each
                // catalogue is logged with its name and uid.
                if (!response.hasError()) {
                    if (response.result != null) {
                        for (Catalogue catalogue : response.result) {
                            Log.d(LOG_TAG, "Catalogue name: " + catalogue.name + " uid: " + catalogue.uid);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };

        sdpClient.sendBaseCataloguesRequest(filter, catalogueReceiver);
    }




    /**
     * Requests the scheduled items of catalogue uid, limited to play type E, current schedules and
     * status P, and logs each item's technical items and their offers.
     */
    public void loadScheduledItemSet(SdpClient sdpClient,
                                     final Context sdpContext, long uid) {

        ScheduledItemsFilter itemsFilter = new ScheduledItemsFilter();
        itemsFilter.context = sdpContext;
        itemsFilter.filter = new Filter();
        itemsFilter.filter.catalogueUid = uid;
        itemsFilter.filter.assetPlayType = AssetPlayType.E;
        itemsFilter.filter.scheduleIsCurrent = true;
        itemsFilter.filter.scheduleStatus = ScheduleStatus.P;

        // A Sort is always attached; its list is filled only when useSort is set, in the order
        // title first, then scoring.
        itemsFilter.sortOrder = new Sort();
        if (useSort == true)
        {
            itemsFilter.sortOrder.listSort = new ArrayList<>();
            itemsFilter.sortOrder.listSort.add("assetTitle");
            itemsFilter.sortOrder.listSort.add("assetScoringDesc");
        }

        Log.d(LOG_TAG, "ScheduleItems filter: " + itemsFilter.filterString());

        Receiver<ScheduledItemsResponse> catalogueReceiver = new Receiver<ScheduledItemsResponse>(ScheduledItemsResponse.class) {
            @Override
            public void onContentReceived(int requestId, ScheduledItemsResponse response) {
                // Only a null result is checked here. Under each scheduled item, every technical
                // item is logged, then its asset, then every offer with price, currency, frequency
                // and expiry.
                if (response.result != null) {
                    for (ScheduledItem scheduledItem : response.result) {
                        for (ScheduledTechnicalItem scheduledTechnicalItem : scheduledItem.scheduledTechnicalItems) {
                            Log.d(LOG_TAG, "Technical item scheduleUid: " + scheduledTechnicalItem.scheduleUid + " subscribed: " + scheduledTechnicalItem.subscribed);
                            Log.d(LOG_TAG, "  Asset name: " + scheduledTechnicalItem.technicalAsset.shortTitle
                                    + " definition: " + scheduledTechnicalItem.technicalAsset.definition
                                    + " subscribed: " + scheduledTechnicalItem.technicalAsset.subscribed);

                            for (Offer offer : scheduledTechnicalItem.offers) {
                                Log.d(LOG_TAG, "  Offer" +
                                        " policyGroupUid: " + offer.policyGroupUid +
                                        " name: " + offer.name +
                                        " price: " + offer.value + " " + offer.currency +
                                        " frequency: " + offer.frequency +
                                        " expire in " + offer.expiryDurationValue + " " + offer.expiryDurationValueType);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };

        sdpClient.sendScheduledItemsRequest(itemsFilter, catalogueReceiver);
    }




    /**
     * Requests the trailers whose main content asset is uid, and logs each trailer's primary asset
     * uid followed by the short titles of its trailer assets.
     */
    public void loadTrailerItemsSet(SdpClient sdpClient,
                                    final Context sdpContext, long uid) {

        TrailerItemFilter trailerItemFilter = new TrailerItemFilter();
        trailerItemFilter.context = sdpContext;
        trailerItemFilter.filter = new TrailerFilter();
        trailerItemFilter.filter.mainContentAssetUid = uid;

        Receiver<TrailerItemResponse> trailerItemsReceiver = new Receiver<TrailerItemResponse>(TrailerItemResponse.class) {
            @Override
            public void onContentReceived(int requestId, TrailerItemResponse response) {
                // Only error-free responses are walked.
                if (!response.hasError()) {
                    for (TrailerItem trailerItem : response.result) {
                        Log.d(LOG_TAG, "Trailer item: " + trailerItem.primaryAssetUid);

                        for (Asset asset : trailerItem.trailerAssetList) {
                            Log.d(LOG_TAG, " Trailer asset: " + asset.shortTitle);
                        }

                    }
                }
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
            }
        };

        sdpClient.sendTrailerItemRequest(trailerItemFilter, trailerItemsReceiver);
    }




    /**
     * Sends a purchase for policy group uid, made for the account in sdpContext (purchaseFor
     * ACCOUNT). The outcome is only logged, with the server's message when the response carries an
     * error.
     */
    public void purchasePolicy(SdpClient sdpClient,
                                  final Context sdpContext, long uid) {

        PurchasePolicyFilter purchasePolicyFilter = new PurchasePolicyFilter();

        purchasePolicyFilter.offerSpecification = new OfferSpecification();
        purchasePolicyFilter.offerSpecification.polgrpUid = uid;

        purchasePolicyFilter.context = sdpContext;

        purchasePolicyFilter.purchaseFor = "ACCOUNT";

        sdpClient.sendPurchasePolicyRequest(purchasePolicyFilter,
                new Receiver<Response>(Response.class) {

                    @Override
                    public void onContentReceived(int requestId, Response response) {
                        // A delivered response can still report an error. Both branches log the
                        // uid passed in, which the anonymous receiver captures.
                        if (response.hasError()) {
                            Log.d(LOG_TAG, "Asset uid: " + uid + " buying error. Reason: " + response.getErrorMessage());
                        }
                        else {
                            Log.d(LOG_TAG, "Asset uid: " + uid + " buying success.");
                        }
                    }

                    @Override
                    public void onFailed(int requestId, int errorCode, String errorMessage) {
                    }

                });
    }




    /**
     * Blocks the calling thread for up to 5 seconds while the acquired content list of the
     * context's account arrives. It then sends one scheduled items request per acquired entry, and
     * their answers arrive later in their own receivers.
     */
    public void loadPurchasedItemList(final SdpClient sdpClient, final Context sdpContext, long uid) {
        // Filled by the ACL receiver and read by the loop after the wait; final so the anonymous
        // receiver can capture it.
        final ArrayList<AcquiredContentList> aclList = new ArrayList<>();

        // Starts closed and is opened by either ACL callback, which ends block(5000) early. It
        // also serves as the lock that keeps the per-entry log blocks from interleaving.
        final ConditionVariable aclCondition = new ConditionVariable();

        AcquiredContentListFilter aclFilter = new AcquiredContentListFilter();
        aclFilter.accountUid = sdpContext.accountUid;
        aclFilter.locale = Locale.UK.toString();
        // Asks for purchased items of type PLG; each entry's policyGroupUID drives one scheduled
        // items request below.
        aclFilter.itemType = PurchasedItemType.PLG;

        Receiver<AcquiredContentListResponse> aclReceiver = new Receiver<AcquiredContentListResponse>(AcquiredContentListResponse.class) {
            @Override
            public void onContentReceived(int requestId, AcquiredContentListResponse response) {
                // On an error response nothing is added, but the condition is still opened, so the
                // caller does not wait out the full timeout; with an empty list the loop sends no
                // requests.
                if (!response.hasError()) {
                    aclList.addAll(response.result);
                }
                aclCondition.open();
            }

            @Override
            public void onFailed(int requestId, int errorCode, String errorMessage) {
                // Failure opens the condition too, so the wait ends at once and, with aclList
                // empty, no scheduled item requests follow.
                aclCondition.open();
            }
        };

        sdpClient.sendACLRequest(aclFilter, aclReceiver);

        // wait for the acquired content list, at most 5 seconds
        aclCondition.block(5000);

        ScheduledItemsFilter itemsFilter = new ScheduledItemsFilter();
        itemsFilter.context = sdpContext;
        itemsFilter.filter = new Filter();
        // scheduleIsCurrent is true only when the ACL filter's statusByDate equals CURRENT; this
        // method never assigns that field, so it holds whatever value AcquiredContentListFilter
        // starts with.
        itemsFilter.filter.scheduleIsCurrent = (aclFilter.statusByDate == ACLStatusByDate.CURRENT)?true:false;
        itemsFilter.filter.assetPlayType = AssetPlayType.E;
        itemsFilter.filter.scheduleStatus = ScheduleStatus.P;

        for (final AcquiredContentList acl : aclList) {
            // The same filter object is reused, and its offerUid is overwritten with this entry's
            // policy group before each send.
            itemsFilter.filter.offerUid = acl.policyGroupUID;

            Receiver<ScheduledItemsResponse> catalogueReceiver = new Receiver<ScheduledItemsResponse>(ScheduledItemsResponse.class) {
                // Keeps this entry's policy group in the receiver, so its log lines name the right
                // entry even after the loop has moved on.
                private Long policyGroupInternal = acl.policyGroupUID;

                @Override
                public void onContentReceived(int requestId, ScheduledItemsResponse response) {
                    if (response.result != null) {
                        // Every per-entry receiver locks the same aclCondition, so each response's
                        // lines are logged whole between dashed separators even when answers come
                        // on several threads.
                        synchronized (aclCondition) {
                            Log.d(LOG_TAG, "----------------------------------------");
                            for (ScheduledItem scheduledItem : response.result) {
                                for (ScheduledTechnicalItem scheduledTechnicalItem : scheduledItem.scheduledTechnicalItems) {
                                    Log.d(LOG_TAG,
                                            "Technical item request: " + requestId + " policyGrId: " + policyGroupInternal +
                                                    " scheduleUid: " + scheduledTechnicalItem.scheduleUid + " subscribed: " + scheduledTechnicalItem.subscribed);
                                    Log.d(LOG_TAG, "  Asset name: " + scheduledTechnicalItem.technicalAsset.shortTitle
                                            + " definition: " + scheduledTechnicalItem.technicalAsset.definition
                                            + " subscribed: " + scheduledTechnicalItem.technicalAsset.subscribed);

                                    for (Offer offer : scheduledTechnicalItem.offers) {
                                        Log.d(LOG_TAG, "  Offer" +
                                                " policyGroupUid: " + offer.policyGroupUid +
                                                " name: " + offer.name +
                                                " price: " + offer.value + " " + offer.currency +
                                                " frequency: " + offer.frequency +
                                                " expire in " + offer.expiryDurationValue + " " + offer.expiryDurationValueType);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int requestId, int errorCode, String errorMessage) {
                }
            };

            // The returned id is logged so it can be matched with the requestId that the receiver
            // prints for the same entry; for example, three acquired entries give three sends,
            // each logged with its own id.
            int requestId = sdpClient.sendScheduledItemsRequest(itemsFilter, catalogueReceiver);
            Log.d(LOG_TAG, "loadPurchasedItemList sending scheduled item request: " + requestId);
        }
    }

}
