package com.jaltazo.integration.conversation;

import com.jaltazo.integration.util.StopWatch;

/** Gives each thread its own StopWatch, which also holds
 *  String values by key.
 *  
 */
public class Context {
	/**
	 * Keys for Context.get and Context.put. Each value is kept only in the calling thread's
	 * StopWatch.
	 */
	public static final String INDATA = "INDATA";
    public static final String OUTDATA = "OUTDATA";
    public static final String TYPE_OF_XML_BEING_PARSED = "TYPE_OF_XML_BEING_PARSED";
              
    private static ThreadLocalStopWatch _stopWatch = new ThreadLocalStopWatch();
    
    /** Protected constructor; the class is used through its static methods.
     */
    protected Context(){}

    /**
     * initialValue runs the first time a thread calls get, so each thread gets its own StopWatch
     * and never sees another thread's values.
     */
    private static class ThreadLocalStopWatch extends ThreadLocal
    {
        public Object initialValue()
        {
            return new StopWatch();
        }
    }
    
    /**
     * Never returns null, because initialValue always supplies a StopWatch.
     */
    public static StopWatch getStopWatch() 
    {
    	return (StopWatch) _stopWatch.get();
    }
    
    public static String getId() {
        return getStopWatch().getId();
    }   
    
    public static String get(final String key) {
    	return getStopWatch().get(key);
    }
    
    public static void put(final String key, final String value) {
    	getStopWatch().put(key, value);    	    	
    }
}
