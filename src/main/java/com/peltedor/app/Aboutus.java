/*
 * Shows the about screen: on creation the activity inflates the aboutus layout as its content.
 */
package com.peltedor.app;

import android.app.Activity;
import android.os.Bundle;

public class Aboutus extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
	}
}
