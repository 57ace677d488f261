/*
 * Forwards GLSurfaceView's surface lifecycle and frame callbacks, plus touches, to static native
 * methods, all invoked on the GL thread.
 */
package com.lanmerix.WC3.uc;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ecRender implements GLSurfaceView.Renderer {

	int m_screen_width;
	int m_screen_height;
	final String VERSION_NAME;
	final int hd_version = 1;
	
	public ecRender(int w, int h, String name) {
		super();
		
		VERSION_NAME = name;
		m_screen_width = w;
		m_screen_height = h;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Passes the size given at construction, not the surface size, together with the fixed hd
		// flag 1; the real surface size arrives later through nativeResize.
		nativeInit(m_screen_width, m_screen_height, hd_version, VERSION_NAME);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}
	
	/**
	 * Called from runnables queued by the view, so it runs on the GL thread between frames; action
	 * is 0 for down, 1 for up and 2 for move.
	 */
	public void onTouch(int action, float x, float y, int clear_key) {
		nativeTouch(action, x, y, clear_key);
	}
	
	public static native void nativeInit(int width, int height, int hd, String name);
    public static native void nativeResize(int width, int height);
    public static native void nativeRender();
    public static native void nativeTouch(int action, float x, float y, int clear_key);
}
