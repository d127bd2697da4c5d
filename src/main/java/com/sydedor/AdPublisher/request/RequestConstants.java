/*
 * Holds the request key names and server addresses used elsewhere. Each field is built once by
 * StringDecoder.decode with argument 8 when the class first loads, so every later read costs
 * nothing. Only some members have a use shown here: buildQueryString reads KEY_TIMESTAMP and
 * KEY_SIGNATURE. The methods decode again on every call. Three of them let a JVM system property
 * replace the decoded default; getActivityClassName and getPreferenceName cannot be overridden.
 */
package com.sydedor.AdPublisher.request;

import com.sydedor.AdPublisher.StringDecoder;

public class RequestConstants
{
  /**
   * The lettered keys are static finals set at class load, so changing one needs a new encoded
   * input, not a change at run time.
   */
  public static final String KEY_A = new String(StringDecoder.decode("", 8));
  public static final String KEY_B = new String(StringDecoder.decode("", 8));
  public static final String KEY_C = new String(StringDecoder.decode("", 8));
  public static final String KEY_D = new String(StringDecoder.decode("", 8));
  public static final String KEY_E = new String(StringDecoder.decode("", 8));
  public static final String KEY_F = new String(StringDecoder.decode("", 8));
  public static final String KEY_G = new String(StringDecoder.decode("", 8));
  public static final String KEY_H = new String(StringDecoder.decode("", 8));
  public static final String KEY_I = new String(StringDecoder.decode("", 8));
  public static final String KEY_J = new String(StringDecoder.decode("", 8));
  public static final String KEY_K = new String(StringDecoder.decode("", 8));
  public static final String KEY_L = new String(StringDecoder.decode("", 8));
  public static final String KEY_M = new String(StringDecoder.decode("", 8));
  public static final String KEY_N = new String(StringDecoder.decode("", 8));
  public static final String KEY_O = new String(StringDecoder.decode("", 8));
  public static final String KEY_P = new String(StringDecoder.decode("", 8));
  public static final String KEY_Q = new String(StringDecoder.decode("", 8));
  public static final String KEY_R = new String(StringDecoder.decode("", 8));
  public static final String KEY_S = new String(StringDecoder.decode("", 8));
  public static final String KEY_T = new String(StringDecoder.decode("", 8));
  public static final String KEY_U = new String(StringDecoder.decode("", 8));
  public static final String KEY_V = new String(StringDecoder.decode("", 8));
  public static final String KEY_W = new String(StringDecoder.decode("", 8));
  public static final String KEY_X = new String(StringDecoder.decode("", 8));
  public static final String KEY_Y = new String(StringDecoder.decode("", 8));
  public static final String KEY_Z = new String(StringDecoder.decode("", 8));
  /**
   * buildQueryString uses this as the name of the millisecond timestamp parameter.
   */
  public static final String KEY_TIMESTAMP = new String(StringDecoder.decode("", 8));
  public static final String KEY_AB = new String(StringDecoder.decode("", 8));
  public static final String KEY_AC = new String(StringDecoder.decode("", 8));
  public static final String KEY_AD = new String(StringDecoder.decode("", 8));
  public static final String KEY_AE = new String(StringDecoder.decode("", 8));
  /**
   * buildQueryString uses this as the name of the SignUtil.sign result.
   */
  public static final String KEY_SIGNATURE = new String(StringDecoder.decode("", 8));
  public static final String KEY_AG = new String(StringDecoder.decode("", 8));
  public static final String KEY_AH = new String(StringDecoder.decode("", 8));
  public static final String KEY_AI = new String(StringDecoder.decode("", 8));
  public static final String KEY_AJ = new String(StringDecoder.decode("", 8));
  public static final String KEY_AK = new String(StringDecoder.decode("", 8));
  public static final String KEY_AL = new String(StringDecoder.decode("", 8));
  public static final String KEY_AM = new String(StringDecoder.decode("", 8));
  public static final String KEY_AN = new String(StringDecoder.decode("", 8));
  public static final String KEY_AO = new String(StringDecoder.decode("", 8));
  public static final String KEY_AP = new String(StringDecoder.decode("", 8));
  public static final String KEY_AQ = new String(StringDecoder.decode("", 8));
  public static final String KEY_AR = new String(StringDecoder.decode("", 8));
  public static final String KEY_AS = new String(StringDecoder.decode("", 8));
  public static final String KEY_AT = new String(StringDecoder.decode("", 8));
  public static final String KEY_AU = new String(StringDecoder.decode("", 8));
  public static final String KEY_AV = new String(StringDecoder.decode("", 8));
  public static final String KEY_AW = new String(StringDecoder.decode("", 8));
  public static final String KEY_AX = new String(StringDecoder.decode("", 8));
  public static final String KEY_AY = new String(StringDecoder.decode("", 8));
  public static final String KEY_AZ = new String(StringDecoder.decode("", 8));
  public static final String KEY_BA = new String(StringDecoder.decode("", 8));
  /**
   * These four EXTRA_ names are set the same way as the lettered keys above.
   */
  public static final String EXTRA_NAME = new String(StringDecoder.decode("", 8));
  public static final String EXTRA_LONGITUDE = new String(StringDecoder.decode("", 8));
  public static final String EXTRA_LATITUDE = new String(StringDecoder.decode("", 8));
  public static final String EXTRA_REMARK = new String(StringDecoder.decode("", 8));

  /**
   * Decoded afresh on each call with no property override, so callers always get the built-in
   * value.
   */
  public static String getActivityClassName()
  {
    return new String(StringDecoder.decode("", 8));
  }

  /**
   * Returns the sdk.sydedorDomain property when it is set, otherwise the decoded default.
   */
  public static String getDomain()
  {
    return System.getProperty("sdk.sydedorDomain", new String(StringDecoder.decode("", 8)));
  }

  /**
   * Like getActivityClassName, this has no override and is decoded on every call.
   */
  public static String getPreferenceName()
  {
    return new String(StringDecoder.decode("", 8));
  }

  /**
   * The primary and secondary server URLs use separate properties, so each can be overridden
   * alone.
   */
  public static String getPrimaryServerUrl()
  {
    return System.getProperty("sdk.sydedorServerUrl", new String(StringDecoder.decode("", 8)));
  }

  public static String getSecondaryServerUrl()
  {
    return System.getProperty("sdk.sydedorSecondaryServerUrl", new String(StringDecoder.decode("", 8)));
  }
}
