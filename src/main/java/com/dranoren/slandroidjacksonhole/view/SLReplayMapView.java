/*
 * Turns a replay's ordered location samples into coloured map paths and animates them against a
 * playback clock, drawn over the image shown by a TouchImageView. setReplayData stores the samples
 * and calls buildBezierPaths, which splits them into BezierPath runs wherever the sample guid or
 * type changes and adds a smoothed cubic segment per consecutive pair. updatePosition is then
 * called per tick to mark each run hidden, fully shown or partly shown and to set the marker
 * position. onDraw reads those flags and draws black outlines first, coloured lines on top, then a
 * pulsing ring marker and the object bitmap. setTouchImageView must be called before the first
 * draw, since onDraw reads its matrix and zoom unguarded.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.dranoren.slandroidplatform.datamgr.SLReplayMgr.SLReplayData;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr.SLReplayLocationData;
import com.dranoren.slandroidplatform.math.ClMathUtil;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

import java.util.ArrayList;
import java.util.Date;

public class SLReplayMapView extends View
{
	/**
	 * Base stroke width in dp, converted to pixels in the constructor; the outline is 1.5 times
	 * wider so a black border shows around each coloured line.
	 */
	static final float scBezierWidth = 2.0f;
	private ArrayList<BezierPath> mpPathData;
	private ArrayList<SLReplayLocationData> mpReplayLocationData;
	private SLReplayData mpReplayData;
	private Bitmap mpCurObjImg;
	private ClVector2d mCurImgPos;
	/**
	 * True after new replay data is set, making every path fully visible until playbackSeconds
	 * goes above zero.
	 */
	private boolean mFirstDraw;
	/**
	 * Fraction of mpPartialPathData's length to draw, e.g. playback 15 s on a run spanning 10 s to
	 * 20 s gives 0.5.
	 */
	private float mPartialLerpValue;
	private BezierPath mpPartialPathData;
	
	private final Matrix _matrixDraw = new Matrix();
	private final Paint	_paintGeometry = new Paint();
	
	private final float _density;
	private final float _drawLineWidth;
	private final float _drawOutlineWidth;
	
	private TouchImageView _tiv;
	
	/**
	 * Seconds left in the marker's one-second pulse cycle; it counts down in updatePosition and
	 * wraps back up by 1.
	 */
	private double mCountdown;
	private Date mpLastDrawDate;
	
	static final double scCountdown = 1.0;  // 1 second

	public void setTouchImageView(TouchImageView tiv)
	{
		_tiv = tiv;
	}
	
	/**
	 * One run of consecutive samples sharing a colour; outlinePath and solidPath trace the same
	 * segments, but outlinePath may start 10 units earlier.
	 */
	private static class BezierPath
	{
		/**
		 * Playback time of the run's first sample; the next run's start, or the replay length for
		 * the last run, closes its time window.
		 */
		public final double startTimeSeconds;
		
		public boolean isVisible;
		public boolean isPartialDrawing;
		public boolean isStraightLines;
		public final int color;
		
		public Path outlinePath;
		public Path solidPath;
		
		BezierPath(int color, double startTimeSeconds) 
		{
			this.startTimeSeconds = startTimeSeconds;
			isVisible = false;
			isPartialDrawing = false;
			isStraightLines = false;
			this.color = color;
			outlinePath = new Path();
			solidPath = new Path();
		}
	}

	/**
	 * Rebuilds all paths, so calling it again discards previous runs; replayData and its location
	 * list must be non-null.
	 */
	public void setReplayData(SLReplayData replayData)
	{
		mpReplayData = replayData;
		mpReplayLocationData = replayData.replayLocationData;
		buildBezierPaths();
		mFirstDraw = true;
	}

	public SLReplayMapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		_paintGeometry.setStyle(Style.STROKE);
		_paintGeometry.setStrokeJoin(Join.ROUND);
		_paintGeometry.setAntiAlias(true);
		
		// Pixel widths derived once from screen density, e.g. density 2 gives a 4 px line and 6 px
		// outline before zoom scaling.
		_density = getResources().getDisplayMetrics().density;
		_drawLineWidth = scBezierWidth * _density;	
		_drawOutlineWidth = _drawLineWidth * 1.5f;
	}

	public SLReplayMapView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SLReplayMapView(Context context)
	{
		this(context, null);
	}
	
	/**
	 * Walks sample pairs (i, i+1), opens a new BezierPath whenever one of three cases matches,
	 * then appends one segment from prev to cur to the current path. Fewer than two samples leave
	 * mpPathData null, which updatePosition and onDraw treat as nothing to draw.
	 */
	private void buildBezierPaths()
	{
		mpPathData = null;
		
		if (mpReplayLocationData.size() < 2)
			return;
		
		BezierPath curPath = null;
		
		PointF start = new PointF();
		PointF end = new PointF();
		PointF anchor = new PointF();
		PointF control0 = new PointF();
		PointF control1 = new PointF();
		PointF lastStart = new PointF();
		PointF afterEnd = new PointF();
		
		lastStart.x = 0.0f;
		lastStart.y = 0.0f;
		
		SLReplayLocationData firstData = mpReplayLocationData.get(0);
		
		anchor.x = firstData.imgPos.x;
		anchor.y = firstData.imgPos.y;
		
		SLResortListEntry resortListEntry = SLResortList.getInstance().getResortByGuid(mpReplayData.resortGuid);
		
		ArrayList<BezierPath> pathData = new ArrayList<BezierPath>();
		// Guid of the run being built; starting empty makes the first pair open a path unless its
		// guid is also empty.
		String curGuid = "";
		
		for (int i = 0; i < mpReplayLocationData.size() - 1; i++)
		{
			final SLReplayLocationData prevData = mpReplayLocationData.get(i);
			final SLReplayLocationData curData = mpReplayLocationData.get(i+1);
			
			// The final pair gets its own run coloured by its end sample when that sample's type
			// is 4, regardless of guid.
			if (i == mpReplayLocationData.size() - 2 && curData.dataInfo.dataType == 4)
			{
				if (curPath != null)
				{
					pathData.add(curPath);
				}
				
				curPath = new BezierPath(SLResortList.getInstance().getColorForTypeByActivity(curData.dataInfo.dataType, curData.dataInfo.dataDifficulty, resortListEntry.resortData.activityType),
										 prevData.playbackStartSeconds);
				
				// When not at the first sample, the outline starts 10 units back along the segment
				// direction so its butt end covers the start of the coloured line.
				curPath.solidPath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				
				if (i != 0)
				{
					final float dx = curData.imgPos.x - prevData.imgPos.x;
					final float dy = curData.imgPos.y - prevData.imgPos.y;
					final ClVector2d dir = ClVector2d.v2dNormalize( new ClVector2d(dx, dy) );
					curPath.outlinePath.moveTo(prevData.imgPos.x - (dir.x * 10.0f), prevData.imgPos.y - (dir.y * 10.0f));
				}
				else
				{
					curPath.outlinePath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				}
				
				curGuid = curData.dataInfo.guid.guid;
			}
			else if (curGuid.equalsIgnoreCase(prevData.dataInfo.guid.guid) == false)
			{
				if (curPath != null)
				{
					pathData.add(curPath);
				}
				
				curPath = new BezierPath(SLResortList.getInstance().getColorForTypeByActivity(prevData.dataInfo.dataType, prevData.dataInfo.dataDifficulty, resortListEntry.resortData.activityType),
										 prevData.playbackStartSeconds);
				
				if (prevData.dataInfo.dataType == 1)
					curPath.isStraightLines = true;
				
				curPath.solidPath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				
				if (i != 0)
				{
					final float dx = curData.imgPos.x - prevData.imgPos.x;
					final float dy = curData.imgPos.y - prevData.imgPos.y;
					final ClVector2d dir = ClVector2d.v2dNormalize( new ClVector2d(dx, dy) );
					curPath.outlinePath.moveTo(prevData.imgPos.x - (dir.x * 10.0f), prevData.imgPos.y - (dir.y * 10.0f));
				}
				else
				{
					curPath.outlinePath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				}
				
				curGuid = prevData.dataInfo.guid.guid;				
			}
			else if (prevData.dataInfo.dataType == 1 && curData.dataInfo.dataType != 1)
			{
				if (curPath != null)
				{
					pathData.add(curPath);
				}
				
				curPath = new BezierPath(SLResortList.getInstance().getColorForTypeByActivity(curData.dataInfo.dataType, curData.dataInfo.dataDifficulty, resortListEntry.resortData.activityType),
						 				 prevData.playbackStartSeconds);
				
				curPath.solidPath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				
				if (i != 0)
				{
					final float dx = curData.imgPos.x - prevData.imgPos.x;
					final float dy = curData.imgPos.y - prevData.imgPos.y;
					final ClVector2d dir = ClVector2d.v2dNormalize( new ClVector2d(dx, dy) );
					
					curPath.outlinePath.moveTo(prevData.imgPos.x - (dir.x * 10.0f), prevData.imgPos.y - (dir.y * 10.0f));
				}
				else
				{
					curPath.outlinePath.moveTo(prevData.imgPos.x, prevData.imgPos.y);
				}
				
				curGuid = curData.dataInfo.guid.guid;
			}
			
			start.x = prevData.imgPos.x;
			start.y = prevData.imgPos.y;
			end.x = curData.imgPos.x;
			end.y = curData.imgPos.y;
	
			// A break adds no segment, and clearing curGuid makes the next pair's guid check open
			// a new run, so the path restarts at the next sample.
			if (curData.breakPath)
			{
				// No bezier curv to the next point.
				
				curGuid = "";
			}
			else
			{
				// Factors scale how far the two control points bend in y only; x control points
				// always sit at 1/3 and 2/3 of the segment.
				double control1Factor = 0.0;
				double control2Factor = 0.33333333f;
				
				// With no usable previous point the anchor equals start, so the first control
				// point gets no bend from behind.
				if (i == 0 || prevData.breakPath)
				{
					anchor.x = start.x;
					anchor.y = start.y;
				}
				else
				{
					anchor.x = lastStart.x;
					anchor.y = lastStart.y;
					
					// If the y step equals the previous y step, the curve needs no bend at its
					// start; otherwise both factors become 1/3.
					if (Math.abs((end.y - start.y) - (start.y - anchor.y)) < 0.001)
						control1Factor = 0.0f;
					else
						control1Factor = 0.33333333f;
					
					control2Factor = control1Factor;
				}
				
				// Looks one sample ahead: a constant y step straightens both ends, while a break
				// or the end of data flattens the second control point.
				if (i < mpReplayLocationData.size() - 2)
				{
					SLReplayLocationData afterEndData = mpReplayLocationData.get(i + 2);
					
					if (afterEndData.breakPath == false)
					{
						afterEnd.x = afterEndData.imgPos.x;
						afterEnd.y = afterEndData.imgPos.y;
						
						if (Math.abs((afterEnd.y - end.y) - (end.y - start.y)) < 0.001)
						{
							control1Factor = 0.0f;
							control2Factor = 0.0f;
						}
					}
					else
					{
						afterEnd.x = end.x;
						afterEnd.y = end.y;
						control2Factor = 0.0f;
					}
				}
				else
				{
					afterEnd.x = end.x;
					afterEnd.y = end.y;
					control2Factor = 0.0f;
				}
				
				// When three samples share an object guid and the direction barely changes (each
				// unit-vector component within 0.1), the segment is drawn as a straight cubic.
				if (i != 0)
				{
					SLReplayLocationData before = mpReplayLocationData.get(i-1);
					
					if (before.objGuid.equalsIgnoreCase(prevData.objGuid) && curData.objGuid.equalsIgnoreCase(prevData.objGuid))
					{
						final float dx0 = start.x - before.imgPos.x;
						final float dy0 = start.y - before.imgPos.y;
						
						final float dx1 = curData.imgPos.x - start.x;
						final float dy1 = curData.imgPos.y - start.y;
						
						final ClVector2d dir0 = ClVector2d.v2dNormalize( new ClVector2d(dx0, dy0) );
						final ClVector2d dir1 = ClVector2d.v2dNormalize( new ClVector2d(dx1, dy1) );
						
						final float dotX = Math.abs(dir0.x - dir1.x);
						final float dotY = Math.abs(dir0.y - dir1.y);
						
						if (dotX < 0.1 && dotY < 0.1)
						{
							control1Factor = 0.0f;
							control2Factor = 0.0f;
						}
					}
				}
				
				// Caps both factors at 1/3 so the control points never bend more than the values
				// assigned above.
				if (control1Factor > 0.33333333f)
					control1Factor = 0.33333333f;
				
				if (control2Factor > 0.33333333f)
					control2Factor = 0.33333333f;
				
				// Example: start (0,0), end (30,30), anchor y -10, factor 1/3 gives control0 at
				// (10, 10 - (-10/3)) = (10, 13.33).
				control0.x = (start.x + ((end.x - start.x) / 3.0f));
				control0.y = (start.y + ((end.y - start.y) / 3.0f)) - (float)(((anchor.y - start.y) * control1Factor));
				
				control1.x = (start.x + ((end.x - start.x) * 0.6666667f));
				control1.y = (start.y + ((end.y - start.y) * 0.6666667f)) + (float)(((end.y - afterEnd.y) * control2Factor));

				// Outline and solid paths receive identical segments so the partial drawing
				// lengths in onDraw stay in step.
				if (!curPath.isStraightLines)
				{
					curPath.outlinePath.cubicTo(control0.x, control0.y, control1.x, control1.y, end.x, end.y);
					curPath.solidPath.cubicTo(control0.x, control0.y, control1.x, control1.y, end.x, end.y);
				}
				else
				{
					curPath.outlinePath.lineTo(end.x, end.y);
					curPath.solidPath.lineTo(end.x, end.y);
				}
			}
			
			lastStart.x = start.x;
			lastStart.y = start.y;
		}
		
		if (curPath != null)
		{
			pathData.add(curPath);
		}
		
		mpPathData = pathData;
	}

	// playbackSeconds determines which paths are shown fully, partially or not at all
	public void updatePosition(ClVector2d newPos, Bitmap objImg, double playbackSeconds)
	{
		// Elapsed wall time since the last call is clamped to 0..1 s, so a long pause advances the
		// pulse by at most one second.
		if (mpLastDrawDate == null)
		{
			mpLastDrawDate = new Date();
		}
		Date currentDate = new Date();
		
		double seconds = (double)(currentDate.getTime() - mpLastDrawDate.getTime()) / 1000.0;
		if (seconds > 1.0)
		{
			seconds = 1.0;
		}
		else if (seconds < 0.0)
		{
			seconds = 0.0;
		}
		
		mpLastDrawDate = currentDate;

		// Wrapping by adding 1 keeps mCountdown cycling from 1 down to 0 once per second.
		mCountdown -= seconds;
		if (mCountdown < 0.0)
		{
			mCountdown += 1.0;
		}
		else if (mCountdown > 1.0)
		{
			mCountdown = 1.0;
		}

		// The countdown still advances when no paths exist; only the path and marker state is
		// skipped.
		if (mpPathData == null || mpPathData.size() == 0)
		{
			return;
		}
		
		if (mFirstDraw && playbackSeconds > 0.0f)
		{
			mFirstDraw = false;
		}
		
		mpCurObjImg = objImg;
		if (mpCurObjImg == null)
		{
			mpCurObjImg = SLResortList.getInstance().runEasyIcon;
		}
		
		mCurImgPos = newPos;
		
		mpPartialPathData = null;
		
		// Before playback starts, the whole route is shown.
		if (mFirstDraw == true)
		{
			for (BezierPath curPath : mpPathData)
			{
				curPath.isVisible = true;
				curPath.isPartialDrawing = false;
			}
		}
		else
		{
			// Each run is hidden if its start is after playbackSeconds, partial if playbackSeconds
			// falls inside its window, and full if its window has ended.
			for (int i = 0; i < mpPathData.size(); i++)
			{
				BezierPath curPath = mpPathData.get(i);
				
				final double dataPlaybackSeconds = curPath.startTimeSeconds;
				double nextDataPlaybackSeconds;
				
				// Window end is the next run's start time, or the replay length for the last run.
				if (i != mpPathData.size() - 1)
					nextDataPlaybackSeconds = mpPathData.get(i+1).startTimeSeconds;
				else
					nextDataPlaybackSeconds = mpReplayData.lengthOfPlaybackInSeconds;
				
				if (dataPlaybackSeconds <= playbackSeconds)
				{
					if (nextDataPlaybackSeconds >= playbackSeconds)
					{
						// This is part of the current animation
						if (nextDataPlaybackSeconds == dataPlaybackSeconds)
						{
							mPartialLerpValue = 0.0f;
						}
						else
						{
							// A zero-length window is guarded above to avoid dividing by zero.
							mPartialLerpValue = (float)((playbackSeconds - dataPlaybackSeconds) / (nextDataPlaybackSeconds - dataPlaybackSeconds));
							mPartialLerpValue = ClMathUtil.KS_floatClamp(mPartialLerpValue);
						}
						
						mpPartialPathData = curPath;
						curPath.isVisible = true;
						curPath.isPartialDrawing = true;
					}
					else // nextTime < playbackSeconds
					{
						// show the entire path
						curPath.isVisible = true;
						curPath.isPartialDrawing = false;
					}
				}
				else
				{
					// startTime > playbackSeconds
					// Hide the entire path, because we haven't reached this point yet
					curPath.isVisible = false;
					curPath.isPartialDrawing = false;
				}
			}
		}
	}
	
	private float getScale()
	{
		return _tiv.getCurrentZoom();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draws in image coordinates by adopting the TouchImageView's matrix; nothing is drawn
		// until that matrix exists.
		if (_tiv.getCurrentMatrix() == null)
		{
			return;
		}
		if (mpPathData == null || mpPathData.size() == 0)
		{
			return;
		}

		// First pass: black outlines with butt caps for fully visible runs, then the partial run's
		// outline cut to mPartialLerpValue of its length.
		_paintGeometry.setStyle(Style.STROKE);
		_paintGeometry.setStrokeWidth(_drawOutlineWidth * getScale());
		_paintGeometry.setStrokeCap(Cap.BUTT);
		_paintGeometry.setColor(0xFF000000);
		
		canvas.setMatrix(_tiv.getCurrentMatrix());
		for (BezierPath curPath : mpPathData)
		{
			if (curPath.isVisible && curPath.isPartialDrawing == false)
			{
				canvas.drawPath(curPath.outlinePath, _paintGeometry);
			}
		}
		
		if (mpPartialPathData != null)
		{
			PathMeasure pm = new PathMeasure(mpPartialPathData.outlinePath, false);
			float length = pm.getLength();
			Path dst = new Path();
			
			pm.getSegment(0, length * mPartialLerpValue, dst, true);
			
			dst.rLineTo(0, 0); // zero-length segment appended after the extracted one
			
			canvas.drawPath(dst, _paintGeometry);
		}
		
		// Second pass draws coloured lines with round caps over the outlines, in the same order,
		// so each keeps a black border.
		_paintGeometry.setStrokeWidth(_drawLineWidth * getScale());
		_paintGeometry.setStrokeCap(Cap.ROUND);
		for (BezierPath curPath : mpPathData)
		{
			if (curPath.isVisible && curPath.isPartialDrawing == false)
			{
				_paintGeometry.setColor(curPath.color);
				canvas.drawPath(curPath.solidPath, _paintGeometry);
			}
		}
		
		if (mpPartialPathData != null)
		{
			PathMeasure pm = new PathMeasure(mpPartialPathData.solidPath, false);
			float length = pm.getLength();
			Path dst = new Path();
			
			pm.getSegment(0, length * mPartialLerpValue, dst, true);
			
			dst.rLineTo(0, 0); // zero-length segment appended after the extracted one
			_paintGeometry.setColor(mpPartialPathData.color);
			canvas.drawPath(dst, _paintGeometry);
		}

		if (mCurImgPos != null)
		{
			if (mpCurObjImg != null)
			{
				Path drawPath = new Path();
				
				ClVector2d drawPos = mCurImgPos;
				
				// Ring radius grows as the countdown falls while alpha shrinks, e.g. mCountdown
				// 0.25 gives radii 67.5 and 45 with alpha 63.
				float countdownPercentage = 1.0f - (float)(mCountdown / scCountdown);
				
				_paintGeometry.setStrokeWidth(6.0f * getScale());
				_paintGeometry.setColor(((int)((1.0f - countdownPercentage) * 255.0f)) << 24 | 0x0010DAEF );
				
				drawPath.reset();
				drawPath.addCircle(drawPos.x, drawPos.y, countdownPercentage * 90.0f, Direction.CW);
				canvas.drawPath(drawPath, _paintGeometry);
				
				drawPath.reset();
				drawPath.addCircle(drawPos.x, drawPos.y, countdownPercentage * 60.0f, Direction.CW);
				canvas.drawPath(drawPath, _paintGeometry);
				
				// Pre-operations apply in reverse: the bitmap is centred on its origin, scaled by
				// 2/density, then moved to the marker position.
				_matrixDraw.reset();
				_matrixDraw.preTranslate(drawPos.x, drawPos.y);
				_matrixDraw.preScale(2.0f / _density, 2.0f / _density);
				_matrixDraw.preTranslate(-mpCurObjImg.getWidth()/2.0f, -mpCurObjImg.getHeight()/2.0f);
				
				_paintGeometry.setColor(0xFFFFFFFF);
				
				canvas.drawBitmap(mpCurObjImg, _matrixDraw, _paintGeometry);
			}
		}
	}
}
