/*
 * Draws an icon centred on each of a set of map points. When built as interactive, it answers a
 * tap by hit-testing every icon and adding a BubblesOverlay with the matching text. Points, icons
 * and texts are parallel arrays set before drawing, and the icons must be BitmapDrawables. onTap
 * relies on the bitmap remembered by the last draw, so a draw has to happen before hits can be
 * tested.
 */
package cl.santander.santanderCL.famtec.android.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import android.app.Activity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

public class PointsOverlay extends Overlay {

	
	private GeoPoint[] points;
	private Drawable[] icons;
	private Bitmap iconBitmap;
	private String[]texts;
	/**
	 * hit records whether the latest tap matched any icon.
	 */
	private boolean interactive, hit;

    public PointsOverlay() {
		super();
	}	   
    
    public PointsOverlay(int i) {
	    super();
	}
    
	/**
	 * Only this constructor sets interactive. The others leave it false, so their onTap always
	 * returns false.
	 */
	public PointsOverlay(Activity context, boolean interactive) {
    	super();
    	this.interactive = interactive;
	}
	

	public void draw(Canvas canvas, MapView mapView, boolean shadow) { 
		
		Projection projection = mapView.getProjection();
		Paint paint = new Paint();    
	            
	    for (int i = 0; i < points.length; i++) 
	    {
	        // Draw each icon centred on its point
	    	iconBitmap = ((BitmapDrawable) icons[i]).getBitmap();
	        Point point = new Point();
	        projection.toPixels(points[i], point);
	        // Halving with >>1 centres the bitmap; a 24x24 icon at pixel (100,100) is drawn from
	        // (88,88).
	        canvas.drawBitmap(iconBitmap, point.x - (iconBitmap.getWidth()>>1), point.y - (iconBitmap.getHeight()>>1), paint);  
	    }  

	}  
	
	public void setPoints(GeoPoint[]points)
	{
		this.points = points;
	}
	
	public void setIconos(Drawable[]icons)
	{
		this.icons = icons;
	}
	
	public void setTexts(String[]texts)
	{
		this.texts = texts;
	}
	public void setOficinas(String[]oficinas)
	{
		
	}
	
	public RectF getHRectFIcon(int x,int y) {
		RectF iconRect = new RectF();
		// Uses the last bitmap drawn, so all icons are treated as one size. A 20x20 icon at (0,0)
		// gives left/top -20 and right/bottom 20 before the offset.
		iconRect.set((-iconBitmap.getWidth()>>1) - 10, (-iconBitmap.getHeight()>>1) - 10, (iconBitmap.getWidth()>>1) + 10, (iconBitmap.getHeight()>>1) + 10);
		iconRect.offset(x, y);
		return iconRect;
	}
	
	
	public boolean getHit(int pointx,int pointy,float x,float y) {
		RectF iconRect = getHRectFIcon(pointx, pointy);
		// The rectangle pads the icon by 10 px on every side, so taps just outside the icon still
		// count.
		if( iconRect.contains(x, y) ) {
			return true;
		} else {
			return false;
		}
		
	}
	
    public boolean onTap(GeoPoint p, MapView mapView) {
    	boolean result = false;
    	
    	if( interactive ) {
	        System.out.println("tap");
	
	        hit = false;
	        
	        List<Overlay> mapOverlays = mapView.getOverlays();
		    Projection projection = mapView.getProjection();
		    Point clickPoint = new Point();
	        projection.toPixels(p, clickPoint);
	        
	        System.out.println("Punto pulsado: " + p.getLatitudeE6() + "," + p.getLongitudeE6());
	        
	        // Every BubblesOverlay is taken off the map's live overlay list first, even when
	        // nothing is hit. After a removal, i steps back so the element that shifted into that
	        // slot is still checked; in [A, B1, B2], removing B1 at 1 moves B2 to 1.
	        for (int i = 0; i < mapOverlays.size(); i++) 
	        {
				if( mapOverlays.get(i) instanceof BubblesOverlay ) {
					mapOverlays.remove(i);
					i--;
				}
	        }
	        
	
	        
	        // Every icon under the tap adds its own bubble, so overlapping icons give several
	        // bubbles.
	        for (int i = 0; i < points.length; i++) 
	        {
	        	Point point = new Point();
	        	projection.toPixels(points[i], point);
	        	
	        	if( this.getHit(point.x, point.y, clickPoint.x, clickPoint.y) ) {
	        		hit = true;
	        		System.out.println("Punto encontrado: " + points[i].getLatitudeE6() + "," + points[i].getLongitudeE6());
	                BubblesOverlay bubblesOverlay = new BubblesOverlay();
	                bubblesOverlay.setBubble( points[i], texts[i] );
	            	mapOverlays.add(bubblesOverlay);
	            	
	            	mapView.postInvalidate();
	        	}
	        	
	        }
	        
	        // Returning false leaves the tap unhandled by this overlay.
	        result = hit;
    	}

    	return result;
    }
}
