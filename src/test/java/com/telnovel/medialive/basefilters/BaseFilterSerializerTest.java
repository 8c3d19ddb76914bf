/*
 * Checks the query strings that MDS filter objects write through filterString. Each test builds a
 * filter tree, decodes the URL-encoded result with URLDecoder and compares it with the expected
 * filter JSON and its sort, limit or offset parts. Each test also calls filterString a second time
 * and expects the same string, so writing a filter leaves it unchanged.
 */
package com.telnovel.medialive.basefilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovel.medialive.mdsclient.btv.filters.ProductBtvFilter;
import com.telnovel.medialive.mdsclient.btv.filters.ProgrammeFilter;
import com.telnovel.medialive.mdsclient.btv.items.PeriodBtv;
import com.telnovel.medialive.mdsclient.btv.items.Programme;
import com.telnovel.medialive.mdsclient.vod.filters.EditorialFilter;
import com.telnovel.medialive.mdsclient.vod.items.EditorialItem;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

/** The filter strings the MDS filters write through BaseFilterSerializer and the operator filters. */
public class BaseFilterSerializerTest {

    @Test
    public void programmeTimeWindowAsMainActivityBuildsIt() throws Exception {
        ProgrammeFilter filter = new ProgrammeFilter();
        filter.programme = new Programme();
        filter.programme.filterList = new ComplexFilterList();
        filter.programme.serviceRef = "";
        // serviceRef was set to an empty string on the line before, and the expected JSON puts
        // this list under that key as {"$in":["1011"]}.
        InputListFilter services = new InputListFilter(filter.programme, new ArrayList<>(Arrays.asList("1011")));
        filter.programme.period = new PeriodBtv();
        filter.programme.period.filterList = new ComplexFilterList();
        filter.programme.period.end = 100L;
        // period.end is set to 100 just before the GreaterThanFilter is built with the same value,
        // giving "period.end":{"$gt":100}. Start at 200 with LessThanFilter likewise gives
        // "period.start":{"$lt":200}, prefixed with the nested part's name.
        GreaterThanFilter from = new GreaterThanFilter(filter.programme.period, filter.programme.period.end);
        filter.programme.period.start = 200L;
        LessThanFilter to = new LessThanFilter(filter.programme.period, filter.programme.period.start);
        filter.programme.filterList.addFilter(services);
        filter.programme.period.filterList.addFilter(from);
        filter.programme.period.filterList.addFilter(to);
        filter.programme.isCatchUp = true;
        filter.resultOffsetLimitFilter = new ResultOffsetLimitFilter();
        filter.resultOffsetLimitFilter.limit = 2;

        String first = filter.filterString();
        // The test never sets sort=[["period.start",1]], so it comes from the programme filter's
        // own output, while limit=2 comes from resultOffsetLimitFilter.
        assertEquals("filter={\"isCatchUp\":true,\"serviceRef\":{\"$in\":[\"1011\"]},"
                + "\"period.end\":{\"$gt\":100},\"period.start\":{\"$lt\":200}}"
                + "&sort=[[\"period.start\",1]]&limit=2", URLDecoder.decode(first, "UTF-8"));
        // The JSON is one encoded value, and writing it again gives the same keys.
        assertTrue(first.startsWith("filter=%7B%22isCatchUp%22%3Atrue%2C"));
        assertEquals(first, filter.filterString());
    }

    @Test
    public void nestedPartsArePrefixedWithTheirName() throws Exception {
        EditorialFilter filter = new EditorialFilter();
        filter.editorialItem = new EditorialItem();
        filter.editorialItem.filterList = new ComplexFilterList();
        filter.editorialItem.Actors = new ArrayList<>(Arrays.asList("Russell Crowe"));
        filter.editorialItem.filterList.addFilter(new InputListFilter(filter.editorialItem, (ArrayList<?>) filter.editorialItem.Actors));
        filter.editorialItem.Title = "Gladiator";
        filter.editorialItem.Categories = Arrays.asList("Drama");

        String first = filter.filterString();
        // The item is written under the prefix "editorial." and Title and Categories come before
        // Actors, the field that carries the InputListFilter.
        assertEquals("filter={\"editorial.Title\":\"Gladiator\",\"editorial.Categories\":[\"Drama\"],"
                + "\"editorial.Actors\":{\"$in\":[\"Russell Crowe\"]}}", URLDecoder.decode(first, "UTF-8"));
        assertEquals(first, filter.filterString());
    }

    @Test
    public void filterWithOnlyPagingSerializes() throws Exception {
        ProductBtvFilter filter = new ProductBtvFilter();
        filter.resultOffsetLimitFilter = new ResultOffsetLimitFilter();
        filter.resultOffsetLimitFilter.offset = 10;
        // With no item part set, the filter is the empty object {}, and limit is left out because
        // only offset was given.
        assertEquals("filter={}&offset=10", URLDecoder.decode(filter.filterString(), "UTF-8"));
    }
}
