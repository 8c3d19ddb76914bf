package com.telnovel.medialive.cache;

/**
 * Calls ping() on its Pingable every interval ms. It is a daemon thread, so it never keeps the
 * process alive.
 */
public class Ping extends Thread
{
    private final Pingable pingable;
    private final long interval;

    public Ping(Pingable pingable, long interval)
    {
        this.pingable = pingable;
        this.interval = interval;
        setDaemon(true);
    }

    public void run()
    {
        while (true) {
            try {
                sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            pingable.ping();
        }
    }
}
