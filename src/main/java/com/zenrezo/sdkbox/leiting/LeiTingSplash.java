/*
 * Splash adapter whose animation start defers entirely to inherited behaviour.
 */
package com.zenrezo.sdkbox.leiting;

import com.zenrezo.sdkbox.AvalonSplashAdapter;

public class LeiTingSplash extends AvalonSplashAdapter {

	@Override
	public void startAnimation() {
		super.startAnimation();
	}

}
