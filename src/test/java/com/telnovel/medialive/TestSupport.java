package com.telnovel.medialive;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnovel.medialive.basefilters.Receiver;
import com.telnovel.medialive.sdpclient.SdpClient;
import com.telnovel.medialive.sdpclient.filters.SignOnByMACFilter;
import com.telnovel.medialive.sdpclient.items.responses.SignOnResponse;
import com.telnovel.medialive.stubs.StandInServer;

import org.junit.rules.ExternalResource;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: backend addresses (reached through the stand-in as proxy), waits and logs. */
public final class TestSupport {
    public static final String SDP = "http://lab.example/ms25gen/sdp/";
    public static final String MDS = "http://lab.example/ms25gen/metadata/delivery/CMS4X/";
    public static final String SEARCH = "http://lab.example/ms25gen/metadata/search/";
    public static final String PVR = "http://lab.example/ms25gen/pvr/";
    public static final String CDG = "http://lab.example/ms25gen/contentdiscovery/v1/";

    private TestSupport() {}

    /** Runs a fresh backend stand-in for each test, as this JVM's HTTP proxy. */
    public static class StandIn extends ExternalResource {
        public StandInServer server;

        @Override
        protected void before() throws IOException {
            server = new StandInServer().useAsProxy();
        }

        /** Lets the test's requests still under way finish here, so none reaches the next test. */
        @Override
        protected void after() {
            try {
                for (int seen = -1, i = 0; seen != server.requests.size() && i < 30; i++) {
                    seen = server.requests.size();
                    Thread.sleep(300);
                }
                server.close();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs the client on by MAC and gives the token. */
    public static String signOn(SdpClient client, String mac) throws InterruptedException {
        SignOnByMACFilter filter = new SignOnByMACFilter();
        filter.MACAddress = mac;
        Await<SignOnResponse> signOn = new Await<>(SignOnResponse.class);
        client.sendSignOnByMACRequest(filter, signOn);
        return signOn.content().token;
    }

    /** A receiver whose answer a test waits for. */
    public static class Await<T> extends Receiver<T> {
        private final CountDownLatch done = new CountDownLatch(1);
        private T content;
        public Integer failedCode;
        public String failedMessage;

        public Await(Class<T> type) {
            super(type);
        }

        @Override
        public void onContentReceived(int requestCode, T content) {
            this.content = content;
            done.countDown();
        }

        @Override
        public void onFailed(int requestCode, int errorCode, String message) {
            failedCode = errorCode;
            failedMessage = message;
            done.countDown();
        }

        public T content() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            assertNull("failed: " + failedMessage, failedCode);
            return content;
        }

        public Await<T> failed() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            assertTrue("did not fail", failedCode != null);
            return this;
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Everything logged under the tag, a line a message. */
    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** A local port that refuses connections. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
