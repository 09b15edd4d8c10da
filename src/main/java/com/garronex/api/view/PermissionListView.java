/*
 * All the work happens at construction: the stored callback is set first, then init builds a
 * vertical panel on GardeniaHelper's activity. The panel holds a text view listing the app's
 * requested permissions one per line, and a Check button wired to that callback. getView then
 * hands back the same panel on every call.
 */
package com.garronex.api.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronex.api.GardeniaHelper;

import java.util.concurrent.Callable;

/**
 * Wraps a finish callback that the host supplies. init() builds the view on GardeniaHelper's
 * activity: the permissions the app asks for, and btn_Check, whose click runs the callback.
 */
public class PermissionListView
{
    /**
     * Assigned at the end of init; getView returns this same instance each time.
     */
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
        Context context = GardeniaHelper.getActivity();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView permissions = new TextView(context);
        try
        {
            // If the package lookup throws NameNotFoundException, the trace is printed and the
            // text view is still added, with no text set.
            permissions.setText(TextUtils.join("\n", context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        panel.addView(permissions);
        btn_Check = new Button(context);
        btn_Check.setText("Check");
        btn_Check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickCheckPerssion();
            }
        });
        panel.addView(btn_Check);
        layout = panel;
    }
    
    public View getView()
    {
        return layout;
    }
    

    
    /**
     * Does nothing when the constructor was given null. The callback's Integer result is
     * discarded, and any exception it throws is printed and swallowed, so it never escapes the
     * click handler.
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
