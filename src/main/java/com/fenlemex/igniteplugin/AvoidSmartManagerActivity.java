package com.fenlemex.igniteplugin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes as soon as it is created, so it never shows anything.
 */
public class AvoidSmartManagerActivity extends Activity{
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		finish();//이 액티비티를 종료함.
	}
}
