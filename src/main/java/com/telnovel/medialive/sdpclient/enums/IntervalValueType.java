package com.telnovel.medialive.sdpclient.enums;

/**
 * The Enum IntervalValueType.
 */
public enum IntervalValueType {
  /** Seconds. */
  SEC,
  
  /** Minutes. */
  MIN,
  
  /** Hours. */
  HOUR,
  
  /** Days. */
  DAY,
  
  /** Weeks. */
  WEEK,
  
  /** Months. */
  MONTH,
  
  /** Years. */
  YEAR,
  
  /** Fixed. */
  FIXED;
}
