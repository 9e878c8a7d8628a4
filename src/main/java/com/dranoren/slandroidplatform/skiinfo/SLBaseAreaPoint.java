/*
 * Adds nothing to SLDataPoint; the subclass type alone marks base area points.
 */
package com.dranoren.slandroidplatform.skiinfo;

public class SLBaseAreaPoint extends SLDataPoint {
}
