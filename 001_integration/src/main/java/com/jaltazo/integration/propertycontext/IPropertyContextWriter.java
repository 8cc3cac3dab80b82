/*
 * Defines the single operation that writes out a filled child property context.
 */
package com.jaltazo.integration.propertycontext;

import com.jaltazo.integration.error.IntegrationException;

public interface IPropertyContextWriter
{
   public void writeChild(IPropertyContextProvider propertyContextProvider) throws IntegrationException;
}
