/*
 * Wraps a string-to-string map of event values that handlers read by key. formatString joins every
 * value with a separator.
 */
package com.garronex.api;

import java.util.HashMap;
import java.util.Map;

public class EventArgs {
	private Map<String, String> args = new HashMap<String, String>();

    public static final EventArgs Empty = new EventArgs();
    
	public void setEventData(Map<String, String> data){
		// Replaces the map with the caller's own map rather than copying entries into it.
		args = data;
	}
	
	public String getEventData(String key){
		return args.get(key);
	}
	
	public void addEventData(String key, String value){
		args.put(key, value);
	}
	
	/**
	 * The separator goes only between values, so {a, b} with "," gives "a,b" or "b,a", because
	 * HashMap order is not fixed.
	 */
	public String formatString(String v){
		String formatString = "";
		int len = args.size();
        int index = 0;
		for(Map.Entry<String, String> entry : args.entrySet()) {
		    String value = entry.getValue();
		    index ++;
		    if(index < len){
		    	formatString += (value + v);
		    }
		    else{
		    	formatString += value;
		    }
		}
		
		return formatString;
	}
}
