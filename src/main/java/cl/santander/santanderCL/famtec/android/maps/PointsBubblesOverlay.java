/*
 * Shows tappable map markers built from parallel arrays, plus a popup bubble for the tapped
 * marker. The setters fill the arrays, and iniciaOverlay turns them into OverlayItems and calls
 * populate, which reads size and createItem. A tap sends the handler the item index in arg1 and
 * opens a bubble view added to the MapView. bubbleView, mapView and handler are shared with
 * BubbleClickListener, which closes the bubble when it is clicked. Any earlier bubble is removed
 * before a new one is added.
 */
package cl.santander.santanderCL.famtec.android.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.smartphone.R;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import android.app.Activity;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class PointsBubblesOverlay extends ItemizedOverlay {
	MapView mapView = null;
	private boolean populated;
	private Activity activity;
	private Drawable bubbleBackground;
	private boolean showMarkers;
	private Drawable[] icons;
	private GeoPoint[] points;
	private String[] texts;
	private String[] oficinas;
	/**
	 * The bubble currently on the map, or null. BubbleClickListener also removes and clears it.
	 */
	View bubbleView;
	Handler handler;
	public List items = new ArrayList();
	private OverlayItem selectedItem;
	
	/**
	* Create a new ItemizedOverlay
	* based on the defaultMarker.
	* @param defaultMarker
	*/
	public PointsBubblesOverlay (Drawable defaultMarker, Activity activity, MapView mapView, boolean showMarkers, Handler handler, Drawable bubbleBackground) {
        super(defaultMarker);
        this.activity = activity;
        this.mapView = mapView;
        populated = false;
        this.bubbleBackground = bubbleBackground;
        this.handler = handler;
        this.showMarkers = showMarkers;
		// Anchors the default marker at its bottom centre, so its tip sits on the point.
		boundCenterBottom(defaultMarker);
	}

    public void addBubble(final OverlayItem item, int position) {
		
		GeoPoint location = item.getPoint();
		
		if (bubbleView != null) {
	            mapView.removeView(bubbleView);
	            bubbleView = null;
	    }
		
		mapView.getParent();
		
        LinearLayout popupLayout = new LinearLayout(activity);
        popupLayout.setBackgroundDrawable(bubbleBackground); 
        popupLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupLayout.addView(linearLayout);
        
        TextView titleText = new TextView(activity);
        // Ids 6 and 9 are what findViewById uses below to get the two text views back.
        titleText.setId(6);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        titleText.setLines(1);
        titleText.setMaxEms(20);
        titleText.setHorizontallyScrolling( true );
        titleText.setTextColor(Color.WHITE);
        titleText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView snippetText = new TextView(activity);
        snippetText.setId(9);
        snippetText.setEllipsize(TextUtils.TruncateAt.END);
        snippetText.setGravity(Gravity.CENTER);
        snippetText.setLines(1);
        snippetText.setMaxEms(20);
        snippetText.setHorizontallyScrolling( true );
        snippetText.setTextColor(Color.WHITE);
        snippetText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        linearLayout.addView(titleText);
        linearLayout.addView(snippetText);
        
        bubbleView = popupLayout;
        
        // The item position travels in the content description, and BubbleClickListener parses it
        // back as the message's what value.
        bubbleView.setContentDescription( String.valueOf( position ) );
        
        titleText = (TextView) bubbleView.findViewById(6);
        snippetText = (TextView) bubbleView.findViewById(9);
        
        titleText.setText(item.getTitle());
	    snippetText.setText(item.getSnippet());
        
	    bubbleView.setOnClickListener(new BubbleClickListener(this));
	    
	    // With TOP|CENTER_HORIZONTAL gravity and a negative y offset, the bubble's top edge sits
	    // above the point by the bt_select height plus this item's icon height; for example 30 +
	    // 40 gives 70 px. icons must be set even when markers are hidden.
	    MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT,
				location, 
				0, 
				-(activity.getResources().getDrawable(R.drawable.bt_select).getIntrinsicHeight()+icons[position].getIntrinsicHeight()), 
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mapView.addView(bubbleView, params);
	   
	}
    
	public void setTexts(String[] texts) {
		this.texts = texts;
	}

	public void setPoints(GeoPoint[] points) {
		this.points = points;
	}

	public void setIconos(Drawable[] icons) {
		this.icons = icons;
	}
	
	public void setOficinas(String[] oficinas) {
		this.oficinas = oficinas;
	}

	/**
	* @return the item at index i
	*/
	protected OverlayItem createItem(int i) {
	   // Called by populate for each index below size(), so items must be filled before populate
	   // runs.
	   return (OverlayItem) items.get(i);
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow flag is always passed as false, so markers are drawn without shadows on both
		// passes.
		super.draw(canvas, mapView, false);
	}

	@Override
	protected boolean onTap(int index) {
		
		OverlayItem bubbleItem = getItem(index);
		selectedItem = bubbleItem;
	
		Message handlerMsg = new Message();
		// arg1 holds the tapped index and what stays 0. This tells the handler it is a marker tap,
		// not a bubble click, where arg1 is -1.
		handlerMsg.arg1 = index;
		handler.sendMessage(handlerMsg);
		
		addBubble( selectedItem, index );
		
		return true;
		
	}

	/**
	* @return the size of the overlay
	*/
	public int size() {
		return items.size();
	}

	public boolean isSet() {
		return populated;
	}

	public void iniciaOverlay() {
		// points, texts and oficinas, plus icons when showMarkers is on, must each have at least
		// points.length entries. Each call appends to items without clearing them, so a second
		// call adds duplicates.
		for (int i = 0; i < points.length; i++) {
	    	OverlayItem overlayitem = new OverlayItem(points[i], texts[i], oficinas[i]);  
			if( showMarkers ) 
			{  
				Drawable drawable = icons[i];
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				// boundCenterBottom resets the bounds so the icon's bottom centre becomes the
				// anchor; a 32x48 icon gets (-16,-48,16,0).
				boundCenterBottom(drawable);
				overlayitem.setMarker(drawable); 
			}
			items.add(overlayitem);
		}
		
		populated = true;
		populate();
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler; 
	}
	
	public void removeBubble() {
		// With no bubble shown, this only leaves bubbleView null.
		if (bubbleView != null) mapView.removeView(bubbleView);
		bubbleView = null;
	}

}
