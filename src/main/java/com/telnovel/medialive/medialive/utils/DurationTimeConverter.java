/*
 * Splits a millisecond count into whole hours, minutes and seconds and formats them as text.
 * getInstance lazily creates one shared converter, whose getTime wraps the count in a
 * TimeDuration.
 */
package com.telnovel.medialive.medialive.utils;

/**
 * Singleton pattern class which enables time duration calculations, extract hours, minutes and seconds
 * from milliseconds and return it in String format
 *
 */
public class DurationTimeConverter {
    private static DurationTimeConverter instance = null;

    protected DurationTimeConverter() { super(); }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public static DurationTimeConverter getInstance() {
        if (instance == null) {
            instance = new DurationTimeConverter();
        }

        return instance;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing converter; getTime supplies it.
     */
    public class TimeDuration {
        private long milliseconds = 0;
        private int seconds = 0;
        private int minutes = 0;
        private int hours = 0;

        public TimeDuration(long milliseconds) {
            this.milliseconds = milliseconds;

            // Example: 3,725,000 ms gives 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes and 1 hour,
            // so the simple string is "1:02:05". Hours are not wrapped and can exceed 23.
            this.seconds = (int)(milliseconds / 1000) % 60 ;
            this.minutes = (int)((milliseconds / (1000*60)) % 60);
            this.hours   = (int)((milliseconds / (1000*60*60)));
        }

        public long getMilliseconds() { return milliseconds; }
        public int getSeconds() { return seconds; }
        public int getMinutes() { return minutes; }
        public int getHours()   { return hours; }

        public String getTimeStringSimple() {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }

        public String getTimeStringDetailed() {
            return String.format("%d Hours, %d Minutes, %d Seconds", hours, minutes, seconds);
        }
    }

    public TimeDuration getTime(long milliseconds) {
        return new TimeDuration(milliseconds);
    }
}
