/*
 * Keeps a static list of the activities passed to addActivity. exitApp finishes each one, empties
 * the list and kills the process. getActivities returns the live list itself, so changes by
 * callers affect it.
 */
package com.obvalio.yiwandian.util;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *描述：该对象用来存储已经打开过的activity,方便在退出程序的时候把所有的activity全部销毁掉
 */

public final class ActivityStack {
	private static List activities = new ArrayList();

	/**
	 * 根据存储中的activity，打开列表，逐个finish(),然后销毁应用
	 */
	public static void exitApp() { 
		Iterator it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = (Activity) it.next();
			activity.finish();
		}
		activities.clear();
		
		//释放进程占有的资源
		Process.killProcess(Process.myPid());
		System.out.println("销毁==============");			
	}

	public static void addActivity(Activity activity) {
		// No check for duplicates; an activity added twice is finished twice.
		activities.add(activity);
	}

	public static List getActivities() {
		return activities;
	}
}
