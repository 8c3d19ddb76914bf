package com.telnovel.medialive.sdpclient.enums;

/**
 * The Enum FrequencyType.
 */
public enum FrequencyType {
  /** Impulse (one time). */
  IMP,
  
  /** Fixed multi-time. */
  MUL,
  
  /** Recurring. */
  REC,
  
  /** Fixed separate. */
  SEP,
}
