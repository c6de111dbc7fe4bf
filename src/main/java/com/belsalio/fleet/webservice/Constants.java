package com.belsalio.fleet.webservice;

/**
 * Values of the REST web services.
 */
public class Constants {

    public static final String VALUE_DEVICE_TYPE = "ANDROID";
}
