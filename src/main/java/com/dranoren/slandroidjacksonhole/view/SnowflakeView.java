/*
 * Shows 20 snowflake bitmaps drifting down the view, each with random icon, scale, speed and spin.
 * A java.util.Timer fires every 50 ms on its own thread and posts invalidate to the UI thread, so
 * onDraw runs about 20 times a second. Each onDraw advances every flake by the real time since the
 * last draw, fades flakes nearing the bottom and respawns those past it at the top. The timer
 * starts in the constructor, is cancelled on detach and recreated on reattach; the view's Context
 * must be an Activity for the cast in the timer task.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.math.ClMathUtil;

import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SnowflakeView extends View
{
	private static final int scNumSnowflakes = 20;
	private static final int scNumSnowflakeIcons = 3;
	
	/**
	 * Fixed pool of flakes reused by respawning, so no flakes are allocated after construction.
	 */
	private ClSnowflake[] maSnowflakes;
	private Bitmap[] mpSnowflakesIcon;
	
	private final Matrix _matrixDraw;
	private final Paint	_paintGeometry;
	
	/**
	 * Nominal icon size used for spawn margins, fade distance and the draw offset.
	 */
	private static final float scIconSizeX = 15.0f;
	private static final float scIconSizeY = 17.0f;
	
	private Date mpDate;
	private Timer mpRepeatingTimer;
	
	private class ClSnowflake
	{
		float mX, mY;
		float mRotation;
		float mScale;
		
		float mSpeed;
		float mRotationSpeed;
		
		/**
		 * Index into mpSnowflakesIcon, 0 to scNumSnowflakeIcons - 1.
		 */
		int mIconIndex;
	}
	
	private class ClSnowflakeTimerTask extends TimerTask
	{
		private SnowflakeView _view;
		
		public ClSnowflakeTimerTask(SnowflakeView view)
		{
			_view = view;
		}
		
		/**
		 * Runs on the timer thread, so the redraw request is handed to the UI thread.
		 */
		public void run()
		{
			((Activity)(_view.getContext())).runOnUiThread(new Runnable(){
				public void run()
				{
					_view.invalidate();
				}
			});
		}
	};
	
	public SnowflakeView(Context context)
	{
		this(context, null);
	}

	public SnowflakeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SnowflakeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
				
		maSnowflakes = new ClSnowflake[scNumSnowflakes];
		mpSnowflakesIcon = new Bitmap[scNumSnowflakeIcons];
		
		mpSnowflakesIcon[0] = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.snowflake_1)).getBitmap();
		mpSnowflakesIcon[1] = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.snowflake_2)).getBitmap();
		mpSnowflakesIcon[2] = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.snowflake_3)).getBitmap();
		
		for (int i = 0; i < scNumSnowflakes; i++)
		{
			maSnowflakes[i] = new ClSnowflake();
			// Initial flakes get a random height so the view starts already filled rather than
			// empty.
			spawnSnowflake(i, true);
		}
		
		_matrixDraw = new Matrix();
		_paintGeometry = new Paint();
		
		_paintGeometry.setStyle(Style.FILL);
		
		mpDate = new Date();
		
		mpRepeatingTimer = new Timer(); //At this line a new Thread will be created
		mpRepeatingTimer.schedule(new ClSnowflakeTimerTask(this), 0, 50); //delay and period in milliseconds
	}
	
	/**
	 * Resets flake id with random values; ids past the pool size are ignored. Speed is 10 to 20 dp
	 * per second and spin up to pi/5 radians per second either way.
	 */
	private void spawnSnowflake(int id, boolean randomizeY) {
		if (id >= scNumSnowflakes)
			return;
		
		ClSnowflake flake = maSnowflakes[id];
		
		flake.mIconIndex = (new Random()).nextInt(scNumSnowflakeIcons); // 0 - (scNumSnowflakeIcons - 1)
		
		flake.mScale = ClMathUtil.KS_RAND_RANGE(0.6f, 1.4f);
		
		DisplayMetrics metrics;
		metrics = this.getResources().getDisplayMetrics();
		flake.mX = ClMathUtil.KS_RAND_RANGE(0.0f, metrics.widthPixels);
		
		// Initial spawns spread over the top 135 dp band; respawns start just above the top edge
		// so they slide in.
		if (randomizeY)
		{
			flake.mY = ClMathUtil.KS_RAND_RANGE(-scIconSizeY * flake.mScale, metrics.density * 135.0f + scIconSizeY * flake.mScale);
		}
		else
		{
			flake.mY = -scIconSizeY * flake.mScale;
		}
		flake.mRotation = ClMathUtil.KS_RAND_RANGE(0.0f, (float)Math.PI * 2.0f);
		
		flake.mSpeed = ClMathUtil.KS_RAND_RANGE(10.0f, 20.0f) * metrics.density;
		flake.mRotationSpeed = ClMathUtil.KS_RAND_RANGE(-(float)Math.PI / 5.0f, (float)Math.PI / 5.0f);
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (mpRepeatingTimer == null)
		{
			mpRepeatingTimer = new Timer();
			mpRepeatingTimer.schedule(new ClSnowflakeTimerTask(this), 0, 50); //delay and period in milliseconds
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		if (mpRepeatingTimer != null)
		{
			mpRepeatingTimer.cancel();
			mpRepeatingTimer = null;
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Date curDate = new Date();
		
		// Gaps over one second or negative are treated as zero, so flakes do not jump after a
		// stall.
		float seconds = ((float)(curDate.getTime() - mpDate.getTime())) / 1000.0f;
		if (seconds > 1.0f || seconds < 0.0f)
			seconds = 0.0f;
		
		mpDate = new Date();
		
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		final float fadeDistance = 25.0f * metrics.density;
		
		float bottomEdge = getHeight();
		

		Paint curPaint = new Paint();
		curPaint.setAntiAlias(true);
		curPaint.setFilterBitmap(true);
		curPaint.setDither(true);
		
		for (int i = 0; i < scNumSnowflakes; i++)
		{
			ClSnowflake flake = maSnowflakes[i];
			
			flake.mY += flake.mSpeed * seconds;
			flake.mRotation += flake.mRotationSpeed * seconds;
			
			// Fade length shrinks with flake size: at density 2 and scale 1, 50 - 34 = 16 px, so
			// alpha reaches 0.5 at 8 px into the fade zone.
			final float fadeDistanceCurrent = fadeDistance - scIconSizeY * flake.mScale * metrics.density;
			
			float alpha = 1.0f;
			
			// A flake fully below the bottom is respawned at the top; one within fadeDistance of
			// the bottom is faded out.
			if (flake.mY > bottomEdge + (scIconSizeY * flake.mScale))
			{
				//spawn it again!
				spawnSnowflake(i, false);
			}
			else if (flake.mY > bottomEdge - fadeDistance)
			{
				alpha = 1.0f - (flake.mY - (getHeight() - fadeDistance)) / fadeDistanceCurrent;
				
				if (alpha < 0.0f)
					alpha = 0.0f;
			}
			
			int iAlpha = (int)(alpha * 255.0f);
			curPaint.setAlpha(iAlpha);

			// Pre-operations apply in reverse: scale, rotate about the icon's top-left, shift by
			// half the icon size, then move to the flake position.
			_matrixDraw.reset();
			_matrixDraw.preTranslate(flake.mX, flake.mY);
			_matrixDraw.preTranslate(-scIconSizeX / 2.0f, -scIconSizeY / 2.0f);
			_matrixDraw.preRotate(ClMathUtil.KS_RAD_TO_DEG(flake.mRotation));
			_matrixDraw.preScale(flake.mScale, flake.mScale);

			canvas.drawBitmap(mpSnowflakesIcon[flake.mIconIndex], _matrixDraw, curPaint);
		}
	}
}
