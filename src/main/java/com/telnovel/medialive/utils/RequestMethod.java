package com.telnovel.medialive.utils;

/**
 * HTTP methods a ServerRequest can send; toString gives the method name that is sent.
 */
public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
