/*
 * Turns one configuration element, or a name, class name and parameter map, into a description of
 * a pluggable class and builds instances of that class by reflection. Parsing reads the className
 * and name attributes plus the direct param children into a map whose values are either attribute
 * strings or DOM elements. Class loading is handed to ConfiguredTypeImplementation, which the two
 * constructors that take arguments build at once and the no-argument constructor leaves to the
 * first createInstance call. createInstance only builds the object, and callers keep it with
 * setInstance.
 */
package com.jaltazo.integration.configuration;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfiguredType {
	private static final String NAME_ATTR_NAME = "name";
	private static final String CLASS_NAME_ATTR_NAME = "className";
	private static final String PARAMS_XPATH = "param";
	private static final String PARAM_ATTR_NAME = "name";
	private static final String PARAM_ATTR_VALUE = "value";
	private static ILoggingService _logger = LoggingServiceFactory.getService(ConfiguredType.class);
	
	private String _name;
	private String _configTypeName;
	private String _className;
	/**
	 * Keys are param names and values are a String from a value attribute or a DOM Node from
	 * element content; a null map makes createInstance use the no-argument constructor.
	 */
	private Map _params;
	/**
	 * Filled only by callers through setInstance, since createInstance does not set it.
	 */
	private Object _instance;
	private ConfiguredTypeImplementation _configTypeImplementation;
			
	public ConfiguredType() {
	}
	
	/**
	 * Fails with IntegrationException when the element has no className or its class cannot be
	 * loaded.
	 */
	public ConfiguredType(Element rootNode) throws IntegrationException {
		this.parseConfiguredType(rootNode);
		this.setConfigTypeImplementation(new ConfiguredTypeImplementation(this.getName(), this.getClassName()));
	}

	public ConfiguredType(String name, String className, Map params) throws IntegrationException {
		this.setName(name);
		this.setClassName(className);
		this.setParams(params);
		this.setConfigTypeImplementation(new ConfiguredTypeImplementation(this.getName(), this.getClassName()));
	}
	
	private ILoggingService getLogger() {
		return _logger;
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public String getName() {
		return _name;
	}
	
	public void setConfigTypeName(String configTypeName) {
		_configTypeName = configTypeName;
	}
	
	public String getConfigTypeName() {
		return _configTypeName;
	}
	
	public void setClassName(String className) {
		_className = className;
	}
	
	public String getClassName() {
		return _className;
	}
	
	public void setParams(Map params) {
		_params = params;
	}
	
	public Map getParams() {
		return _params;
	}
	
	public void setInstance(Object instance) {
		_instance = instance;
	}
	
	public Object getInstance() {
		return _instance;
	}

	private void setConfigTypeImplementation(ConfiguredTypeImplementation configTypeImplementation) {
		_configTypeImplementation = configTypeImplementation;
	}
	
	/**
	 * Built on first use from the current name and class name and then kept, so a later
	 * setClassName does not change the class createInstance uses.
	 */
	private ConfiguredTypeImplementation getConfigTypeImplementation() throws IntegrationException {
		if (_configTypeImplementation == null) {
			this.setConfigTypeImplementation(new ConfiguredTypeImplementation(this.getName(), this.getClassName()));
		}
		return _configTypeImplementation;		
	}
	
	public Object createInstance() throws IntegrationException {
		this.getLogger().debug("Creating instance of " + this.getName() + " in ConfiguredType");

		Object configuredInstance = null;		
		Class instanceClass = this.getConfigTypeImplementation().getInstanceClass();
		this.getLogger().debug("Class is " + instanceClass);
		
		try {
			// Parsing an element with no param children still produces an empty map, so types read
			// from configuration take the Map-constructor path; only a type given null params uses
			// the no-argument constructor.
			if (this.getParams() == null) {		
				configuredInstance = instanceClass.newInstance();
			} else {
				//use the constructor taking the params map
				Class[] constructorSignature = new Class[1];
				Object[] constructorParams = new Object[1];
				
				constructorSignature[0] = Map.class;
				constructorParams[0] = this.getParams();
	
				// getConstructor finds only a public constructor declared with exactly one Map
				// parameter; for example, a class with only a no-argument constructor but a params
				// map ends in the NoSuchMethodException branch with the missing params constructor
				// error.
				Constructor instanceConstructor = instanceClass.getConstructor(constructorSignature);
				configuredInstance = instanceConstructor.newInstance(constructorParams);
			}
			
			return configuredInstance;							
		} catch (NoSuchMethodException e) {
			String errMsg = "Missing Params constructor for class : "+this.getClassName();
			this.getLogger().error(errMsg, e);
			throw new IntegrationException(errMsg);
		} catch (NoClassDefFoundError noClass) {
			String errMsg = "Failure creating Class: " + this.getClassName() + " missing dependency";
			this.getLogger().error(errMsg, noClass);
			throw new IntegrationException(errMsg);
		} catch (InstantiationException instanceFail) {
			String errMsg = "Failure creating Instance: " + this.getClassName();
			this.getLogger().error(errMsg, instanceFail);
			throw new IntegrationException(errMsg);
		} catch (IllegalAccessException noAccess) {
			String errMsg = "Failure creating Instance: " + this.getClassName() + " no access allow";
			this.getLogger().error(errMsg, noAccess);
			throw new IntegrationException(errMsg);
		} catch (IllegalArgumentException e) {
			String errMsg = "Failure creating Instance: " + this.getClassName() + " illegal argument";
			this.getLogger().error(errMsg, e);
			throw new IntegrationException(errMsg);
		} catch (InvocationTargetException e) {
			String errMsg = "Failure creating Instance: " + this.getClassName() + " constructor exception";
			this.getLogger().error(errMsg, e);
			throw new IntegrationException(errMsg);
		}				
	}
	
	private void parseConfiguredType(Element rootNode) throws IntegrationException {
		String name = rootNode.getAttribute(NAME_ATTR_NAME);		
		String className = rootNode.getAttribute(CLASS_NAME_ATTR_NAME);
		// A Hashtable rejects null keys and values, which the name and value checks below guard
		// against; a repeated param name replaces the earlier value.
		Map params = new Hashtable();
		
		// getAttribute gives an empty string for an absent attribute, so this catches a missing
		// className; the name attribute is not checked and may be empty.
		if (className.length() == 0) {
			String errorMsg = "Missing "+CLASS_NAME_ATTR_NAME+" attribute for element: "+rootNode.getNodeName();
			this.getLogger().error(errorMsg);
			throw new IntegrationException(errorMsg);
		}
		
		this.setName(name);
		this.setClassName(className);
						
		//get all params elements
		NodeList childNodes = rootNode.getElementsByTagName(PARAMS_XPATH);
		Element paramNode = null;
		
		if (childNodes == null) {
			this.setParams(null);
			return;
		}
		
		//process each param
		for (int i = 0; i < childNodes.getLength(); i++) {
			Object paramValue = null;
			paramNode = (Element)childNodes.item(i);
			// The list holds every descendant: params inside a param's element value are its own.
			if (paramNode.getParentNode() != rootNode) {
				continue;
			}
			String paramName = paramNode.getAttribute(PARAM_ATTR_NAME);
			
			//check the required attributes
			if (paramName.length() == 0) {
				String errorMsg = "Missing attribute " + PARAM_ATTR_NAME + " for element: " + rootNode.getNodeName();
				this.getLogger().error(errorMsg);
				throw new IntegrationException(errorMsg);
			}
			
			//get param value
			String paramValueAttr = paramNode.getAttribute(PARAM_ATTR_VALUE);
			// Element content is used only when the value attribute is empty and the param has
			// children; the first element child becomes the value and any later ones are ignored.
			if ((paramValueAttr.length() <= 0) && (paramNode.getChildNodes().getLength() != 0)) {
				//get xml node for param
				NodeList paramContentNodes = paramNode.getChildNodes();
				for (int j = 0; j < paramContentNodes.getLength(); j++) {
					Node curNode = paramContentNodes.item(j);
					if (curNode.getNodeType() == Node.ELEMENT_NODE) {
						paramValue = curNode;
						break;
					}
				}
			} else {
				//store string value for node
				paramValue = paramValueAttr;
			}
			
			//verify we have a value
			if (paramValue == null) {
				String errorMsg = "Missing attribute " + paramName + " for element: " + rootNode.getNodeName();
				this.getLogger().error(errorMsg);
				throw new IntegrationException(errorMsg);
			}
			
			//store the param
			params.put(paramName, paramValue);
		}
		
		//store the param set
		this.setParams(params);
	}
}
