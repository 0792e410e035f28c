/*
 * A ScrollView that takes over a touch sequence only when its own logic wants to and the gesture
 * moves more vertically than horizontally. Mostly sideways drags therefore stay with its children.
 * Fading edges are turned off.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView{
	
	
	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	 
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    setFadingEdgeLength(0);
	    mGestureDetector = new GestureDetector(new YScrollDetector());
	}
	 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
	   // Both tests must pass; otherwise the event goes on to the child view.
	   if (super.onInterceptTouchEvent(ev)){
		   if(mGestureDetector.onTouchEvent(ev)){
			   return true;
	   }
	
	   }
	
	   return false;
	   
	}
	
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	         float distanceY) {
	    // Example: a move of 10 px sideways and 4 px down returns false, so the child keeps the
	    // gesture.
	    if(Math.abs(distanceY) > Math.abs(distanceX)) {
	        return true;
	    }
	    return false;
	}
	    
	}
	
	
	
	
	

}
