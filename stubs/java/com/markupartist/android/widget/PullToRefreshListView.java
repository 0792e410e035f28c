// Replacement for the markupartist PullToRefreshListView widget, which no registry serves. A
// ListView whose first row is the header layout pull_to_refresh_header (ids from the widget's
// pulltorefresh/R.java). Pulling the list down from its top stretches the header; letting go once
// it is pulled past its own height, or tapping it, starts a refresh: the header shows a spinner
// and the listener's onRefresh() runs until onRefreshComplete(). The header row is position 0, so
// item positions given to listeners count it.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.markupartist.android.widget.pulltorefresh.R;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int TAP_TO_REFRESH = 1;
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private OnRefreshListener onRefreshListener;
	private final View header;
	private final TextView text;
	private final ImageView image;
	private final ProgressBar progress;
	private String tapLabel, pullLabel, releaseLabel, refreshingLabel;
	private int state;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tapLabel = context.getString(R.string.pull_to_refresh_tap_label);
		pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		text = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		image = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		addHeaderView(header);
		setState(TAP_TO_REFRESH);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** The header's texts for tap, pull, release and refreshing. */
	public void setTexts(String tap, String pull, String release, String refreshing) {
		tapLabel = tap;
		pullLabel = pull;
		releaseLabel = release;
		refreshingLabel = refreshing;
		setState(state);
	}

	/** Ends a refresh: the header goes back to its tap state and scrolls out of view. */
	public void onRefreshComplete() {
		setState(TAP_TO_REFRESH);
		if (getFirstVisiblePosition() == 0)
			setSelection(1);
	}

	private void setState(int newState) {
		state = newState;
		text.setText(state == TAP_TO_REFRESH ? tapLabel : state == PULL_TO_REFRESH ? pullLabel
				: state == RELEASE_TO_REFRESH ? releaseLabel : refreshingLabel);
		image.setVisibility(state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH ? View.VISIBLE : View.GONE);
		image.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state != PULL_TO_REFRESH && state != RELEASE_TO_REFRESH)
			header.setPadding(header.getPaddingLeft(), 0, header.getPaddingRight(), header.getPaddingBottom());
	}

	private void refresh() {
		setState(REFRESHING);
		if (onRefreshListener != null)
			onRefreshListener.onRefresh();
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (view == header) {
			if (state != REFRESHING)
				refresh();
			return true;
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean atTop = getFirstVisiblePosition() == 0 && header.getTop() >= 0;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == REFRESHING || !atTop)
				break;
			if (downY < 0)
				downY = ev.getY();
			int pulled = (int) ((ev.getY() - downY) / 2);
			if (pulled > 0) {
				header.setPadding(header.getPaddingLeft(), pulled, header.getPaddingRight(), header.getPaddingBottom());
				setState(pulled > header.getHeight() - header.getPaddingTop() ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (state == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refresh();
				return true;
			}
			if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
				setState(TAP_TO_REFRESH);
				setSelection(1);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
