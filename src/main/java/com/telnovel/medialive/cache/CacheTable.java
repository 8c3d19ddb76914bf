package com.telnovel.medialive.cache;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Every value is stored wrapped in a TimeWrapper, so only put should write to this table and only
 * get should read values back.
 */
public class CacheTable extends Hashtable implements Pingable 
{
    private long expireTime;
    private Ping cleaner;
    public static final String LOG_TAG = "CacheTable";
    /**
     * 1 * 10 * 60 * 1000 = 600,000, in the same unit that TimeWrapper ages are compared in by
     * ping.
     */
    public static final long DEFAULT_CACHE_EXPIRE_TIME = 1 * 10 * 60 * 1000;

    /* A hashtable using a pingable object to repeatedly
       check it's own contents for expire times. The element of the
       hashtable are packaged in a timewrapper object which stores 
       the necessary values  */


    public CacheTable(long expire) 
    {
        expireTime = expire;
        // The sweep runs every 0.75 of the expire time. For example, 600,000 gives 450,000. An
        // entry can therefore stay until just under 1.75 times the expire time after it was put.
        cleaner = new Ping(this, (long)(expireTime * 0.75));
        cleaner.start();
    }

    /**
     * A new wrapper restarts the entry's age. The return value is the previous TimeWrapper, or
     * null. A null key throws NullPointerException.
     */
    public synchronized Object put(Object key, Object value) 
    {
        System.out.println("CacheTable: Adding data to cache with key value: " + key);
        return super.put(key, new TimeWrapper(value));
    }

    public synchronized Object get(Object key) 
    {
        TimeWrapper twResult = (TimeWrapper) super.get(key);

        if(null != twResult)
        {
            System.out.println("CacheTable: Cache HIT! Pulling data from cache for key value: " + key);
            return twResult.getObject();
        }
        else
        {
            System.out.println("CacheTable: Cache MISS! Retrieving data from MediaLive backend server.");
            return null;
        }
    }

    /* This is the interface method that is utilized by the pingable
       object (Ping) which is repeatedly called every interval
       time to check if any of the objects have expired */

    public synchronized void ping() 
    {
        // Hashtable's key Enumeration does not throw ConcurrentModificationException, so entries
        // can be removed during the walk. The synchronized method holds off put and get until the
        // sweep ends.
        Enumeration e = super.keys();

        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            TimeWrapper tw = (TimeWrapper) super.get(key);

            if(null != tw && tw.getAge() > expireTime)
            {
                System.out.println("CacheTable: Cache object: " + key + " time expired. Removing from cache!");
                remove(key);
            }
        }
        System.gc();
    }
}
