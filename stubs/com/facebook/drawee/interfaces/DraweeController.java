package com.facebook.drawee.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for Fresco's DraweeController: loads its image into the view it is set on.
 */
public interface DraweeController {

	void attach(SimpleDraweeView view);
}
