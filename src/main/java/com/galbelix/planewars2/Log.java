/*
 * Sends a log line to the platform handler under the fixed TAG when running on Android, and to
 * standard output or standard error on any other platform.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Log {
	public static final boolean enableLog = true;
	public static final String TAG = "SERGANT";
	
	public static void log(String msg){
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			SpaceWars.myRequestHandler.log(msg, Log.TAG);
		} else{
			System.out.println(msg);
		}
	}
	public static void logErr(String msg){
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			SpaceWars.myRequestHandler.logErr(msg, Log.TAG);
		} else{
			System.err.println(msg);
		}
	}
	
}
