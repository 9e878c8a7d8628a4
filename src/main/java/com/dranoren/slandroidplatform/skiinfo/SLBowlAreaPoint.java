/*
 * Adds nothing to SLDataPoint; the subclass type alone marks bowl area points.
 */
package com.dranoren.slandroidplatform.skiinfo;

public class SLBowlAreaPoint extends SLDataPoint {
}
