/*
 * Carries a fully-inclusive flag and a list of authority type names and serializes them as an
 * INCLUSIVE_TAX_INDICATORS XML element. The copy constructor builds its own list, while
 * setAuthorityTypes and getAuthorityTypes hand over the caller's list itself, so edits made to
 * that list after setting it show up in the next writeXml.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class InclusiveTaxIndicators implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private static final String INCLUSIVE_TAX_INDICATORS_ELEMENT_NAME = "INCLUSIVE_TAX_INDICATORS";
    private static final String FULLY_INCLUSIVE_ELEMENT_NAME = "FULLY_INCLUSIVE";
    private static final String AUTHORITY_TYPES_ELEMENT_NAME = "AUTHORITY_TYPES";
    private static final String AUTHORITY_TYPE_ELEMENT_NAME = "AUTHORITY_TYPE";
    
    private Boolean _isFullyInclusive;
    private List<String> _authorityTypes;
    
    /**
     * A null source leaves both fields null. The authority type list is copied element by element
     * into a new ArrayList, so later changes to the source list do not affect this copy; the
     * strings themselves are shared.
     */
    public InclusiveTaxIndicators(InclusiveTaxIndicators in)
    {
        if (in == null)
        {
            return;
        }
        
        _isFullyInclusive = in.getIsFullyInclusive();
        
        if (in.getAuthorityTypes() != null)
        {
            _authorityTypes = new ArrayList<String>();

            for (String authorityType : in.getAuthorityTypes())
            {
                _authorityTypes.add(authorityType);
            }
        }
    }

    public InclusiveTaxIndicators()
    {
    }

    public Boolean getIsFullyInclusive()
    {
        return _isFullyInclusive;
    }

    public void setIsFullyInclusive(Boolean isFullyInclusive)
    {
        this._isFullyInclusive = isFullyInclusive;
    }
    
    public List<String> getAuthorityTypes()
    {
        return _authorityTypes;
    }
    
    public void setAuthorityTypes(List<String> authorityTypes)
    {
    	this._authorityTypes = authorityTypes;
    }

    public void writeXml(Writer requestWriter) throws IOException
    {
        XmlStringUtil.addOpenTag(requestWriter, INCLUSIVE_TAX_INDICATORS_ELEMENT_NAME);
        XmlStringUtil.addTag(requestWriter, FULLY_INCLUSIVE_ELEMENT_NAME, getIsFullyInclusive());
        
        // A null or empty list gives zero, so the AUTHORITY_TYPES wrapper is left out entirely;
        // with two types, for example, the wrapper holds two AUTHORITY_TYPE children. The outer
        // tags and the FULLY_INCLUSIVE call are reached even when both values are unset.
        int count = _authorityTypes == null ? 0 : _authorityTypes.size();

        if (count > 0)
        {
            XmlStringUtil.addOpenTag(requestWriter, AUTHORITY_TYPES_ELEMENT_NAME);

            for (int i = 0; i < count; i++)
            {
                String curAuthorityType = getAuthorityTypes().get(i);
                XmlStringUtil.addTag(requestWriter, AUTHORITY_TYPE_ELEMENT_NAME, curAuthorityType);
            } 

            XmlStringUtil.addCloseTag(requestWriter, AUTHORITY_TYPES_ELEMENT_NAME);
        }
        
        XmlStringUtil.addCloseTag(requestWriter, INCLUSIVE_TAX_INDICATORS_ELEMENT_NAME);
    }

}
