/*
 * Stores conversations and related data as files, in directories named by the keys of the
 * parameter map. Whole objects are serialized into the source and function directories. Plain text
 * outputs go into the output, request and response directories. saveConversation writes the
 * stop-watch outdata as a response file, loads the function saved under the same id as the system
 * input, and then serializes the conversation. Files are found by joining a directory and a file
 * name, so save and load calls must use the same names.
 */
package com.jaltazo.integration.services;

import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.conversation.Conversation;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.util.Serializer;
import com.jaltazo.integration.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ConversationService
   extends BaseService
{
   /**
    * A key missing from the map leaves the matching directory field null.
    */
   public static final String SOURCE_DIR = "sourceDir";
   private static final String FUNCTION_DIR = "functionDir";
   private static final String OUTPUT_DIR = "outputDir"; // test output
   private static final String REQUEST_OUTPUT_DIR = "requestOutputDir";
   private static final String RESPONSE_OUTPUT_DIR = "responseOutputDir";
   private static final String BEGIN_XML = "<?xml";
   private static final String OUTDATA_SUFFIX = ".xml";


   // Vars
   private static Map taxEngineResponses = new Hashtable();

   private String _sourceDir;
   private String _outputDir;
   private String _functionDir;
   private String _requestOutputDir;
   private String _responseOutputDir;

   // Methods

   public ConversationService (Map params)
   {
      super (params);
      _functionDir = (String)params.get(FUNCTION_DIR);
      _sourceDir = (String)params.get(SOURCE_DIR);
      _outputDir  = (String)params.get(OUTPUT_DIR);
      _requestOutputDir  = (String)params.get(REQUEST_OUTPUT_DIR);
      _responseOutputDir  = (String)params.get(RESPONSE_OUTPUT_DIR);
   }

   /**
    * Returns whatever the factory holds under "ConversationService", cast to this class.
    */
   public static ConversationService getInstance()
      throws IntegrationException
   {
      return (ConversationService)IntegrationServiceFactory.getService("ConversationService");
   }

   public List getConversations()
   {
      return getObjects(_sourceDir);
   }

   /**
    * Returns null if the directory does not exist or cannot be listed. Files are sorted by path,
    * so "10" comes before "9". The list from Arrays.asList is fixed-size, so add and remove on it
    * throw UnsupportedOperationException.
    */
   public List getObjects(String sourceDir)
   {
      List conversations = null;
      // new File(String) throws NullPointerException when the argument is null, so the directory
      // must be configured.
      File dir = new File(sourceDir);
      if (dir.exists())
      {
         File[] files = dir.listFiles();
         if (files != null)
         {
            Arrays.sort(files);
            conversations = Arrays.asList(files);
         }
      }
      return conversations;
   }

   public void saveConversation(Conversation conversation)
      throws IntegrationException
   {
      String id = conversation.getConversationId();

      // Save response file if there is one
      String outdata = Context.getStopWatch().getOutdata();
      if (outdata != null)
      {
         conversation.setTaxEngineResponse(outdata);
         writeFile(_responseOutputDir, id + OUTDATA_SUFFIX, outdata);
      }

      // Store system input in conversation
      Object systemInput = getObject(_functionDir, id);
      conversation.setSystemInput(systemInput);

      // Serialize
      saveObject(conversation, _sourceDir, id);
   }

   public void saveFunction(Object function, String fileName)
      throws IntegrationException
   {
      saveObject(function, _functionDir, fileName);
   }

   private void saveObject(Object object, String dirName, String fileName)
      throws IntegrationException
   {
      try
      {
         // Joined as getObject reads it, so "out" and "out/" both give out/42.
         String fullFileName = new File(dirName, fileName).getPath();
         Serializer.serialize(object, fullFileName);
      }
      catch (IOException e)
      {
         throw new IntegrationException("Can't serialize file", e);
      }

   }

   public Conversation getConversation(String conversationId)
      throws IntegrationException
   {
      return (Conversation)getObject(_sourceDir, conversationId);
   }

   public Object getObject(String fileName)
      throws IntegrationException
   {
      return getObject(_sourceDir, fileName);
   }

   public Object getObject(String dirName, String fileName)
      throws IntegrationException
   {
      Object object = null;
      try
      {
         // With a null directory, File(parent, child) uses only the file name, so it resolves
         // against the working directory.
         object = Serializer.deserialize(new File(dirName, fileName));
      }
      catch (IOException e)
      {
         throw new IntegrationException("Can't get file", e);
      }
      catch (ClassNotFoundException e)
      {
         throw new IntegrationException("Can't get file", e);
      }
      return object;
   }

   public void saveTestOutput(String output, String requestOutput,
      String responseOutput, String fileName)
      throws IntegrationException
   {
      // The test output gets a ".1" suffix. Request and response get ".xml", the same response
      // name that saveConversation and getOutdata use, so the two can overwrite each other.
      writeFile(_outputDir, fileName + ".1", output);

      writeFile(_requestOutputDir, fileName + ".xml", fixXml(requestOutput));
      writeFile(_responseOutputDir, fileName + ".xml", fixXml(responseOutput));
   }

   public String getOutdata(String fileName)
      throws IntegrationException
   {
      String outdata = null;

      File file = new File(_responseOutputDir, fileName + OUTDATA_SUFFIX);
      try
      {
         InputStream inputStream = new FileInputStream(file);
         outdata = StringUtil.getInputStreamAsString(inputStream);
      }
      catch (IOException e)
      {
         // Only the message of the IOException goes into the new exception, not the exception
         // itself.
         throw new IntegrationException("Can't read outdata file for id: " + e.getMessage());
      }

      return outdata;
   }

   private void writeFile(String dirName, String fileName, String output)
      throws IntegrationException
   {
      try
      {
         StringUtil.saveStringAsFile(output, dirName, fileName, false);
      }
      catch (IOException e)
      {
         throw new IntegrationException("Can't create file", e);
      }
   }

   /**
    * Keeps null as null. Text after a prefix is cut so it starts at the XML declaration. Example:
    * "HTTP 200\n<?xml ..." has pos 9, so it is cut from 9. A pos of 0 or -1 leaves the text
    * unchanged.
    */
   private String fixXml(String xml)
   {
      String fixed = null;
      if (xml != null)
      {
         // Strip everything until <?xml line
         int pos = xml.indexOf(BEGIN_XML);
         if (pos > 0)
            fixed = xml.substring(pos);
         else
            fixed = xml;
      }

      return fixed;
   }
   
   /**
    * The map is static, so every instance shares it. Hashtable throws NullPointerException on a
    * null key or value.
    */
   public void cacheTaxEngineResponse(String systemInput, String taxEngineResponse)
   {
      taxEngineResponses.put(systemInput, taxEngineResponse);
   }
}
