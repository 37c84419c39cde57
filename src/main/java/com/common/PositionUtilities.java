/*
 * Centers a component within the screen area available to windows, keeping its current width and
 * height.
 */
package com.common;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class PositionUtilities {

	  public static void setCentered(Component client)
	  {
	    int width = client.getWidth();
	    int height = client.getHeight();

	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    Rectangle rec = ge.getMaximumWindowBounds();

	    // Integer halves: a 300-wide window in a 1280-wide area starting at x 0 lands at 640 - 150
	    // = 490.
	    double x0 = rec.x+(rec.width/2) - width/2;
	    double y0 = rec.y+(rec.height/2) -height/2;
	    rec.setRect(x0,y0,width,height);
	    client.setBounds(rec);
	  }

}
