/*
 * Loads an XML configuration and drives the lifecycle of the services it lists, all through static
 * state shared by the whole process. configureAndWatch parses the stream into a DOM and unmarshals
 * the root element with Castor, using the mapping file named by the root's mappingFile attribute,
 * into a Configuration. It also keeps the single serviceConfig element for later lookups by
 * getServiceConfiguration. initializeConfiguredServices then creates and initializes one instance
 * per ConfiguredType in the Configuration's list and stores that list, which
 * startConfiguredServices, stopConfiguredServices and terminateConfiguredServices walk in list
 * order. Calls must follow that order, since each step reads state the previous one sets.
 */
package com.jaltazo.integration.configuration;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class ConfigurationServiceFactory.
 */
public final class ConfigurationServiceFactory
{

    /**
     * Logger.
     */
    private static ILoggingService _logger = LoggingServiceFactory
            .getService(ConfigurationServiceFactory.class);

    /** Configuration DOM. */
    private static Document _configurationDom;

    /** Configuration DOM Root. */
    private static Element  _configurationDomRoot;

    /** The Configuration File Name. */
    private static String   _configurationFileName;

    /** The Configuration Type. */
    private static Configuration _configurationType;

    /**
     * Set only by configureAndWatch; getServiceConfiguration searches beneath it, so it is null
     * and unusable before configuration.
     */
    private static Element  _serviceConfigRoot;
    /**
     * Starts empty, so start, stop and terminate loop zero times if called before
     * initializeConfiguredServices or getStatusMessages replaces it with the Configuration's list.
     */
    private static List     _configuredServices = new ArrayList();

    /** The Name of the service configuration root Element. */
    private static final String SERVICE_ROOT_NODE        = "serviceConfig";

    /** The Class Attribute Name. */
    private static final String CLASS_ATTR_NAME          = "className";

    /** The Mapping File Attribute Name. */
    private static final String MAPPING_FILE_ATTR_NAME   = "mappingFile";

    /** The Class used to resolve mapping file resources. */
    private static Class        _configClass             = ConfigurationServiceFactory.class;

    /**
     * No instances; every member is static.
     */
    private ConfigurationServiceFactory()
    {
    }

    private static ILoggingService getLogger()
    {
        return _logger;
    }

    /**
     * Gets the Configured Services.
     * 
     * @return Configured Services
     */
    private static List getConfiguredServices()
    {
        return _configuredServices;
    }

    /**
     * Sets the Configured Services.
     * 
     * @param configuredServices The Configured Services.
     */
    private static void setConfiguredServices(List configuredServices)
    {
        _configuredServices = configuredServices;
    }

    private static String getConfigurationFileName()
    {
        return (_configurationFileName);
    }

    private static void setConfigurationFileName(String configFileName)
    {
        _configurationFileName = configFileName;
    }

    private static Document getConfigurationDom()
    {
        return (_configurationDom);
    }

    private static void setConfigurationDom(Document configDom)
    {
        _configurationDom = configDom;
    }

    private static void setConfigurationType(Configuration configuredType)
    {
        _configurationType = configuredType;
    }

    private static Configuration getConfigurationType()
    {
        return _configurationType;
    }

    private static void setServiceConfigRoot(Element serviceRoot)
    {
        _serviceConfigRoot = serviceRoot;
    }

    /**
     * Public so callers can reach the serviceConfig element directly; null until configureAndWatch
     * succeeds.
     */
    public static Element getServiceConfigRoot()
    {
        return _serviceConfigRoot;
    }

    private static void setConfigurationDomRoot(Element configurationDomRoot)
    {
        _configurationDomRoot = configurationDomRoot;
    }

    /**
     * Gets the Configuration Dom Root.
     * 
     * @return the root element of the configuration document
     */
    public static Element getConfigurationDomRoot()
    {
        // Null until configureAndWatch has parsed a document; the root stays set even if a later
        // step in that method fails.
        return _configurationDomRoot;
    }

    private static Class getConfigClass()
    {
        return (_configClass);
    }

    /**
     * Configure and watch.
     * 
     * @param in the in
     * @param configurationFileName the configuration file name
     * 
     * @throws IntegrationException the integration exception
     */
    public static void configureAndWatch(InputStream in, String configurationFileName)
        throws IntegrationException
    {

        // Setup Configuration File DOM
        DocumentBuilderFactory configDomFactory = DocumentBuilderFactory.newInstance();
        // The name is stored before parsing so that every error message from here on, including
        // those from check, can name the file; it is not used to open anything.
        setConfigurationFileName(configurationFileName);

        try {
            // Do not resolve external entities
            configDomFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            configDomFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder configDomBuilder = configDomFactory.newDocumentBuilder();
            setConfigurationDom(configDomBuilder.parse(in));
            // The root element is kept because it carries the className and mappingFile attributes
            // read by deserializeConfiguredType.
            setConfigurationDomRoot(getConfigurationDom().getDocumentElement());
        }
        catch (IOException ioe) {
            // Read failures are reported separately so the message says "reading"; both catch
            // paths keep the cause inside the IntegrationException.
            String errMsg = "Exception reading Configuration File: " + getConfigurationFileName();
            getLogger().error(errMsg, ioe);
            throw new IntegrationException(errMsg, ioe);
        }
        catch (Exception e) {
            // Catches parser setup failures, such as an unsupported feature, as well as parse
            // errors in the XML itself.
            String errMsg = "Exception processing Configuration File: " + getConfigurationFileName();
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg, e);
        }

        // Unmarshall Configuration Type from DOM Node
        Object configuredType = deserializeConfiguredType(getConfigurationDomRoot());

        // The unmarshalled object must be a Configuration or a subclass; anything else the mapping
        // produces stops configuration with a fatal log.
        if (!Configuration.class.isAssignableFrom(configuredType.getClass())) {
            String errMsg = "ConfiguredType: " + Configuration.class.toString()
                    + " is not assignable from: " + configuredType.getClass().toString();
            getLogger().fatal(errMsg);
            throw new IntegrationException(errMsg);
        }

        setConfigurationType((Configuration) configuredType);

        // Collect references to Service Configuration Elements
        NodeList serviceRootList = getConfigurationDom().getElementsByTagName(SERVICE_ROOT_NODE);

        // The search covers the whole document, so exactly one serviceConfig element must exist
        // anywhere; none or two both fail.
        if ((null != serviceRootList) && (1 == serviceRootList.getLength())) {
            setServiceConfigRoot((Element) serviceRootList.item(0));
        }
        else {
            String errMsg = "Failure locating serviceConfigRoot: " + SERVICE_ROOT_NODE;
            getLogger().error(errMsg);
            throw new IntegrationException(errMsg);
        }
    }

    /**
     * Deserialize configured type.
     * 
     * @param configElementNode the config element node
     * 
     * @throws IntegrationException the integration exception
     */
    public static Object deserializeConfiguredType(Element configElementNode)
        throws IntegrationException
    {

        // DOM getAttribute returns an empty string for an absent attribute, which is why check
        // tests the length as well as null.
        String className = configElementNode.getAttribute(CLASS_ATTR_NAME);
        String mappingFileName = configElementNode.getAttribute(MAPPING_FILE_ATTR_NAME);

        // A fresh Mapping and Unmarshaller are built on every call, so nothing carries over
        // between configured types.
        Object configuredType = null;
        // create mapper
        Mapping xmlMapper = new Mapping();
        Unmarshaller deserializer = null;
        try {
            deserializer = new Unmarshaller();
        }
        catch (Exception e) {
            e.printStackTrace();

        }

        // Ensure Configuration Attributes have some value.
        check(className, CLASS_ATTR_NAME);
        // Within this method className is only validated and quoted in error messages; what gets
        // built is decided by the Castor mapping.
        check(mappingFileName, MAPPING_FILE_ATTR_NAME);

        // Create XML Mapper for Configuration Type
        try {
            // Class.getResource resolves a name without a leading slash relative to this class's
            // package, and one with a slash from the classpath root. If no resource is found, the
            // raw name is handed to Castor's string-based loadMapping.
            URL mappingFileUrl = getConfigClass().getResource(mappingFileName);
            if (mappingFileUrl != null) {
                xmlMapper.loadMapping(mappingFileUrl);
            }
            else {
                xmlMapper.loadMapping(mappingFileName);
            }
        }
        catch (IOException ioExcep) {
            String errMsg = "Failure reading XmlMapping File: " + mappingFileName;
            getLogger().error(errMsg, ioExcep);
            // The underlying exception is logged here, and the thrown IntegrationException carries
            // only the message.
            throw new IntegrationException(errMsg);
        }
        catch (MappingException mapExcep) {
            String errMsg = "Failure processing XmlMapping File: " + mappingFileName;
            getLogger().error(errMsg, mapExcep);
            throw new IntegrationException(errMsg);
        }

        try {
            deserializer.setMapping(xmlMapper);
        }
        catch (MappingException mapExcep) {
            String errMsg = "Failure settting Mapper in Unmarshaller";
            getLogger().error(errMsg, mapExcep);
            throw new IntegrationException(errMsg);
        }

        try {
            // set flags to allow extra attributes and elements
            // to be ignored during unmarshalling
            deserializer.setIgnoreExtraAttributes(true);
            deserializer.setIgnoreExtraElements(true);

            // Unmarshals straight from the DOM element, so the same routine serves the root
            // element and any service element passed in by getServiceConfiguration.
            configuredType = deserializer.unmarshal(configElementNode);
        }
        catch (MarshalException unmarshExcep) {
            String errMsg = "Failure deserializing configuredType: " + className;
            getLogger().error(errMsg, unmarshExcep);
            throw new IntegrationException(errMsg);
        }
        catch (ValidationException validExcep) {
            String errMsg = "Failure deserializing configuredType: " + className;
            getLogger().error(errMsg, validExcep);
            throw new IntegrationException(errMsg);
        }

        return (configuredType);
    }

    /**
     * Check.
     * 
     * @param name the name
     * @param type the type
     * 
     * @throws IntegrationException the integration exception
     */
    private static void check(String name, String type)
        throws IntegrationException
    {

        // Example: a root without mappingFile yields an empty string, so the error reads "Failure
        // locating attribute (mappingFile) in documentElement of configurationFile: " followed by
        // the stored file name. The same text appears when the element came from
        // getServiceConfiguration.
        if ((null == name) || (0 == name.length())) {
            String errMsg = "Failure locating attribute (" + type
                    + ") in documentElement of configurationFile"
                    + ": " + getConfigurationFileName();
            getLogger().fatal(errMsg);
            throw new IntegrationException(errMsg);
        }
    }

    /**
     * Creates the instance.
     * 
     * @param className the class name
     * 
     * @return the object
     * 
     * @throws IntegrationException the integration exception
     */
    public static Object createInstance(String className)
        throws IntegrationException
    {

        Object configuredInstance = null;

        try {
            // Class.forName uses the loader of this class, and newInstance needs an accessible
            // no-argument constructor: a class without one fails with InstantiationException, and
            // one whose constructor is not accessible fails with IllegalAccessException.
            Class instanceClass = Class.forName(className);
            configuredInstance = instanceClass.newInstance();
        }
        catch (ClassNotFoundException notFound) {
            String errMsg = "Failure creating Class: " + className;
            getLogger().error(errMsg, notFound);
            throw new IntegrationException(errMsg);
        }
        catch (NoClassDefFoundError noClass) {
            String errMsg = "Failure creating Class: " + className + " missing dependency";
            getLogger().error(errMsg, noClass);
            throw new IntegrationException(errMsg);
        }
        catch (InstantiationException instanceFail) {
            String errMsg = "Failure creating Instance: " + className;
            getLogger().error(errMsg, instanceFail);
            throw new IntegrationException(errMsg);
        }
        catch (IllegalAccessException noAccess) {
            String errMsg = "Failure creating Instance: " + className + " no access allow";
            getLogger().error(errMsg, noAccess);
            throw new IntegrationException(errMsg);
        }

        return (configuredInstance);
    }

    /**
     * Creates the instance through its Map constructor.
     * 
     * @param className the class name
     * @param params the constructor parameters
     * 
     * @return the object
     * 
     * @throws Exception the exception
     */
    public static Object createInstance(String className, Map params)
        throws Exception
    {

        Object configuredInstance = null;
        Constructor clsConstructor;
        Class instanceClass;
        Class[] constructorSignature = new Class[1];
        Object[] constructorParams = new Object[1];

        // getConstructor finds only a public constructor whose single parameter is declared
        // exactly as Map; one declared as HashMap, or with extra parameters, gives
        // NoSuchMethodException. params may be null and is passed as that argument.
        constructorSignature[0] = Map.class;
        constructorParams[0] = params;
        try {
            instanceClass = Class.forName(className);
            clsConstructor = instanceClass.getConstructor(constructorSignature);
            configuredInstance = clsConstructor.newInstance(constructorParams);
        }
        catch (ClassNotFoundException notFound) {
            String errMsg = "Failure creating Class: " + className;
            getLogger().error(errMsg, notFound);
            throw new IntegrationException(errMsg);
        }
        catch (SecurityException e) {
            String errMsg = "Security Failure accessing Params constructor for Class: " + className;
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg);
        }
        catch (NoSuchMethodException e) {
            String errMsg = "Missing Params constructor for class : " + className;
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg);
        }
        catch (IllegalArgumentException e) {
            String errMsg = "Illegal Params for constructor for class : " + className;
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg);
        }
        catch (InstantiationException e) {
            String errMsg = "Failure creating instance for class : " + className;
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg);
        }
        catch (IllegalAccessException e) {
            String errMsg = "Illegal access creating instance for class : " + className;
            getLogger().error(errMsg, e);
            throw new IntegrationException(errMsg);
        }
        catch (InvocationTargetException e) {
            // An exception thrown by the constructor itself is reported as JaltazoException, unlike
            // the other failures, which are reported as IntegrationException.
            String errMsg = "Failure executing Params constructor for class : " + className;
            getLogger().error(errMsg, e);
            throw new JaltazoException(errMsg);
        }

        return (configuredInstance);
    }

    /**
     * @param xPathSelector the tag name of the service configuration element
     * 
     * @return the deserialized service configuration
     */
    public static Object getServiceConfiguration(String xPathSelector)
        throws IntegrationException
    {
        // getElementsByTagName matches descendants at any depth below serviceConfig, not only
        // direct children, and the argument is a plain tag name, not an XPath expression. This
        // method requires configureAndWatch to have run first.
        Element serviceConfigNode;
        NodeList serviceConfigs;

        // Locate configuration node with leading path for defining node.
        serviceConfigs = getServiceConfigRoot().getElementsByTagName(xPathSelector);

        // Ensure only one instances was returned
        if (1 == serviceConfigs.getLength()) {
            // Example: a single <serviceA> element gives that element, while no <serviceA>, or two
            // at different depths, gives the error below. The chosen element must carry its own
            // className and mappingFile attributes.
            serviceConfigNode = (Element) serviceConfigs.item(0);
        }
        else {
            String errMsg = "Either zero or numerous serviceConfig elements located for: "
                    + xPathSelector;
            getLogger().error(errMsg);
            throw new IntegrationException(errMsg);
        }

        // Deserialize configuration node
        return deserializeConfiguredType(serviceConfigNode);
    }

    public static void initializeConfiguredServices()
        throws IntegrationException
    {
        // The list comes from the Configuration that configureAndWatch stored, and it is saved so
        // that start, stop and terminate walk the same objects.
        List configuredServices = getConfigurationType().getConfiguredServices();
        setConfiguredServices(configuredServices);
        ConfiguredType configuredType;
        getLogger().debug("Start Initializing ConfiguredServices");
        for (int i = 0; i < configuredServices.size(); i++) {
            // Each entry must be a ConfiguredType whose created instance implements
            // IConfiguredService; the instance is stored on the entry before initialize runs, so
            // it is present even if initialize then fails.
            configuredType = (ConfiguredType) configuredServices.get(i);
            getLogger().debug(
                "Start Initializing Service: " + configuredType.getName() + " Class: "
                    + configuredType.getClassName());
            // Services are created and initialized one at a time in list order; an exception from
            // one stops the loop, leaving earlier services initialized and later ones without an
            // instance.
            configuredType.setInstance(configuredType.createInstance());
            ((IConfiguredService) configuredType.getInstance()).initialize();
            getLogger().debug("End Initializing Service");
        }
        getLogger().debug("End Initializing ConfiguredServices");
    }

    public static void startConfiguredServices()
        throws IntegrationException
    {
        // Relies on initializeConfiguredServices having run, since it reads the stored list and
        // each entry's instance rather than the Configuration.
        List configuredServices = getConfiguredServices();
        ConfiguredType configuredType;
        IConfiguredService serviceInstance;
        getLogger().debug("Starting ConfiguredServers");
        for (int i = 0; i < configuredServices.size(); i++) {
            configuredType = (ConfiguredType) configuredServices.get(i);
            try {
                getLogger().debug(
                    "Fetching instance of configured Service: " + configuredType.getClassName());
                serviceInstance = (IConfiguredService) configuredType.getInstance();
                getLogger().debug(
                    "Starting configured Service: " + configuredType.getClassName());
                serviceInstance.startProcessing();
            }
            catch (IntegrationException ie) {
                String errMsg = "Failure starting configured service: "
                        + configuredType.getClassName();
                getLogger().error(errMsg, ie);
                // The first failure ends the loop, so services before it stay started and later
                // ones are never started. The thrown exception names the class but carries no
                // cause, which is only logged.
                throw new IntegrationException(errMsg);
            }
            getLogger().debug("End Starting Service");
        }
        getLogger().debug("End Starting ConfiguredServices");
    }

    public static void stopConfiguredServices()
        throws IntegrationException
    {
        IConfiguredService serviceInstance;
        List configuredServices = getConfiguredServices();
        ConfiguredType configuredType;
        getLogger().debug("Stopping ConfiguredServers");
        for (int i = 0; i < configuredServices.size(); i++) {
            configuredType = (ConfiguredType) configuredServices.get(i);
            try {
                getLogger().debug("Stopping configured Service: " + configuredType.getClassName());
                serviceInstance = (IConfiguredService) configuredType.getInstance();
                serviceInstance.stopProcessing();
            }
            catch (IntegrationException ie) {
                String errMsg = "Failure stopping configured service: "
                        + configuredType.getClassName();
                // Failures are only logged, so every service in the list still gets its
                // stopProcessing call and the method completes normally.
                getLogger().error(errMsg, ie);
            }
            getLogger().debug("End Stopping Service");
        }
        getLogger().debug("End Stopping ConfiguredServices");
    }

    public static void terminateConfiguredServices()
    {
        List configuredServices = getConfiguredServices();
        ConfiguredType configuredType;
        IConfiguredService serviceInstance;
        getLogger().debug("Terminating ConfiguredServers");
        for (int i = 0; i < configuredServices.size(); i++) {
            configuredType = (ConfiguredType) configuredServices.get(i);
            try {
                getLogger().debug("Terminating configured Service: " + configuredType.getClassName());
                serviceInstance = (IConfiguredService) configuredType.getInstance();
                // Same log-and-continue handling as stopping, and the method declares no checked
                // exception, so every service is asked to terminate.
                serviceInstance.terminate();
            }
            catch (IntegrationException ie) {
                String errMsg = "Failure Terminating configured service: "
                        + configuredType.getClassName();
                getLogger().error(errMsg, ie);
            }
            getLogger().debug("End Terminating Service");
        }
        getLogger().debug("End Terminating ConfiguredServices");
    }

    /**
     * Gets the Status Messages from all configured Services.
     * 
     * @return List of status message depicting success or failure of each configured service
     */
    public static List getStatusMessages()
    {
        // Reads the list from the Configuration again and stores it, like
        // initializeConfiguredServices, but expects the instances that call already created; the
        // debug text below matches the one used during initialization.
        List configuredServices = getConfigurationType().getConfiguredServices();
        IConfiguredService serviceInstance;
        ConfiguredType configuredType;
        List messages = new ArrayList();
        setConfiguredServices(configuredServices);
        getLogger().debug("Start Initializing ConfiguredServices");
        for (int i = 0; i < configuredServices.size(); i++) {
            configuredType = (ConfiguredType) configuredServices.get(i);
            serviceInstance = (IConfiguredService) configuredType.getInstance();
            // One entry per service in list order; whatever getStatus returns is added as is, so
            // the result has the same size as the configured list.
            messages.add(serviceInstance.getStatus());
        }

        return messages;
    }
}
