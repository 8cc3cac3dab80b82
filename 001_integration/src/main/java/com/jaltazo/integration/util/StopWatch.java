/*
 * Measures elapsed wall-clock milliseconds over start/stop intervals and records named time marks
 * whose gaps toString reports. Running time is added to _totalElapsedTicks on each stop, and
 * elapsedMilliSeconds also counts the open interval if one is running. initialize must be called
 * before markTime, since the mark list starts null; reSet clears the marks and the total but keeps
 * the id, params and outdata.
 */
package com.jaltazo.integration.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class StopWatch
{
	public static final String RECEIPT = "Receipt";
	
	private static final String SEP = System.getProperty("line.separator");

	private static final class TimePoint
	{
		private String _name;
		/**
		 * Milliseconds from System.currentTimeMillis at the moment of the mark.
		 */
		private long _time;

		private TimePoint( String name, long time )
		{
			_name = name;
			_time = time;
		}
	}

	/** indicates if instance is currently timing intervals */
	private boolean _isRunning = false;

	/** current start time, for the current interval of timing */
	private long _currentStartTicks;
	/** accumulated times of all intervals since this stopwatch was created or reset */
	private long _totalElapsedTicks;

  private String _outdata;
  private List _timePoints;
  private String _id;
  
  /**
   * Free-form string values stored under caller-chosen keys; get returns null for a key never put.
   */
  private Map params = new HashMap();

  public StopWatch()
  {
  }

	public void initialize( String id, String initialSource )
	{
		_id = id;

		_timePoints = new ArrayList();
		
		markTime(initialSource);
	}

	public void start()
	{
		// Calling start while already running keeps the original start time.
		if ( !_isRunning )
		{
			_currentStartTicks = getCurrentTicks();
			_isRunning = true;
		}
	}

	public void stop()
	{
		if ( _isRunning )
		{
			// Adds the open interval to the total; calling stop while stopped changes nothing.
			_totalElapsedTicks += getCurrentElapsedTicks();
			_isRunning = false;
		}
	}

	public void reSet()
	{
		_totalElapsedTicks = 0;
		_isRunning = false;
		_timePoints = new ArrayList();
	}

	public void markTime( String name )
	{
		_timePoints.add( new TimePoint( name, getCurrentTicks() ) );
	}

	public boolean isRunning()
	{
		return _isRunning;
	}

	public long elapsedMilliSeconds()
	{
		return getTotalElapsedTicks();
	}

  public void addTime(StopWatch otherStopWatch) {
    // Includes the other watch's open interval up to now, if that watch is still running.
    _totalElapsedTicks += otherStopWatch.elapsedMilliSeconds();
  }

  public String get(String key) {
    return (String)params.get(key);
  }

  public void put(String key, String value) {
    params.put(key, value);
  }

	public String toString()
	{
		StringBuffer buf = new StringBuffer("");

    if(_id != null)
			buf.append(_id).append(SEP);
    if (_timePoints != null) 
    {
		  ListIterator i = _timePoints.listIterator();

		  if ( i.hasNext() )
		  {
			  // The first mark only seeds the comparison; each later mark adds one line.
			  TimePoint firstPoint = (TimePoint)i.next();
			  String previousName = firstPoint._name;
        long previousTime = firstPoint._time;

			  while ( i.hasNext() )
			  {
				  TimePoint point = (TimePoint)i.next();
				  String name = point._name;
          long time = point._time;

          // For marks A at 100 and B at 150 this gives "Beginning at 150:A->B:50", so the time
          // shown is the later mark's.
          buf.append("Beginning at ").append(time).append(":");
				  buf.append(previousName).append("->").append(name);
				  buf.append(":");
				  buf.append(time - previousTime).append(SEP);
				  previousName = name;
          previousTime = time;
			  }
		  }
    }
		return buf.toString();
	}
  /**
   * return the formatted outdata
   */
  public String getOutdata()
  {
    return _outdata;
  }
  /**
   * sets the output data to something
   */
  public void setOutdata(String outdata)
  {
    _outdata = outdata;
  }
	private long getCurrentTicks()
	{
		return System.currentTimeMillis();  // returns milliseconds
	}

	private long getCurrentElapsedTicks()
	{
		long currentTicks = 0l;
		if ( _isRunning )
		{
			currentTicks = getCurrentTicks() - _currentStartTicks;
		}

		return currentTicks;
	}

	private long getTotalElapsedTicks()
	{
		return _totalElapsedTicks + getCurrentElapsedTicks();
	}


  public String getId()
  {
    return _id;
  }
  public void setId(String _id)
  {
    this._id = _id;
  }
}
