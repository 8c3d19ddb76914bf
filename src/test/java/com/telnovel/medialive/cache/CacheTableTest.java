package com.telnovel.medialive.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The cache rule: a sweep removes entries older than the expire time and keeps fresh ones. */
public class CacheTableTest {

    @Test
    public void sweepRemovesOnlyExpiredEntries() throws Exception {
        CacheTable cache = new CacheTable(200);
        cache.put("old", "a");
        Thread.sleep(250);
        cache.put("fresh", "b");
        cache.ping();
        assertNull(cache.get("old"));
        assertEquals("b", cache.get("fresh"));
    }
}
