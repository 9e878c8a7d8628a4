/*
 * Builds a scrolling list of resort webcams from the resort info manager, sorted by display order,
 * with one row object per webcam. Binding a row shows a cached thumbnail file if it is under 15
 * minutes old, then always starts a background download of the webcam image. When a download
 * finishes, the image replaces the thumbnail only if the view still belongs to that row, and a
 * separate thread writes it back as the cache file. Tapping a thumbnail posts an event carrying
 * the row's signature, URL, panorama flag and index.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.databinding.RowHomeWebcamBinding;
import com.dranoren.slandroidjacksonhole.events.ShowResortWebcamDetailEvent;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class HomeWebcamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity mActivity;
	/**
	 * One row per webcam, rebuilt by updateRows; positions match the sorted webcam list.
	 */
	private List<Row> webcamRows;

	public HomeWebcamsAdapter(Activity activity) {
		mActivity = activity;
		ArrayList<SLWebcamObj> tmpList = new ArrayList<>();
		// If resort info is invalid or has no webcam list, the adapter keeps an empty list and
		// shows no rows.
		if (SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null) {
			// Copies the list so sorting does not reorder the manager's shared data.
			tmpList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
		}
		Collections.sort(tmpList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);
		updateRows(tmpList);
	}

	private void updateRows(final List<SLWebcamObj> webcamList) {
		webcamRows = new ArrayList<>();
		for (int i=0; i<webcamList.size(); i++) {
			SLWebcamObj webcamObj = webcamList.get(i);
			// A fresh random id per row on every adapter build, so two adapters never share
			// signatures.
			String id = UUID.randomUUID().toString();
			// The index passed is the position after sorting, not in the manager's list.
			webcamRows.add(new WebcamRow(mActivity, webcamObj, id, i));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return WebcamRow.onCreateViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		webcamRows.get(position).onBindViewHolder(viewHolder);
	}

	@Override
	public int getItemCount() {
		return webcamRows.size();
	}


	// Row Viewholders
	static class WebcamRow implements Row {
		private final Activity mActivity;
		private final SLWebcamObj resortWebcam;
		/**
		 * Doubles as the view tag that tells a finished download whether its view still shows this
		 * row, and as the cache name when the URL has no "//".
		 */
		private final String glideSignature;
		private final int webcamIndex;

		WebcamRow(Activity activity, SLWebcamObj resortWebcam, String glideSignature, int webcamIndex) {
			this.mActivity = activity;
			this.resortWebcam = resortWebcam;
			this.glideSignature = glideSignature;
			this.webcamIndex = webcamIndex;
		}

		public static ViewHolder onCreateViewHolder(ViewGroup parent) {
			RowHomeWebcamBinding binding = RowHomeWebcamBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new ViewHolder(binding);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder) {
			final ViewHolder viewHolder = (ViewHolder) genericViewHolder;

			String savePath = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath();
			String saveName = glideSignature;
			String urlStr = resortWebcam.webcamURL;
			// Derive the cache file name from the part of the URL after the last "//"
			int didx = urlStr.lastIndexOf("//");
			if (didx >= 0) {
				String tmp = urlStr.substring(didx);
				// Example: for a URL ending in "//cam.host/a/north.jpg", tmp is
				// "//cam.host/a/north.jpg", dropping one char and all slashes gives "cam.hosta"
				// plus "north.jpg", stripping ".jpg" and dots gives "camhostanorth", then ".jpg"
				// is appended.
				saveName = tmp.substring(1);
				saveName = saveName.replace("/","");
				saveName = saveName.replace(".jpg","");
				saveName = saveName.replace(".","") + ".jpg";
			}
			String imagePath = savePath + "/" + saveName;
			File f = new File(imagePath);
			// Show the cached image only if it is less than 15 minutes old
			if (f.exists()) {
				Date lastModDate = new Date(f.lastModified());
				Date now = new Date();
				// Age of the cache file in seconds.
				long diff = (now.getTime() - lastModDate.getTime()) / 1000;
				if (diff < (15 * 60)) {
					viewHolder.binding.thumb.setImageURI(Uri.fromFile(f));
				} else {
					// A stale file is not shown, so a recycled view never keeps another row's
					// image while the download runs.
					viewHolder.binding.thumb.setImageBitmap(null);
				}
			} else {
				viewHolder.binding.thumb.setImageBitmap(null);
			}
			// Must be set before the download starts, since onPostExecute compares this tag to
			// decide whether to draw.
			viewHolder.binding.thumb.setTag(glideSignature);
			// Each bind starts a new download, even when a fresh cached file was just shown.
			new DownloadImageTask(viewHolder.binding.thumb, saveName, glideSignature).execute(urlStr);
			viewHolder.binding.title.setText(resortWebcam.title);
			// The click listener reads these fields at tap time, so they follow whichever row was
			// last bound to this holder.
			viewHolder.url = urlStr;
			viewHolder.glideSignature = glideSignature;
			viewHolder.isPano = resortWebcam.isPano();
			viewHolder.webcamIndex = webcamIndex;
		}

		static class ViewHolder extends RecyclerView.ViewHolder {
			final RowHomeWebcamBinding binding;
			String url;
			String glideSignature;
			boolean isPano;
			int webcamIndex;

			public ViewHolder(RowHomeWebcamBinding binding2) {
				super(binding2.getRoot());
				binding = binding2;
				binding2.thumb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						EventBus.getDefault().post(new ShowResortWebcamDetailEvent(glideSignature, url, isPano, webcamIndex));
					}
				});
			}
		}

		// Inner class used to download the image in the background
		private static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
			String glideSignature;
			ImageView bmImage;
			String finalFilename;
			public DownloadImageTask(ImageView bmImage, String finalFilename, String glideSignature) {
				this.bmImage = bmImage;
				this.finalFilename = finalFilename;
				this.glideSignature = glideSignature;
			}
			protected Bitmap doInBackground(final String... urls) {
				String urldisplay = urls[0];
				Bitmap bitmap = null;
				// Network I/O runs off the main thread; any failure is logged and yields null.
				try (final InputStream in = new URL(urldisplay).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (final Exception e) {
					SLLog.error(e.getMessage());
					e.printStackTrace();
				}
				return bitmap;
			}
			protected void onPostExecute(Bitmap result) {
				// A failed download keeps whatever image is already shown and cached.
				if (result == null) {
					return;
				}
				// Identity check against the exact String set as tag; a recycled view bound to
				// another row carries a different object, so its image is left alone.
				if (bmImage.getTag() == glideSignature) {
					bmImage.setImageBitmap(result);
				}
				final Bitmap finalResult = result;
				// The file write runs on its own thread so JPEG compression and disk I/O stay off
				// the main thread.
				new Thread(() -> {
					String filename = finalFilename;
					// Writes into the app's private files directory, the same folder
					// onBindViewHolder reads from, replacing any older file of that name.
					try (FileOutputStream fileOutputStream = SLAndroidPlatform.getApplication().getBaseContext().openFileOutput(filename, Context.MODE_PRIVATE)) {
						finalResult.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					} catch (Exception e) {
						SLLog.error(e.getMessage());
						e.printStackTrace();
					}
				}).start();
			}
		}
	}

}
