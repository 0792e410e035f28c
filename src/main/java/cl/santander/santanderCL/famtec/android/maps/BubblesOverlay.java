/*
 * Draws one speech-bubble label on the map. setBubble stores the point and text, and it must be
 * called before the first draw. Each draw projects the point to pixels and sizes a rounded box
 * from the text metrics plus padding. It then places the box with a downward tail whose tip sits
 * DISTANCE_BUBBLE pixels above the point.
 */
package cl.santander.santanderCL.famtec.android.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

public class BubblesOverlay extends Overlay {
	
	/**
	 * Height of the bubble's tail triangle, in pixels.
	 */
	public static final int SIZE_SELECTOR_BUBBLE = 10;
	private String text;
	private Paint fillPaint, strokePaint, textPaint;
	private GeoPoint location;
	
	public final static int RADIUS_BUBBLES = 5; 
	public final static int PADDING_X = 10;
	public final static int PADDING_Y = 8;
	public final static int DISTANCE_BUBBLE = 15;
	
	public BubblesOverlay() {
			
			fillPaint = new Paint();
			fillPaint.setARGB(255, 255, 255, 255);
			fillPaint.setAntiAlias( true );
			
			strokePaint = new Paint();
			strokePaint.setARGB(255, 0, 0, 0);
			strokePaint.setAntiAlias( true );
			strokePaint.setStyle( Paint.Style.STROKE );
			strokePaint.setStrokeWidth( 4 );
			
			textPaint = new Paint();
			textPaint.setARGB(255, 0, 0, 0);
			textPaint.setAntiAlias( true );
			textPaint.setTextSize(18);
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        
        Point pointPixel = new Point();
        mapView.getProjection().toPixels(location, pointPixel);
        
        int bubbleWidth = getWidthText() + PADDING_X * 2;
        int bubbleHeight = getHeightText() + PADDING_Y * 2;
        
        RectF bubbleRect = new RectF( 0, 0, bubbleWidth, bubbleHeight );
        int offsetX, offsetY;
        
        offsetX = pointPixel.x - bubbleWidth / 2;
        // Example for text 100 px wide and 22 px tall at pixel (200,300): the box is 120x38,
        // offsetX = 200-60 = 140 and offsetY = 300-38-10-15 = 237, so the tail tip lands at y 285.
        offsetY = pointPixel.y  - bubbleHeight - SIZE_SELECTOR_BUBBLE - BubblesOverlay.DISTANCE_BUBBLE;
        
        bubbleRect.offset(offsetX, offsetY);
        
        Path bubblePath = new Path();
        bubblePath.addRoundRect( bubbleRect, RADIUS_BUBBLES, RADIUS_BUBBLES, Path.Direction.CCW );
        bubblePath.moveTo( offsetX + (bubbleWidth/2) - RADIUS_BUBBLES, offsetY + bubbleHeight );
        bubblePath.lineTo( offsetX + (bubbleWidth/2), offsetY + (bubbleHeight) + SIZE_SELECTOR_BUBBLE );
        bubblePath.lineTo( offsetX + (bubbleWidth/2) + RADIUS_BUBBLES, offsetY + bubbleHeight );
        
        canvas.drawPath(bubblePath, strokePaint);
        // The fill is drawn after the stroke and covers the stroke's inner half, so only the outer
        // part of the 4 px line shows as a border.
        canvas.drawPath(bubblePath, fillPaint);
        
        // x centres the text on the point. y places the baseline so that the text top (baseline
        // plus ascent) falls PADDING_Y below the box top, which is 245 in the example above.
        canvas.drawText( text, pointPixel.x - (getWidthText()/2), pointPixel.y - textPaint.ascent() - SIZE_SELECTOR_BUBBLE - bubbleHeight + PADDING_Y - BubblesOverlay.DISTANCE_BUBBLE, textPaint);
        
	}
	
	public int getHeightText() {
		// Ascent is negative, so this adds the ascent's size to the descent, each truncated to an
		// int first.
		return (int)textPaint.descent() - (int)textPaint.ascent();
	}
	
	public int getWidthText() {
		return (int)textPaint.measureText(text);
	}
	
	public void setBubble( GeoPoint location, String text ) {
		
		this.location = location;
		this.text = text;
		
	}
	
}
