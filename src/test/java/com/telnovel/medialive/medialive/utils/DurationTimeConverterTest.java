/*
 * Checks the DurationTimeConverter singleton on millisecond input: 3725000 ms reads as 1 h 2 min 5
 * s in both forms, and 90000000 ms gives 25:00:00.
 */
package com.telnovel.medialive.medialive.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 21: H:MM:SS and the detailed form, hours not wrapped at 24. */
public class DurationTimeConverterTest {

    @Test
    public void formatsSimpleAndDetailed() {
        DurationTimeConverter converter = DurationTimeConverter.getInstance();
        assertEquals("1:02:05", converter.getTime(3725000).getTimeStringSimple());
        assertEquals("1 Hours, 2 Minutes, 5 Seconds", converter.getTime(3725000).getTimeStringDetailed());
        assertEquals("25:00:00", converter.getTime(90000000).getTimeStringSimple());
    }
}
