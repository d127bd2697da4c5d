package com.sydedor.AdPublisher.request;

import com.sydedor.AdPublisher.StringDecoder;

public class AdUrls
{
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
  public static final String KEY_EMULATOR_FLAGS = new String(StringDecoder.decode("", 8));
  public static final String KEY_N = new String(StringDecoder.decode("", 8));
  public static final String KEY_O = new String(StringDecoder.decode("", 8));
  public static final String KEY_P = new String(StringDecoder.decode("", 8));
  public static final String KEY_Q = new String(StringDecoder.decode("", 8));

  public static String getBannerUrl()
  {
    return new String(StringDecoder.decode("", 8));
  }

  public static String getSpotUrl()
  {
    return new String(StringDecoder.decode("", 8));
  }
}
