/*
 * Signs a set-top account on by MAC address and then exercises metadata, recommendation and
 * bookmark requests, logging what comes back. On each resume it builds the SDP, MDS and CDG
 * clients and starts a background thread that runs initAccount. That method chains sign-on,
 * context and account requests, each waiting on one shared ConditionVariable, and only a full
 * success sets isAccountInitialized. The flag gates purchased-content loading, the recommendation
 * requests and the bookmark helpers. Init data starts a cascade: each account package leads to a
 * service query, each service to a catch-up programme query, and the first programme to a VoD
 * editorial lookup.
 */
package com.telnovel.medialive.medialive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.util.Log;
import android.widget.Toast;

import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.basefilters.InputListFilter;
import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.cdgclient.CdgClient;
import com.telnovel.medialive.cdgclient.CdgException;
import com.telnovel.medialive.cdgclient.filters.RecommendationFilter;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationFilterParam;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationRequestParam;
import com.telnovel.medialive.cdgclient.items.responses.RecommendationResponse;
import com.telnovel.medialive.mdsclient.btv.MdsClientBtv;
import com.telnovel.medialive.mdsclient.btv.filters.ProgrammeFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ServiceFilter;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.mdsclient.btv.items.TechnicalBtv;
import com.telnovel.medialive.mdsclient.btv.items.responses.ProgrammeResponse;
import com.telnovel.medialive.mdsclient.btv.items.responses.ServiceResponse;
import com.telnovel.medialive.mdsclient.vod.MdsClientVod;
import com.telnovel.medialive.mdsclient.vod.filters.EditorialFilter;
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;
import com.telnovel.medialive.mdsclient.vod.items.responses.EditorialResponse;
import com.telnovel.medialive.mdsclient.vod.items.technical.TechnicalEditorial;
import com.telnovel.medialive.sdpclient.SdpClient;
import com.telnovel.medialive.sdpclient.enums.AccountStatus;
import com.telnovel.medialive.sdpclient.filters.AccountFilter;
import com.telnovel.medialive.sdpclient.filters.DeleteBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.GetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.GetInitDataByMACFilter;
import com.telnovel.medialive.sdpclient.filters.SetBookmarkForContentFilter;
import com.telnovel.medialive.sdpclient.filters.SignOnByMACFilter;
import com.telnovel.medialive.sdpclient.items.AccessPoint;
import com.telnovel.medialive.sdpclient.items.Bookmark;
import com.telnovel.medialive.sdpclient.items.Context;
import com.telnovel.medialive.sdpclient.items.InitData;
import com.telnovel.medialive.sdpclient.items.responses.AccountResponse;
import com.telnovel.medialive.sdpclient.items.responses.BookmarkActionResponse;
import com.telnovel.medialive.sdpclient.items.responses.BookmarkResponse;
import com.telnovel.medialive.sdpclient.items.responses.ContextResponse;
import com.telnovel.medialive.sdpclient.items.responses.GetInitDataByMACResponse;
import com.telnovel.medialive.sdpclient.items.responses.SignOnResponse;

import java.util.ArrayList;

public class SDPActivity extends Activity {

	private static final String LOG_TAG = "SDPActivity";

	/**
	 * The four clients are rebuilt on every onResume, and onPause clears sdpClient.
	 */
	private SdpClient sdpClient;
	private MdsClientBtv mdsClientBtv;
	private MdsClientVod mdsClientVod;
	private CdgClient cdgClient;
	/**
	 * Set by the context receiver in initAccount. Its accountUid feeds the account request and the
	 * recommendation filter, and onPause resets it to null.
	 */
	private Context sdpContext;
	private AccessPoint sdpAccessPoint;
	/**
	 * Filled by the init-data receiver; its account packages drive the service queries.
	 */
	private InitData sdpInitData;
	/**
	 * Created by testBookmarks before the set request. Its uid is written by the set receiver and
	 * read by the delete request.
	 */
	private Bookmark sdpBookmark;
	/**
	 * While false, the thread started by testBookmarks ends without sending any bookmark request.
	 */
	private boolean testBookmarks = false;
	/**
	 * Set true only at the end of a successful initAccount and cleared in onPause. The resume
	 * thread and each bookmark helper check it before doing anything.
	 */
	private boolean isAccountInitialized = false;
	private SDPContentBrowsing sdpContentBrowsing = new SDPContentBrowsing();

	/**
	 * MAC comes from the "accountMAC" extra. The three account fields are set by the account
	 * receiver and later used in the title and the CDG account.
	 */
	private String MAC;
	private String accountName;
	private String accountNumber;
	private AccountStatus accountStatus;

	/**
	 * Only inflates the layout; the clients and sign-on are set up in onResume, so they are
	 * rebuilt after every pause.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The extras of the starting intent are read again on every resume, so each resume signs
		// on afresh.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		/* Read MAC address and SDP address from bundle */
		MAC = bundle.getString("accountMAC");

		String SDPAddress = bundle.getString("SDPAddress");
		
        // The SDP client points at the address passed in the extras, while the MDS and CDG clients
        // use fixed base URLs.
        sdpClient = new SdpClient(SDPAddress);
        
		mdsClientBtv = new MdsClientBtv("http://lab.example/ms25gen/metadata/delivery/CMS4X/", true);
		
		mdsClientVod = new MdsClientVod("http://lab.example/ms25gen/metadata/delivery/CMS4X/", true);
		
		cdgClient = new CdgClient("http://lab.example/ms25gen/contentdiscovery/v1/");
			
		// The order matters: initAccount blocks until sign-on, context and account have finished,
		// so everything after it can rely on sdpContext and the account fields.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Init account - log in
				initAccount();
				if (isAccountInitialized) {
					// Get purchased content
					sdpContentBrowsing.loadPurchasedItemList(sdpClient, sdpContext, 0);
					testEditorialRecommendation();
					testRecommendations();
				}
			}
		};
		// initAccount waits up to 5000 ms at each of its three waits, so it runs on its own thread
		// rather than holding the UI thread.
		new Thread(r).start();
	}
	
	/**
	 * Clearing the flag makes the bookmark helpers return early until a later resume signs on
	 * again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		isAccountInitialized = false;
		sdpContext = null;
		sdpClient = null;
	}

	/**
	 * Runs sign-on, context and account requests in turn, waiting up to 5000 ms after each one. A
	 * callback opens the condition, and block(5000) returns true only if it was opened in time.
	 * The condition is closed before each new request so the next wait really waits. The worst
	 * case is about 15000 ms. The init-data request at the end is not waited for. Each failed step
	 * shows its own toast and returns.
	 */
	private void initAccount() {

		// The client of this resume; onPause may clear the field while this thread still waits.
		final SdpClient sdpClient = this.sdpClient;

		// A one-element array lets the anonymous receivers, which can only capture final locals,
		// report success back to this thread.
		final boolean[] contentReceived = { false };

		// A new ConditionVariable starts closed, so the first block waits for a sign-on callback.
		final ConditionVariable initCondition = new ConditionVariable();

		SignOnByMACFilter signOnByMACFilter = new SignOnByMACFilter();
		signOnByMACFilter.MACAddress = this.MAC;

		Receiver<SignOnResponse> signOnReceiver = new Receiver<SignOnResponse>(
				SignOnResponse.class) {

			@Override
			public void onContentReceived(int requestId,
					SignOnResponse signOnResponse) {
				// A null response still opens the condition but leaves the flag false, so the wait
				// ends at once and the sign-on failure toast follows.
				if (signOnResponse != null)
					contentReceived[0] = true;
				initCondition.open();
			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
				initCondition.open();
			}
		};

		// If a callback runs before the block below, the condition simply stays open and block
		// returns immediately.
		sdpClient.sendSignOnByMACRequest(signOnByMACFilter, signOnReceiver);

		if (initCondition.block(5000) && contentReceived[0]) {
			
			// Without this close, the block for the context request would return at once because
			// the condition is still open from sign-on.
			initCondition.close();

			Receiver<ContextResponse> contextReceiver = new Receiver<ContextResponse>(
					ContextResponse.class) {

				@Override
				public void onContentReceived(int requestId,
						ContextResponse contextResponse) {
					// The context is stored only when a result exists, and the check after the
					// wait tests sdpContext rather than a flag.
					if (contextResponse != null
							&& contextResponse.result != null) {
						// save context item
						sdpContext = contextResponse.result;
					}
					initCondition.open();
				}

				@Override
				public void onFailed(int requestId, int errorCode,
						String errorMessage) {
					initCondition.open();
				}
			};

			sdpClient.sendContextRequest(contextReceiver);

			if (initCondition.block(5000) && sdpContext != null) {
				
				initCondition.close();

				// Reset, so that only a received account counts after the wait below.
				contentReceived[0] = false;

				AccountFilter af = new AccountFilter();
				// The account is looked up by the uid carried in the context just received.
				af.accountUID = sdpContext.accountUid;

				Receiver<AccountResponse> accountReceiver = new Receiver<AccountResponse>(
						AccountResponse.class) {

					@Override
					public void onContentReceived(int requestId,
							AccountResponse accountResponse) {

						// On a response with an error, neither the flag nor the condition is set
						// here. The wait below then runs to its 5000 ms limit, and the account
						// failure toast follows.
						if (!accountResponse.hasError()) {
							// save account item
							accountName = accountResponse.result.firstName;
							accountStatus = accountResponse.result.status;
							accountNumber = accountResponse.result.accountNumber;
							contentReceived[0] = true;
							initCondition.open();
						}
					}

					@Override
					public void onFailed(int requestId, int errorCode,
							String errorMessage) {
						initCondition.open();
					}
				};

				sdpClient.sendAccountRequest(af, accountReceiver);

				// block returns false when no callback opens the condition within 5000 ms. That
				// path, and a failed account request, end in the account failure toast.
				if (initCondition.block(5000) && sdpContext != null && contentReceived[0]) {

					// Init data is requested only after the account succeeded. Its receiver runs
					// later and alone decides which service queries are sent.
					GetInitDataByMACFilter getInitDataFilter = new GetInitDataByMACFilter();
					getInitDataFilter.MACAddress = MAC;

					Receiver<GetInitDataByMACResponse> initDataReceiver = new Receiver<GetInitDataByMACResponse>(
							GetInitDataByMACResponse.class) {

						@Override
						public void onContentReceived(
								int requestId,
								GetInitDataByMACResponse getInitDataByMACResponse) {
							
							if (getInitDataByMACResponse != null
									&& getInitDataByMACResponse.result != null) {
								sdpInitData = getInitDataByMACResponse.result;
								Log.d(LOG_TAG, "sdpInitData.accountUID: "
										+ sdpInitData.accountUID);

								// One service request goes out per account package. For example,
								// two packages give two independent service requests.
								for (com.telnovel.medialive.sdpclient.items.Package accountPackage : sdpInitData.accountPackages) {
									Log.d(LOG_TAG,
											"accountPackage.originKey: "
													+ accountPackage.originKey);

									// Building MDS Client filter for the
									// list of services
									ServiceFilter servicesFilter = new ServiceFilter();
									// Asks for services whose product references include this
									// package key, with catch-up and start-over support set to
									// true.
									servicesFilter.service = new Service();
									servicesFilter.service.technical = new TechnicalBtv();
									servicesFilter.service.technical.productRefs = new ArrayList<String>();
									servicesFilter.service.technical.productRefs
											.add(accountPackage.originKey);
									servicesFilter.service.technical.catchUpSupport = true;
									servicesFilter.service.technical.startOverSupport = true;
									testPrintServices(servicesFilter);
								}
							}
						}

						// On failure, sdpInitData keeps its previous value and no service query is
						// sent.
						@Override
						public void onFailed(int requestId, int errorCode,
								String errorMessage) {

						}
					};

					// The title uses the name, number and status that the account receiver stored
					// during the wait above. It is set on the UI thread.
					final String title = "MediaLive SDP" + " - " + accountName + ": "
							+ accountNumber + " " + accountStatus;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setTitle(title);
						}
					});

					// Sent without waiting, so the account counts as initialized even if init data
					// never arrives.
					sdpClient.sendGetInitDataByMACRequest(getInitDataFilter,
							initDataReceiver);

					try {
						// The CDG account is the account number from the account step. A
						// CdgException is dropped, so account init still succeeds.
						cdgClient.setCdgAccount(accountNumber);
					} catch (CdgException e) {
					}

					// Reached only after sign-on, context and account all succeeded within their
					// time limits.
					isAccountInitialized = true;

					showToast("Account initialized");

					return;
				}
				showToast("Failed to init account(account)");
				return;
			}
			// This toast means the context request timed out, failed or returned no result.
			showToast("Failed to init account(context)");
			return;
		}
		showToast("Failed to init account(sign on)");
	}

	/** Shows the text in a short toast on the UI thread, as initAccount runs on its own thread. */
	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SDPActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Stores a bookmark for content "ASSET" uid 10 at position 45. The receiver writes the
	 * returned uid into sdpBookmark, so sdpBookmark must already exist, as testBookmarks ensures.
	 */
	private void setBookmarkByContentUID() {

		if (!isAccountInitialized)
			return;
		
		SetBookmarkForContentFilter setBookmarkFilter = new SetBookmarkForContentFilter();
		setBookmarkFilter.contentType = "ASSET";
		setBookmarkFilter.contentUID = 10L;
		setBookmarkFilter.position = 45L;

		Receiver<BookmarkActionResponse> bookmarkReceiver = new Receiver<BookmarkActionResponse>(
				BookmarkActionResponse.class) {

			@Override
			public void onContentReceived(int requestId,
					BookmarkActionResponse bookmarkActionResponse) {
				// Success means resultCode "0" and a nonzero result; any other reply leaves
				// sdpBookmark.uid unchanged.
				if (bookmarkActionResponse.resultCode.equals("0")
						&& bookmarkActionResponse.result != 0) {
					Log.d(LOG_TAG, "bookmarkUID:" + bookmarkActionResponse.result);
					sdpBookmark.uid = bookmarkActionResponse.result; // save
																		// bookmark
																		// uid
				}

			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};

		sdpClient.sendSetBookmarkForContentRequest(setBookmarkFilter,
				bookmarkReceiver);
	}

	/**
	 * Reads the bookmark for the same content, "ASSET" uid 10, that setBookmarkByContentUID
	 * writes.
	 */
	private void getBookmarkByContentUID() {
		
		if (!isAccountInitialized)
			return;

		GetBookmarkForContentFilter getBookmarkFilter = new GetBookmarkForContentFilter();
		getBookmarkFilter.contentType = "ASSET";
		getBookmarkFilter.contentUID = 10L;

		Receiver<BookmarkResponse> bookmarkReceiver = new Receiver<BookmarkResponse>(
				BookmarkResponse.class) {

			@Override
			public void onContentReceived(int requestId,
					BookmarkResponse bookmarkResponse) {
				if (bookmarkResponse.resultCode.equals("0")
						&& bookmarkResponse.result != null) {
					Log.d(LOG_TAG,
							"bookmarkItem: " + bookmarkResponse.result.toString());
				}
			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};

		sdpClient.sendGetBookmarkForContentRequest(getBookmarkFilter,
				bookmarkReceiver);
	}

	/**
	 * Deletes by the uid saved from the set reply. If that reply has not arrived, the uid is
	 * whatever a new Bookmark holds.
	 */
	private void deleteBookmarkByBookmarkUID() {
		
		if (!isAccountInitialized)
			return;

		DeleteBookmarkForContentFilter deleteBookmarkFilter = new DeleteBookmarkForContentFilter();
		deleteBookmarkFilter.bookmarkUID = sdpBookmark.uid;

		Log.d(LOG_TAG, "Delete bookmark with ID: " + deleteBookmarkFilter.bookmarkUID);
		
		Receiver<BookmarkActionResponse> bookmarkReceiver = new Receiver<BookmarkActionResponse>(
				BookmarkActionResponse.class) {

			@Override
			public void onContentReceived(int requestId,
					BookmarkActionResponse bookmarkActionResponse) {
				if (bookmarkActionResponse.resultCode.equals("0")
						&& bookmarkActionResponse.result != 0) {
					Log.d(LOG_TAG, "Bookmark deleted: " + bookmarkActionResponse.result);
				}

			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};

		sdpClient.sendDeleteBookmarkForContentRequest(deleteBookmarkFilter,
				bookmarkReceiver);
	}

	/**
	 * Runs set, get and delete on a separate thread, sleeping 3000 ms before each one, about 9000
	 * ms in all. The pauses give each earlier asynchronous request time to answer before the next
	 * depends on it.
	 */
	@SuppressWarnings("unused")
	private void testBookmarks() {

		if (!isAccountInitialized)
			return;

		Runnable r; 
		
		r = new Runnable() {

			@Override
			public void run() {
				if (testBookmarks) {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						// Restoring the interrupt flag makes each later sleep throw at once, so
						// the remaining steps then run without a pause.
						Thread.currentThread().interrupt();
					}
					sdpBookmark = new Bookmark();
					setBookmarkByContentUID();

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					getBookmarkByContentUID();

					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					deleteBookmarkByBookmarkUID();
				}

			}
		};
		new Thread(r).start();
	}

	/**
	 * Sends one service query. Its receiver logs each returned service's title and sends a
	 * catch-up programme query for every service with editorial data.
	 */
	private void testPrintServices(ServiceFilter servicesFilter) {

		/* MDS client services receiver */
		Receiver<ServiceResponse> servicesReceiver = new Receiver<ServiceResponse>(
				ServiceResponse.class) {

			// Code to be executed when MDS Client receives response
			@Override
			public void onContentReceived(int requestId,
					ServiceResponse serviceResponse) {

				/* If response arrives we print the content */
				if ((serviceResponse.total_records == 0)
						|| (serviceResponse.services == null))
					return;

				Log.d(LOG_TAG, "List of services:");
				Log.d(LOG_TAG, "=================");

				/* Printing the content */
				for (Service service : serviceResponse.services) {
					if (service.editorial != null) {
						Log.d(LOG_TAG, service.editorial.Title);

						// Building MDS Client filter for programmes of
						// currently browsed service
						ProgrammeFilter programmeFilter = new ProgrammeFilter();
						programmeFilter.programme = new Programme();
						programmeFilter.programme.isCatchUp = true;
						// The programme filter links to the service through the service's
						// editorial id and asks only for catch-up programmes.
						programmeFilter.programme.serviceRef = service.editorial.id;
						printEventListForService(programmeFilter);
					}
				}
				Log.d(LOG_TAG, "End of list of services");
			}

			// Code to be executed when MDS Client receives an error
			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};

		/* Sending request */
		int reqId = mdsClientBtv.sendServicesRequest(servicesFilter,
				servicesReceiver);
		// The request id is logged only to match a request with its response in the log.
		Log.v(LOG_TAG, "Sent service request with ID: " + reqId);
	}

	/**
	 * Sends a programme query. The receiver looks up only the first returned programme's VoD
	 * editorial, by ProgramId.
	 */
	private void printEventListForService(ProgrammeFilter programmeFilter) {

		/* MDS client programmes receiver */
		Receiver<ProgrammeResponse> programmesReceiver = new Receiver<ProgrammeResponse>(
				ProgrammeResponse.class) {

			// Code to be executed when MDS Client receives response
			@Override
			public void onContentReceived(int requestId,
					ProgrammeResponse programmeResponse) {
				/* If response arrives, print programmes */
				if ((programmeResponse.total_records == 0)
						|| (programmeResponse.programmes == null))
					return;

				// Creating MDS Client request - to get the catch up VoD object
				// for 1st programme
				EditorialFilter editorialFilter = new EditorialFilter();
				editorialFilter.technical = new TechnicalEditorial();
				editorialFilter.technical.ProgramId = programmeResponse.programmes
						.get(0).id;

				/* Request that will find 1st programme content */
				printCatchUpVoDItem(editorialFilter);
			}

			// Code to be executed when MDS Client receives an error
			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};
		/* request for programmes */
		int reqId = mdsClientBtv.sendProgrammesRequest(programmeFilter,
				programmesReceiver);
		Log.v(LOG_TAG, "Sent programme request with ID: " + reqId);
	}

	/**
	 * Logs the first editorial's title and description, then a playback file name from its first
	 * technical's media. AV_HarmonicOSPlaylistName is checked first and AV_PlaylistName only when
	 * that is null. When both are null, no URL line is logged.
	 */
	private void printCatchUpVoDItem(EditorialFilter editorialFilter) {

		/* MDS client editorial receiver */
		Receiver<EditorialResponse> editorialReceiver = new Receiver<EditorialResponse>(
				EditorialResponse.class) {

			// Code to be executed when MDS Client receives response
			@Override
			public void onContentReceived(int requestId,
					EditorialResponse editorialResponse) {

				/* If response arrives, print titles */
				if ((editorialResponse.total_records == 0)
						|| (editorialResponse.editorials == null))
					return;

				Log.d(LOG_TAG, "Title: "
						+ editorialResponse.editorials.get(0).Title);
				Log.d(LOG_TAG, "Description: "
						+ editorialResponse.editorials.get(0).Description);

				if (editorialResponse.editorials.get(0).technicals.get(0).media.AV_HarmonicOSPlaylistName != null)
					Log.d(LOG_TAG, "URL for playback[AV_HarmonicOSPlaylistName]: " + editorialResponse.editorials
							.get(0).technicals.get(0).media.AV_HarmonicOSPlaylistName.fileName);
				else if (editorialResponse.editorials.get(0).technicals.get(0).media.AV_PlaylistName != null)
					Log.d(LOG_TAG, "URL for playback[AV_PlaylistName]: " + editorialResponse.editorials
							.get(0).technicals.get(0).media.AV_PlaylistName.fileName);
			}

			// Code to be executed when MDS Client receives an error
			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};
		int reqId = mdsClientVod.sendEditorialContentRequest(editorialFilter,
				editorialReceiver);
		Log.v(LOG_TAG, "Sent editorial request with ID: " + reqId);

	}

	/**
	 * Asks CDG for recommendations for the account from sdpContext, device type "STB" and the
	 * single genre "Action". It relies on sdpContext set by initAccount, and the resume thread
	 * calls it only after a successful init.
	 */
	private void testRecommendations() {

		// CDG Client parameters
		Log.d(LOG_TAG, "testRecommendations");

		RecommendationFilter recommendationFilter = new RecommendationFilter();
		// The numeric account uid is sent to CDG as a string.
		recommendationFilter.accountId = String.valueOf(sdpContext.accountUid);

		recommendationFilter.recommendationRequestParam = new RecommendationRequestParam();
		recommendationFilter.recommendationRequestParam.deviceType = "STB";

		recommendationFilter.recommendationFilterParam = new RecommendationFilterParam();

		recommendationFilter.recommendationFilterParam.genre = new ArrayList<String>();
		recommendationFilter.recommendationFilterParam.genre.add("Action");

		Receiver<RecommendationResponse> recommendationsReceiver = new Receiver<RecommendationResponse>(
				RecommendationResponse.class) {

			@Override
			public void onContentReceived(int requestId,
					RecommendationResponse recommendationResponse) {
				/*
				 * If response arrives, we get recommendations list
				 */
				if (!recommendationResponse.hasError()) {
					// A response whose hasError is true, like a failure callback, logs nothing.
					Log.d(LOG_TAG, "testRecommendations response[" + recommendationResponse.toString() + "]");
				}
			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
			}
		};

		cdgClient.sendCdgRecommendationRequest(recommendationFilter,
				recommendationsReceiver);
	}

	/**
	 * Builds an editorial query from one actor and one category. Each list is wrapped in an
	 * InputListFilter and added to the item's ComplexFilterList; those filter classes decide how
	 * the two lists combine. Each returned editorial is logged with its actors and categories.
	 */
	private void testEditorialRecommendation() {

		// MDS Client parameters
		Log.d(LOG_TAG, "editorialRecommendation");
		EditorialFilter editorialFilter = new EditorialFilter();

		String actor1 = "Russell Crowe";
		String category1 = "Action";

		editorialFilter.editorialItem = new EditorialItem();
		editorialFilter.editorialItem.filterList = new ComplexFilterList();

		editorialFilter.editorialItem.Actors = new ArrayList<String>();
		editorialFilter.editorialItem.Actors.add(actor1);

		InputListFilter filterActors = new InputListFilter(
				editorialFilter.editorialItem,
				(ArrayList) editorialFilter.editorialItem.Actors);

		editorialFilter.editorialItem.filterList.addFilter(filterActors);

		editorialFilter.editorialItem.Categories = new ArrayList<String>();
		editorialFilter.editorialItem.Categories.add(category1);

		InputListFilter filterCategories = new InputListFilter(
				editorialFilter.editorialItem,
				(ArrayList) editorialFilter.editorialItem.Categories);

		editorialFilter.editorialItem.filterList.addFilter(filterCategories);

		Receiver<EditorialResponse> editorialReceiver = new Receiver<EditorialResponse>(
				EditorialResponse.class) {
			
			@Override
			public void onContentReceived(int requestId,
					EditorialResponse editorialResponse) {

				// A null response or a null editorial list logs an error instead of titles.
				if (null != editorialResponse && null != editorialResponse.editorials) {
					
					Log.d(LOG_TAG, "editorials[" + editorialResponse.editorials
							+ "]");

					for (EditorialItem editorialItem : editorialResponse.editorials) {
						Log.d(LOG_TAG, "Title: " + editorialItem.Title);

						for (String actor : editorialItem.Actors) {
							Log.d(LOG_TAG, "  Actor: " + actor);
						}

						for (String genre : editorialItem.Categories) {
							Log.d(LOG_TAG, "  Genre: " + genre);
						}
					}
				} else {
					Log.e(LOG_TAG, "Editorial response fail.");
				}
			}

			@Override
			public void onFailed(int requestId, int errorCode,
					String errorMessage) {
				Log.e(LOG_TAG, "Editorial response fail11.");
			}
		};
		mdsClientVod.sendEditorialContentRequest(editorialFilter,
				editorialReceiver);
	}
}
