// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had. An ordinary
// ViewGroup that keeps the map's centre and zoom, its controller, projection and overlays, and
// draws the overlays over a plain background (no tiles, no network). When clickable, a drag pans
// the map and a tap goes to the overlays, topmost first. Children added with MapView.LayoutParams
// stay pinned to their point.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 1;
	private float lastX, lastY;
	private boolean dragging;

	/** The key named the account of the tile service; there is none here. */
	public MapView(Context context, String apiKey) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	GeoPoint getMapCenter() {
		return center;
	}

	/** This map has no zoom buttons to show. */
	public void displayZoomControls(boolean takeFocus) {
	}

	/** This map has no zoom buttons to show. */
	public void setBuiltInZoomControls(boolean on) {
	}

	void moveTo(GeoPoint point, int zoomLevel) {
		center = point;
		zoom = zoomLevel;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			requestLayout();
			invalidate();
		} else {
			post(new Runnable() {
				public void run() {
					requestLayout();
					invalidate();
				}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point p = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), x = 0, y = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				projection.toPixels(lp.point, p);
				x = p.x + lp.x;
				y = p.y + lp.y;
				int hg = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vg = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				x -= hg == Gravity.CENTER_HORIZONTAL ? w / 2 : hg == Gravity.RIGHT ? w : 0;
				y -= vg == Gravity.CENTER_VERTICAL ? h / 2 : vg == Gravity.BOTTOM ? h : 0;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		long when = getDrawingTime();
		boolean again = false;
		for (Overlay o : new ArrayList<Overlay>(overlays))
			again |= o.draw(canvas, this, true, when);
		for (Overlay o : new ArrayList<Overlay>(overlays))
			again |= o.draw(canvas, this, false, when);
		super.dispatchDraw(canvas);
		if (again)
			postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isClickable())
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = lastX - ev.getX(), dy = lastY - ev.getY();
			if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
				break;
			dragging = true;
			moveTo(projection.fromPixels(Math.round(getWidth() / 2f + dx), Math.round(getHeight() / 2f + dy)), zoom);
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				GeoPoint p = projection.fromPixels(Math.round(ev.getX()), Math.round(ev.getY()));
				List<Overlay> copy = new ArrayList<Overlay>(overlays);
				for (int i = copy.size() - 1; i >= 0 && !copy.get(i).onTap(p, this); i--)
					;
			}
			break;
		}
		return true;
	}

	/** Places a child with its alignment point (x, y) pixels off the map point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		final GeoPoint point;
		final int x, y, alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
