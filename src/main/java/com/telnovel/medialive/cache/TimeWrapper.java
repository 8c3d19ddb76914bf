package com.telnovel.medialive.cache;

/**
 * Holds a cached value together with the time it was wrapped.
 */
public class TimeWrapper
{
    private final Object object;
    private final long created = System.currentTimeMillis();

    public TimeWrapper(Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return object;
    }

    /**
     * Milliseconds since this wrapper was made.
     */
    public long getAge()
    {
        return System.currentTimeMillis() - created;
    }
}
