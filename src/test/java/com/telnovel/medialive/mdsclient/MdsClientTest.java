/*
 * Runs the BTV, VOD and search MDS clients against a fresh StandIn server for each test. It checks
 * service lists with paging, programmes in a time window, products, series, catalogue nodes,
 * editorials, and search and suggest results. Each request hands an Await receiver to a client,
 * and content() then waits up to ten seconds and fails the test if the answer failed. The cache
 * test counts the requests the server has logged to tell a cached answer from a fresh one, so
 * every earlier request in that test shifts the expected counts.
 */
package com.telnovel.medialive.mdsclient;

import static com.telnovel.medialive.TestSupport.MDS;
import static com.telnovel.medialive.TestSupport.SEARCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovel.medialive.TestSupport.Await;
import com.telnovel.medialive.TestSupport.StandIn;
import com.telnovel.medialive.basefilters.ComplexFilterList;
import com.telnovel.medialive.basefilters.GreaterThanFilter;
import com.telnovel.medialive.basefilters.InputListFilter;
import com.telnovel.medialive.basefilters.LessThanFilter;
import com.telnovel.medialive.basefilters.ResultOffsetLimitFilter;
import com.telnovel.medialive.basefilters.ResultStartRowsFilter;
import com.telnovel.medialive.mdsclient.btv.MdsClientBtv;
import com.telnovel.medialive.mdsclient.btv.filters.ProductBtvFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ProgrammeFilter;
import com.telnovel.medialive.mdsclient.btv.filters.SeriesBtvFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ServiceFilter;
import com.telnovel.medialive.mdsclient.btv.items.PeriodBtv;
import com.telnovel.medialive.mdsclient.btv.items.ProductBtv;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.btv.items.SeriesBtv;
import com.telnovel.medialive.mdsclient.btv.items.Service;
import com.telnovel.medialive.mdsclient.btv.items.TechnicalBtv;
import com.telnovel.medialive.mdsclient.btv.items.responses.ProductBtvResponse;
import com.telnovel.medialive.mdsclient.btv.items.responses.ProgrammeResponse;
import com.telnovel.medialive.mdsclient.btv.items.responses.SeriesBtvResponse;
import com.telnovel.medialive.mdsclient.btv.items.responses.ServiceResponse;
import com.telnovel.medialive.mdsclient.search.MdsClientSearch;
import com.telnovel.medialive.mdsclient.search.filters.SearchFilter;
import com.telnovel.medialive.mdsclient.search.items.responses.SearchResultResponse;
import com.telnovel.medialive.mdsclient.vod.MdsClientVod;
import com.telnovel.medialive.mdsclient.vod.filters.CatalogueFilter;
import com.telnovel.medialive.mdsclient.vod.filters.EditorialFilter;
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;
import com.telnovel.medialive.mdsclient.vod.items.Node;
import com.telnovel.medialive.mdsclient.vod.items.responses.CatalogueResponse;
import com.telnovel.medialive.mdsclient.vod.items.responses.EditorialResponse;
import com.telnovel.medialive.mdsclient.vod.items.technical.TechnicalEditorial;

import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 15 to 18: the MDS BTV, VOD and search clients and the MDS cache, against the stand-in. */
public class MdsClientTest {
    /**
     * After each test, the rule waits until the server's request count stops growing before
     * closing it, so late requests do not spill into the next test.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Selects services whose technical.productRefs holds any of the given packages. The list is
     * both set on the field and wrapped in an InputListFilter, the same pairing that writes
     * {"$in":[...]} in BaseFilterSerializerTest.
     */
    private static ServiceFilter servicesOf(String... packages) {
        ServiceFilter filter = new ServiceFilter();
        filter.service = new Service();
        filter.service.technical = new TechnicalBtv();
        filter.service.technical.filterList = new ComplexFilterList();
        filter.service.technical.productRefs = new ArrayList<>(Arrays.asList(packages));
        filter.service.technical.filterList.addFilter(
                new InputListFilter(filter.service.technical, (ArrayList<?>) filter.service.technical.productRefs));
        return filter;
    }

    /**
     * Joins each service's editorial title with a trailing semicolon, so one string comparison
     * checks both order and count. An empty response gives "".
     */
    private static String titles(ServiceResponse response) {
        StringBuilder titles = new StringBuilder();
        for (Service service : response.services) {
            titles.append(service.editorial.Title).append(';');
        }
        return titles.toString();
    }

    @Test
    public void btvServicesProgrammesProductsAndSeries() throws Exception {
        MdsClientBtv client = new MdsClientBtv(MDS, false);
        Await<ServiceResponse> services = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(servicesOf("PKG-BASIC", "PKG-SPORT", "PKG-PREMIUM"), services);
        assertEquals("News 24;Sport 1;Cinema Premium;", titles(services.content()));

        ServiceFilter paged = servicesOf("PKG-BASIC", "PKG-SPORT", "PKG-PREMIUM");
        paged.resultOffsetLimitFilter = new ResultOffsetLimitFilter();
        // Offset 1 and limit 1 skip the first of the three matches and return one service, "Sport
        // 1".
        paged.resultOffsetLimitFilter.offset = 1;
        paged.resultOffsetLimitFilter.limit = 1;
        Await<ServiceResponse> page = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(paged, page);
        assertEquals("Sport 1;", titles(page.content()));
        // total_records still counts all three matches, not the size of the page. A second
        // content() call returns at once because the latch has already been released.
        assertEquals(Integer.valueOf(3), page.content().total_records);

        // Programmes of 1011 overlapping the next two hours.
        ProgrammeFilter programmes = new ProgrammeFilter();
        programmes.programme = new Programme();
        programmes.programme.filterList = new ComplexFilterList();
        // serviceRef is left empty because the InputListFilter below supplies its values, as in
        // the programme case of BaseFilterSerializerTest.
        programmes.programme.serviceRef = "";
        programmes.programme.filterList.addFilter(new InputListFilter(programmes.programme, new ArrayList<>(Arrays.asList("1011"))));
        programmes.programme.period = new PeriodBtv();
        programmes.programme.period.filterList = new ComplexFilterList();
        // The window runs from startSeconds to startSeconds + 7200, that is, two hours. A
        // programme matches when its end is after the window's start and its start is before the
        // window's end, so any programme overlapping the window counts, including one already
        // running.
        programmes.programme.period.end = standIn.server.startSeconds;
        programmes.programme.period.filterList.addFilter(new GreaterThanFilter(programmes.programme.period, standIn.server.startSeconds));
        programmes.programme.period.start = standIn.server.startSeconds + 7200;
        programmes.programme.period.filterList.addFilter(new LessThanFilter(programmes.programme.period, standIn.server.startSeconds + 7200));
        Await<ProgrammeResponse> found = new Await<>(ProgrammeResponse.class);
        client.sendProgrammesRequest(programmes, found);
        // The two programmes arrive in start order, matching the period.start sort that the
        // programme filter writes.
        assertEquals(2, found.content().programmes.size());
        assertEquals("Live Desk", found.content().programmes.get(0).Title);
        assertEquals("Evening Debate", found.content().programmes.get(1).Title);

        ProductBtvFilter products = new ProductBtvFilter();
        products.productBtv = new ProductBtv();
        // Only impulsive products are asked for, which the server answers with PKG-PREMIUM alone.
        products.productBtv.impulsive = true;
        Await<ProductBtvResponse> product = new Await<>(ProductBtvResponse.class);
        client.sendProductsRequest(products, product);
        assertEquals("PKG-PREMIUM", product.content().products.get(0).id);
        assertEquals(1, product.content().products.size());
        // A value with a URL's own characters stays whole.
        products.productBtv.id = "PKG-PREMIUM#1";
        // The '#' in "PKG-PREMIUM#1" has to be encoded. If it ended the URL, the id would reach
        // the server as "PKG-PREMIUM" and match one product instead of none.
        Await<ProductBtvResponse> none = new Await<>(ProductBtvResponse.class);
        client.sendProductsRequest(products, none);
        assertEquals(0, none.content().products.size());

        SeriesBtvFilter series = new SeriesBtvFilter();
        series.seriesBtv = new SeriesBtv();
        series.seriesBtv.Year = 2021;
        Await<SeriesBtvResponse> found2021 = new Await<>(SeriesBtvResponse.class);
        client.sendSeriesRequest(series, found2021);
        assertEquals("Space Age", found2021.content().series.get(0).Title);
        assertEquals(1, found2021.content().series.size());
    }

    @Test
    public void vodNodesAndEditorials() throws Exception {
        // The false argument turns caching off, so each call reaches the server.
        MdsClientVod client = new MdsClientVod(MDS, false);
        CatalogueFilter children = new CatalogueFilter();
        children.node = new Node();
        children.node.parent = "N1";
        Await<CatalogueResponse> nodes = new Await<>(CatalogueResponse.class);
        client.sendCatalogueRequest(children, nodes);
        assertEquals("Action", nodes.content().nodes.get(0).Title);
        assertEquals(2, nodes.content().nodes.size());
        // The '&' must stay inside the Title value. Split as a query separator, it would leave
        // "Action " and match nodes instead of giving zero.
        children.node.Title = "Action & Drama";
        Await<CatalogueResponse> none = new Await<>(CatalogueResponse.class);
        client.sendCatalogueRequest(children, none);
        assertEquals(0, none.content().nodes.size());

        EditorialFilter byActorAndGenre = new EditorialFilter();
        byActorAndGenre.editorialItem = new EditorialItem();
        byActorAndGenre.editorialItem.filterList = new ComplexFilterList();
        byActorAndGenre.editorialItem.Actors = new ArrayList<>(Arrays.asList("Russell Crowe"));
        byActorAndGenre.editorialItem.filterList.addFilter(
                new InputListFilter(byActorAndGenre.editorialItem, (ArrayList<?>) byActorAndGenre.editorialItem.Actors));
        byActorAndGenre.editorialItem.Categories = new ArrayList<>(Arrays.asList("Drama"));
        byActorAndGenre.editorialItem.filterList.addFilter(
                new InputListFilter(byActorAndGenre.editorialItem, (ArrayList<?>) byActorAndGenre.editorialItem.Categories));
        Await<EditorialResponse> editorials = new Await<>(EditorialResponse.class);
        client.sendEditorialContentRequest(byActorAndGenre, editorials);
        assertEquals(2, editorials.content().editorials.size());

        EditorialFilter catchUp = new EditorialFilter();
        catchUp.technical = new TechnicalEditorial();
        catchUp.technical.ProgramId = "1011-P1";
        Await<EditorialResponse> item = new Await<>(EditorialResponse.class);
        client.sendEditorialContentRequest(catchUp, item);
        assertEquals("Morning News (catch-up)", item.content().editorials.get(0).Title);
        // 3221225472 is larger than the int maximum of 2147483647, so comparing it as a Long
        // checks that the file size survives without being truncated.
        assertEquals(Long.valueOf(3221225472L), item.content().editorials.get(0).technicals.get(0).media.AV_PlaylistName.fileSize);
        assertEquals(1, item.content().editorials.size());
    }

    @Test
    public void cachedAnswersSkipTheServerUntilOverriddenOrExpired() throws Exception {
        // Caching is on, and the third argument is the entry lifetime in milliseconds, 200 here.
        MdsClientBtv client = new MdsClientBtv(MDS, true, 200);
        Await<ServiceResponse> first = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(servicesOf("PKG-SPORT"), first);
        first.content();
        // Every later request count is measured from this baseline, taken after the first answer
        // has arrived.
        int asked = standIn.server.requests.size();
        Await<ServiceResponse> cached = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(servicesOf("PKG-SPORT"), cached);
        assertEquals("Sport 1;", titles(cached.content()));
        // An unchanged count shows the second answer came from the cache.
        assertEquals(asked, standIn.server.requests.size());

        ServiceFilter override = servicesOf("PKG-SPORT");
        // The override flag sends the request to the server even though a fresh cached entry
        // exists, adding one request.
        override.setOverrideCacheFlag(true);
        Await<ServiceResponse> fresh = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(override, fresh);
        fresh.content();
        assertEquals(asked + 1, standIn.server.requests.size());

        // The entry expires after 200 ms and a sweep runs every 150 ms.
        Thread.sleep(500);
        Await<ServiceResponse> expired = new Await<>(ServiceResponse.class);
        client.sendServicesRequest(servicesOf("PKG-SPORT"), expired);
        expired.content();
        // Once the entry has expired and been swept, the same filter reaches the server again,
        // giving asked + 2.
        assertEquals(asked + 2, standIn.server.requests.size());

        // Caching turned on after construction.
        MdsClientVod vod = new MdsClientVod(MDS, false);
        // useCache is switched on after constructing with false. In the loop, the first call
        // reaches the server and the second is served from the cache, so the total rises by only
        // one, to asked + 3.
        vod.useCache = true;
        CatalogueFilter roots = new CatalogueFilter();
        roots.node = new Node();
        roots.node.isRoot = true;
        for (int i = 0; i < 2; i++) {
            Await<CatalogueResponse> nodes = new Await<>(CatalogueResponse.class);
            vod.sendCatalogueRequest(roots, nodes);
            assertEquals(2, nodes.content().nodes.size());
        }
        assertEquals(asked + 3, standIn.server.requests.size());
    }

    /**
     * Uses a new MdsClientSearch for each call and routes to the suggest or search request.
     */
    private static SearchResultResponse ask(boolean suggest, SearchFilter filter) throws InterruptedException {
        MdsClientSearch client = new MdsClientSearch(SEARCH);
        Await<SearchResultResponse> answer = new Await<>(SearchResultResponse.class);
        if (suggest) {
            client.sendSuggestRequest(filter, answer);
        } else {
            client.sendSearchRequest(filter, answer);
        }
        return answer.content();
    }

    @Test
    public void searchAndSuggestByGeneralTitleDescriptionAndLuceneFields() throws Exception {
        SearchFilter general = new SearchFilter();
        general.mainFilter.general = "tom cruise";
        general.resultStartRowsFilter = new ResultStartRowsFilter();
        // Start 2 skips two of the three matches. Rows 5 allows five, so only one doc comes back,
        // while numFound still reports 3.
        general.resultStartRowsFilter.start = 2;
        general.resultStartRowsFilter.rows = 5;
        // Written once for a log, then sent.
        assertTrue(general.toString().startsWith("q=\"tom+cruise\""));
        SearchResultResponse page = ask(false, general);
        assertEquals(Integer.valueOf(3), page.response.numFound);
        assertEquals("Collateral", page.response.docs.get(0).title);
        assertEquals(1, page.response.docs.size());

        SearchFilter titles = new SearchFilter();
        titles.mainFilter.title.add("Gladiator");
        titles.mainFilter.title.add("Top Gun");
        // Two title terms match either title, so both films come back.
        assertEquals(2, ask(false, titles).response.docs.size());

        SearchFilter description = new SearchFilter();
        description.mainFilter.description.add("navy pilot");
        assertEquals("Top Gun", ask(false, description).response.docs.get(0).title);

        SearchFilter lucene = new SearchFilter();
        lucene.luceneFilter.actors = "Tom Cruise";
        lucene.luceneFilter.scope = "BTV";
        // With no main term, q is empty. Each Lucene field becomes its own fq parameter with its
        // value quoted and spaces written as '+', actors before scope.
        assertEquals("q=&fq=actors:\"Tom+Cruise\"&fq=scope:\"BTV\"", lucene.filterString());
        SearchResultResponse inBtv = ask(false, lucene);
        assertEquals("Collateral", inBtv.response.docs.get(0).title);
        assertEquals(1, inBtv.response.docs.size());

        SearchFilter suggest = new SearchFilter();
        suggest.mainFilter.general = "tom";
        suggest.luceneFilter.category = "Kids";
        SearchResultResponse suggestions = ask(true, suggest);
        // Suggest answers carry their text in the suggestion field, not title. The general term
        // "tom" combined with the Kids category gives these two, in this order.
        assertEquals("Tom and Jerry", suggestions.response.docs.get(0).suggestion);
        assertEquals("Tom Sawyer", suggestions.response.docs.get(1).suggestion);
        assertEquals(2, suggestions.response.docs.size());
    }
}
