/*
 * Keeps a process-wide Context in two static slots: one set from outside through
 * setApplicationContext, and one holding the Application instance.
 */
package com.garronex.main;

import android.app.Application;
import android.content.Context;

public class GameApplication extends Application
{
    private static Context _context = null;
    
    private static Application _instance = null;
    
    public GameApplication()
    {
        
    }
    
    public static Context getContext()
    {
        // An explicitly set context wins; otherwise the Application instance is returned, which
        // stays null until onCreate or setApplicationInstance has run.
        if(_context != null)
        {
            return _context;
        }
        
        return _instance;
    }
    
    public static void setApplicationContext(Context context)
    {
        if(_context == null)
        {
            _context = context;
        }
    }
    
    public static void setApplicationInstance(Application instance)
    {
        if(_instance == null)
        {
            _instance = instance;
        }
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        // Unlike setApplicationInstance, this overwrites any instance stored earlier.
        _instance = this;
    }
}
