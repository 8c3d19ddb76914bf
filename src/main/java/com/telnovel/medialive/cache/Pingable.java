package com.telnovel.medialive.cache;

/* Interface for pingable objects */

public interface Pingable 
{
    /**
     * Called repeatedly by Ping. CacheTable's version is synchronized against put and get.
     */
    public void ping();
}
