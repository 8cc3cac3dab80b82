package com.jaltazo.integration.api;

import com.jaltazo.integration.error.JaltazoException;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * The Interface IRequest.
 */
public interface IRequest
    extends Serializable
{
    public static final long serialVersionUID = 1L;

    /**
     * Write xml.
     * 
     * @param request receives the request properties as XML.
     * 
     * @throws IOException
     * @throws JaltazoException
     */
    public void writeXml(Writer request) throws IOException, JaltazoException;

    /**
     * Credentials travel with the request. Nothing here constrains null or empty values, and
     * writeXml reports failures as IOException or JaltazoException.
     */
    public abstract String getPassword();

    public abstract void setUsername(String username);

    public abstract String getUsername();

    public abstract void setPassword(String password);
}
