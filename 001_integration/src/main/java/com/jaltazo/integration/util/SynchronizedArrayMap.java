package com.jaltazo.integration.util;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * ArrayMap backed by synchronized collections.
 * 
 */
public class SynchronizedArrayMap extends ArrayMap
{
   /**
    * No-arg constructor used to build the map.
    */
   public SynchronizedArrayMap()
   {
      // Hashtable and Vector lock each call, but a sequence of calls needs outside locking.
      // Hashtable rejects null keys and values.
      setElements(new Hashtable());

   }

   protected List createList()
   {
      return new Vector();
   }
}
