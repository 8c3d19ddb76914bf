/*
 * Exercises PvrClient's record, list, delete and quota calls against the server of the StandIn
 * rule, reading each reply through an Await's content() or failed(). Before each test, a fresh
 * SdpClient signs on by MAC and the PvrClient registers for its token callback, so PVR requests
 * carry the token the SDP client holds. One test walks a recording through its whole life and then
 * uses null filters for account-wide calls. The others check that error bodies reach the failure
 * path with their text, and that the token callback can be registered only once at a time.
 */
package com.telnovel.medialive.pvrclient;

import static com.telnovel.medialive.TestSupport.PVR;
import static com.telnovel.medialive.TestSupport.SDP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnovel.medialive.TestSupport;
import com.telnovel.medialive.TestSupport.Await;
import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.pvrclient.Enums.RecordingStatus;
import com.telnovel.medialive.pvrclient.filters.PvrRecordingFilter;
import com.telnovel.medialive.pvrclient.items.PvrRecording;
import com.telnovel.medialive.pvrclient.items.responses.QuotaUsageResponse;
import com.telnovel.medialive.pvrclient.items.responses.RecordingResponse;
import com.telnovel.medialive.sdpclient.SdpClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** Job 19: PvrClient against the PVR stand-in, with the SDP token kept current. */
public class PvrClientTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private SdpClient sdpClient;
    private PvrClient client;

    @Before
    public void start() throws Exception {
        sdpClient = new SdpClient(SDP);
        // Sign-on comes first so the SDP client already holds a token when the PVR client
        // registers, and the registration is asserted to succeed.
        signOn();
        client = new PvrClient(PVR, "medialive");
        assertTrue(client.registerSdpTokenCallback(sdpClient));
    }

    private String signOn() throws InterruptedException {
        return TestSupport.signOn(sdpClient, "00-00-5E-00-53-00");
    }

    /**
     * Only the given fields of eventRecording are set and the rest stay null, which lets each call
     * choose between account, programme and recording id.
     */
    private static PvrRecordingFilter recording(String accountNumber, String programmeId, String id) {
        PvrRecordingFilter filter = new PvrRecordingFilter();
        filter.eventRecording = new PvrRecording();
        filter.eventRecording.accountNumber = accountNumber;
        filter.eventRecording.programmeId = programmeId;
        filter.eventRecording.id = id;
        return filter;
    }

    @Test
    public void recordListDeleteAndQuota() throws Exception {
        Await<RecordingResponse> recorded = new Await<>(RecordingResponse.class);
        client.sendRecordEventRequest(recording("ACCOUNT-0001", "563447049-733670FDF34FA6564B1E30435F7DD5B9", null), recorded);
        // A successful record call returns no content.
        assertNull(recorded.content());

        Await<RecordingResponse> list = new Await<>(RecordingResponse.class);
        client.sendRecordEventListRequest(recording("ACCOUNT-0001", null, null), list);
        // After the new recording is added, the account's list holds three entries, with the new
        // one last at index 2.
        assertEquals(3, list.content().results.recordingrequests.size());
        PvrRecording made = list.content().results.recordingrequests.get(2);
        assertEquals(RecordingStatus.NEW, made.status);
        assertEquals("Evening Debate", made.programmeMetaData.title);
        assertEquals(Integer.valueOf(5400), made.programmeMetaData.period.duration);

        Await<RecordingResponse> deleted = new Await<>(RecordingResponse.class);
        // Deleting needs only the recording id; the account and programme are left null.
        client.sendRecordEventDeleteRequest(recording(null, null, made.id), deleted);
        assertNull(deleted.content());

        Await<QuotaUsageResponse> quota = new Await<>(QuotaUsageResponse.class);
        client.sendQuotaUsageRequest(recording("ACCOUNT-0001", "1011-P2", null), quota);
        // Usage plus remainder gives the quota total: 5400 + 30600 = 36000 s, which is 10:00:00,
        // while 3600 is the usage for programme 1011-P2 alone.
        assertEquals("5400", quota.content().quotausage.currentUsage);
        assertEquals("3600", quota.content().quotausage.currentFilterUsage);
        assertEquals("30600", quota.content().quotausage.remainder);

        // Without a filter: the signed-on account's quota, then all its recordings deleted.
        Await<QuotaUsageResponse> own = new Await<>(QuotaUsageResponse.class);
        // A null filter asks for the quota of the account that is signed on.
        client.sendQuotaUsageRequest(null, own);
        assertEquals("5400", own.content().quotausage.currentUsage);
        Await<RecordingResponse> all = new Await<>(RecordingResponse.class);
        // A null filter deletes every recording of the signed-on account, and the list that
        // follows must be empty.
        client.sendRecordEventDeleteRequest(null, all);
        assertNull(all.content());
        Await<RecordingResponse> left = new Await<>(RecordingResponse.class);
        client.sendRecordEventListRequest(recording("ACCOUNT-0001", null, null), left);
        assertEquals(0, left.content().results.recordingrequests.size());
    }

    @Test
    public void errorBodiesReachOnFailedWithTheirText() throws Exception {
        Await<RecordingResponse> unknownId = new Await<>(RecordingResponse.class);
        client.sendRecordEventDeleteRequest(recording(null, null, "no-such-recording"), unknownId);
        assertEquals("Recording not found", unknownId.failed().failedMessage);
        // For this error body, failedCode is 0 while the body's text arrives as failedMessage.
        assertEquals(Integer.valueOf(0), unknownId.failedCode);

        Await<RecordingResponse> unknownProgramme = new Await<>(RecordingResponse.class);
        client.sendRecordEventRequest(recording("ACCOUNT-0001", "no-such-programme", null), unknownProgramme);
        assertEquals("Unknown programme", unknownProgramme.failed().failedMessage);
    }

    @Test
    public void tokenCallbackKeepsTheTokenCurrentAndAllowsOneRegistration() throws Exception {
        // A second registration is refused while the first one is still active.
        assertFalse(client.registerSdpTokenCallback(sdpClient));
        // Signing on again changes the token, and the callback hands the new token to PvrClient
        // before its next request.
        String token = signOn();
        Await<RecordingResponse> current = new Await<>(RecordingResponse.class);
        client.sendRecordEventListRequest(new PvrRecordingFilter(), current);
        // Reading the content waits for the request to finish, so the last recorded line really
        // belongs to it.
        current.content();
        assertTrue(standIn.server.requests.get(standIn.server.requests.size() - 1).contains("?token=" + token + "&filter="));

        // Unregistering succeeds once and then reports that nothing is registered.
        assertTrue(client.unregisterSdpTokenCallback());
        assertFalse(client.unregisterSdpTokenCallback());
        // Once unregistered, PvrClient never sees this new token and keeps sending the one it had
        // before.
        String unseen = signOn();
        Await<RecordingResponse> stale = new Await<>(RecordingResponse.class);
        client.sendRecordEventListRequest(new PvrRecordingFilter(), stale);
        stale.content();
        assertFalse(standIn.server.requests.get(standIn.server.requests.size() - 1).contains(unseen));
        assertTrue(standIn.server.requests.get(standIn.server.requests.size() - 1).contains("?token=" + token + "&"));
        // After unregistering, the client can register again.
        assertTrue(client.registerSdpTokenCallback(sdpClient));
    }
}
