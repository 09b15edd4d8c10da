/*
 * Holds the game activity and shows or hides a single permission list view in it. The view is
 * built on first show and reused afterwards.
 */
package com.garronex.api;

import com.garronex.api.view.PermissionListView;
import com.garronex.main.GameMainActivity;

import java.util.concurrent.Callable;

public  class GardeniaHelper {
	private static GameMainActivity mAcitivity;
	
	public static void init(GameMainActivity activity){
		mAcitivity = activity;
	}
	
    public static GameMainActivity getActivity() {
        return mAcitivity;
    }
    
    private static PermissionListView permissionView;
    public static void ShowPermissionListView(Callable<Integer> onFinish){
    	// Only the first call's onFinish is kept; later calls reuse the existing view with the
    	// original callback.
    	if(permissionView == null){
    		permissionView = new PermissionListView(onFinish);
    	}
    	
    	// Showing is posted to the UI thread, so the view appears after this method returns.
    	mAcitivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAcitivity.showView(permissionView.getView());
			}
		});
    }
    
    public static void HidePermissionListView(){
    	if(permissionView != null){
    		// Hiding runs on the caller's thread and does nothing if the view was never shown.
    		mAcitivity.hideView(permissionView.getView());
    	}
    }
}
