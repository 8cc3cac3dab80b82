/*
 * Sits above the top real context as the entry point for parsing. It knows one name, the root
 * element name, and treats only that name as a container. createContainer for that name returns
 * the wrapped provider; any other name gives null. It keeps no properties and no parent: setters
 * and hooks do nothing, and getParent and pop both return null.
 */
package com.jaltazo.integration.propertycontext;

import java.io.Serializable;

public class RootPropertyContext
   implements IPropertyContextProvider, Serializable
{
   private static final long serialVersionUID = -9089366447410219860L;
   private String _rootElementName;
   private IPropertyContextProvider _rootPropertyContextProvider;

   public RootPropertyContext(String rootElementName, IPropertyContextProvider rootPropertyContextProvider)
   {
      setRootElementName(rootElementName);
      setRootPropertyContextProvider(rootPropertyContextProvider);
   }
   
   /**
    * Leaves the root name null. setRootElementName must be called before isContainer or
    * createContainer, because both call equals on that name.
    */
   public RootPropertyContext()
   {
	   
   }
   
   public void setRootElementName(String rootElementName)
   {
      _rootElementName = rootElementName;
   }
   
   public String getRootElementName()
   {
      return _rootElementName;
   }
   
   public void setRootPropertyContextProvider(IPropertyContextProvider rootPropertyContextProvider)
   {
      _rootPropertyContextProvider = rootPropertyContextProvider;
   }
   
   public IPropertyContextProvider getRootPropertyContextProvider()
   {
      return _rootPropertyContextProvider;
   }
   
   public String getName()
   {
      return getRootElementName();
   }
   
   /**
    * The check runs as rootName.equals(propertyName), so a null argument gives false instead of
    * throwing.
    */
   public boolean isContainer(String propertyName)
   {
      return getRootElementName().equals(propertyName);
   }
   
   public void setProperty(String name,String value)
   {
      
   }
   
   public String getProperty(String name)
   {
      return null;
   }
   
   /**
    * The same wrapped instance is returned on every match; no new child is created. Example: with
    * root "doc", createContainer("doc") gives the wrapped provider and createContainer("x") gives
    * null.
    */
   public IPropertyContextProvider createContainer(String propertyName)
   {
      IPropertyContextProvider childPropertyContext = null;
      if (getRootElementName().equals(propertyName))
         childPropertyContext = getRootPropertyContextProvider();
      return childPropertyContext;
   }
   
   /**
    * Null marks the top of the chain: there is no context above the root.
    */
   public IPropertyContextProvider pop()
   {
      return null;
   }
   
   public void setParent(IPropertyContextProvider parentPropertyContextProvider)
   {
      
   }
   
   public IPropertyContextProvider getParent()
   {
      return null;
   }
   
   public void saveChild(IPropertyContextProvider propertyContextProvider)
   {
     
   }
   
   public void cleanUp()
   {
   }
}
