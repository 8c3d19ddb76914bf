/*
 * Sends CdgClient recommendation requests through a StandIn server that the rule starts fresh for
 * each test as the JVM's proxy. The recommend helper builds a filter for VOD data in the Action
 * and News genres, sends it and blocks on an Await receiver for up to ten seconds. The tests check
 * result counts and uids by account, user and excluded keyword, and that a null account is
 * refused.
 */
package com.telnovel.medialive.cdgclient;

import static com.telnovel.medialive.TestSupport.CDG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovel.medialive.TestSupport.Await;
import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.cdgclient.filters.RecommendationFilter;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationFilterParam;
import com.telnovel.medialive.cdgclient.filters.entities.RecommendationRequestParam;
import com.telnovel.medialive.cdgclient.items.responses.RecommendationResponse;

import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 20: CdgClient recommendations against the CDG stand-in. */
public class CdgClientTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private static RecommendationResponse recommend(String account, String user, String... excluded) throws InterruptedException {
        RecommendationFilter filter = new RecommendationFilter();
        filter.accountId = account;
        filter.userId = user;
        filter.recommendationRequestParam = new RecommendationRequestParam();
        filter.recommendationRequestParam.dataType = "VOD";
        filter.recommendationFilterParam = new RecommendationFilterParam();
        filter.recommendationFilterParam.genre = new ArrayList<>(Arrays.asList("Action", "News"));
        // The varargs become the excluded keyword list, so a call with no keywords sends an empty
        // list rather than null.
        filter.recommendationFilterParam.excludedKeyword = new ArrayList<>(Arrays.asList(excluded));
        Await<RecommendationResponse> answer = new Await<>(RecommendationResponse.class);
        new CdgClient(CDG).sendCdgRecommendationRequest(filter, answer);
        return answer.content();
    }

    @Test
    public void recommendationsForAnAccountAndForItsUser() throws Exception {
        RecommendationResponse forAccount = recommend("1002", null);
        assertEquals(2, forAccount.result.size());
        assertEquals(Long.valueOf(9001), forAccount.result.get(0).uid);
        // Adding user 5002 and excluding "rome" narrows the account's two results to one, uid
        // 9002.
        RecommendationResponse forUser = recommend("1002", "5002", "rome");
        assertEquals(Long.valueOf(9002), forUser.result.get(0).uid);
        assertEquals(1, forUser.result.size());
        // An error answer still arrives through onContentReceived, since content() asserts that no
        // failure code was set, so the error is read from the response with hasError.
        assertTrue(recommend("1002", "5001").hasError());
        assertTrue(recommend("9999", null).hasError());
    }

    @Test(expected = CdgException.class)
    public void nullAccountIsRefused() throws Exception {
        // The test passes only if setCdgAccount throws CdgException for a null account.
        new CdgClient(CDG).setCdgAccount(null);
    }
}
