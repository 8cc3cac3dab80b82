/*
 * Feeds XML start and end callbacks from JaltazoXmlParser into a moving "current" property
 * context. A start tag that the current context calls a container replaces it with the child from
 * createContainer. The end tag of a plain element stores that element's text as a property of the
 * current context. The end tag of a container pops back to the context that pop returns. For
 * example, with "order" as a container, reading <order><line>5</line></order> switches to the
 * order child, sets line=5 on it, then returns to the parent.
 */
package com.jaltazo.integration.propertycontext;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.util.JaltazoXmlParser;

import org.xmlpull.v1.XmlPullParserException;

public class PropertyContextParser 
   extends JaltazoXmlParser
{
   // Vars
   private IPropertyContextProvider _propertyContextProvider;

   // Methods

   public PropertyContextParser(IPropertyContextProvider propertyContextProvider)
   {
      setPropertyContextProvider(propertyContextProvider);
   }

   public void setPropertyContextProvider(IPropertyContextProvider propertyContextProvider)
   {
      _propertyContextProvider = propertyContextProvider;
   }

   public IPropertyContextProvider getPropertyContextProvider()
   {
      return _propertyContextProvider;
   }
   
   public void startElement(String name)
      throws XmlPullParserException
   {
      // A start tag that is not a container changes nothing; its property is written at the end
      // tag, once its text has been read.
      if (getPropertyContextProvider().isContainer(name) == true)
      {
         IPropertyContextProvider nextPropertyContextProvider = getPropertyContextProvider().createContainer(name);
         setPropertyContextProvider(nextPropertyContextProvider);
      }
   }

   public void endElement(String name, String value)
      throws XmlPullParserException
   {
      if (getPropertyContextProvider().isContainer(name) == false)
      {
         // The text comes from getText() of the parser, not from the value argument.
         getPropertyContextProvider().setProperty(name, getText());
      }
      else
      {
         IPropertyContextProvider nextPropertyContextProvider;
         try
         {
            nextPropertyContextProvider = getPropertyContextProvider().pop();
         }
         catch (IntegrationException e)
         {
            // Convert IntegrationException to XmlPullParserException
            throw new XmlPullParserException(e.getMessage());
         }
         setPropertyContextProvider(nextPropertyContextProvider);
      }
   }
}
