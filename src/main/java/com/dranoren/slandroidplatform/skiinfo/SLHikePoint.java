/*
 * Adds nothing to SLDataPoint; the subclass type alone marks hike points.
 */
package com.dranoren.slandroidplatform.skiinfo;

public class SLHikePoint extends SLDataPoint {
}
