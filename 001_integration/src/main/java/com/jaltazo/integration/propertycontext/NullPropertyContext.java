package com.jaltazo.integration.propertycontext;

import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

/**
 * Context that absorbs a subtree: properties set here are dropped and every read returns null.
 */
public class NullPropertyContext
   extends PropertyContextProvider
{
   private static final long serialVersionUID = -8655699601097934007L;
   private static ILoggingService _logger = LoggingServiceFactory.getService(NullPropertyContext.class);

   private ILoggingService getLogger() {return _logger;}

   public NullPropertyContext(String elementName, IPropertyContextProvider parentPropertyContextProvider)
   {
      setElementNames(elementName);
      setParent(parentPropertyContextProvider);
   }

   public String getName()
   {
      // The single element name given to the constructor.
      return getElementNames()[0];
   }

   public void setProperty(String name,String value)
   {

   }

   public String getProperty(String name)
   {
      return null;
   }

   /**
    * A nested element of the ignored element's own name is logged and absorbed by a nested null
    * context, whose end tag returns here.
    */
   public IPropertyContextProvider createContainer(String propertyName)
   {
      getLogger().error("Invalid createPropertyContext() request for: " + propertyName);
      return new NullPropertyContext(propertyName, this);
   }
}
