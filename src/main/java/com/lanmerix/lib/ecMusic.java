/*
 * Plays one background music track loaded from the app's assets through a single MediaPlayer, with
 * helpers for copying subtitle resources to local files and selecting timed-text tracks.
 * preloadBackgroundMusic must run before playBackgroundMusic, because play only prepares and
 * starts a player that already exists. Pause and resume share the mIsPaused flag. The two volume
 * fields persist across track changes. end() releases the player and resets every field through
 * initData, the same reset the constructor uses.
 */
package com.lanmerix.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnTimedTextListener;
import android.media.MediaPlayer.TrackInfo;
import android.media.TimedText;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ecMusic {

	private static final String TAG = "ecMusic";
	private Context mContext;

	// background volume
	private float mLeftVolume;
	/**
	 * Both channels always hold the same value, clamped to 0..1 by setBackgroundVolume.
	 * createMediaplayerFromAssets applies them to each new player, so a volume set before
	 * preloading carries over.
	 */
	private float mRightVolume;

	// background media player
	private MediaPlayer mBackgroundMediaPlayer;

	// is music pause
	private boolean mIsPaused;

	// music file
	private String mCurrentPath;

	public ecMusic(Context context) {
		this.mContext = context;
		initData();
	}

	public void preloadBackgroundMusic(String filePath) {
		// The same path keeps the current player, so nothing reloads. A different path releases
		// the old player first. If the asset fails to load, the player stays null but the path is
		// still recorded, so repeating the same path does nothing until end() clears it.
		if ((mCurrentPath == null) || (!mCurrentPath.equals(filePath))) {

			if (mBackgroundMediaPlayer != null) {
				mBackgroundMediaPlayer.release();
			}

			mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
			mCurrentPath = filePath;

		}

	}


	/**
	 * Every call runs prepareAsync again, and the listener seeks to 0 and starts only once
	 * preparation finishes, so playback always begins at the start. MediaPlayer accepts
	 * prepareAsync only in its Initialized or Stopped states. In any other state it throws
	 * IllegalStateException, which is caught and logged, and mIsPaused is then left unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void playBackgroundMusic(boolean loop) {

		if (mBackgroundMediaPlayer == null) {
			ecLogUtil.ecLogError(TAG,
					"playBackgroundMusic: background media player is null");
		} else {
			mBackgroundMediaPlayer.setLooping(loop);
			try {

				mBackgroundMediaPlayer
						.setOnPreparedListener(new OnPreparedListener() {

							@Override
							public void onPrepared(MediaPlayer mp) {
								mBackgroundMediaPlayer.seekTo(0);
								mBackgroundMediaPlayer.start();
							}
						});
				mBackgroundMediaPlayer.prepareAsync();
				mIsPaused = false;

			} catch (Exception e) {
				ecLogUtil.ecLogError(TAG,
						"playBackgroundMusic: error state");
			}
		}
	}

	/**
	 * stop puts the player into the Stopped state, from which playBackgroundMusic can prepare it
	 * again.
	 */
	public void stopBackgroundMusic() {
		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.stop();
			mIsPaused = false;
		}
	}

	/**
	 * Pausing only counts when the player is actually playing. This keeps mIsPaused true only for
	 * a real pause, which resumeBackgroundMusic relies on.
	 */
	public void pauseBackgroundMusic() {
		if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
			mBackgroundMediaPlayer.pause();
			mIsPaused = true;
		}
	}

	/**
	 * start continues from the paused position, not from 0, and only after a pause recorded by
	 * pauseBackgroundMusic.
	 */
	public void resumeBackgroundMusic() {
		if (mBackgroundMediaPlayer != null && mIsPaused) {
			mBackgroundMediaPlayer.start();
			mIsPaused = false;
		}
	}

	public void end() {
		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.release();
		}

		// Resets the volume to 0.5 and clears the path, so the next preload always builds a new
		// player, even for the same file.
		initData();
	}

	/**
	 * Reports the channel average, for example 0.8 after setBackgroundVolume(0.8). It returns 0
	 * whenever no player exists, even if a volume was stored.
	 */
	public float getBackgroundVolume() {
		if (mBackgroundMediaPlayer != null) {
			return (mLeftVolume + mRightVolume) / 2;
		}
		return 0.0f;
	}

	public void setBackgroundVolume(float volume) {
		// Clamps the value, so -0.2 becomes 0 and 1.5 becomes 1.
		if (volume < 0)
			volume = 0;
		if (volume > 1)
			volume = 1;

		mLeftVolume = mRightVolume = volume;

		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
	}

	private void initData() {

		// initialize the left volume and right volume
		mLeftVolume = 0.5f;
		mRightVolume = 0.5f;

		// initialize the background media player
		mBackgroundMediaPlayer = null;

		// the background music is not paused
		mIsPaused = false;

		mCurrentPath = null;

	}

	/**
	 * openFd works only for assets stored uncompressed. The offset and length select the asset's
	 * bytes inside the package file. Any failure is logged and gives null.
	 */
	private MediaPlayer createMediaplayerFromAssets(String path) {
		MediaPlayer mediaPlayer = null;
		try {
			AssetFileDescriptor assetFileDescritor = mContext.getAssets()
					.openFd(path);

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
					assetFileDescritor.getStartOffset(),
					assetFileDescritor.getLength());
			// Once setDataSource has taken the descriptor, the descriptor can be closed.
			assetFileDescritor.close();
			mediaPlayer.setVolume(mLeftVolume, mRightVolume);
		} catch (Exception e) {
			mediaPlayer = null;
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
		return mediaPlayer;
	}
	
	 /**
	  * Uses the resource's entry name as a file name in the app's private files directory and
	  * copies the raw resource there only if that file is missing. It returns the absolute path,
	  * or "" if the copy fails.
	  */
	 private String getSubtitleFile(int resid)
	    {
	        String subtitlePath = "";
	        Resources res= mContext.getResources();
	        String subTitleFileName = res.getResourceEntryName(resid);

	        File subFile = mContext.getFileStreamPath(subTitleFileName);
	        if (subFile.exists()) {
	            subtitlePath = subFile.getAbsolutePath();
	            ecLogUtil.ecLogDebug(TAG, "Subtitle already exists");
	        } else {
	            ecLogUtil.ecLogDebug(TAG, "Subtitle does not exists, copy it from res/raw");

	            InputStream is = null;
	            FileOutputStream fos = null;

	            try {
	                is = res.openRawResource(resid);
	                fos = new FileOutputStream(subFile, false);
	                copyFile(is, fos);
	                subtitlePath = subFile.getAbsolutePath();
	            } catch (Exception e) {
	                e.printStackTrace();
	                subtitlePath = "";
	            } finally {
	                closeStreams(is, fos);
	            }
	        }
	        return subtitlePath;
	    }
	 
	    /**
	     * Copies in 1024-byte chunks until read returns -1. Closing the streams is left to the
	     * caller.
	     */
	    private void copyFile(InputStream in, OutputStream out) throws IOException {
	        byte[] buffer = new byte[1024];
	        int length;
	        while ((length = in.read(buffer)) != -1) {
	            out.write(buffer, 0, length);
	        }
	    }
	 
	    /**
	     * Each non-null stream is closed separately, so one close that fails does not stop the
	     * others.
	     */
	    private void closeStreams(Closeable... streams) {
	        if (streams != null) {
	            for (Closeable stream : streams) {
	                if (stream != null) {
	                    try {
	                        stream.close();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	            }
	        }
	    }
	    
	    /**
	     * Returns the index of the first track of the given type, or -1. For example, track types
	     * [audio, timed text] searched for timed text give 1.
	     */
	    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	    private int findTrackIndexFor(int mediaTrackType, TrackInfo[] trackInfo) {
	        int index = -1;
	        for (int i = 0; i < trackInfo.length; i++) {
	            if (trackInfo[i].getTrackType() == mediaTrackType) {
	                return i;
	            }
	        }
	        return index;
	    }

	    
		protected void LoadSubtitle() {
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				Message msg = new Message();
				msg.obj = 0;
				msg.what = 0;
			}
		}
			
			
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	    protected void AddTimedTextSource() {
			
	        try {
	            TrackInfo[] trackInfos = mBackgroundMediaPlayer.getTrackInfo();
	            if (trackInfos != null && trackInfos.length > 0) {
	                for (int i = 0; i < trackInfos.length; i++) {
	                    TrackInfo trackInfo = trackInfos[i];
	                    if (trackInfo.getTrackType() != MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO
	                            && trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
	                            mBackgroundMediaPlayer.selectTrack(i);
	                    }
	                }
	            }

	            mBackgroundMediaPlayer.setOnTimedTextListener(new OnTimedTextListener() {
	                @Override
	                public void onTimedText(MediaPlayer mp, TimedText text) {
	                }
	            });
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }

}
