/*
 * Implements the writer contract with a writeChild that takes no action, and only stores and
 * returns a file name through its setter and getter.
 */
package com.jaltazo.integration.propertycontext;

public class FilePropertyContextWriter
	implements IPropertyContextWriter
{
   // Vars
   private String _fileName;

   // Methods

   public FilePropertyContextWriter()
   {

   }

   public void writeChild(IPropertyContextProvider propertyContextProvider)
   {
   }

   public void setFileName(String fileName)
   {
      _fileName = fileName;
   }

   public String getFileName()
   {
      return _fileName;
   }
}
