/*
 * Closes a PointsBubblesOverlay popup bubble when it is clicked, and tells that overlay's handler
 * which item the bubble belonged to.
 */
package cl.santander.santanderCL.famtec.android.maps;

import android.os.Message;
import android.view.View;

final class BubbleClickListener implements View.OnClickListener {
	
	private PointsBubblesOverlay po;

	BubbleClickListener( PointsBubblesOverlay po ) {
		this.po = po;
	}
	
    @Override
    public final void onClick(View v) {
		Message handlerMsg = new Message();
		handlerMsg.arg1 = -1;
		handlerMsg.arg2 = 10;
		// The position is parsed before the view is removed and nulled. The content description
		// must be the integer that addBubble stored.
		handlerMsg.what = Integer.parseInt((String) po.bubbleView.getContentDescription());
		po.mapView.removeView(po.bubbleView);
		po.bubbleView = null;
		po.handler.sendMessage(handlerMsg);
    }
    
}
