package com.garronex.api.view;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.Callable;

/**
 * Wraps a finish callback that the host supplies. init() builds nothing, so getView returns null
 * and btn_Check stays unset.
 */
public class PermissionListView
{
    private View layout = null;
    
    private Button btn_Check = null;
    
    private Callable<Integer> finishCallbackFunc = null;
    
    public PermissionListView(Callable<Integer> callback)
    {
        finishCallbackFunc = callback;
        
        init();
    }
    
    private void init()
    {
        
    }
    
    public View getView()
    {
        return layout;
    }
    

    
    /**
     * Runs the finish callback if one was given and ignores its Integer result. Any exception it
     * throws is printed and not rethrown.
     */
    private void clickCheckPerssion()
    {
        if(finishCallbackFunc != null)
        {
            try
            {
                finishCallbackFunc.call();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
