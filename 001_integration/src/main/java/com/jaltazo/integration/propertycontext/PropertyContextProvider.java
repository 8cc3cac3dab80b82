/*
 * Serves as the base for tree-shaped property contexts. Each context keeps an array of element
 * names that open child containers, and a parent link that pop returns when a container's end tag
 * is reached. By default createContainer returns null and saveChild and cleanUp do nothing, so
 * subclasses supply the real behavior. The missing method logs, at debug level, a property that a
 * subclass ignores.
 */
package com.jaltazo.integration.propertycontext;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.io.Serializable;

public abstract class PropertyContextProvider
   implements IPropertyContextProvider, Serializable
{
   private static final long serialVersionUID = 2958647613103759659L;

   private static ILoggingService _logger = LoggingServiceFactory.getService(PropertyContextProvider.class);
   private static ILoggingService getLogger() {return _logger;}

   /**
    * Verb strings that subclasses can pass to missing.
    */
   protected static final String SET = "SET";
   protected static final String GET = "GET";
   protected static final String CREATE = "CREATE";

   private String[] _elementNames;
   private IPropertyContextProvider _parentPropertyContextProvider;

   public PropertyContextProvider()
   {
      // Constructor
   }

   public PropertyContextProvider(IPropertyContextProvider parentPropertyContextProvider)
   {
      setParent(parentPropertyContextProvider);
   }

   protected String[] getElementNames()
   {
      return _elementNames;
   }

   protected void setElementNames(String[] elementNames)
   {
      _elementNames = elementNames;
   }

   /**
    * Wraps a single name in a one-element array, so isContainer checks one name or many in the
    * same way.
    */
   protected void setElementNames(String elementName)
   {
      String[] elementNames = new String[1];
      elementNames[0] = elementName;
      _elementNames = elementNames;
   }

   /**
    * Does a linear, case-sensitive scan using equals, and stops at the first match. The element
    * names must be set before this runs, or the array is null and the loop throws
    * NullPointerException. Example: with names {"order","line"}, "line" gives true and "Line"
    * gives false.
    */
   public boolean isContainer(String elementName)
   {
      String[] elementNames = getElementNames();

      boolean isContext = false;
      for (int i = 0; i < elementNames.length; i++)
      {
         if (elementNames[i].equals(elementName))
         {
            isContext = true;
            break;
         }
      }

      return isContext;
   }

   public IPropertyContextProvider createContainer(String elementName)
   {
      return null;
   }

   /**
    * Returning the parent sends the parser back up one level after a container closes; a context
    * with no parent gives null.
    */
   public IPropertyContextProvider pop()
      throws IntegrationException
   {
      return getParent();
   }

   public void setParent(IPropertyContextProvider parentPropertyContextProvider)
   {
      _parentPropertyContextProvider = parentPropertyContextProvider;
   }

   public IPropertyContextProvider getParent()
   {
      return _parentPropertyContextProvider;
   }

   public void saveChild(IPropertyContextProvider propertyContextProvider)
      throws IntegrationException
   {
   }

   public void cleanUp()
      throws IntegrationException
   {
   }

   /**
    * Only logs the arguments it is given; the value is not stored anywhere.
    */
   public void missing(String elementName, String elementValue, String className,
      String verb)
   {
      getLogger().debug("Ignoring " + verb + " in " + className
         + " for UNSUPPORTED property: " + elementName + " : " + elementValue);
   }
}
