/* Stand-in for StartApp's Ad (StartApp SDK), which the registry doesn't serve. */
package com.startapp.android.publish;

public class Ad {
}
