package com.telnovel.medialive.sdpclient.enums;

/**
 * The Enum PurchasedItemType.
 */
public enum PurchasedItemType {
  
  /** Asset service. */
  AST,
  /** Asset group. */
  AGR,
  /** Category. */
  CAT,
  /** Package. */
  PKG,
  /** Plugin. */
  PLG,
  /** Subscription service. */
  SUB;
}
