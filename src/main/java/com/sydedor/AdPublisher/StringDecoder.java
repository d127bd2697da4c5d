/*
 * All three overloads return their argument unchanged; the int argument is ignored, and null
 * passes through as null.
 */
package com.sydedor.AdPublisher;

/**
 * Decoder of the SDK's hidden strings. The encoded texts are not part of this code base, so it
 * decodes nothing: each method hands its input back.
 */
public class StringDecoder
{
  public static String decode(String paramString)
  {
    return paramString;
  }

  public static String decode(String paramString, int paramInt)
  {
    return paramString;
  }

  public static String decodeToString(String paramString)
  {
    return paramString;
  }
}
