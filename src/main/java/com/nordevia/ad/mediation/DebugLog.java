/*
 * Logcat output under DEBUG_TAG that writes debug, info and error lines only while the static
 * enabled flag is true. The flag starts false and enable() sets it. Because the field is public,
 * it can also be written directly.
 */
package com.nordevia.ad.mediation;

import android.util.Log;

public class DebugLog
{
  public static final String DEBUG_TAG; 
  
  public static boolean enabled; 
  
  
  static {
    enabled = false;
    DEBUG_TAG = StringDecoder2.decode("", "");
  }
  
  public static void debug(String message)
  {
    if (enabled)
      Log.d(DEBUG_TAG, message);
  }

  public static void log(String message) { debug(message); }
  
  public static void enable() {
    enabled = true;
  }
  
  public static void error(String message) {
    if (enabled)
      Log.e(DEBUG_TAG, message);
  }
  
  public static void info(String message) { if (enabled)
      Log.i(DEBUG_TAG, message);
  }
}
