/*
 * Defines a node in a tree of property contexts filled while reading nested elements. A node has a
 * name and answers whether an element name opens a child container. It holds simple named
 * properties and links to its parent. createContainer moves down the tree and pop moves back up.
 * saveChild and cleanUp are hooks for storing and releasing nodes.
 */
package com.jaltazo.integration.propertycontext;

import com.jaltazo.integration.error.IntegrationException;

import java.io.Serializable;

public interface IPropertyContextProvider
   extends Serializable
{
   static final long serialVersionUID = 1L;

   public String getName();
   public boolean isContainer(String propertyName);
   public void setProperty(String propertyName, String value);
   public String getProperty(String propertyName);

   /**
    * May return null; callers that make the result the current context must expect that.
    */
   public IPropertyContextProvider createContainer(String propertyContextName);
   public IPropertyContextProvider pop() throws IntegrationException;
   public void setParent(IPropertyContextProvider parentPropertyContextProvider);
   public IPropertyContextProvider getParent();

   public void saveChild(IPropertyContextProvider propertyContextProvider) throws IntegrationException;
   public void cleanUp() throws IntegrationException ;
}
