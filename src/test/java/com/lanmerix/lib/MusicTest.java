/*
 * Drives ecNative's shared ecMusic through play, pause, resume, volume changes, stop and end, and
 * checks the MediaPlayer it creates. The second test also checks that the activity's pause and
 * resume reach both the engine and that player.
 */
package com.lanmerix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.lanmerix.WC3.uc.GameTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicTest extends GameTest {

	private ecMusic music;
	private MediaPlayer player;

	@Before
	public void loadMusic() {
		// The device's part: the media player knows the asset it is handed.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Keeps the player that ecMusic creates, so the tests can inspect it directly.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		start();
		music = ecNative.mBackgroundMusic;
		// Loaded after start, because start creates the ecMusic that ecNative holds.
		music.preloadBackgroundMusic("bgm.wav");
	}

	@Test
	public void musicPlaysPausesResumesStopsAndEnds() {
		music.playBackgroundMusic(true);
		ShadowLooper.idleMainLooper();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		music.pauseBackgroundMusic();
		assertFalse(player.isPlaying());
		music.resumeBackgroundMusic();
		assertTrue(player.isPlaying());

		// Volume is kept within 0 to 1, so 1.5 reads back as 1 and -0.2 as 0.
		music.setBackgroundVolume(1.5f);
		assertEquals(1f, music.getBackgroundVolume(), 0f);
		music.setBackgroundVolume(-0.2f);
		assertEquals(0f, music.getBackgroundVolume(), 0f);

		music.stopBackgroundMusic();
		assertFalse(player.isPlaying());
		music.end();
		assertEquals(0f, music.getBackgroundVolume(), 0f);
	}

	@Test
	public void pauseAndResumeReachTheEngineAndTheMusic() throws Exception {
		music.playBackgroundMusic(false);
		ShadowLooper.idleMainLooper();

		controller.pause();
		// The pause reaches the player from the GL thread, so the check waits for it.
		awaitGlThread(() -> !player.isPlaying());
		assertFalse(player.isPlaying());
		awaitEngine("nativePause");
		controller.resume();
		awaitGlThread(() -> player.isPlaying());
		assertTrue(player.isPlaying());
		awaitEngine("nativePause", "nativeResume");
	}
}
