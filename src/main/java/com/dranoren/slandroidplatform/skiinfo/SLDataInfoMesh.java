/*
 * Turns a closed ring of points into a way to look up image positions. That is either a triangle
 * mesh over the points' GPS positions, or, when no mesh is wanted or none passes the checks, one
 * averaged image position written into every point. buildTriangleMesh drives it: it calls
 * determineGPSTriangleMeshWinding to set mCWWindingGPS, then tries each vertex as the start of a
 * zigzag strip checked with testLineCollision. It measures the result with resortAreaTriangleMesh
 * and falls back to buildAveragePoints. setKeepOriginalPoints and setDoAccuratePosition only
 * matter if called before buildTriangleMesh, which reads both flags.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;

import java.util.ArrayList;

public class SLDataInfoMesh extends SLDataInfo {
	/**
	 * Only selects the mesh path; whether a usable mesh came out is recorded separately in
	 * mCanInterpolate.
	 */
	private boolean mAccuratePosition = false;
	private boolean mKeepOriginalPoints = false;
	private boolean mCanInterpolate = false;
	/**
	 * Set by the majority vote in determineGPSTriangleMeshWinding; a tie leaves it false.
	 */
	private boolean mCWWindingGPS = false;
	/**
	 * Filled by buildTriangleMesh or replaced by assignTriangleMesh, and getTriMesh returns this
	 * same list object.
	 */
	protected ArrayList<SLDataTri> mpTriArray = new ArrayList<SLDataTri>();
	
	public void setKeepOriginalPoints() {
		mKeepOriginalPoints = true;
	}

	public void setDoAccuratePosition() {
		mAccuratePosition = true;
	}

	/**
	 * Both must hold, so a requested accurate position still reports false once buildTriangleMesh
	 * has fallen back to averaged points.
	 */
	public boolean isAccuratePosition() {
		return mAccuratePosition && mCanInterpolate;
	}

	public ArrayList<SLDataTri> getTriMesh() {
		return mpTriArray;
	}
	
	/**
	 * Checks the segments skipOne-skipTwo and skipOne-skipThree against every ring edge i to i+1,
	 * where the last edge wraps to point 0. An edge equal to either segment, in either direction,
	 * is not tested against that segment. The first crossing returns false.
	 */
	private boolean testLineCollision(int skipOne, int skipTwo, int skipThree) {
		SLDataPoint p1 = mpPoints.get(skipOne);
		SLDataPoint p2 = mpPoints.get(skipTwo);
		SLDataPoint p3 = mpPoints.get(skipThree);

		ClVector2d vP1 = new ClVector2d(p1.getGPSPos().x, p1.getGPSPos().y);
		ClVector2d vP2 = new ClVector2d(p2.getGPSPos().x, p2.getGPSPos().y);
		ClVector2d vP3 = new ClVector2d(p3.getGPSPos().x, p3.getGPSPos().y);

		for (int i = 0; i < mpPoints.size(); i++) {
			int n = i + 1;
			n = n % mpPoints.size();

			SLDataPoint p4 = mpPoints.get(i);
			SLDataPoint p5 = mpPoints.get(n);

			ClVector2d vP4 = new ClVector2d(p4.getGPSPos().x, p4.getGPSPos().y);
			ClVector2d vP5 = new ClVector2d(p5.getGPSPos().x, p5.getGPSPos().y);

			boolean shouldSkipTest1 = false;
			boolean shouldSkipTest2 = false;

			if (skipOne == i && skipTwo == n) {
				shouldSkipTest1 = true;
			}

			if (skipOne == n && skipTwo == i) {
				shouldSkipTest1 = true;
			}

			if (skipOne == i && skipThree == n) {
				shouldSkipTest2 = true;
			}

			if (skipOne == n && skipThree == i) {
				shouldSkipTest2 = true;
			}

			if (!shouldSkipTest1) {
				if (SLCollision.collideLineLineWithEpsilon(vP1, vP2, vP4, vP5)) {
					return false;
				}
			}

			if (!shouldSkipTest2) {
				if (SLCollision.collideLineLineWithEpsilon(vP1, vP3, vP4, vP5)) {
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * At each vertex, measures the angle from the edge toward the next point to the edge toward
	 * the previous point, using atan2 of the cross and dot products mapped into 0 to 360 degrees.
	 * Example: the ring (0,0),(1,0),(1,1),(0,1) gives 90 degrees at every vertex, so countCW
	 * reaches 4 and mCWWindingGPS becomes true.
	 */
	private void determineGPSTriangleMeshWinding() {
		int countCW = 0;
		int countCCW = 0;

		for (int i = 0; i < mpPoints.size(); i++) {
			// check the angle between pt(n-1) - pt(i) and pt(i+1) - pt(i)
			int n2 = i + 1;
			n2 = n2 % mpPoints.size();

			int n1 = i - 1;
			n1 += mpPoints.size();
			n1 = n1 % mpPoints.size();
			
			SLDataPoint p0 = mpPoints.get(n2);
			SLDataPoint p1 = mpPoints.get(i);
			SLDataPoint p2 = mpPoints.get(n1);

			ClVector2d v0 = new ClVector2d(p0.getGPSPos().x - p1.getGPSPos().x,
											p0.getGPSPos().y - p1.getGPSPos().y);
			ClVector2d v1 = new ClVector2d(p2.getGPSPos().x - p1.getGPSPos().x,
											p2.getGPSPos().y - p1.getGPSPos().y);

			v0 = ClVector2d.v2dNormalize(v0);
			v1 = ClVector2d.v2dNormalize(v1);

			float s = (v0.x * v1.y) - (v1.x * v0.y);
			float c = (v0.x * v1.x) + (v0.y * v1.y);

			double dRadians = Math.atan2(s, c);

			if (dRadians < 0.0) {
				dRadians += 2.0 * Math.PI;
			}

			double dDegrees = Math.toDegrees(dRadians);

			if (dDegrees >= 180.0) {
				countCCW++;
			} else {
				countCW++;
			}
		}

		if (countCW > countCCW) {
			mCWWindingGPS = true;
		} else {
			mCWWindingGPS = false;
		}
	}
	
	/**
	 * Sums image-space areas, each truncated to int. Each area is half the base p0-p1 times the
	 * distance from p2 to the base's midpoint, which equals the true area only when p2 lies over
	 * that midpoint. Example: (0,0),(10,0),(5,10) gives 0.5*10*10 = 50.
	 */
	private int resortAreaTriangleMesh() {
		int area = 0;

		for (int i = 0; i < mpTriArray.size(); i++) {
			SLDataTri pTri = mpTriArray.get(i);

			ClVector2d tpos0 = pTri.getImagePos(0);
			ClVector2d tpos1 = pTri.getImagePos(1);
			ClVector2d tpos2 = pTri.getImagePos(2);

			ClVector2d vA = ClVector2d.v2dSub(tpos0, tpos1);
			ClVector2d vB = ClVector2d.v2dSub(tpos2, ClVector2d.v2dAdd(tpos1, ClVector2d.v2dMultFloat(vA, 0.5f)));

			int thisArea = (int)(0.5f * ClVector2d.v2dMagnitude(vA) * ClVector2d.v2dMagnitude(vB));

			area += thisArea;
		}

		return area;
	}

	protected void buildTriangleMesh() {
		// Keeping original points leaves every point as it is and builds no mesh.
		if (mKeepOriginalPoints) {
			mCanInterpolate = false;
			return;
		}

		if (!mAccuratePosition) {
			mCanInterpolate = false;

			// traverse the points and find an average.
			buildAveragePoints();

		} else /* ELSE MAKE ACCURATE TRIANGLE MESH */{
			// The winding must be known first, because the start-vertex test below compares each
			// vertex angle against it.
			determineGPSTriangleMeshWinding();

			boolean bBuiltValidMesh = false;
			mCanInterpolate = true;

			// Each vertex i is tried as the apex of a first triangle (i, i-1, i-2). The first
			// start whose whole strip passes ends the loop, so at most one mesh is built per call.
			for (int i = 0; i < mpPoints.size() && !bBuiltValidMesh; i++) {
				int p0 = i - 2;
				p0 += mpPoints.size();
				p0 = p0 % mpPoints.size();

				int p1 = i - 1;
				p1 += mpPoints.size();
				p1 = p1 % mpPoints.size();

				SLDataPoint pt0 = mpPoints.get(i);
				SLDataPoint pt1 = mpPoints.get(p1);
				SLDataPoint pt2 = mpPoints.get(p0);

				ClVector2d v0 = new ClVector2d(pt2.getGPSPos().x - pt0.getGPSPos().x, pt2.getGPSPos().y - pt0.getGPSPos().y);
				ClVector2d v1 = new ClVector2d(pt1.getGPSPos().x - pt0.getGPSPos().x, pt1.getGPSPos().y - pt0.getGPSPos().y);

				v0 = ClVector2d.v2dNormalize(v0);
				v1 = ClVector2d.v2dNormalize(v1);

				float s = (v0.x * v1.y) - (v1.x * v0.y);
				float c = (v0.x * v1.x) + (v0.y * v1.y);

				double dRadians = Math.atan2(s, c);

				if (dRadians < 0.0) {
					dRadians += 2.0 * Math.PI;
				}

				double dDegrees = Math.toDegrees(dRadians);

				boolean shouldTestPoint = false;

				// Only a vertex whose angle agrees with the ring's majority winding is tried as a
				// start.
				if (dDegrees < 180.0 && mCWWindingGPS) {
					shouldTestPoint = true;
				} else if (dDegrees >= 180.0 && !mCWWindingGPS) {
					shouldTestPoint = true;
				}

				if (shouldTestPoint) {
					boolean bIsValid = true;

					int n1 = i;
					int n2 = p1;
					int n3 = p0;

					boolean lastUseNext = true;

					// Steps through the same zigzag order the triangulation below uses, testing
					// each triangle's two edges from its first vertex. Example with 5 points and
					// i=2: it tests (2,1,0), then (0,2,3), then (3,0,4).
					for (int j = 0; j < (mpPoints.size() - 2) && bIsValid == true; j++) {
						bIsValid = testLineCollision(n1, n2, n3);

						int tempN3 = 0;

						if (lastUseNext) {
							tempN3 = n1 + 1;
							tempN3 = tempN3 % mpPoints.size();
						} else {
							tempN3 = n1 - 1;
							tempN3 += mpPoints.size();
							tempN3 = tempN3 % mpPoints.size();
						}

						lastUseNext = !lastUseNext;

						n2 = n1;
						n1 = n3;
						n3 = tempN3;
					}

					if (bIsValid == true) {
						// Triangulate
						int tsize = mpPoints.size() - 2;
						int opt1 = i - 1;
						opt1 = (opt1 + mpPoints.size()) % mpPoints.size();

						int opt2 = i - 2;
						opt2 = (opt2 + mpPoints.size()) % mpPoints.size();

						int opt3 = i;
						boolean fUseIncrement = true;

						// Each triangle keeps two vertices of the previous one and adds the next
						// point, alternately stepping forward and back around the ring. This
						// yields size-2 triangles, e.g. (2,1,0), (0,2,3), (3,0,4) for 5 points
						// starting at 2.
						for (int j = 0; j < tsize; j++) {
							SLDataPoint pTri0 = mpPoints.get(opt3);
							SLDataPoint pTri1 = mpPoints.get(opt1);
							SLDataPoint pTri2 = mpPoints.get(opt2);

							SLDataTri tri = new SLDataTri();
							tri.setImagePos(0, pTri0.getImagePos());
							tri.setGPSPos(0, pTri0.getGPSPos());

							tri.setImagePos(1, pTri1.getImagePos());
							tri.setGPSPos(1, pTri1.getGPSPos());

							tri.setImagePos(2, pTri2.getImagePos());
							tri.setGPSPos(2, pTri2.getGPSPos());

							mpTriArray.add(tri);

							int nextTriOpt3 = opt2;
							int nextTriOpt1 = opt3;
							int nextTriOpt2 = opt3;

							if (fUseIncrement) {
								nextTriOpt2 += 1;
							} else {
								nextTriOpt2 -= 1;
								nextTriOpt2 += mpPoints.size();
							}

							nextTriOpt1 = nextTriOpt1 % mpPoints.size();
							nextTriOpt2 = nextTriOpt2 % mpPoints.size();
							nextTriOpt3 = nextTriOpt3 % mpPoints.size();

							opt1 = nextTriOpt1;
							opt2 = nextTriOpt2;
							opt3 = nextTriOpt3;

							fUseIncrement = !fUseIncrement;
						}

						bBuiltValidMesh = true;

					} // end if valid
				} // end if winding test fails
			} // end for

			if (bBuiltValidMesh) {
				int nSumArea = resortAreaTriangleMesh();

				// A total image area under 5000 is treated as too small to interpolate over, so
				// the points are averaged and the triangles dropped.
				if (nSumArea < 5000) {
					mCanInterpolate = false;

					// traverse the points and find an average.
					buildAveragePoints();

					mpTriArray.clear();
				} else {
					mCanInterpolate = true;
				}
			} else {
				mCanInterpolate = false;

				// traverse the points and find an average.
				buildAveragePoints();

				mpTriArray.clear();
			}

		}
	}

	/**
	 * Stores the caller's list itself and switches interpolation on without checking the
	 * triangles.
	 */
	public void assignTriangleMesh(ArrayList<SLDataTri> pTris) {
		mCanInterpolate = true;
		mpTriArray = pTris;
	}
	
	/**
	 * Replaces every point's image position with the mean of all image positions, keeping each
	 * point's type and GPS position.
	 */
	private void buildAveragePoints() {
		// traverse the points and find an average.
		ClVector2d tAvgPos = new ClVector2d(0.0f, 0.0f);

		for (int i = 0; i < mpPoints.size(); i++) {

			SLDataPoint pTri = mpPoints.get(i);

			tAvgPos.x += pTri.getImagePos().x;
			tAvgPos.y += pTri.getImagePos().y;

		}

		tAvgPos.x /= mpPoints.size();
		tAvgPos.y /= mpPoints.size();

		for (int i = 0; i < mpPoints.size(); i++) {

			SLDataPoint pTri = mpPoints.get(i);

			pTri.setPoint(pTri.getPointType(), tAvgPos, pTri.getGPSPos());

		}
	}
	
}
