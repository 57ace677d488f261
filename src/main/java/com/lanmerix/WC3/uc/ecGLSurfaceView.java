/*
 * Hosts an OpenGL ES 2.0 surface drawn by an ecRender and turns Android touch events into numeric
 * touch calls on that renderer. Each event's coordinates are read on the UI thread, and the call
 * is posted with queueEvent, so every onTouch runs on the GL thread in the order the events
 * arrived. The renderer is held in a static field, so the most recently constructed view's
 * renderer receives all touches.
 */
package com.lanmerix.WC3.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class ecGLSurfaceView extends GLSurfaceView {
	
	/**
	 * Static, so it is shared by every instance, and each constructor replaces it.
	 */
	static ecRender mRenderer;

    public ecGLSurfaceView(Context context, int W, int H, String versionName) {
        super(context);
        
        // Must come before setRenderer, because setRenderer starts the GL thread with the client
        // version already fixed.
        setEGLContextClientVersion(2);
        mRenderer = new ecRender(W, H, versionName);
        setRenderer(mRenderer);
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility") public boolean onTouchEvent(final MotionEvent event) {
    	int action = event.getAction() & MotionEvent.ACTION_MASK;
        
    	final int count = event.getPointerCount();
    	// For POINTER_DOWN and POINTER_UP, the upper bits of the action word hold the pointer
    	// index; an action of 0x0105 gives index 1. For plain actions those bits are zero, giving
    	// index 0.
    	final int idPointerDown = (event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);

        switch (action & MotionEvent.ACTION_MASK) {
	    	case MotionEvent.ACTION_DOWN: {
	    		// Coordinates are copied into finals here because the MotionEvent may be recycled
	    		// once onTouchEvent returns, before the queued runnable runs.
	    		final float point_x = event.getX(0);
	            final float point_y = event.getY(0);
	            
	            queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
	                	// Only the first pointer going down passes clear_key 1; every other call
	                	// passes 0.
	                	mRenderer.onTouch(0, point_x, point_y, 1);
	                }});
	    		
	    		break;
	    	}
	    	case MotionEvent.ACTION_UP: {
	    		final float point_x = event.getX(0);
	            final float point_y = event.getY(0);
	
	            queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
	                	mRenderer.onTouch(1, point_x, point_y, 0);
	                }});
	    		
	    		break;
	    	}
	    	case MotionEvent.ACTION_MOVE: {
	    		// Sends one move call per active pointer, all with action 2 and no pointer id, so
	    		// the renderer sees only positions.
	    		for (int j = 0; j < count; j++) {
	        		final float point_x = event.getX(j);
	                final float point_y = event.getY(j);
	
	                queueEvent(new Runnable() {
	
	                    @Override
	                    public void run() {
	                    	mRenderer.onTouch(2, point_x, point_y, 0);
	                    }});
	        	}
	
	    		break;
	    	}
	    	// ACTION_OUTSIDE and ACTION_CANCEL are reported to the renderer as a release.
	    	case MotionEvent.ACTION_CANCEL:
	    	case MotionEvent.ACTION_OUTSIDE: {
	        	// Uses the index from the action bits, which is 0 for these two actions, so the
	        	// first pointer's position is reported.
	        	final float point_x = event.getX(idPointerDown);
	            final float point_y = event.getY(idPointerDown);
	        	
	            queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
	                	mRenderer.onTouch(1, point_x, point_y, 0);
	                }});
	        	
	        	break;
	        }
	        case MotionEvent.ACTION_POINTER_DOWN: {
	        	final float point_x = event.getX(idPointerDown);
	            final float point_y = event.getY(idPointerDown);
	
	            queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
	                	// A secondary pointer going down is reported like a first touch, with
	                	// action 0, but without clear_key.
	                	mRenderer.onTouch(0, point_x, point_y, 0);
	                }});
	        	
	            break;
	        }
	        case MotionEvent.ACTION_POINTER_UP: {
	        	final float point_x = event.getX(idPointerDown);
	            final float point_y = event.getY(idPointerDown);
	        	
	            queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
	                	mRenderer.onTouch(1, point_x, point_y, 0);
	                }});
	        	
	        	break;
	        }
	        default:
	        	break;
	    }
        
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
    
}
