package com.jaltazo.integration.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Map that keeps its keys in insertion order, in the list that createList makes, and its
 * entries in the map given to setElements.
 */
public class ArrayMap extends AbstractMap
{
   private Map _elements;
   private List _keys;

   public ArrayMap()
   {
      setElements(new HashMap());
   }

   /**
    * Replaces the entry map; its keys start the key list.
    */
   protected void setElements(Map elements)
   {
      _elements = elements;
      _keys = createList();
      _keys.addAll(elements.keySet());
   }

   protected List createList()
   {
      return new ArrayList();
   }

   public Object put(Object key, Object value)
   {
      boolean isNew = !_elements.containsKey(key);
      Object previous = _elements.put(key, value);
      if (isNew)
      {
         _keys.add(key);
      }
      return previous;
   }

   public Object get(Object key)
   {
      return _elements.get(key);
   }

   public boolean containsKey(Object key)
   {
      return _elements.containsKey(key);
   }

   public Object remove(Object key)
   {
      _keys.remove(key);
      return _elements.remove(key);
   }

   public void clear()
   {
      _keys.clear();
      _elements.clear();
   }

   public int size()
   {
      return _keys.size();
   }

   /**
    * A snapshot of the entries, in key order.
    */
   public Set entrySet()
   {
      Set entries = new LinkedHashSet();
      for (Iterator i = _keys.iterator(); i.hasNext();)
      {
         Object key = i.next();
         entries.add(new AbstractMap.SimpleEntry(key, _elements.get(key)));
      }
      return entries;
   }
}
