// Stand-in for the StartApp SDK, which no registry here serves; ad services are not rebuilt.
package com.startapp.android.publish.adsCommon;

/** An ad that a listener is told about. */
public class Ad {
}
