/*
 * Holds request parameter names and two endpoint URLs, each produced once by StringDecoder.decode
 * with argument 8 when the class loads. The URL getters let a JVM system property replace the
 * decoded default.
 */
package com.sydedor.AdPublisher.request;

import com.sydedor.AdPublisher.StringDecoder;

public class AdUrls
{
  public static final String PARAM_TASK_ID = new String(StringDecoder.decode("", 8));
  public static final String PARAM_PLACE_ID = new String(StringDecoder.decode("", 8));
  public static final String PARAM_APP_ID = new String(StringDecoder.decode("", 8));
  public static final String PARAM_AD_TYPE = new String(StringDecoder.decode("", 8));
  public static final String PARAM_REQUEST_ID = new String(StringDecoder.decode("", 8));
  public static final String PARAM_TIMESTAMP = new String(StringDecoder.decode("", 8));
  public static final String PARAM_VALID_HOURS = new String(StringDecoder.decode("", 8));
  public static final String PARAM_SIGN = new String(StringDecoder.decode("", 8));
  public static final String PARAM_DATA = new String(StringDecoder.decode("", 8));
  public static final String PARAM_EXTRA = new String(StringDecoder.decode("", 8));
  public static final String PARAM_PAYLOAD = new String(StringDecoder.decode("", 8));
  public static final String WIDTH_PARAM = new String(StringDecoder.decode("", 8));
  /**
   * AdRequestHelper.buildQueryString uses this as the parameter name for
   * DeviceUtils.getEmulatorFlags.
   */
  public static final String KEY_EMULATOR_FLAGS = new String(StringDecoder.decode("", 8));
  public static final String HEIGHT_PARAM = new String(StringDecoder.decode("", 8));
  public static final String SLOT_PARAM = new String(StringDecoder.decode("", 8));
  public static final String JS_INTERFACE_NAME = new String(StringDecoder.decode("", 8));
  public static final String KEY_Q = new String(StringDecoder.decode("", 8));

  /**
   * Returns the system property when it is set; otherwise the default is decoded again on each
   * call.
   */
  public static String getBannerUrl()
  {
    return System.getProperty("sdk.sydedorBannerUrl", new String(StringDecoder.decode("", 8)));
  }

  /**
   * Same override rule as getBannerUrl, under its own property name.
   */
  public static String getSpotUrl()
  {
    return System.getProperty("sdk.sydedorSpotUrl", new String(StringDecoder.decode("", 8)));
  }
}
