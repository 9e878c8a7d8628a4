/*
 * Adds nothing to SLDataPoint; the subclass type alone marks building points.
 */
package com.dranoren.slandroidplatform.skiinfo;

public class SLBuildingPoint extends SLDataPoint {
}
