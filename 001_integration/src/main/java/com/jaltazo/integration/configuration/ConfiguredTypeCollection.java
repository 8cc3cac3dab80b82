/*
 * Builds a list of ConfiguredType objects from a DOM node list, one per element node, and holds
 * that list for callers.
 */
package com.jaltazo.integration.configuration;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfiguredTypeCollection {
	private static ILoggingService _logger = LoggingServiceFactory.getService(ConfiguredTypeCollection.class);
	
	/**
	 * Raw list of ConfiguredType entries, replaceable as a whole through setConfiguredTypes.
	 */
	private ArrayList _configuredTypes;
	
	public ConfiguredTypeCollection() {
		this._configuredTypes = new ArrayList();		
	}
	
	private static ILoggingService getLogger() {
		return _logger;
	}
	
	public ArrayList getConfiguredTypes() {
		return _configuredTypes;
	}

	public void setConfiguredTypes(ArrayList configuredTypes) {
		this._configuredTypes = configuredTypes;
	}
	
	/**
	 * Text and comment nodes are skipped. Each call appends to the current list, and the first
	 * element that fails to parse stops the loop with an IntegrationException wrapping the cause,
	 * leaving the types added before it in the list. A null node list is rejected before any
	 * parsing.
	 */
	public void parseConfiguredTypeCollection(NodeList configTypeCollection) throws IntegrationException {
		//Check to see if we have a configTypeCollection
		if(configTypeCollection == null) {
			String errorMsg = "Invalid Null configTypeCollection";
			getLogger().error(errorMsg);
			throw new IntegrationException(errorMsg);
		}
		
		for (int i = 0; i < configTypeCollection.getLength(); i++) {
			Node curNode = configTypeCollection.item(i);
			if (curNode.getNodeType() == Node.ELEMENT_NODE) {
				try {
					ConfiguredType curConfiguredType = new ConfiguredType((Element)curNode);
					this.getConfiguredTypes().add(curConfiguredType);
				} catch (IntegrationException except) {
					String errorMsg = "Exception creating ConfiguredType for Node: " + curNode.getNodeName();
					this.getLogger().error(errorMsg);
					throw new IntegrationException(errorMsg, except);
				}			
			}
		}
	}
}
