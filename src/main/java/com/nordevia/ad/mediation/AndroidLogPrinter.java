/*
 * Writes a message to logcat at the caller's priority, passing the message through
 * Preconditions.checkNotNull and using DEFAULT_TAG whenever the tag is null.
 */
package com.nordevia.ad.mediation;

import android.util.Log;

public class AndroidLogPrinter  implements LogPrinter
{
  public static final String DEFAULT_TAG; 

  static  {
    DEFAULT_TAG = StringDecoder2.decode("", "");
  }

  
  @Override
  public  void log(int priority, String tag, String message)
  {
     Preconditions.checkNotNull(message);
    if (tag == null) {
      tag = DEFAULT_TAG;
    }

 
    Log.println(priority, tag, message);
    
  }
}
